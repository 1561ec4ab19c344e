/*
 * Butter Knife entry point that builds the FamilyGroupInfoActivity_ViewBinding which fills the
 * activity's bound fields and returns it as the Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.familygroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FamilyGroupInfoActivity_ViewBinder implements ViewBinder<FamilyGroupInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, FamilyGroupInfoActivity target, Object source) {
    return new FamilyGroupInfoActivity_ViewBinding<>(target, finder, source);
  }
}
