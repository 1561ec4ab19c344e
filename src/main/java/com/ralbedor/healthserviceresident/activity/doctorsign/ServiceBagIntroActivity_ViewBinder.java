/*
 * Hands back a ServiceBagIntroActivity_ViewBinding made for the given activity and source, which
 * is the Unbinder used to release its views.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceBagIntroActivity_ViewBinder implements ViewBinder<ServiceBagIntroActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceBagIntroActivity target, Object source) {
    return new ServiceBagIntroActivity_ViewBinding<>(target, finder, source);
  }
}
