/*
 * Implements ButterKnife's ViewBinder for NotificationActivity by constructing a
 * NotificationActivity_ViewBinding from the given target, finder and source, and returning it as
 * the Unbinder.
 */
package com.ralbedor.healthserviceresident.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificationActivity_ViewBinder implements ViewBinder<NotificationActivity> {
  @Override public Unbinder bind(Finder finder, NotificationActivity target, Object source) {
    return new NotificationActivity_ViewBinding<>(target, finder, source);
  }
}
