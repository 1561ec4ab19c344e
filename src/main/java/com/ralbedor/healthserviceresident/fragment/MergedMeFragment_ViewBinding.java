/*
 * Butter Knife binding for MergedMeFragment. The constructor looks up each view by its R.id in
 * source and assigns it to the matching fragment field. findRequiredViewAsType fails when a view
 * is missing or has the wrong type, and its message names the quoted field. unbind clears those
 * fields and may run only once per binding, because a second call throws.
 */
package com.ralbedor.healthserviceresident.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class MergedMeFragment_ViewBinding<T extends MergedMeFragment> implements Unbinder {
  /**
   * Fragment whose fields are being bound. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  public MergedMeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The inflated layout must contain all nine of these ids with exactly these view classes, or
    // binding fails at this point.
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeadImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMyAppointment = finder.findRequiredViewAsType(source, R.id.tv_my_appointment, "field 'tvMyAppointment'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.rltyHead = finder.findRequiredViewAsType(source, R.id.rlty_head, "field 'rltyHead'", RelativeLayout.class);
    target.ivStar = finder.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.ivScan = finder.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view references lets the views be collected after the fragment's view is
    // destroyed, even while the fragment object itself lives on.
    target.ivHead = null;
    target.tvName = null;
    target.tvMyAppointment = null;
    target.tvAddress = null;
    target.recyclerview = null;
    target.scrollview = null;
    target.rltyHead = null;
    target.ivStar = null;
    target.ivScan = null;

    this.target = null;
  }
}
