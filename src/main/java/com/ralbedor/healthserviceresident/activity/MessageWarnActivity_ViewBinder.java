/*
 * Factory that ButterKnife calls to bind MessageWarnActivity; it returns the binding that fills
 * and later clears its fields.
 */
package com.ralbedor.healthserviceresident.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageWarnActivity_ViewBinder implements ViewBinder<MessageWarnActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageWarnActivity target, Object source) {
    return new MessageWarnActivity_ViewBinding<>(target, finder, source);
  }
}
