/*
 * Binds the views of an InputBloodPressureActivity layout to the activity's fields and lets unbind
 * release them again. The constructor looks up each view by resource id, stores it in the target's
 * field, and sends clicks on the save, date and time views to target.onClick. It also keeps those
 * three clickable views in its own fields so that unbind can remove their listeners later. unbind
 * must follow the constructor and may run only once; it nulls every field it set.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.widget.ruler.Ruler;

/**
 * Each instance serves a single target. The binding holds that target until unbind clears it.
 */
public class InputBloodPressureActivity_ViewBinding<T extends InputBloodPressureActivity> implements Unbinder {
  /**
   * A non-null value means the bindings are live. unbind sets it to null, and its guard relies on
   * that.
   */
  protected T target;

  /**
   * Holds the save view so that unbind can detach its click listener without looking the view up
   * again.
   */
  private View view2131297419;

  private View view2131297295;

  private View view2131297441;

  /**
   * Each lookup is a required one, so a layout that lacks any of these ids makes binding fail
   * here, not later at use.
   */
  public InputBloodPressureActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // The save view is looked up once and that single reference serves as the field, the stored
    // view and the listener owner.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297419 = view;
    // The debouncing listener drops repeat clicks that come too fast, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlty_date = finder.findRequiredViewAsType(source, R.id.rlty_date, "field 'rlty_date'", RelativeLayout.class);
    target.rlty_time = finder.findRequiredViewAsType(source, R.id.rlty_time, "field 'rlty_time'", RelativeLayout.class);
    // The date view is both a bound field and a click source, wired the same way as the save view.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The time view is wired the same way: field, stored reference and debounced click to
    // target.onClick.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rulers, value labels, layouts and scroll view from here on are plain field bindings with
    // no listeners.
    target.rulerHigh = finder.findRequiredViewAsType(source, R.id.rulerHigh, "field 'rulerHigh'", Ruler.class);
    target.rulerLow = finder.findRequiredViewAsType(source, R.id.rulerLow, "field 'rulerLow'", Ruler.class);
    target.rulerHeartRate = finder.findRequiredViewAsType(source, R.id.rulerHeartRate, "field 'rulerHeartRate'", Ruler.class);
    target.tvHighvalue = finder.findRequiredViewAsType(source, R.id.tv_highvalue, "field 'tvHighvalue'", TextView.class);
    target.tvLowvalue = finder.findRequiredViewAsType(source, R.id.tv_lowvalue, "field 'tvLowvalue'", TextView.class);
    target.tvHeartRate = finder.findRequiredViewAsType(source, R.id.tv_heartRate, "field 'tvHeartRate'", TextView.class);
    target.ivAddOrDelete = finder.findRequiredViewAsType(source, R.id.iv_addOrDelete, "field 'ivAddOrDelete'", ImageView.class);
    target.tvAddOrDelete = finder.findRequiredViewAsType(source, R.id.tv_addOrDelete, "field 'tvAddOrDelete'", TextView.class);
    target.llAddOrDelete = finder.findRequiredViewAsType(source, R.id.ll_addOrDelete, "field 'llAddOrDelete'", LinearLayout.class);
    target.llHeartRate = finder.findRequiredViewAsType(source, R.id.ll_heartRate, "field 'llHeartRate'", LinearLayout.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the bindings were cleared by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.tvSave = null;
    target.rlty_date = null;
    target.rlty_time = null;
    target.tv_date = null;
    target.tv_time = null;
    target.rulerHigh = null;
    target.rulerLow = null;
    target.rulerHeartRate = null;
    target.tvHighvalue = null;
    target.tvLowvalue = null;
    target.tvHeartRate = null;
    target.ivAddOrDelete = null;
    target.tvAddOrDelete = null;
    target.llAddOrDelete = null;
    target.llHeartRate = null;
    target.scrollview = null;

    // The listeners are removed because each one holds the target; without this the views would
    // keep the activity reachable.
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;

    // Clearing target comes last, so the guard above trips on any further unbind call.
    this.target = null;
  }
}
