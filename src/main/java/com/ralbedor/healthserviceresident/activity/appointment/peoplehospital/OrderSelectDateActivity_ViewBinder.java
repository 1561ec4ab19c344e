/*
 * Binds views for OrderSelectDateActivity: bind builds an OrderSelectDateActivity_ViewBinding from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSelectDateActivity_ViewBinder implements ViewBinder<OrderSelectDateActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderSelectDateActivity target, Object source) {
    return new OrderSelectDateActivity_ViewBinding<>(target, finder, source);
  }
}
