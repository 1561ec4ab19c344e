/*
 * Checks the heart spectrum page, opened at index 3, for the signed-in resident. The newest panel
 * shows three noise counts, and a count of three or more is drawn in the marked colour. The day
 * page then plots each count on its own chart.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.ralbedor.healthserviceresident.fragment.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HeartSpectrumFragmentTest extends Screens {

    /**
     * Reads the y value of the last entry in the first data set of the given chart on one chart
     * page.
     */
    private static float last(View chartPage, int chart) {
        LineDataSet set = (LineDataSet) ((LineChart) chartPage.findViewById(chart)).getData().getDataSetByIndex(0);
        return set.getEntryForIndex(set.getEntryCount() - 1).getY();
    }

    @Test
    public void marksEachNoiseOfThreeOrMoreAndChartsTheDaysNoises() {
        signIn(RESIDENT);
        HeartSpectrumFragment page = page(open(3), HeartSpectrumFragment.class);
        View root = page.getView();
        waitUntil(() -> shown(root, R.id.tv_my_archives1).equals("心率噪点\n3\n个"));
        assertEquals("瓣膜噪点\n1\n个", shown(root, R.id.tv_my_archives2));
        assertEquals("冠状动脉\n0\n个", shown(root, R.id.tv_my_archives3));
        // The heart rate count of 3 is marked with 0xff2524, while the valve count of 1 keeps the
        // plain 0x111111. This matches the three-or-more rule in the test name.
        assertEquals(0xff2524, color(text(root, R.id.newest_data_layout, R.id.tv_my_archives1)));
        assertEquals(0x111111, color(text(root, R.id.newest_data_layout, R.id.tv_my_archives2)));

        // The week page is the first one loaded. Waiting for its chart ensures the switch to the
        // day tab happens after that load has finished.
        waitUntil(() -> chartPage(page, 1).findViewById(R.id.llty_chart).getVisibility() == View.VISIBLE);
        ((TabLayout) root.findViewById(R.id.sliding_tabs)).getTabAt(0).select();
        View day = chartPage(page, 0);
        LineChart valve = (LineChart) day.findViewById(R.id.chart_valve);
        waitUntil(() -> day.findViewById(R.id.llty_chart).getVisibility() == View.VISIBLE && valve.getData().getEntryCount() == 1);
        // Each of the three charts draws its own noise of today's reading.
        assertEquals(3f, last(day, R.id.chart_heart_rate), 0);
        assertEquals(1f, last(day, R.id.chart_valve), 0);
        assertEquals(0f, last(day, R.id.chart_coronary_artery), 0);
        // The day chart's x axis shows 09:10, the time of today's reading.
        assertEquals("09:10", valve.getXAxis().valueFormatter.getFormattedValue(0, valve.getXAxis()));
    }
}
