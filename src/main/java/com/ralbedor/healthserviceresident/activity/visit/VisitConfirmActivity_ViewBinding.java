/*
 * Connects the visit-confirmation screen's views to its activity. The title, the visit-info text,
 * the content input and the two buttons are looked up by resource id, and both buttons forward
 * their clicks to the activity's one onClick. unbind nulls these fields and detaches both button
 * listeners, and it may run only once.
 */
package com.ralbedor.healthserviceresident.activity.visit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class VisitConfirmActivity_ViewBinding<T extends VisitConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept here so their listeners can still be removed after the activity's
   * fields are nulled.
   */
  private View btnConfirmView;

  private View btnNotYetSeenView;

  public VisitConfirmActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    // Both buttons share target.onClick, so that method has to tell them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_not_yet_seen, "field 'btn_not_yet_seen' and method 'onClick'");
    target.btn_not_yet_seen = finder.castView(view, R.id.btn_not_yet_seen, "field 'btn_not_yet_seen'", Button.class);
    btnNotYetSeenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_visit_info = finder.findRequiredViewAsType(source, R.id.tv_visit_info, "field 'tv_visit_info'", TextView.class);
    target.et_visit_content = finder.findRequiredViewAsType(source, R.id.et_visit_content, "field 'et_visit_content'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is the only marker of the bound state, and it is cleared last, so a repeated call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.btn_confirm = null;
    target.btn_not_yet_seen = null;
    target.tv_visit_info = null;
    target.et_visit_content = null;

    // Detaching the listeners drops the reference to target that each anonymous listener captures.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnNotYetSeenView.setOnClickListener(null);
    btnNotYetSeenView = null;

    this.target = null;
  }
}
