/*
 * Builds two text rows in a centred window: the first closes it, the second acts only once a
 * listener is set.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred choice shown on a long press: 取消 closes it, the second choice (删除) deletes.
 */
public class ItemChooseWindow extends BasePopWindow {
    private final TextView second;

    public ItemChooseWindow(Activity activity) {
        super(activity);
        LinearLayout layout = box(LinearLayout.VERTICAL);
        TextView first = text("取消", 16, Color.DKGRAY);
        first.setOnClickListener(dismissListener());
        second = text("删除", 16, Color.RED);
        layout.addView(first);
        layout.addView(second);
        setDialogContent(layout);
    }

    /**
     * The window is not closed here on a tap; the listener passed in decides whether to dismiss
     * it.
     */
    public void setSecondClickListener(View.OnClickListener listener) {
        second.setOnClickListener(listener);
    }
}
