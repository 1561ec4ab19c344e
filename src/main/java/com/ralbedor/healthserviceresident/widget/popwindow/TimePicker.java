package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralbedor.healthserviceresident.utils.DateUtil;

import java.util.Calendar;

/**
 * Bottom picker of hour and minute on the given day ("yyyy年MM月dd日", "HH:mm"). A measurement
 * cannot lie in the future, so a picked time later than now gives now.
 */
public class TimePicker extends BasePopWindow {
    private final Calendar picked = Calendar.getInstance();
    private final NumberPicker hour, minute;
    private final TextView right;

    public TimePicker(Activity activity, String date, String time) {
        super(activity);
        try {
            picked.setTime(DateUtil.stringToDate(date + " " + time, "yyyy年MM月dd日 HH:mm"));
        } catch (Exception e) {
            // now
        }
        hour = picker(0, 23, picked.get(Calendar.HOUR_OF_DAY));
        minute = picker(0, 59, picked.get(Calendar.MINUTE));
        right = setPickerContent(hour, minute);
    }

    public void setRightListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    public Calendar getPickedCalendar() {
        Calendar c = (Calendar) picked.clone();
        c.set(Calendar.HOUR_OF_DAY, hour.getValue());
        c.set(Calendar.MINUTE, minute.getValue());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Calendar now = Calendar.getInstance();
        return c.after(now) ? now : c;
    }
}
