/*
 * ButterKnife binder for AppointmentHospitalActivity: each bind call returns a new
 * AppointmentHospitalActivity_ViewBinding for the given target and source as its Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentHospitalActivity_ViewBinder
    implements ViewBinder<AppointmentHospitalActivity> {
  @Override public Unbinder bind(Finder finder, AppointmentHospitalActivity target, Object source) {
    return new AppointmentHospitalActivity_ViewBinding<>(target, finder, source);
  }
}
