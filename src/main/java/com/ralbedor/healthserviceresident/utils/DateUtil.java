/*
 * Formats, parses and shifts dates with SimpleDateFormat and Calendar, using the device's default
 * time zone and locale. Each method builds a new formatter, and none of them uses the two public
 * static formatters. The week helpers treat Monday as the first day: getStartDayOfWeekString finds
 * that Monday and getLastDayOfWeek adds six days to it. The month helpers reach midnight by
 * formatting to yyyy-MM-dd and parsing the result back.
 */
package com.ralbedor.healthserviceresident.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期工具。周从星期一开始，到星期日结束。
 */
public class DateUtil {
    public static final SimpleDateFormat sf_yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat sf_yyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because SUNDAY is 1 and SATURDAY is 7.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getNowStrDate(String pattern) {
        return DateToStrFormat(new Date(), pattern);
    }

    public static String getNowDateYYYYMMDDString() {
        return getNowStrDate("yyyy-MM-dd");
    }

    public static String getNowDateHHmmString() {
        return getNowStrDate("HH:mm");
    }

    public static String getNowDateString() {
        return getNowStrDate("yyyy-MM-dd HH:mm:ss");
    }

    public static String DateToStrFormat(Date date, String pattern) {
        // An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * "yyyy-MM-dd"
     */
    public static String formatDate(Date date) {
        return DateToStrFormat(date, "yyyy-MM-dd");
    }

    public static Date stringToDate(String str, String pattern) throws ParseException {
        // parse reads only as much text as the pattern needs, so trailing text such as a time is
        // ignored. Parsing is lenient by default, so 2017-13-01 rolls over to 2018-01-01.
        return new SimpleDateFormat(pattern).parse(str);
    }

    /**
     * 解析以 yyyy-MM-dd 开头的文本，失败返回 null
     */
    public static Date stringToDateYYYYMMDD(String str) {
        try {
            return stringToDate(str, "yyyy-MM-dd");
        } catch (Exception e) {
            // Null input also ends up here, because parsing null throws.
            return null;
        }
    }

    /**
     * 以 yyyy-MM-dd 开头的文本（如 "2017-05-02 08:00:00"）转成 "yyyy-MM-dd"；无法解析时原样返回
     */
    public static String stringToStringYYYYMMDD(String str) {
        Date date = stringToDateYYYYMMDD(str);
        return date == null ? str : formatDate(date);
    }

    /**
     * 按 fromPattern 解析再按 toPattern 输出；无法解析时原样返回
     */
    public static String StrToStrFormat(String src, String fromPattern, String toPattern) {
        try {
            return DateToStrFormat(stringToDate(src, fromPattern), toPattern);
        } catch (Exception e) {
            return src;
        }
    }

    /**
     * date 加减 days 天，返回 "yyyy-MM-dd"
     */
    public static String getBackOrAddDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries over into months and years: 2017-01-30 plus 3 days gives
        // 2017-02-02, and negative days go back.
        calendar.add(Calendar.DATE, days);
        return formatDate(calendar.getTime());
    }

    /**
     * 日期的星期，如 "星期一"
     */
    public static String getWeek(String date, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(stringToDate(date, pattern));
            // Example: 2017-05-01 is a Monday, with DAY_OF_WEEK 2 and index 1. Any parse failure
            // returns an empty string.
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "星期一" 等转为 Calendar.DAY_OF_WEEK 的值，无法识别返回 -1
     */
    public static int getDayOfWeek(String week) {
        for (int i = 0; i < WEEKS.length; i++) {
            if (WEEKS[i].equals(week)) {
                // Inverse of the WEEKS lookup: 星期日 gives 1 (SUNDAY) and 星期六 gives 7.
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * 从今天起第 start 天开始的 count 天，每项为 "yyyy年MM月dd日  星期X"
     */
    public static List<String> getSomeDays(int start, int count) {
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // start 0 begins with today and 1 with tomorrow. The time of day is carried along but
        // never printed.
        calendar.add(Calendar.DATE, start);
        for (int i = 0; i < count; i++) {
            days.add(DateToStrFormat(calendar.getTime(), "yyyy年MM月dd日") + "  " + WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            calendar.add(Calendar.DATE, 1);
        }
        return days;
    }

    /**
     * date 所在周的星期一，"yyyy-MM-dd"
     */
    public static String getStartDayOfWeekString(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Days to step back to Monday: Monday (2) gives (2+5)%7=0, Saturday (7) gives 5, and
        // Sunday (1) gives 6. Sunday therefore ends the week that began the Monday before.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, -offset);
        return formatDate(calendar.getTime());
    }

    /**
     * date 所在周的星期日，"yyyy-MM-dd"
     */
    public static String getLastDayOfWeek(Date date) {
        // Going through the yyyy-MM-dd string drops the time of day before six days are added.
        return getBackOrAddDate(stringToDateYYYYMMDD(getStartDayOfWeekString(date)), 6);
    }

    /**
     * date 所在月的 1 日零点
     */
    public static Date getStartDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Formatting and then parsing removes the time of day, leaving local midnight before the
        // day is set to 1.
        calendar.setTime(stringToDateYYYYMMDD(formatDate(date)));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * date 下一个月的 1 日零点
     */
    public static Date getStartDayOfNextMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStartDayOfMonth(date));
        // Adding a month to the 1st always lands on the 1st, so 2017-12-01 becomes 2018-01-01.
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    public static Date getYearFirst(int year) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so the result is local midnight with no leftover milliseconds
        // from the current time.
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar.getTime();
    }

    public static Date getYearLast(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The result is 31 December at 00:00, not the end of that day.
        calendar.set(year, Calendar.DECEMBER, 31);
        return calendar.getTime();
    }
}
