/*
 * Gives ButterKnife a factory for VisitEvaluateActivity: bind creates a
 * VisitEvaluateActivity_ViewBinding for the target and view source and returns it as the Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.visit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VisitEvaluateActivity_ViewBinder implements ViewBinder<VisitEvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, VisitEvaluateActivity target, Object source) {
    return new VisitEvaluateActivity_ViewBinding<>(target, finder, source);
  }
}
