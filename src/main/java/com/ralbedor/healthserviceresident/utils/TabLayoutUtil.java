/*
 * Uses reflection to read TabLayout's private field slidingTabIndicator. Every tab view inside it
 * gets equal weight plus the given left and right margins, converted from dp to pixels with
 * DensityUtil.dip2px. Any Exception, for example when the field is absent, is caught and printed,
 * so the call does not throw one.
 */
package com.ralbedor.healthserviceresident.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * TabLayout 指示条宽度：给每个标签左右留出边距
 */
public class TabLayoutUtil {

    public static void setUpIndicatorWidth(Context context, TabLayout tabLayout, int marginLeftDip, int marginRightDip) {
        try {
            Field field = TabLayout.class.getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
            LinearLayout strip = (LinearLayout) field.get(tabLayout);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                // Width 0 with weight 1 splits the strip equally among the tabs, so the margins
                // narrow each tab instead of widening the strip.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = DensityUtil.dip2px(context, marginLeftDip);
                params.rightMargin = DensityUtil.dip2px(context, marginRightDip);
                tab.setLayoutParams(params);
                tab.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
