/*
 * Settings screen for message notifications. initView copies the saved toggles and the stored
 * ringtone title into the views, and onResume refreshes the do-not-disturb text each time the
 * screen returns. Each checkbox change reads the stored StatusBarNotificationConfig, changes one
 * field, saves it and pushes it to NIMClient, so the saved and active settings stay the same. The
 * sound row opens a picker for a result, and its returned URI sets the shown ringtone name.
 */
package com.ralbedor.healthserviceresident.activity;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class MessageWarnActivity extends BaseCompatActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Request code for the ringtone picker, matched again in onActivityResult.
     */
    public static final int  REQUEST_CODE_NOTIFY_VOICE = 16;
    @BindView(R.id.ch_switch_open_new_message_warn)
    CheckBox ch_switch_open_new_message_warn;
    @BindView(R.id.ch_switch_open_show_detail)
    CheckBox ch_switch_open_show_detail;
    @BindView(R.id.ch_switch_open_sound)
    CheckBox ch_switch_open_sound;
    @BindView(R.id.ch_switch_open_shake)
    CheckBox ch_switch_open_shake;

    @BindView(R.id.rlty_new_msg_sound)
    RelativeLayout rlty_new_msg_sound;
    @BindView(R.id.tv_new_msg_sound_note)
    TextView notifyVioceNameTv = null;

    @BindView(R.id.no_disturb_layout)
    View noDisturbLayout = null;

    @BindView(R.id.no_disturb_tv)
    TextView noDisturbTv = null;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_warn);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        toolbarTitle.setText(R.string.message_warn);
        initView();
    }

    private void initView() {
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // Views are bound before this runs, so a setChecked that changes a box's state also fires
        // onCheckedChanged, which writes the same value back.
        ch_switch_open_new_message_warn.setChecked(UserPreferences.getNotificationToggle());
        ch_switch_open_show_detail.setChecked(!config.hideContent);
        ch_switch_open_sound.setChecked(config.ring);
        ch_switch_open_shake.setChecked(config.vibrate);

        // Any error while parsing the URI or reading the ringtone title falls back to the "follow
        // system" label.
        try {
            String uriString = UserPreferences.getRingVoiceUri();
            Uri uri = Uri.parse(uriString);
            notifyVioceNameTv.setText(RingtoneManager.getRingtone(this, uri).getTitle(this));
        } catch (Exception e) {
            notifyVioceNameTv.setText("跟随系统");
            e.printStackTrace();
        }
    }

    /**
     * Refreshed on every resume because the do-not-disturb screen started from here can change the
     * config.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showNoDisturb();
    }

    private void showNoDisturb() {
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // With the do-not-disturb toggle on, the text shows the begin and end values joined by
        // "至"; otherwise it shows "已关闭".
        if (config.downTimeToggle) {
            noDisturbTv.setText(config.downTimeBegin + " 至 " + config.downTimeEnd);
        } else {
            noDisturbTv.setText("已关闭");
        }
    }

    @OnClick({R.id.no_disturb_layout,R.id.rlty_new_msg_sound})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_disturb_layout:
                Intent intent = new Intent(MessageWarnActivity.this, PersionalNoDisturbActivity.class);
                startActivity(intent);
                break;
            case R.id.rlty_new_msg_sound:
                Intent msgSound = new Intent(MessageWarnActivity.this,NotifyVoiceSelectActivity.class);
                startActivityForResult(msgSound,REQUEST_CODE_NOTIFY_VOICE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK, including a cancelled picker, leave the label as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUEST_CODE_NOTIFY_VOICE:
                    String uriString = data.getStringExtra("extra_notify_voice_uri");
                    // An empty URI from the picker means the system sound was chosen.
                    if(TextUtils.isEmpty(uriString)){
                        //选择跟随系统
                        notifyVioceNameTv.setText("跟随系统");
                    } else {
                        try {
                            Uri uri = Uri.parse(uriString);
                            notifyVioceNameTv.setText(RingtoneManager.getRingtone(this, uri).getTitle( this));
                        } catch (Exception e) {
                            notifyVioceNameTv.setText("跟随系统");
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        }
    }

    /**
     * One handler for all four switches, told apart by the view id.
     */
    @Override
    @OnCheckedChanged({R.id.ch_switch_open_new_message_warn, R.id.ch_switch_open_show_detail, R.id.ch_switch_open_sound, R.id.ch_switch_open_shake})
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.ch_switch_open_new_message_warn:
                try {

                    UserPreferences.setNotificationToggle(isChecked);
                    NIMClient.toggleNotification(isChecked);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ch_switch_open_show_detail:
                // Show detail is stored inverted, as hideContent = !isChecked.
                StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                config.hideContent = !isChecked;
                UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
                break;
            case R.id.ch_switch_open_sound:
                StatusBarNotificationConfig configRing = UserPreferences.getStatusConfig();
                configRing.ring = isChecked;
                UserPreferences.setStatusConfig(configRing);
                NIMClient.updateStatusBarNotificationConfig(configRing);

                // The ringtone row can be tapped only while sound is on.
                rlty_new_msg_sound.setClickable(isChecked);
                break;
            case R.id.ch_switch_open_shake:
                StatusBarNotificationConfig configShake = UserPreferences.getStatusConfig();
                configShake.vibrate = isChecked;
                UserPreferences.setStatusConfig(configShake);
                NIMClient.updateStatusBarNotificationConfig(configShake);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen.
        finish();
    }
}
