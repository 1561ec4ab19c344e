package com.ralbedor.healthserviceresident.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorsGroupListForShowActivity_ViewBinder implements ViewBinder<DoctorsGroupListForShowActivity> {
  @Override
  public Unbinder bind(Finder finder, DoctorsGroupListForShowActivity target, Object source) {
    return new DoctorsGroupListForShowActivity_ViewBinding<>(target, finder, source);
  }
}
