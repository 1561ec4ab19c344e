/*
 * Constructs the SignApplyHistoryDetailActivity_ViewBinding for one activity and view source, and
 * returns it as the Unbinder for those bindings.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignApplyHistoryDetailActivity_ViewBinder implements ViewBinder<SignApplyHistoryDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SignApplyHistoryDetailActivity target, Object source) {
    return new SignApplyHistoryDetailActivity_ViewBinding<>(target, finder, source);
  }
}
