/*
 * Assigns the toolbar, title, web view and submit text of SignContractActivity from the layout,
 * with each lookup required and type-checked, and clears them in unbind. btn_submit is bound as a
 * TextView with no listener, so this class attaches no click handling to it.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class SignContractActivity_ViewBinding<T extends SignContractActivity> implements Unbinder {
  protected T target;

  public SignContractActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.btn_submit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.toolbarTitle = null;
    target.webView = null;
    target.btn_submit = null;

    this.target = null;
  }
}
