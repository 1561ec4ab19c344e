/*
 * Fills four view fields of DoctorGroupListWithSameDoctorActivity from the layout at construction
 * and sets them back to null in unbind. Each lookup is required, so a missing id or a wrong view
 * type fails at binding time rather than later.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class DoctorGroupListWithSameDoctorActivity_ViewBinding<T extends DoctorGroupListWithSameDoctorActivity> implements Unbinder {
  protected T target;

  public DoctorGroupListWithSameDoctorActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_doctors_team, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.emptyViewLinear = finder.findRequiredViewAsType(source, R.id.empty_view_linear, "field 'emptyViewLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.emptyViewLinear = null;

    // Dropping target lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
