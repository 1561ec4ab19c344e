/*
 * Converts dp values to pixels and reads screen width and density from the context's display
 * metrics; dip2px takes its scale factor from getScreenDendity.
 */
package com.ralbedor.healthserviceresident.utils;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class DensityUtil {

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * getScreenDendity(context) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenDendity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
