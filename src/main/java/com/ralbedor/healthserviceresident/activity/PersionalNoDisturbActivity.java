package com.ralbedor.healthserviceresident.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.util.Locale;

/**
 * Do-not-disturb on/off with its begin and end times ("HH:mm"). Every change is saved in
 * UserPreferences' status bar config and pushed to NIM.
 */
public class PersionalNoDisturbActivity extends BaseCompatActivity implements View.OnClickListener {
    private StatusBarNotificationConfig config;
    private View llTime;
    private TextView tvBeginTime, tvEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persional_no_disturb);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_no_disturb);
        llTime = findViewById(R.id.ll_time);
        tvBeginTime = (TextView) findViewById(R.id.tv_begin_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        findViewById(R.id.rlty_begin_time).setOnClickListener(this);
        findViewById(R.id.rlty_end_time).setOnClickListener(this);

        config = UserPreferences.getStatusConfig();
        tvBeginTime.setText(config.downTimeBegin);
        tvEndTime.setText(config.downTimeEnd);
        llTime.setVisibility(config.downTimeToggle ? View.VISIBLE : View.GONE);
        CheckBox cbNoDisturb = (CheckBox) findViewById(R.id.cb_no_disturb);
        cbNoDisturb.setChecked(config.downTimeToggle);
        cbNoDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.downTimeToggle = isChecked;
                llTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                saveConfig();
            }
        });
    }

    @Override
    public void onClick(View v) {
        final boolean isBegin = v.getId() == R.id.rlty_begin_time;
        String[] time = (isBegin ? config.downTimeBegin : config.downTimeEnd).split(":");
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String picked = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute);
                if (isBegin) {
                    config.downTimeBegin = picked;
                    tvBeginTime.setText(picked);
                } else {
                    config.downTimeEnd = picked;
                    tvEndTime.setText(picked);
                }
                saveConfig();
            }
        }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
    }

    private void saveConfig() {
        UserPreferences.setStatusConfig(config);
        NIMClient.updateStatusBarNotificationConfig(config);
    }
}
