/*
 * Butter Knife binding that fills DoctorsGroupListActivity's view fields by id in its constructor
 * and routes clicks on iv_right and tv_cancel to target.onClick through debounced listeners.
 * unbind nulls every field and detaches both listeners, and it works once only: a second call
 * finds target null and throws IllegalStateException.
 */
package com.ralbedor.healthserviceresident.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.widget.SearchEditText;

// Generated code from Butter Knife. Do not modify!
public class DoctorsGroupListActivity_ViewBinding<T extends DoctorsGroupListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivRightView;

  private View tvCancelView;

  public DoctorsGroupListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is absent from the layout, with the quoted description
    // naming the field in the error.
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Found as a plain View first so the same reference can be cast into the field, stored for
    // unbind and given the click listener.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    // The anonymous listener captures target, so the view holds the activity until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_searchText = finder.findRequiredViewAsType(source, R.id.et_searchText, "field 'et_searchText'", SearchEditText.class);
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_street = finder.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_doctors_team, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewSearch = finder.findRequiredViewAsType(source, R.id.recyclerview_doctors_search, "field 'mRecyclerViewSearch'", RecyclerView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.emptyViewLinear = finder.findRequiredViewAsType(source, R.id.empty_view_linear, "field 'emptyViewLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.iv_right = null;
    target.et_searchText = null;
    target.tvCancel = null;
    target.tv_street = null;
    target.mRecyclerView = null;
    target.mRecyclerViewSearch = null;
    target.emptyView = null;
    target.emptyViewLinear = null;

    // Detaching the listeners drops the views' references to target through the captured
    // listeners.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
