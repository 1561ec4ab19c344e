/*
 * Gives OrderInfoActivity its binding: bind only constructs an OrderInfoActivity_ViewBinding,
 * which does the lookups and click wiring.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderInfoActivity_ViewBinder implements ViewBinder<OrderInfoActivity> {
  @Override public Unbinder bind(Finder finder, OrderInfoActivity target, Object source) {
    return new OrderInfoActivity_ViewBinding<>(target, finder, source);
  }
}
