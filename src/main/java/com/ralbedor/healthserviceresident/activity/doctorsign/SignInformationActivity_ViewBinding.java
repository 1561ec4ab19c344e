/*
 * Binds the sign-information screen's views into SignInformationActivity. It attaches one
 * debounced click listener each to the sign-date row, the select-all checkbox and the confirm
 * text, and all three call target.onClick. Eight fields are set on the activity. The three
 * clickable views are also held here, so unbind can remove their listeners before dropping the
 * target.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class SignInformationActivity_ViewBinding<T extends SignInformationActivity> implements Unbinder {
  protected T target;

  private View llSignDateView;

  private View cbSelectAllView;

  /**
   * tv_sure gets no activity field, so this reference is the only handle unbind has to its
   * listener.
   */
  private View tvSureView;

  public SignInformationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvDoctorGroup = finder.findRequiredViewAsType(source, R.id.tv_doctor_group, "field 'tvDoctorGroup'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_sign_date, "field 'llSignDate' and method 'onClick'");
    target.llSignDate = finder.castView(view, R.id.ll_sign_date, "field 'llSignDate'", LinearLayout.class);
    llSignDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_selectAll, "field 'cbSelectAll' and method 'onClick'");
    target.cbSelectAll = finder.castView(view, R.id.cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    // The checkbox is handled through onClick rather than a checked-change listener; by the time
    // onClick runs, the tap has already toggled the box, so onClick must read cbSelectAll's new
    // state itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_sign_info, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyViewLinear = finder.findRequiredViewAsType(source, R.id.empty_view_linear, "field 'emptyViewLinear'", LinearLayout.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    // The description names only the method, since this view fills no field and is not cast.
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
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
    // A repeated unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.tvDoctorGroup = null;
    target.tvDate = null;
    target.llSignDate = null;
    target.cbSelectAll = null;
    target.mRecyclerView = null;
    target.emptyViewLinear = null;
    target.emptyView = null;

    // Listeners are removed from all three kept views, and then each reference is dropped.
    llSignDateView.setOnClickListener(null);
    llSignDateView = null;
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
