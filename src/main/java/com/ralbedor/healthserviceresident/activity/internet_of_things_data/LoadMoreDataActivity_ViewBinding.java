/*
 * Binds the title, list and empty-text views of LoadMoreDataActivity into its fields by resource
 * id, and nulls them on unbind. It attaches no listeners, so unbind only clears fields.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class LoadMoreDataActivity_ViewBinding<T extends LoadMoreDataActivity> implements Unbinder {
  protected T target;

  public LoadMoreDataActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.mRecyclerView = null;
    target.emptyView = null;

    this.target = null;
  }
}
