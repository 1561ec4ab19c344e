/*
 * Gives ButterKnife a binder that, for a SignApplyhistoryActivity target, builds its
 * SignApplyhistoryActivity_ViewBinding from the given finder and source.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignApplyhistoryActivity_ViewBinder implements ViewBinder<SignApplyhistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, SignApplyhistoryActivity target, Object source) {
    return new SignApplyhistoryActivity_ViewBinding<>(target, finder, source);
  }
}
