/*
 * Checks DateUtil's calendar helpers on fixed dates. Day shifts cross month, year and leap-day
 * ends. Weeks run Monday to Sunday, including one that spans two years. Month starts are reset to
 * midnight.
 */
package com.ralbedor.healthserviceresident.utils;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;

public class DateUtilTest {

    /**
     * Parses a yyyy-MM-dd string into a Date.
     */
    private static Date day(String yyyyMMdd) {
        return DateUtil.stringToDateYYYYMMDD(yyyyMMdd);
    }

    @Test
    public void dayRangeEndsOnTheNextDayAcrossMonthAndYearEnds() {
        // getBackOrAddDate returns a yyyy-MM-dd string. 2017 is not a leap year, so one day after
        // 28 February is 1 March.
        assertEquals("2017-03-01", DateUtil.getBackOrAddDate(day("2017-02-28"), 1));
        assertEquals("2017-01-01", DateUtil.getBackOrAddDate(day("2016-12-31"), 1));
        // 2016 is a leap year, so stepping back from 1 March lands on 29 February.
        assertEquals("2016-02-29", DateUtil.getBackOrAddDate(day("2016-03-01"), -1));
    }

    @Test
    public void weekRunsFromMondayToSunday() {
        // Wednesday, Monday and Sunday of the same week.
        for (String d : new String[]{"2017-05-03", "2017-05-01", "2017-05-07"}) {
            assertEquals(d, "2017-05-01", DateUtil.getStartDayOfWeekString(day(d)));
            assertEquals(d, "2017-05-07", DateUtil.getLastDayOfWeek(day(d)));
        }
        // A week that spans two years.
        assertEquals("2018-12-31", DateUtil.getStartDayOfWeekString(day("2019-01-02")));
        assertEquals("2019-01-06", DateUtil.getLastDayOfWeek(day("2018-12-31")));
    }

    @Test
    public void monthRangeIsFirstDayToFirstDayOfNextMonthAtMidnight() throws Exception {
        assertEquals("2017-02-01", DateUtil.formatDate(DateUtil.getStartDayOfMonth(day("2017-02-28"))));
        assertEquals("2017-03-01", DateUtil.formatDate(DateUtil.getStartDayOfNextMonth(day("2017-02-28"))));
        // December rolls over into January of the next year.
        assertEquals("2017-01-01", DateUtil.formatDate(DateUtil.getStartDayOfNextMonth(day("2016-12-15"))));
        // A time late on the last day of the month checks that both month starts drop the time of
        // day, not just the date.
        Date lateEvening = DateUtil.stringToDate("2017-01-31 23:59:00", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2017-01-01 00:00:00", DateUtil.sf_yyyyMMddHHmmss.format(DateUtil.getStartDayOfMonth(lateEvening)));
        assertEquals("2017-02-01 00:00:00", DateUtil.sf_yyyyMMddHHmmss.format(DateUtil.getStartDayOfNextMonth(lateEvening)));
    }
}
