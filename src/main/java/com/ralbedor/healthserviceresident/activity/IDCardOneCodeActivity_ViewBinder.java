/*
 * Factory that ButterKnife calls to bind IDCardOneCodeActivity; it returns the binding, which
 * fills the views and later clears them.
 */
package com.ralbedor.healthserviceresident.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IDCardOneCodeActivity_ViewBinder implements ViewBinder<IDCardOneCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, IDCardOneCodeActivity target, Object source) {
    return new IDCardOneCodeActivity_ViewBinding<>(target, finder, source);
  }
}
