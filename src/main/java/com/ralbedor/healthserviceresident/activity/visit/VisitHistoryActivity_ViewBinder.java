/*
 * Gives ButterKnife a factory for VisitHistoryActivity: bind creates a
 * VisitHistoryActivity_ViewBinding for the target and view source and returns it as the Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.visit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VisitHistoryActivity_ViewBinder implements ViewBinder<VisitHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, VisitHistoryActivity target, Object source) {
    return new VisitHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
