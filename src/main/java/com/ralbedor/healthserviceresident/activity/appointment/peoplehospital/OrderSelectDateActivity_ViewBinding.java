/*
 * Binds the date selection screen's toolbar, doctor list, date label and tv_selectDate to the
 * activity, and sends taps on tv_selectDate to its onClick. The same found view fills
 * target.tvSelectDate and the private tvSelectDateView that is used later to detach the listener.
 * unbind clears the four fields, that listener and target.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class OrderSelectDateActivity_ViewBinding<T extends OrderSelectDateActivity> implements Unbinder {
  protected T target;

  private View tvSelectDateView;

  public OrderSelectDateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_doctor, "field 'mRecyclerView'", RecyclerView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // castView checks that the lookup result is a TextView; a layout with a different view type
    // throws here, naming the field.
    view = finder.findRequiredView(source, R.id.tv_selectDate, "field 'tvSelectDate' and method 'onClick'");
    target.tvSelectDate = finder.castView(view, R.id.tv_selectDate, "field 'tvSelectDate'", TextView.class);
    tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mRecyclerView = null;
    target.tvDate = null;
    target.tvSelectDate = null;

    // Nulling target.tvSelectDate alone would leave the listener, which captures target, on the
    // view.
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;

    this.target = null;
  }
}
