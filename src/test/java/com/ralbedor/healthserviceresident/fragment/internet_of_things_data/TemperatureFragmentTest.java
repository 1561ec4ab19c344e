/*
 * Checks the temperature page, opened at index 2, for the signed-in resident. The newest panel
 * shows the device reading, its unit and its unmarked colour, and has no manual entry link. The
 * week chart ends on that reading, and the day chart gives today's single point the only label on
 * its axis.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.ralbedor.healthserviceresident.fragment.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TemperatureFragmentTest extends Screens {

    @Test
    public void showsTheNewestDeviceTemperatureAndTheWeeksChart() {
        signIn(RESIDENT);
        TemperatureFragment page = page(open(2), TemperatureFragment.class);
        View root = page.getView();
        TextView value = text(root, R.id.newest_data_layout, R.id.tv_value);
        waitUntil(() -> value.getText().toString().equals("36.9"));
        // 36.9 lies within 36.5 to 37.4, so it is not marked.
        assertEquals(0xFF111111, value.getCurrentTextColor());
        // The panel's title and unit texts are set by the page, not taken from the reading.
        assertEquals("体温", shown(root, R.id.tv_item));
        assertEquals("℃", shown(root, R.id.tv_unit));
        // The measure type reads device (设备), unlike the manual (手动) type on blood sugar readings
        // entered by hand.
        assertEquals("测量时间—设备", text(root, R.id.measure_type_layout, R.id.item_type).getText().toString());
        // The manual entry link, which opens the input screen on the blood sugar page, is hidden
        // here.
        assertEquals(View.GONE, root.findViewById(R.id.askdoctor_layout).findViewById(R.id.item_title_two).getVisibility());

        LineChart week = (LineChart) chartPage(page, 1).findViewById(R.id.chart);
        // Chart data is set only after the load finishes, so the wait is on non-null data before
        // the data set is read.
        waitUntil(() -> week.getData() != null);
        LineDataSet set = (LineDataSet) week.getData().getDataSetByIndex(0);
        // Oldest first: the newest reading is the last point.
        assertEquals(36.9f, set.getEntryForIndex(set.getEntryCount() - 1).getY(), 0.001f);

        ((TabLayout) root.findViewById(R.id.sliding_tabs)).getTabAt(0).select();
        LineChart day = (LineChart) chartPage(page, 0).findViewById(R.id.chart);
        // The day chart must hold exactly one entry, today's reading, before its axis labels are
        // checked.
        waitUntil(() -> day.getData() != null && day.getData().getEntryCount() == 1);
        XAxis x = day.getXAxis();
        assertEquals("07:50", x.valueFormatter.getFormattedValue(0, x));
        // The axis widened around today's lone reading labels that reading alone.
        assertEquals("", x.valueFormatter.getFormattedValue(1, x));
    }
}
