/*
 * Wires the blood-sugar input screen's views into fields of its activity, and sends clicks on the
 * save, date, time and time-interval views to the activity's single onClick. The constructor looks
 * up each view by resource id in the source and casts it to the field's type. unbind reverses
 * this: it nulls the activity fields and detaches the four click listeners. Each instance binds
 * once and unbinds once, because a second unbind throws when target is already null.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.widget.ruler.Ruler;

public class InputBloodSugarActivity_ViewBinding<T extends InputBloodSugarActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here, apart from the activity fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View tvSaveView;

  private View tvDateView;

  private View tvTimeView;

  private View tvTimeIntervalView;

  public InputBloodSugarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The view is fetched as a plain View first so the same reference can be cast into the field
    // and also receive the listener. The description text appears in the error raised when the id
    // is missing from the source.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Every debounced click goes to target.onClick, so that method has to tell the four views
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlty_date = finder.findRequiredViewAsType(source, R.id.rlty_date, "field 'rlty_date'", RelativeLayout.class);
    target.rlty_time = finder.findRequiredViewAsType(source, R.id.rlty_time, "field 'rlty_time'", RelativeLayout.class);
    target.rlty_timeInterval = finder.findRequiredViewAsType(source, R.id.rlty_timeInterval, "field 'rlty_timeInterval'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_timeInterval, "field 'tv_timeInterval' and method 'onClick'");
    target.tv_timeInterval = finder.castView(view, R.id.tv_timeInterval, "field 'tv_timeInterval'", TextView.class);
    tvTimeIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rulerSugar = finder.findRequiredViewAsType(source, R.id.rulerSugar, "field 'rulerSugar'", Ruler.class);
    target.tvSugarvalue = finder.findRequiredViewAsType(source, R.id.tv_sugarvalue, "field 'tvSugarvalue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag. It is cleared last, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.tvSave = null;
    target.rlty_date = null;
    target.rlty_time = null;
    target.rlty_timeInterval = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_timeInterval = null;
    target.rulerSugar = null;
    target.tvSugarvalue = null;

    // Detaching the listeners drops their hold on target, which each anonymous listener captures.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvTimeIntervalView.setOnClickListener(null);
    tvTimeIntervalView = null;

    this.target = null;
  }
}
