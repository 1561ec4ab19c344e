/*
 * Starts the three columns from a parsed date and keeps the day column's maximum in step with the
 * chosen year and month. getPickedCalendar reads the columns back into a Calendar with the time of
 * day cleared.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralbedor.healthserviceresident.utils.DateUtil;

import java.util.Calendar;

/**
 * Bottom picker of year, month and (unless hidden) day, starting on a "yyyy-MM-dd" date; an
 * unreadable date starts on today.
 */
public class DatePicker extends BasePopWindow {
    private final NumberPicker year, month, day;
    private final TextView right;

    public DatePicker(Activity activity, String date) {
        super(activity);
        Calendar c = Calendar.getInstance();
        // Any parse failure is swallowed, leaving c at the current date and time.
        try {
            c.setTime(DateUtil.stringToDate(date, "yyyy-MM-dd"));
        } catch (Exception e) {
            // today
        }
        year = picker(1900, 2100, c.get(Calendar.YEAR));
        // Calendar months count from 0, so March (2) is shown as 3.
        month = picker(1, 12, c.get(Calendar.MONTH) + 1);
        day = picker(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Recomputed from the first of the picked month, e.g. moving to February 2023 sets
                // the maximum to 28.
                day.setMaxValue(monthStart().getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
        right = setPickerContent(year, month, day);
    }

    private Calendar monthStart() {
        Calendar c = Calendar.getInstance();
        // clear() drops the time of day, so the result is midnight rather than carrying the
        // current hour.
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        return c;
    }

    public void setDayVisibility(boolean visible) {
        day.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    public Calendar getPickedCalendar() {
        Calendar c = monthStart();
        // The day is clamped to the month length, e.g. 31 with April gives 30; a hidden day column
        // still supplies its value here.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }
}
