/*
 * Wires the time-selection screen's views into the fields of an OrderSelectTimeActivity, and
 * routes taps on the time list and clicks on the select-time button to the activity's onItemClick
 * and onClick. The constructor looks up every view in source and attaches both listeners. unbind
 * later nulls the same fields and detaches both listeners, so it may run only once per binding.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class OrderSelectTimeActivity_ViewBinding<T extends OrderSelectTimeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the item-click listener from the list without relying on the
   * target's field.
   */
  private View lvTimeView;

  private View tvSelectTimeView;

  /**
   * Each required lookup throws if the id is absent or the view has another type, and the
   * exception carries the description string, so a layout that drops any of these ids fails when
   * the views are bound.
   */
  public OrderSelectTimeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_orderTime = finder.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tv_orderTime'", TextView.class);
    target.tv_orderAmPm = finder.findRequiredViewAsType(source, R.id.tv_orderAmPm, "field 'tv_orderAmPm'", TextView.class);
    target.profileImage = finder.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.tvDoctorName = finder.findRequiredViewAsType(source, R.id.tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.tv_doctorDuty = finder.findRequiredViewAsType(source, R.id.tv_doctorDuty, "field 'tv_doctorDuty'", TextView.class);
    target.tvHospital = finder.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    View view;
    // The list is fetched as a plain View first so that one reference can be cast for the field
    // and also given the item-click listener.
    view = finder.findRequiredView(source, R.id.lv_time, "field 'lvTime' and method 'onItemClick'");
    target.lvTime = finder.castView(view, R.id.lv_time, "field 'lvTime'", ListView.class);
    lvTimeView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes all four arguments on unchanged: the adapter view, the tapped row, its position
        // and its row id.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.llty_list_arrangement = finder.findRequiredViewAsType(source, R.id.ll_list, "field 'llty_list_arrangement'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_selectTime, "field 'tvSelectTime' and method 'onClick'");
    target.tvSelectTime = finder.castView(view, R.id.tv_selectTime, "field 'tvSelectTime'", TextView.class);
    tvSelectTimeView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so one
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoLayout = finder.findRequiredViewAsType(source, R.id.layout_info, "field 'infoLayout'", LinearLayout.class);
    target.tv_appointmentInfo = finder.findRequiredViewAsType(source, R.id.tv_appointmentInfo, "field 'tv_appointmentInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which stops the bindings from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_orderTime = null;
    target.tv_orderAmPm = null;
    target.profileImage = null;
    target.tvDoctorName = null;
    target.tv_doctorDuty = null;
    target.tvHospital = null;
    target.lvTime = null;
    target.emptyView = null;
    target.scrollview = null;
    target.llty_list_arrangement = null;
    target.tvSelectTime = null;
    target.infoLayout = null;
    target.tv_appointmentInfo = null;

    ((AdapterView<?>) lvTimeView).setOnItemClickListener(null);
    // Each listener is detached before its view reference is dropped, because no handle would be
    // left to detach it afterwards.
    lvTimeView = null;
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;

    // Clearing target last is what the null check above reads to detect an already cleared
    // binding.
    this.target = null;
  }
}
