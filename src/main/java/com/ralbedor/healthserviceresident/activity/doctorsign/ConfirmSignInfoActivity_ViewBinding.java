/*
 * Connects ConfirmSignInfoActivity's annotated fields and its commit click handler to the views
 * found in a given source, and undoes that in unbind. The constructor looks up each view by id,
 * failing if one is missing, and keeps the commit button so unbind can remove its listener.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class ConfirmSignInfoActivity_ViewBinding<T extends ConfirmSignInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the commit button's listener.
   */
  private View view2131296409;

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
    view2131296409 = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores clicks that come
    // too quickly after the first, and then reach target.onClick.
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
    // A second unbind throws because target was already set to null. Clearing the fields drops the
    // Activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.viewDoctorGroupLayout = null;
    target.viewSignDateLayout = null;
    target.viewServiceBagLayout = null;
    target.viewServiceItemLayout = null;
    target.viewDiscountamountLayout = null;
    target.viewActualPaymountLayout = null;

    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
