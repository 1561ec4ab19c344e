/*
 * Wires ScanQRCodeLoginActivity's views for Butter Knife: three fields are assigned on the target,
 * and three clickable views forward their clicks to the target's single onClick. Each clickable
 * view is also kept here so that unbind can detach its listener. Unbind then nulls every reference
 * and can run only once.
 */
package com.ralbedor.healthserviceresident.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class ScanQRCodeLoginActivity_ViewBinding<T extends ScanQRCodeLoginActivity> implements Unbinder {
  protected T target;

  private View tvCancelLoginView;

  private View tvLoginView;

  /**
   * The close view has a click handler but no field on the target, so this is its only reference.
   */
  private View tvCloseView;

  public ScanQRCodeLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_login_msg = finder.findRequiredViewAsType(source, R.id.tv_login_msg, "field 'tv_login_msg'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_cancel_login, "field 'tv_cancel_login' and method 'onClick'");
    target.tv_cancel_login = finder.castView(view, R.id.tv_cancel_login, "field 'tv_cancel_login'", TextView.class);
    tvCancelLoginView = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive in quick succession
    // after one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_login_msg = null;
    target.tv_cancel_login = null;
    target.tv_login = null;

    tvCancelLoginView.setOnClickListener(null);
    tvCancelLoginView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;

    this.target = null;
  }
}
