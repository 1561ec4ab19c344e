/*
 * Serves ViewPager pages from a title-to-fragment map. The constructor copies the map's keys and
 * values into two lists once, so position i gets the i-th inserted title and fragment.
 */
package com.ralbedor.healthserviceresident.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 按"标题 → 页面"的插入顺序组成的 ViewPager 适配器
 */
public class MyFragmentPageAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<Fragment> fragments;

    public MyFragmentPageAdapter(FragmentManager fm, LinkedHashMap<String, Fragment> titleFragmentMap) {
        super(fm);
        // LinkedHashMap iterates in insertion order, so the two lists line up. Changes made to the
        // map later are not seen.
        titles = new ArrayList<>(titleFragmentMap.keySet());
        fragments = new ArrayList<>(titleFragmentMap.values());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
