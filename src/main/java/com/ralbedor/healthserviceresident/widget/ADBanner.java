/*
 * The constructor links page changes to the point row. createOrUpdateADDatas rebuilds the image
 * views, points and adapter from the list, and its first call also starts the turning thread. That
 * thread only sleeps and posts to the UI thread, so every view change runs there, and the running
 * flag is shared between the two threads. Because stopThread leaves the thread field set, no later
 * call starts a new thread.
 */
package com.ralbedor.healthserviceresident.widget;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralbedor.healthserviceresident.activity.WebViewActivity;
import com.ralbedor.healthserviceresident.vo.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager: one image per ad, a point per page (the current one white) and a thread that
 * turns to the next page every few seconds until stopThread. A tap opens the ad's URL.
 */
public class ADBanner {
    private static final long TURN_MILLIS = 4000;
    private final ViewPager viewPager;
    private final Activity activity;
    private final LinearLayout points;
    private final List<ImageView> views = new ArrayList<>();
    private Thread thread;
    /**
     * Volatile because the UI thread writes it and the turning thread reads it.
     */
    private volatile boolean running;

    public ADBanner(ViewPager viewPager, Activity activity, LinearLayout points) {
        this.viewPager = viewPager;
        this.activity = activity;
        this.points = points;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public void createOrUpdateADDatas(ArrayList<BannerBean> datas) {
        // A null list leaves the current pages and points as they are. An empty list clears them
        // and shows nothing.
        if (datas == null) {
            return;
        }
        views.clear();
        points.removeAllViews();
        // Points are 8 dp square: at density 2 that is 16 px with an 8 px margin on each side, so
        // 32 px per point.
        int size = (int) (8 * activity.getResources().getDisplayMetrics().density);
        for (final BannerBean bean : datas) {
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(bean.getBannerImg(), iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getURL())) {
                        WebViewActivity.start(activity, bean.getTitle(), bean.getURL(), bean.getTitle(), bean.getURL(), bean.getTitle());
                    }
                }
            });
            views.add(iv);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            // Each point is a bare View with no background, so it is invisible until selectPoint
            // gives it a dot.
            points.addView(new View(activity), lp);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are the prebuilt image views, so the returned object is the view itself
                // and isViewFromObject can compare by identity.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        selectPoint(0);
        // Only the first call starts the thread; later calls swap the data under the same thread.
        if (thread == null) {
            running = true;
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (running) {
                        try {
                            Thread.sleep(TURN_MILLIS);
                        } catch (InterruptedException e) {
                            // An interrupt during the sleep ends the thread at once rather than
                            // waiting for the next check of running.
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // running is checked again on the UI thread because stopThread may
                                // run between the post and this call. With one page or none there
                                // is nothing to turn.
                                if (running && views.size() > 1) {
                                    // Wraps around: with 3 pages, the page after page 2 is (2 + 1)
                                    // % 3 = 0.
                                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
                                }
                            }
                        });
                    }
                }
            });
            thread.start();
        }
    }

    public void stopThread() {
        running = false;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void selectPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            points.getChildAt(i).setBackground(dot);
        }
    }
}
