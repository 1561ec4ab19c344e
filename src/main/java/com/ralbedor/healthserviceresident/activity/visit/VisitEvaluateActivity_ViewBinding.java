/*
 * Binds VisitEvaluateActivity's views. The constructor looks up each required view in the source
 * by id, casts it to the field's type and stores it in the target. It also wires the commit button
 * to target.onClick through a debouncing listener. unbind nulls every field and removes that
 * listener so the activity no longer holds the views, and it may run only once.
 */
package com.ralbedor.healthserviceresident.activity.visit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.widget.StarBar;

public class VisitEvaluateActivity_ViewBinding<T extends VisitEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the commit button so unbind can remove its click listener.
   */
  private View view2131296382;

  public VisitEvaluateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rlty_visit_title = finder.findRequiredViewAsType(source, R.id.rlty_visit_title, "field 'rlty_visit_title'", RelativeLayout.class);
    target.tv_visit_title = finder.findRequiredViewAsType(source, R.id.tv_visit_title, "field 'tv_visit_title'", TextView.class);
    target.tv_visit_time = finder.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", TextView.class);
    target.et_evaluate_info = finder.findRequiredViewAsType(source, R.id.et_evaluate_info, "field 'et_evaluate_info'", EditText.class);
    // Fetched as a plain View first because it is both a field and a click target; it is then cast
    // for the field and kept for unbind.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view2131296382 = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.starBar_quality = finder.findRequiredViewAsType(source, R.id.starBar_quality, "field 'starBar_quality'", StarBar.class);
    target.starBar_manner = finder.findRequiredViewAsType(source, R.id.starBar_manner, "field 'starBar_manner'", StarBar.class);
    target.starBar_efficiency = finder.findRequiredViewAsType(source, R.id.starBar_efficiency, "field 'starBar_efficiency'", StarBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rlty_visit_title = null;
    target.tv_visit_title = null;
    target.tv_visit_time = null;
    target.et_evaluate_info = null;
    target.btn_commit = null;
    target.starBar_quality = null;
    target.starBar_manner = null;
    target.starBar_efficiency = null;

    view2131296382.setOnClickListener(null);
    view2131296382 = null;

    this.target = null;
  }
}
