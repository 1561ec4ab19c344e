/*
 * Butter Knife view binder whose bind creates a DoctorsGroupListActivity_ViewBinding for the
 * target, locating views in source through finder.
 */
package com.ralbedor.healthserviceresident.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DoctorsGroupListActivity_ViewBinder implements ViewBinder<DoctorsGroupListActivity> {
  @Override public Unbinder bind(Finder finder, DoctorsGroupListActivity target, Object source) {
    return new DoctorsGroupListActivity_ViewBinding<>(target, finder, source);
  }
}
