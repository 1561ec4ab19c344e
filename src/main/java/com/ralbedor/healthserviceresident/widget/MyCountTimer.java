package com.ralbedor.healthserviceresident.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS-code countdown on its button: disabled and showing the seconds left while it counts, then
 * enabled again with its own text. A negative length or interval means 60 s or 1 s.
 */
public class MyCountTimer extends CountDownTimer {
    private final TextView button;
    private final CharSequence text;

    public MyCountTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture > 0 ? millisInFuture : 60000, countDownInterval > 0 ? countDownInterval : 1000);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
