/*
 * Turns ButterKnife's bind request for a MergedModuleFragment into a new
 * MergedModuleFragment_ViewBinding built from the target, finder and source.
 */
package com.ralbedor.healthserviceresident.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MergedModuleFragment_ViewBinder implements ViewBinder<MergedModuleFragment> {
  @Override
  public Unbinder bind(Finder finder, MergedModuleFragment target, Object source) {
    return new MergedModuleFragment_ViewBinding<>(target, finder, source);
  }
}
