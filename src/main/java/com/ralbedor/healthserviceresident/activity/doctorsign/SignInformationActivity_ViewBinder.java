/*
 * Wraps the target and source in a new SignInformationActivity_ViewBinding, which binds the
 * activity's views and is returned as the Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignInformationActivity_ViewBinder implements ViewBinder<SignInformationActivity> {
  @Override
  public Unbinder bind(Finder finder, SignInformationActivity target, Object source) {
    return new SignInformationActivity_ViewBinding<>(target, finder, source);
  }
}
