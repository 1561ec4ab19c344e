/*
 * Builds one row per day returned by DateUtil.getSomeDays(1, 7) and colours the entry matching
 * lastSelect with the primary colour. On any tap it dismisses the window and then hands the choice
 * to the PopInterface set by the caller.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.utils.DateUtil;

/**
 * Drop-down list of the next seven days from tomorrow ("yyyy年MM月dd日  星期X"). In mode 1 each day
 * offers 上午 ("0") and 下午 ("1"); otherwise the day itself is chosen (""). The last choice is
 * marked; a choice is handed on as {day, half} and closes the window.
 */
public class SelectTimeWindow extends BasePopWindow {
    private PopInterface popInterface;

    public interface PopInterface {
        void updateStateData(String[] data);
    }

    public SelectTimeWindow(Activity activity, String[] lastSelect, int mode) {
        super(activity);
        LinearLayout layout = box(LinearLayout.VERTICAL);
        for (String day : DateUtil.getSomeDays(1, 7)) {
            LinearLayout row = box(LinearLayout.HORIZONTAL);
            TextView dayText = text(day, 15, Color.DKGRAY);
            // Weights 2:1:1 give the day text half the row and each half-day a quarter; outside
            // mode 1 the day text is the only child and fills the row.
            row.addView(dayText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            if (mode == 1) {
                row.addView(choice(day, "0", "上午", lastSelect), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                row.addView(choice(day, "1", "下午", lastSelect), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            } else {
                dayText.setOnClickListener(chooser(day, ""));
                mark(dayText, day, "", lastSelect);
            }
            layout.addView(row);
        }
        setContentView(layout);
    }

    private TextView choice(String day, String half, String label, String[] lastSelect) {
        TextView tv = text(label, 15, Color.DKGRAY);
        tv.setOnClickListener(chooser(day, half));
        mark(tv, day, half, lastSelect);
        return tv;
    }

    private void mark(TextView tv, String day, String half, String[] lastSelect) {
        // lastSelect needs at least two entries. Matching is exact string equality: lastSelect[0]
        // must be in the day format shown, and its half must be "0" or "1" in mode 1 and ""
        // otherwise, e.g. {day, "1"} marks nothing outside mode 1.
        if (day.equals(lastSelect[0]) && half.equals(lastSelect[1])) {
            tv.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
    }

    private View.OnClickListener chooser(final String day, final String half) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback closes the window even when no PopInterface is
                // set.
                dismiss();
                if (popInterface != null) {
                    popInterface.updateStateData(new String[]{day, half});
                }
            }
        };
    }

    public void setPopInterface(PopInterface popInterface) {
        this.popInterface = popInterface;
    }
}
