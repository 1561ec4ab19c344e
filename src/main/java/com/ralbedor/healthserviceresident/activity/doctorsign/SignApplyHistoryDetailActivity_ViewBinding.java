/*
 * Binds the title, save text, cancel button and recycler view of SignApplyHistoryDetailActivity,
 * and routes clicks on save and cancel to its one onClick method. The constructor runs once per
 * binding, and unbind reverses it: the fields go back to null, the listeners are removed from the
 * two kept views, and then the target is cleared.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class SignApplyHistoryDetailActivity_ViewBinding<T extends SignApplyHistoryDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the save listener; btnCancelView below serves the cancel button the
   * same way.
   */
  private View tvSaveView;

  private View btnCancelView;

  public SignApplyHistoryDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Save and cancel share target.onClick, so that method must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call leaves target null and a second has
    // nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.tvSave = null;
    target.btnCancel = null;
    target.mRecyclerView = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
