/*
 * Supplies Butter Knife with a factory that, for a given fragment and view source, builds the
 * binding object that fills its views.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChartTPFragment_ViewBinder implements ViewBinder<ChartTPFragment> {
  @Override public Unbinder bind(Finder finder, ChartTPFragment target, Object source) {
    return new ChartTPFragment_ViewBinding<>(target, finder, source);
  }
}
