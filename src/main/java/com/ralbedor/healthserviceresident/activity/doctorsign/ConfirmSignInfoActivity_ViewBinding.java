package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class ConfirmSignInfoActivity_ViewBinding<T extends ConfirmSignInfoActivity> implements Unbinder {
  protected T target;

  private View btnCommitView;

  public ConfirmSignInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.viewDoctorGroupLayout = finder.findRequiredView(source, R.id.doctor_group_layout, "field 'viewDoctorGroupLayout'");
    target.viewSignDateLayout = finder.findRequiredView(source, R.id.sign_date_layout, "field 'viewSignDateLayout'");
    target.viewServiceBagLayout = finder.findRequiredView(source, R.id.service_bag_layout, "field 'viewServiceBagLayout'");
    target.viewServiceItemLayout = finder.findRequiredView(source, R.id.service_item_layout, "field 'viewServiceItemLayout'");
    target.viewDiscountamountLayout = finder.findRequiredView(source, R.id.discountamount_layout, "field 'viewDiscountamountLayout'");
    target.viewActualPaymountLayout = finder.findRequiredView(source, R.id.actual_paymount_layout, "field 'viewActualPaymountLayout'");
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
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

    target.toolbarTitle = null;
    target.viewDoctorGroupLayout = null;
    target.viewSignDateLayout = null;
    target.viewServiceBagLayout = null;
    target.viewServiceItemLayout = null;
    target.viewDiscountamountLayout = null;
    target.viewActualPaymountLayout = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
