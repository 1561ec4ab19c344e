/*
 * Produces the SignContractActivity_ViewBinding for a target and source; the returned Unbinder
 * releases the four view fields it sets.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignContractActivity_ViewBinder implements ViewBinder<SignContractActivity> {
  @Override
  public Unbinder bind(Finder finder, SignContractActivity target, Object source) {
    return new SignContractActivity_ViewBinding<>(target, finder, source);
  }
}
