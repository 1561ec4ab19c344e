/*
 * Returns a new DoctorsGroupListOneStreetActivity_ViewBinding for the target and source; that
 * object both binds the views and serves as their Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorsGroupListOneStreetActivity_ViewBinder implements ViewBinder<DoctorsGroupListOneStreetActivity> {
  @Override
  public Unbinder bind(Finder finder, DoctorsGroupListOneStreetActivity target, Object source) {
    return new DoctorsGroupListOneStreetActivity_ViewBinding<>(target, finder, source);
  }
}
