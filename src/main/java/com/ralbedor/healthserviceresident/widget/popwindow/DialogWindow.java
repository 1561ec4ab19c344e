/*
 * Builds the centred layout once in the constructor; the title and tip start empty and are filled
 * through the setters before showing.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred dialog: a title, a tip and the 取消/确定 buttons.
 */
public class DialogWindow extends BasePopWindow {
    private final TextView title, tip, cancel, submit;

    public DialogWindow(Activity activity) {
        super(activity);
        LinearLayout layout = box(LinearLayout.VERTICAL);
        title = text("", 18, Color.BLACK);
        tip = text("", 15, Color.DKGRAY);
        cancel = button("取消", dismissListener());
        cancel.setTextColor(Color.GRAY);
        // Both buttons start by closing the window. setCancelListener and setSubmitListener
        // replace that listener, as a view holds one click listener, so a listener passed in must
        // dismiss the window itself if it should close.
        submit = button("确定", dismissListener());
        layout.addView(title);
        layout.addView(tip);
        layout.addView(buttonRow(cancel, submit));
        setDialogContent(layout);
    }

    public void setTitle(String s) {
        title.setText(s);
    }

    public void setTextTip(String s) {
        tip.setText(s);
    }

    public void setSubmitButtonText(String s) {
        submit.setText(s);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void setSubmitListener(View.OnClickListener listener) {
        submit.setOnClickListener(listener);
    }
}
