/*
 * Gives ButterKnife an AppointmentScheduleListActivity_ViewBinding for the target activity, the
 * finder and the view source it is handed.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentScheduleListActivity_ViewBinder implements ViewBinder<AppointmentScheduleListActivity> {
  @Override public Unbinder bind(Finder finder, AppointmentScheduleListActivity target, Object source) {
    return new AppointmentScheduleListActivity_ViewBinding<>(target, finder, source);
  }
}
