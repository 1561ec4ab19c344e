/*
 * Each bind call creates a new LoadMoreDataActivity_ViewBinding for the given finder, target and
 * source and returns it as the Unbinder that releases those bindings.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoadMoreDataActivity_ViewBinder implements ViewBinder<LoadMoreDataActivity> {
  @Override
  public Unbinder bind(Finder finder, LoadMoreDataActivity target, Object source) {
    return new LoadMoreDataActivity_ViewBinding<>(target, finder, source);
  }
}
