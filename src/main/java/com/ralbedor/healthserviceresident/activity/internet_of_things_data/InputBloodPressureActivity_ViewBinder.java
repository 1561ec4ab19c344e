/*
 * Lets the binding library attach the views of InputBloodPressureActivity by handing each bind
 * request to InputBloodPressureActivity_ViewBinding, whose returned Unbinder later releases them.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputBloodPressureActivity_ViewBinder implements ViewBinder<InputBloodPressureActivity> {
  @Override
  public Unbinder bind(Finder finder, InputBloodPressureActivity target, Object source) {
    return new InputBloodPressureActivity_ViewBinding<>(target, finder, source);
  }
}
