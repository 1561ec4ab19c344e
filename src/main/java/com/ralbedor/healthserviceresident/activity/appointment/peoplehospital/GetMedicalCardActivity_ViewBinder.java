/*
 * ButterKnife binder for GetMedicalCardActivity: each bind call returns a new
 * GetMedicalCardActivity_ViewBinding for the given target and source as its Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GetMedicalCardActivity_ViewBinder implements ViewBinder<GetMedicalCardActivity> {
  @Override public Unbinder bind(Finder finder, GetMedicalCardActivity target, Object source) {
    return new GetMedicalCardActivity_ViewBinding<>(target, finder, source);
  }
}
