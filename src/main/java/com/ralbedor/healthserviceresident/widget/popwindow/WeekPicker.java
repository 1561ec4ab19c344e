/*
 * Fills an array of 52 week labels once at construction, each a week earlier than the one before,
 * and shows them in a non-wrapping column. getCurrentItem gives how many weeks back the choice is,
 * and getWeekInterval gives its label.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralbedor.healthserviceresident.utils.DateUtil;

import java.util.Calendar;

/**
 * Bottom picker of the last 52 weeks, item 0 being this week, each "yyyy.MM.dd——yyyy.MM.dd"
 * from the first to the last day of the week as DateUtil counts weeks.
 */
public class WeekPicker extends BasePopWindow {
    private static final int WEEKS = 52;
    private final String[] weeks = new String[WEEKS];
    private final NumberPicker column;
    private final TextView submit;

    public WeekPicker(Activity activity, int selectedIndex) {
        super(activity);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < WEEKS; i++) {
            weeks[i] = (DateUtil.getStartDayOfWeekString(day.getTime()) + "——"
                    + DateUtil.getLastDayOfWeek(day.getTime())).replace("-", ".");
            // Stepping 7 days back lands in the previous week, e.g. item 1 is built from the date
            // one week ago.
            day.add(Calendar.DATE, -7);
        }
        column = picker(0, WEEKS - 1, selectedIndex);
        column.setDisplayedValues(weeks);
        column.setWrapSelectorWheel(false);
        submit = setPickerContent(column);
    }

    public void setSubmitListener(View.OnClickListener listener) {
        submit.setOnClickListener(listener);
    }

    public int getCurrentItem() {
        return column.getValue();
    }

    public String getWeekInterval() {
        return weeks[column.getValue()];
    }
}
