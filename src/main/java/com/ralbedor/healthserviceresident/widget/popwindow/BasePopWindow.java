/*
 * Subclasses build their content from the helpers here. text and button make padded, centred
 * labels, box and buttonRow make white containers, and setPickerContent or setDialogContent
 * installs the result as content. Dimming is tied to showAtLocation and restored in dismiss,
 * whether dismissal comes from a button, a tap outside or the back key. showAsDropDown is not
 * overridden and does not dim.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.utils.DensityUtil;

/**
 * Base of the app's popup windows: dims the activity while shown at a location and builds the
 * plain views the popups share (bottom pickers with 取消/确定, centred dialog boxes).
 */
public class BasePopWindow extends PopupWindow {
    protected final Activity activity;

    public BasePopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background set, lets a tap outside or the
        // back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Sets the alpha of the activity's window: 0.5f dims it behind the popup, 1f restores it. */
    public void backgroundAlpha(float alpha) {
        // Changes the whole window's alpha, so the activity content fades rather than getting a
        // dark overlay.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        backgroundAlpha(0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the alpha after super.dismiss, so the activity stays dimmed until the popup is
        // gone.
        backgroundAlpha(1f);
    }

    protected int dp(float value) {
        return DensityUtil.dip2px(activity, value);
    }

    protected TextView text(String s, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(12), dp(12), dp(12), dp(12));
        return tv;
    }

    protected TextView button(String s, View.OnClickListener listener) {
        TextView tv = text(s, 16, ContextCompat.getColor(activity, R.color.colorPrimary));
        tv.setOnClickListener(listener);
        return tv;
    }

    protected View.OnClickListener dismissListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }

    protected LinearLayout box(int orientation) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(orientation);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    /** A row of equally wide buttons. */
    protected LinearLayout buttonRow(TextView... buttons) {
        LinearLayout row = box(LinearLayout.HORIZONTAL);
        for (TextView b : buttons) {
            // Zero width with weight 1 shares the row equally, so two buttons each take half.
            row.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    /** A centred dialog: the box is 4/5 of the screen wide. */
    protected void setDialogContent(View box) {
        // The width is set before the content; e.g. a 1080 px screen gives 864 px. The height
        // stays WRAP_CONTENT.
        setWidth(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        setContentView(box);
    }

    protected NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        // Blocks focus on the picker's text field, so the soft keyboard does not open and values
        // change only by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    /** Bottom picker: a bar with 取消 (dismisses) and 确定 above the columns; returns 确定. */
    protected TextView setPickerContent(View... columns) {
        LinearLayout layout = box(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xFFF5F5F5);
        bar.addView(button("取消", dismissListener()));
        // A zero-width spacer with weight 1 pushes 确定 to the right edge.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        // 确定 gets no listener here; the caller sets one on the returned view.
        TextView right = button("确定", null);
        bar.addView(right);
        layout.addView(bar);
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        for (View c : columns) {
            // Columns share the row width equally.
            row.addView(c, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(row);
        setContentView(layout);
        return right;
    }
}
