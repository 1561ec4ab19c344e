/*
 * Assigns ChartNoiseFragment's container, three charts and no-data text from the inflated source,
 * and sends look-more clicks to its onClick. unbind sets every one of these fields to null and
 * removes the listener, so the fragment holds no views after it.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.github.mikephil.charting.charts.LineChart;

public class ChartNoiseFragment_ViewBinding<T extends ChartNoiseFragment> implements Unbinder {
    protected T target;

    private View btnLookMoreView;

    public ChartNoiseFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so a layout
        // lacking any of the three charts fails at bind time.
        target.llty_chart = finder.findRequiredViewAsType(source, R.id.llty_chart, "field 'llty_chart'", LinearLayout.class);
        target.mChartHeartRate = finder.findRequiredViewAsType(source, R.id.chart_heart_rate, "field 'mChartHeartRate'", LineChart.class);
        target.mChartValve = finder.findRequiredViewAsType(source, R.id.chart_valve, "field 'mChartValve'", LineChart.class);
        target.mChartCoronaryArtery = finder.findRequiredViewAsType(source, R.id.chart_coronary_artery, "field 'mChartCoronaryArtery'", LineChart.class);
        target.tv_NoData = finder.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_NoData'", TextView.class);

        btnLookMoreView = finder.findRequiredView(source, R.id.btn_look_more, "method 'onClick'");
        // The debouncing listener drops rapid repeated clicks before calling the fragment's
        // onClick.
        btnLookMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared by the first unbind, so calling unbind twice throws instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.llty_chart = null;
        target.mChartHeartRate = null;
        target.mChartValve = null;
        target.mChartCoronaryArtery = null;
        target.tv_NoData = null;

        btnLookMoreView.setOnClickListener(null);
        btnLookMoreView = null;

        this.target = null;
    }
}
