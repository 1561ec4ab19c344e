/*
 * Returns a new ChartNoiseFragment_ViewBinding, which binds the fragment's container, charts and
 * text from source.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChartNoiseFragment_ViewBinder implements ViewBinder<ChartNoiseFragment> {
    @Override
    public Unbinder bind(Finder finder, ChartNoiseFragment target, Object source) {
        return new ChartNoiseFragment_ViewBinding<ChartNoiseFragment>(target, finder, source);
    }
}
