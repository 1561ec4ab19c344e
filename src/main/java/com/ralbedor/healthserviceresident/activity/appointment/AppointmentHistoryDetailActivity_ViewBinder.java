/*
 * Links the activity to its view-binding class: bind passes the target, finder and source to
 * AppointmentHistoryDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentHistoryDetailActivity_ViewBinder implements ViewBinder<AppointmentHistoryDetailActivity> {


    @Override
    public Unbinder bind(Finder finder, AppointmentHistoryDetailActivity target, Object source) {
        return new AppointmentHistoryDetailActivity_ViewBinding<>(target, finder, source);
    }
}
