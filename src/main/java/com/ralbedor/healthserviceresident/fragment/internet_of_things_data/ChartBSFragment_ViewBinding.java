/*
 * Assigns ChartBSFragment's view fields from the inflated source and sends look-more clicks to its
 * onClick. unbind undoes every assignment and the click listener, and can run only once.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.github.mikephil.charting.charts.LineChart;

public class ChartBSFragment_ViewBinding<T extends ChartBSFragment> implements Unbinder {
    protected T target;

    private View  btnLookMoreView ;

    public ChartBSFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mChart = finder.findRequiredViewAsType(source, R.id.chart,"field 'mChart'",LineChart.class);
        target.tv_NoData = finder.findRequiredViewAsType(source, R.id.tv_nodata,"field 'tv_NoData'",TextView.class);
        target.tv_legend1 = finder.findRequiredViewAsType(source, R.id.tv_legend1,"field 'tv_legend1'",TextView.class);
        // tv_legend2 is required here even though ChartBSFragment only hides it, so the layout
        // must still contain it.
        target.tv_legend2 = finder.findRequiredViewAsType(source, R.id.tv_legend2,"field 'tv_legend2'",TextView.class);

        btnLookMoreView = finder.findRequiredView(source, R.id.btn_look_more, "method 'onClick'");
        // Rapid repeated clicks are filtered out before a click is passed on to the fragment's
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
        // A cleared target means unbind already ran, so a repeat call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mChart = null;
        target.tv_NoData = null;
        target.tv_legend1 = null;
        target.tv_legend2 = null;

        btnLookMoreView.setOnClickListener(null);
        btnLookMoreView = null;

        this.target = null;
    }
}
