/*
 * Reads and writes strings and ints in the app's default SharedPreferences, obtained through the
 * application context; only the preferences object is kept.
 */
package com.ralbedor.healthserviceresident.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 的简单封装
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Missing keys return the defaults passed to getString and getInt, which cannot be told apart
     * from a stored value equal to them.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() commits asynchronously, so nothing reports whether the write reached storage.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
