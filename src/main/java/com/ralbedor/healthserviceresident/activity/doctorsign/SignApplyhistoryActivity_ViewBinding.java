/*
 * Looks up five views for SignApplyhistoryActivity, among them the history list, its container and
 * the empty-state text and layout, and stores them in the activity's fields. No listeners are
 * attached, so unbind only nulls those fields and the target. Any missing or mistyped view makes
 * the constructor throw.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class SignApplyhistoryActivity_ViewBinding<T extends SignApplyhistoryActivity> implements Unbinder {
  protected T target;

  public SignApplyhistoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.lvSignhistory = finder.findRequiredViewAsType(source, R.id.lv_signhistory, "field 'lvSignhistory'", ListView.class);
    target.activitySignApplyhistory = finder.findRequiredViewAsType(source, R.id.activity_sign_applyhistory, "field 'activitySignApplyhistory'", LinearLayout.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.emptyViewLinear = finder.findRequiredViewAsType(source, R.id.empty_view_linear, "field 'emptyViewLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding already undone, so a second unbind throws here rather than
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.lvSignhistory = null;
    target.activitySignApplyhistory = null;
    target.emptyView = null;
    target.emptyViewLinear = null;

    this.target = null;
  }
}
