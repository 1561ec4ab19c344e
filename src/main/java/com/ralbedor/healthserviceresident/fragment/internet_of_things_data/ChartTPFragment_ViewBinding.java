/*
 * Looks up the fragment's chart, no-data label and two legend labels in the source view, assigns
 * them to its fields, and routes look-more button clicks to its onClick. unbind clears those
 * fields and that listener, and may run only once per binding.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.github.mikephil.charting.charts.LineChart;

public class ChartTPFragment_ViewBinding<T extends ChartTPFragment> implements Unbinder {
  protected T target;

  private View btnLookMore;

  public ChartTPFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if its id is missing from the source, so the layout must hold
    // every one of these views.
    target.mChart = finder.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.tv_NoData = finder.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_NoData'", TextView.class);
    target.tv_legend1 = finder.findRequiredViewAsType(source, R.id.tv_legend1, "field 'tv_legend1'", TextView.class);
    target.tv_legend2 = finder.findRequiredViewAsType(source, R.id.tv_legend2, "field 'tv_legend2'", TextView.class);
    // The button is held here, not on the fragment, so unbind can later detach its listener.
    btnLookMore = finder.findRequiredView(source, R.id.btn_look_more, "method 'onClick'");
    btnLookMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.tv_NoData = null;
    target.tv_legend1 = null;
    target.tv_legend2 = null;

    btnLookMore.setOnClickListener(null);
    btnLookMore = null;

    this.target = null;
  }
}
