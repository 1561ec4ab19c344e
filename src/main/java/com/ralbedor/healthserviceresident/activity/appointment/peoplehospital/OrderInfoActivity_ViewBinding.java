/*
 * Looks up each view of OrderInfoActivity in the given source, assigns it to the matching field,
 * and routes clicks on the submit label and the card button to the activity's onClick. The
 * constructor does every lookup at once. unbind reverses this by nulling the fields, removing both
 * listeners and dropping the target, so a second unbind throws.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit view so unbind can remove its listener after the field is nulled.
   */
  private View view2131297432;

  /**
   * Keeps the card button for the same reason.
   */
  private View view2131296386;

  public OrderInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the description names the field and method
    // for that error.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297432 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onClick, so a
    // double tap does not submit twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler need only a typed lookup.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_doctorType = finder.findRequiredViewAsType(source, R.id.tv_doctorType, "field 'tv_doctorType'", TextView.class);
    target.tvExpert = finder.findRequiredViewAsType(source, R.id.tv_expert, "field 'tvExpert'", TextView.class);
    target.tvHospital = finder.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDepartment = finder.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_clinicFee = finder.findRequiredViewAsType(source, R.id.tv_clinicFee, "field 'tv_clinicFee'", TextView.class);
    target.tv_regFee = finder.findRequiredViewAsType(source, R.id.tv_regFee, "field 'tv_regFee'", TextView.class);
    target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_payWay, "field 'tvPayWay'", TextView.class);
    target.etPerson = finder.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", EditText.class);
    target.etOrderCardNo = finder.findRequiredViewAsType(source, R.id.et_orderCardNo, "field 'etOrderCardNo'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_getCardNo, "field 'btnGetCardNo' and method 'onClick'");
    target.btnGetCardNo = finder.castView(view, R.id.btn_getCardNo, "field 'btnGetCardNo'", Button.class);
    view2131296386 = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSubmit = null;
    target.toolbar = null;
    target.tv_doctorType = null;
    target.tvExpert = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tv_clinicFee = null;
    target.tv_regFee = null;
    target.tvPayWay = null;
    target.etPerson = null;
    target.etOrderCardNo = null;
    target.btnGetCardNo = null;

    // Clearing the listeners stops the views from holding a reference to the activity through the
    // binding.
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;

    this.target = null;
  }
}
