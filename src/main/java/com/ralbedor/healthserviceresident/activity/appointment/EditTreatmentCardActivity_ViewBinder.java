/*
 * Gives ButterKnife a new EditTreatmentCardActivity_ViewBinding for the target and source,
 * returned as the Unbinder that later clears those bindings.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditTreatmentCardActivity_ViewBinder implements ViewBinder<EditTreatmentCardActivity> {
  @Override
  public Unbinder bind(Finder finder, EditTreatmentCardActivity target, Object source) {
    return new EditTreatmentCardActivity_ViewBinding<>(target, finder, source);
  }
}
