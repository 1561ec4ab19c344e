/*
 * Wires SignServiceActivity to its layout. The constructor looks up each view in source, assigns
 * it to the activity's field, and sends clicks on the select-all box, the confirm button and the
 * date row to the activity's onClick. unbind undoes all of this: it clears the fields, detaches
 * the listeners and drops the target, so it can run only once.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class SignServiceActivity_ViewBinding<T extends SignServiceActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View cbSelectAllView;

  private View tvSureView;

  private View selectDateView;

  public SignServiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookups fail if the id is missing or has the wrong view type, and the quoted
    // text names the field in the error.
    target.lvSignservice = finder.findRequiredViewAsType(source, R.id.lv_signservice, "field 'lvSignservice'", ListView.class);
    target.activitySignService = finder.findRequiredViewAsType(source, R.id.activity_sign_service, "field 'activitySignService'", LinearLayout.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.cb_selectAll, "field 'cbSelectAll' and method 'onClick'");
    target.cbSelectAll = finder.castView(view, R.id.cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    // A debouncing listener ignores a click that follows another too quickly, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOldPrice = finder.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvNewPrice = finder.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.emptyViewLinear = finder.findRequiredViewAsType(source, R.id.empty_view_linear, "field 'emptyViewLinear'", LinearLayout.class);
    target.tvSelectDate = finder.findRequiredViewAsType(source, R.id.tv_selectDate, "field 'tvSelectDate'", TextView.class);
    // The date row has no field in the activity; only its click handler is wired, and the view is
    // held here solely for unbind.
    view = finder.findRequiredView(source, R.id.rlty_selectDate, "method 'onClick'");
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvSignservice = null;
    target.activitySignService = null;
    target.toolbarTitle = null;
    target.cbSelectAll = null;
    target.tvOldPrice = null;
    target.tvNewPrice = null;
    target.tvSure = null;
    target.emptyView = null;
    target.emptyViewLinear = null;
    target.tvSelectDate = null;

    // Removing the listeners stops the views from holding on to the activity through the click
    // handlers.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;

    this.target = null;
  }
}
