/*
 * Fills the booking-confirmation screen's view fields on an OrderSuccessHospitalActivity and sends
 * clicks on the navigation button to its onClick. unbind nulls the same fields, detaches the
 * listener and throws on any later call.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class OrderSuccessHospitalActivity_ViewBinding<T extends OrderSuccessHospitalActivity> implements Unbinder {
  protected T target;

  /**
   * Only the button's view is kept here because the activity has no field for it, and unbind needs
   * it to remove the click listener.
   */
  private View btnNavigationView;

  /**
   * Each lookup is required: a missing id or a view of another type throws, and the exception
   * carries the description string.
   */
  public OrderSuccessHospitalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSuccessInfo = finder.findRequiredViewAsType(source, R.id.tv_successInfo, "field 'tvSuccessInfo'", TextView.class);
    target.tv_appointmentNumber = finder.findRequiredViewAsType(source, R.id.tv_appointmentNumber, "field 'tv_appointmentNumber'", TextView.class);
    target.tvOrderDate = finder.findRequiredViewAsType(source, R.id.tv_orderDate, "field 'tvOrderDate'", TextView.class);
    target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_orderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderPayWay = finder.findRequiredViewAsType(source, R.id.tv_orderPayWay, "field 'tvOrderPayWay'", TextView.class);
    target.tvOrderPerson = finder.findRequiredViewAsType(source, R.id.tv_orderPerson, "field 'tvOrderPerson'", TextView.class);
    target.tv_treatmentCard = finder.findRequiredViewAsType(source, R.id.tv_treatmentCard, "field 'tv_treatmentCard'", TextView.class);
    target.tvMedicalFee = finder.findRequiredViewAsType(source, R.id.tv_medicalFee, "field 'tvMedicalFee'", TextView.class);
    target.tv_ticketDetial = finder.findRequiredViewAsType(source, R.id.tv_ticketDetial, "field 'tv_ticketDetial'", TextView.class);
    View view;
    // The description names only the method because the button is bound to onClick with no
    // matching field.
    view = finder.findRequiredView(source, R.id.btn_navigation, "method 'onClick'");
    btnNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the button itself, which the activity's onClick needs because it switches on the
        // view id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvSuccessInfo = null;
    target.tv_appointmentNumber = null;
    target.tvOrderDate = null;
    target.tvOrderTime = null;
    target.tvOrderPrice = null;
    target.tvOrderPayWay = null;
    target.tvOrderPerson = null;
    target.tv_treatmentCard = null;
    target.tvMedicalFee = null;
    target.tv_ticketDetial = null;

    // The listener is detached before the reference is dropped, since no handle would remain to
    // remove it afterwards.
    btnNavigationView.setOnClickListener(null);
    btnNavigationView = null;

    this.target = null;
  }
}
