// Stand-in for the IM demo's UserPreferences: notification settings kept in SharedPreferences.
package com.netease.nim.demo.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class UserPreferences {
    private static final String KEY_TOGGLE = "notification_toggle";

    public static boolean getNotificationToggle() {
        return prefs().getBoolean(KEY_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        prefs().edit().putBoolean(KEY_TOGGLE, on).apply();
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences p = prefs();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.hideContent = p.getBoolean("hideContent", config.hideContent);
        config.ring = p.getBoolean("ring", config.ring);
        config.vibrate = p.getBoolean("vibrate", config.vibrate);
        config.downTimeToggle = p.getBoolean("downTimeToggle", config.downTimeToggle);
        config.downTimeBegin = p.getString("downTimeBegin", "22:00");
        config.downTimeEnd = p.getString("downTimeEnd", "08:00");
        config.notificationSound = p.getString("notificationSound", null);
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        prefs().edit()
                .putBoolean("hideContent", config.hideContent)
                .putBoolean("ring", config.ring)
                .putBoolean("vibrate", config.vibrate)
                .putBoolean("downTimeToggle", config.downTimeToggle)
                .putString("downTimeBegin", config.downTimeBegin)
                .putString("downTimeEnd", config.downTimeEnd)
                .putString("notificationSound", config.notificationSound)
                .apply();
    }

    /** The chosen ring voice is the config's notificationSound (null: the system's). */
    public static String getRingVoiceUri() {
        return getStatusConfig().notificationSound;
    }

    private static SharedPreferences prefs() {
        return DemoCache.getContext().getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
    }
}
