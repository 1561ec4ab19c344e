/*
 * Builds the layout once in the constructor and leaves the text, the button labels, the input
 * row's visibility and the button actions to setters called before showing.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred notice: the content, an input row (shown unless hidden) and the cancel/submit buttons.
 */
public class NoticeDialog extends BasePopWindow {
    private final TextView content, cancel, submit;
    private final LinearLayout inputRow;

    public NoticeDialog(Activity activity) {
        super(activity);
        LinearLayout layout = box(LinearLayout.VERTICAL);
        content = text("", 16, Color.DKGRAY);
        inputRow = box(LinearLayout.HORIZONTAL);
        // The input row gets 12dp of padding at its sides and none above or below; its edit field
        // fills the row's width.
        inputRow.setPadding(dp(12), 0, dp(12), 0);
        inputRow.addView(new EditText(activity), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        cancel = button("取消", dismissListener());
        cancel.setTextColor(Color.GRAY);
        // Both buttons begin by closing the window; setCancelListener and setSubmitListener
        // replace that, so a listener passed in has to dismiss the window itself.
        submit = button("确定", dismissListener());
        layout.addView(content);
        layout.addView(inputRow);
        layout.addView(buttonRow(cancel, submit));
        setDialogContent(layout);
    }

    /**
     * GONE also removes the row's space, so the buttons sit directly under the content.
     */
    public void setLinearLayoutInputVisible(boolean visible) {
        inputRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNoticeContent(String s) {
        content.setText(s);
    }

    public void setCancelButtonText(String s) {
        cancel.setText(s);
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
