/*
 * Tests the message-alert settings screen by building it with Robolectric, acting on its switches
 * and rows, and reading the result back from UserPreferences and the StatusBarNotificationConfig
 * it returns. The screen and the preferences store share state in both directions: values written
 * before setup are what the screen shows, and a click on the screen is what getStatusConfig
 * returns afterwards. The sound and quiet-hours tests follow the screen into the activity it
 * starts and hand that activity's result back to it.
 */
package com.ralbedor.healthserviceresident.activity;

import android.app.Activity;
import android.view.View;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.ralbedor.healthserviceresident.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MessageWarnActivityTest extends AppTest {

    @Test
    public void eachSwitchSavesItsSetting() {
        // setup() drives the activity through create, start and resume, so its views and listeners
        // are bound before any click.
        MessageWarnActivity a = Robolectric.buildActivity(MessageWarnActivity.class).setup().get();
        assertEquals(a.getString(R.string.message_warn), text(a, R.id.toolbar_title));
        CheckBox warn = a.findViewById(R.id.ch_switch_open_new_message_warn);
        CheckBox detail = a.findViewById(R.id.ch_switch_open_show_detail);
        CheckBox sound = a.findViewById(R.id.ch_switch_open_sound);
        CheckBox shake = a.findViewById(R.id.ch_switch_open_shake);
        // Each switch is clicked once, which flips it from whatever the stored default was, so the
        // checks below compare against isChecked() rather than fixed true or false values.
        for (CheckBox box : new CheckBox[]{warn, detail, sound, shake}) {
            box.performClick();
        }
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        assertEquals(warn.isChecked(), UserPreferences.getNotificationToggle());
        // The show-detail switch is stored inverted: checked means hideContent is false.
        assertEquals(!detail.isChecked(), config.hideContent);
        assertEquals(sound.isChecked(), config.ring);
        // The sound row is clickable only while the ring switch is on, so it follows the same flag
        // as config.ring.
        assertEquals(sound.isChecked(), a.findViewById(R.id.rlty_new_msg_sound).isClickable());
        assertEquals(shake.isChecked(), config.vibrate);
    }

    @Test
    public void opensWithTheStoredSettings() {
        MessageWarnActivity a = Robolectric.buildActivity(MessageWarnActivity.class).setup().get();
        // With untouched preferences the do-not-disturb row shows its off label.
        assertEquals("已关闭", text(a, R.id.no_disturb_tv));

        UserPreferences.setNotificationToggle(false);
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        config.hideContent = true;
        // Vibrate is flipped relative to whatever is stored, so the later check proves the screen
        // reads the saved value instead of a default.
        config.vibrate = !config.vibrate;
        UserPreferences.setStatusConfig(config);
        // A second instance is built because the screen reads the preferences during setup; the
        // first instance would not show the new values.
        a = Robolectric.buildActivity(MessageWarnActivity.class).setup().get();
        assertFalse(((CheckBox) a.findViewById(R.id.ch_switch_open_new_message_warn)).isChecked());
        assertFalse(((CheckBox) a.findViewById(R.id.ch_switch_open_show_detail)).isChecked());
        assertEquals(config.vibrate, ((CheckBox) a.findViewById(R.id.ch_switch_open_shake)).isChecked());
    }

    @Test
    public void picksTheNotificationSound() {
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // A custom sound URI is stored first, so choosing the first entry visibly changes it.
        config.notificationSound = "file:///sdcard/Notifications/ding.ogg";
        UserPreferences.setStatusConfig(config);
        MessageWarnActivity a = Robolectric.buildActivity(MessageWarnActivity.class).setup().get();
        click(a, R.id.rlty_new_msg_sound);
        // The row starts the picker for a result, and this same intent is used both to build the
        // picker and to deliver its result back.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        NotifyVoiceSelectActivity select = Robolectric.buildActivity(NotifyVoiceSelectActivity.class, pick).setup().get();
        ListView voices = select.findViewById(R.id.lv_voice);
        assertEquals("跟随系统", voices.getAdapter().getItem(0));
        // Row 0 is the follow-system entry, and choosing it sets RESULT_OK with an empty URI
        // extra.
        voices.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("", shadowOf(select).getResultIntent().getStringExtra("extra_notify_voice_uri"));
        // receiveResult hands the picker's result to the settings screen as onActivityResult
        // would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("跟随系统", text(a, R.id.tv_new_msg_sound_note));
        // The empty URI comes out as no stored ring URI, while the note shows the follow-system
        // label.
        assertNull(UserPreferences.getRingVoiceUri());
    }

    @Test
    public void setsTheDoNotDisturbPeriod() {
        // The controller is kept so the screen can be paused and resumed after the quiet-hours
        // screen closes.
        ActivityController<MessageWarnActivity> c = Robolectric.buildActivity(MessageWarnActivity.class).setup();
        click(c.get(), R.id.no_disturb_layout);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        PersionalNoDisturbActivity set = Robolectric.buildActivity(PersionalNoDisturbActivity.class, next).setup().get();
        // The time rows stay hidden until the do-not-disturb switch is turned on.
        assertEquals(View.GONE, set.findViewById(R.id.ll_time).getVisibility());
        set.findViewById(R.id.cb_no_disturb).performClick();
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_time).getVisibility());
        click(set, R.id.rlty_begin_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker to 21:30, and only the positive button commits it to the
        // start-time row.
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("21:30", text(set, R.id.tv_begin_time));
        set.finish();

        // Pausing and resuming makes the settings screen re-read the period; the end time 08:00 is
        // never set here and comes from the stored default.
        c.pause().resume();
        assertEquals("21:30 至 08:00", text(c.get(), R.id.no_disturb_tv));
    }
}
