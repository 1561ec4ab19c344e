/*
 * Shows toasts through the MyApplication instance, so callers need no Activity; the short and long
 * variants only choose the duration passed to showToast.
 */
package com.ralbedor.healthserviceresident.utils;

import android.widget.Toast;

import com.ralbedor.healthserviceresident.activity.MyApplication;

/**
 * 提示工具，使用应用上下文
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public static void showToast(String msg, int duration) {
        Toast.makeText(MyApplication.newInstance(), msg, duration).show();
    }
}
