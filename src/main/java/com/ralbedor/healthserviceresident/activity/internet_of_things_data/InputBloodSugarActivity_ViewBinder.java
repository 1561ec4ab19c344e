/*
 * Each bind call creates a new InputBloodSugarActivity_ViewBinding for the given finder, target
 * and source and returns it as the Unbinder that releases those bindings.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputBloodSugarActivity_ViewBinder implements ViewBinder<InputBloodSugarActivity> {
  @Override
  public Unbinder bind(Finder finder, InputBloodSugarActivity target, Object source) {
    return new InputBloodSugarActivity_ViewBinding<>(target, finder, source);
  }
}
