/*
 * Gives ButterKnife the binding for FamilyDoctorSigningActivity: bind returns a new
 * FamilyDoctorSigningActivity_ViewBinding, which assigns the view fields and later clears them.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamilyDoctorSigningActivity_ViewBinder implements ViewBinder<FamilyDoctorSigningActivity> {
  @Override public Unbinder bind(Finder finder, FamilyDoctorSigningActivity target, Object source
  ) {
    return new FamilyDoctorSigningActivity_ViewBinding<>(target, finder, source);
  }
}
