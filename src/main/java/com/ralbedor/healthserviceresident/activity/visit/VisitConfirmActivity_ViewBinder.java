/*
 * Gives ButterKnife a factory for VisitConfirmActivity: bind creates a
 * VisitConfirmActivity_ViewBinding for the target and view source and returns it as the Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.visit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VisitConfirmActivity_ViewBinder implements ViewBinder<VisitConfirmActivity> {
  @Override
  public Unbinder bind(Finder finder, VisitConfirmActivity target, Object source) {
    return new VisitConfirmActivity_ViewBinding<>(target, finder, source);
  }
}
