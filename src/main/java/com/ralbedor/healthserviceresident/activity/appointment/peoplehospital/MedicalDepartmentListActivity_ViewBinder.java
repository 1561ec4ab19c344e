/*
 * ButterKnife binder for MedicalDepartmentListActivity: each bind call returns a new
 * MedicalDepartmentListActivity_ViewBinding for the given target and source as its Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicalDepartmentListActivity_ViewBinder
    implements ViewBinder<MedicalDepartmentListActivity> {
  @Override public Unbinder bind(Finder finder, MedicalDepartmentListActivity target, Object source) {
    return new MedicalDepartmentListActivity_ViewBinding<>(target, finder, source);
  }
}
