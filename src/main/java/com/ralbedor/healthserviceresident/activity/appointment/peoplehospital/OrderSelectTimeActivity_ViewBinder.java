/*
 * Gives ButterKnife a way to bind OrderSelectTimeActivity: bind builds the matching view binding
 * over source and returns it as the Unbinder that later releases it.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSelectTimeActivity_ViewBinder implements ViewBinder<OrderSelectTimeActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderSelectTimeActivity target, Object source) {
    return new OrderSelectTimeActivity_ViewBinding<>(target, finder, source);
  }
}
