/*
 * Binds OrderSuccessActivity's view fields and its navigation click when constructed, and undoes
 * both in unbind. The constructor looks up each required view by id through the Finder, casting it
 * to the field's type. It also wires btn_navigation to the activity's onClick through a debouncing
 * listener. unbind nulls the same fields, removes the click listener and drops the target, so
 * calling unbind a second time throws IllegalStateException.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class OrderSuccessActivity_ViewBinding<T extends OrderSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener, since no field of the activity holds this
   * button.
   */
  private View btnNavigation;

  public OrderSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type, and the quoted
    // text names the field in that error.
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
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_navigation, "method 'onClick'");
    btnNavigation = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap does not run onClick twice.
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
    // A null target means unbind already ran, and repeating it is treated as an error rather than
    // a no-op.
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
    target.toolbarTitle = null;

    btnNavigation.setOnClickListener(null);
    btnNavigation = null;

    this.target = null;
  }
}
