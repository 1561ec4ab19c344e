/*
 * Lays out one tappable row per string, in list order, above a cancel button that closes the
 * window, and reports a tapped row's text to the listener.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom list of choices with a 取消 button below them.
 */
public class ChooseCardWindow extends BasePopWindow {
    /**
     * Read when a row is tapped rather than when it is built, so it may be set after construction;
     * while it is null, row taps do nothing.
     */
    private OnItemClickListener listener;
    private final TextView cancel;

    public interface OnItemClickListener {
        void onItemClick(String cardName);
    }

    public ChooseCardWindow(Activity activity, List<String> items) {
        super(activity);
        LinearLayout layout = box(LinearLayout.VERTICAL);
        // An empty list leaves only the cancel button; duplicate strings give separate rows that
        // report the same text.
        for (final String item : items) {
            TextView tv = text(item, 16, Color.DKGRAY);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            layout.addView(tv);
        }
        cancel = button("取消", dismissListener());
        cancel.setBackgroundColor(0xFFF5F5F5);
        layout.addView(cancel);
        setContentView(layout);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCancelButtonVisible(boolean visible) {
        cancel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
