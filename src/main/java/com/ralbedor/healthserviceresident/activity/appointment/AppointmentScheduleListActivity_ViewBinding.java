/*
 * Finds each bound view of AppointmentScheduleListActivity in the source and assigns it to the
 * activity's field; the findRequired lookups throw if an id is missing or has the wrong type. The
 * constructor also routes clicks on tv_loadMore to the activity's onClick. unbind undoes all of
 * this, nulling the fields and removing the listener, and may run only once.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class AppointmentScheduleListActivity_ViewBinding<T extends AppointmentScheduleListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131297357;

  public AppointmentScheduleListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerViewPart = finder.findRequiredViewAsType(source, R.id.recyclerview_schedule_part, "field 'mRecyclerViewPart'", RecyclerView.class);
    target.mRecyclerViewAll = finder.findRequiredViewAsType(source, R.id.recyclerview_schedule_all, "field 'mRecyclerViewAll'", RecyclerView.class);
    // One lookup serves as both the tvShowOrHideAll field and the click target.
    view2131297357 = finder.findRequiredView(source, R.id.tv_loadMore, "field 'tvShowOrHideAll' and method 'onClick'");
    target.tvShowOrHideAll = finder.castView(view2131297357, R.id.tv_loadMore, "field 'tvShowOrHideAll'", TextView.class);
    ((View) view2131297357).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLinear = finder.findRequiredViewAsType(source, R.id.ll_linear, "field 'llLinear'", LinearLayout.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.emptyViewLinear = finder.findRequiredViewAsType(source, R.id.empty_view_linear, "field 'emptyViewLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.tvTitle = null;
    target.mRecyclerViewPart = null;
    target.mRecyclerViewAll = null;
    target.tvShowOrHideAll = null;
    target.llLinear = null;
    target.emptyView = null;
    target.emptyViewLinear = null;

    view2131297357.setOnClickListener(null);
    view2131297357 = null;

    this.target = null;
  }
}
