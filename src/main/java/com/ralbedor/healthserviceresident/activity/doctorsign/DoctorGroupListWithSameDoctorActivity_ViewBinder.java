/*
 * Builds a DoctorGroupListWithSameDoctorActivity_ViewBinding for the given activity and view
 * source, and hands it back as the Unbinder to call when the views are released.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorGroupListWithSameDoctorActivity_ViewBinder implements ViewBinder<DoctorGroupListWithSameDoctorActivity> {
  @Override
  public Unbinder bind(Finder finder, DoctorGroupListWithSameDoctorActivity target, Object source) {
    return new DoctorGroupListWithSameDoctorActivity_ViewBinding<>(target, finder, source);
  }
}
