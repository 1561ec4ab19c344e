/*
 * Gives ButterKnife a way to bind AllDoctorGroupListActivity: bind builds the matching view
 * binding over source and returns it as the Unbinder that later releases it.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllDoctorGroupListActivity_ViewBinder implements ViewBinder<AllDoctorGroupListActivity> {
  @Override
  public Unbinder bind(Finder finder, AllDoctorGroupListActivity target, Object source) {
    return new AllDoctorGroupListActivity_ViewBinding<>(target, finder, source);
  }
}
