/*
 * Gives ButterKnife a new OrderSuccessActivity_ViewBinding for the target and source, which does
 * the binding and serves as the Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSuccessActivity_ViewBinder implements ViewBinder<OrderSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderSuccessActivity target, Object source) {
    return new OrderSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
