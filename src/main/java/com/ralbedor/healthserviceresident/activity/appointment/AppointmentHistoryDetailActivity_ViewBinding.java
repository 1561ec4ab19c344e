/*
 * Butter Knife binding for AppointmentHistoryDetailActivity. The constructor assigns fifteen view
 * fields on the target and gives its navigation and cancel buttons debounced listeners that call
 * target.onClick with the clicked view. Both buttons are also kept here so unbind can remove those
 * listeners after nulling the target's fields. The target reference itself is cleared last, which
 * makes a second unbind throw.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class AppointmentHistoryDetailActivity_ViewBinding<T extends AppointmentHistoryDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this button's listener.
   */
  private View btnNavigationView;

  private View btnCancelAppointmentView;

  public AppointmentHistoryDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the layout lacks the
    // id or the view has another type, so the layout and the activity's fields must stay in step.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvExpert = finder.findRequiredViewAsType(source, R.id.tv_expert, "field 'tvExpert'", TextView.class);
    target.tvHospital = finder.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDepartment = finder.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view is fetched once and then cast, so the same instance fills the field, gets the
    // listener and is saved for unbind.
    view = finder.findRequiredView(source, R.id.btn_navigation, "field 'btnNavigation' and method 'onClick'");
    target.btnNavigation = finder.castView(view, R.id.btn_navigation, "field 'btnNavigation'", Button.class);
    btnNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel_appointment, "field 'btn_cancel_appointment' and method 'onClick'");
    target.btn_cancel_appointment = finder.castView(view, R.id.btn_cancel_appointment, "field 'btn_cancel_appointment'", Button.class);
    btnCancelAppointmentView = view;
    // Both buttons call the same target.onClick, each passing itself as the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These plain fields have no listener, so unbind only needs to null them.
    target.tv_patient = finder.findRequiredViewAsType(source, R.id.tv_patient, "field 'tv_patient'", TextView.class);
    target.tv_treatNO = finder.findRequiredViewAsType(source, R.id.tv_treatNO, "field 'tv_treatNO'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvSubmitDate = finder.findRequiredViewAsType(source, R.id.tv_submitDate, "field 'tvSubmitDate'", TextView.class);
    target.tv_registerType = finder.findRequiredViewAsType(source, R.id.tv_registerType, "field 'tv_registerType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvExpert = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.tvOrderNo = null;
    target.tvDate = null;
    target.tvTime = null;
    target.btnNavigation = null;
    target.btn_cancel_appointment = null;
    target.tv_patient = null;
    target.tv_treatNO = null;
    target.tvState = null;
    target.tvSubmitDate = null;
    target.tv_registerType = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    btnNavigationView.setOnClickListener(null);
    btnNavigationView = null;
    btnCancelAppointmentView.setOnClickListener(null);
    btnCancelAppointmentView = null;

    this.target = null;
  }
}
