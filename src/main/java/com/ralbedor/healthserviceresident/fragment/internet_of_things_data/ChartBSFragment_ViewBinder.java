/*
 * Returns a new ChartBSFragment_ViewBinding, which binds the fragment's views from source and
 * later unbinds them.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChartBSFragment_ViewBinder implements ViewBinder<ChartBSFragment> {
    @Override
    public Unbinder bind(Finder finder, ChartBSFragment target, Object source) {
        return new ChartBSFragment_ViewBinding<ChartBSFragment>(target, finder, source);
    }
}
