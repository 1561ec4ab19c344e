/*
 * Butter Knife entry point that builds the FamilyGroupInviteConfirmActivity_ViewBinding which
 * fills the activity's bound fields and returns it as the Unbinder.
 */
package com.ralbedor.healthserviceresident.activity.familygroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FamilyGroupInviteConfirmActivity_ViewBinder implements ViewBinder<FamilyGroupInviteConfirmActivity> {
  @Override
  public Unbinder bind(Finder finder, FamilyGroupInviteConfirmActivity target, Object source) {
    return new FamilyGroupInviteConfirmActivity_ViewBinding<>(target, finder, source);
  }
}
