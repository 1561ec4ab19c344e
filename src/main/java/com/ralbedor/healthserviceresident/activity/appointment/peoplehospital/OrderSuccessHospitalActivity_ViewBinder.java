/*
 * Lets ButterKnife bind an OrderSuccessHospitalActivity by returning a new
 * OrderSuccessHospitalActivity_ViewBinding, whose unbind later releases the views and the click
 * listener.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSuccessHospitalActivity_ViewBinder implements ViewBinder<OrderSuccessHospitalActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderSuccessHospitalActivity target, Object source) {
    return new OrderSuccessHospitalActivity_ViewBinding<>(target, finder, source);
  }
}
