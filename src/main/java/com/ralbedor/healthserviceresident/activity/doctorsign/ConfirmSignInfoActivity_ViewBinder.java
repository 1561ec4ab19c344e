/*
 * Creates the ConfirmSignInfoActivity_ViewBinding for a target and view source, and returns it as
 * the Unbinder that later clears those bindings.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmSignInfoActivity_ViewBinder implements ViewBinder<ConfirmSignInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmSignInfoActivity target, Object source) {
    return new ConfirmSignInfoActivity_ViewBinding<>(target, finder, source);
  }
}
