/*
 * Butter Knife entry point: bind creates a ScanQRCodeLoginActivity_ViewBinding, which looks up the
 * activity's views and click handlers from source.
 */
package com.ralbedor.healthserviceresident.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanQRCodeLoginActivity_ViewBinder implements ViewBinder<ScanQRCodeLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanQRCodeLoginActivity target, Object source) {
    return new ScanQRCodeLoginActivity_ViewBinding<>(target, finder, source);
  }
}
