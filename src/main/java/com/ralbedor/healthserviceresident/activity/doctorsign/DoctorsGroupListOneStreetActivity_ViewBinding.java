/*
 * Binds seven views of DoctorsGroupListOneStreetActivity and wires the right-hand icon and the
 * cancel text to its single onClick handler. The two clickable views are kept in private fields
 * because unbind must detach their listeners after nulling the activity's fields. Each listener's
 * anonymous class holds the target, so a view that kept its listener would keep the activity
 * reachable.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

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

public class DoctorsGroupListOneStreetActivity_ViewBinding<T extends DoctorsGroupListOneStreetActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the icon's click listener; tvCancelView does the same for the
   * cancel text.
   */
  private View ivRightView;

  private View tvCancelView;

  public DoctorsGroupListOneStreetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The view is looked up once as a plain View and then cast, so the same view both fills the
    // field and receives the listener; the text names the field and the method for the error
    // raised if the id is missing.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    // Both clickable views call the same target.onClick, so that method has to tell them apart by
    // the view it is given; the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_doctors_team, "field 'mRecyclerView'", RecyclerView.class);
    target.et_searchText = finder.findRequiredViewAsType(source, R.id.et_searchText, "field 'et_searchText'", SearchEditText.class);
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.emptyViewLinear = finder.findRequiredViewAsType(source, R.id.empty_view_linear, "field 'emptyViewLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.iv_right = null;
    target.mRecyclerView = null;
    target.et_searchText = null;
    target.tvCancel = null;
    target.emptyView = null;
    target.emptyViewLinear = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
