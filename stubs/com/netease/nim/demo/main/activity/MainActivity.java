// Stand-in for the IM demo's main screen: a pager with the bottom tabs 首页 and 我的.
package com.netease.nim.demo.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nim.demo.main.fragment.MainTabFragment;
import com.ralbedor.healthserviceresident.fragment.MergedMeFragment;
import com.ralbedor.healthserviceresident.fragment.MergedModuleFragment;

public class MainActivity extends AppCompatActivity {
    private static final String[] TITLES = {"首页", "我的"};
    private static final int[] LAYOUTS = {R.layout.fragment_merged_module, R.layout.fragment_merged_me};
    private final MainTabFragment[] pages = new MainTabFragment[2];
    private int pagerId;

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restored fragments look for the pager under the id they were added with.
        pagerId = savedInstanceState != null ? savedInstanceState.getInt("pagerId") : View.generateViewId();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ViewPager pager = new ViewPager(this);
        pager.setId(pagerId);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TabLayout tabs = new TabLayout(this);
        int green = ContextCompat.getColor(this, R.color.color_green_2fc65e);
        tabs.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tabs.setTabTextColors(0xFF666666, green);
        tabs.setSelectedTabIndicatorColor(green);
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                MainTabFragment f = position == 0 ? new MergedModuleFragment() : new MergedMeFragment();
                Bundle args = new Bundle();
                args.putInt(MainTabFragment.KEY_LAYOUT, LAYOUTS[position]);
                f.setArguments(args);
                return f;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                pages[position] = (MainTabFragment) super.instantiateItem(container, position);
                return pages[position];
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pages[position] != null) {
                    pages[position].onCurrent();
                }
            }
        });
        tabs.setupWithViewPager(pager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pagerId", pagerId);
    }
}
