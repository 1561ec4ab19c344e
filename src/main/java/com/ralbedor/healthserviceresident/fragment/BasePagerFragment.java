package com.ralbedor.healthserviceresident.fragment;

import android.support.v4.app.Fragment;

/**
 * ViewPager 中各页面的基类
 */
public class BasePagerFragment extends Fragment {
}
