/*
 * Supplies ButterKnife's binder for SignServiceActivity: bind creates a
 * SignServiceActivity_ViewBinding that looks up the activity's views and click handlers.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignServiceActivity_ViewBinder implements ViewBinder<SignServiceActivity> {
  @Override
  public Unbinder bind(Finder finder, SignServiceActivity target, Object source) {
    return new SignServiceActivity_ViewBinding<>(target, finder, source);
  }
}
