/*
 * Supplies ButterKnife with the binding for FamilyDoctorSignContactActivity: bind builds a
 * FamilyDoctorSignContactActivity_ViewBinding, which sets the view fields and is returned as the
 * Unbinder that clears them.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamilyDoctorSignContactActivity_ViewBinder implements ViewBinder<FamilyDoctorSignContactActivity> {
  @Override public Unbinder bind(Finder finder, FamilyDoctorSignContactActivity target, Object source) {
    return new FamilyDoctorSignContactActivity_ViewBinding<>(target, finder, source);
  }
}
