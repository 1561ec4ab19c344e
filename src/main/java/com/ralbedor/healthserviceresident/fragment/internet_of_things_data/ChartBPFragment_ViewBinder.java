/*
 * Returns a new ChartBPFragment_ViewBinding, which looks up the fragment's views in source and
 * serves as the Unbinder.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChartBPFragment_ViewBinder implements ViewBinder<ChartBPFragment> {
    @Override
    public Unbinder bind(Finder finder, ChartBPFragment target, Object source) {
        return new ChartBPFragment_ViewBinding<ChartBPFragment>(target, finder, source);
    }
}
