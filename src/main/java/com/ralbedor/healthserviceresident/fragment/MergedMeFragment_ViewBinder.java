/*
 * Turns ButterKnife's bind request for a MergedMeFragment into a new MergedMeFragment_ViewBinding
 * built from the target, finder and source.
 */
package com.ralbedor.healthserviceresident.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MergedMeFragment_ViewBinder implements ViewBinder<MergedMeFragment> {
  @Override
  public Unbinder bind(Finder finder, MergedMeFragment target, Object source) {
    return new MergedMeFragment_ViewBinding<>(target, finder, source);
  }
}
