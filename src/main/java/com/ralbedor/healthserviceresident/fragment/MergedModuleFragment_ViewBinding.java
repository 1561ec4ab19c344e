/*
 * Looks up each view of a MergedModuleFragment by id in the source and assigns it to the matching
 * field with the expected type. unbind clears all of those fields again. Every lookup happens in
 * the constructor, so a missing id or a wrong view type fails at bind time rather than at first
 * use. A binding can be cleared only once; a second unbind throws.
 */
package com.ralbedor.healthserviceresident.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.widget.scrollview.MyScrollView;

public class MergedModuleFragment_ViewBinding<T extends MergedModuleFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup passes a description of its field, which goes into the error message when the view
   * is missing or has another type.
   */
  public MergedModuleFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.bannerView = finder.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", RelativeLayout.class);
    target.adViewpager = finder.findRequiredViewAsType(source, R.id.ad_viewpager, "field 'adViewpager'", ViewPager.class);
    target.adPoints = finder.findRequiredViewAsType(source, R.id.ad_points, "field 'adPoints'", LinearLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.llHealthDatas = finder.findRequiredViewAsType(source, R.id.ll_healthDatas, "field 'llHealthDatas'", LinearLayout.class);
    target.tvMyArchives1 = finder.findRequiredViewAsType(source, R.id.tv_my_archives1, "field 'tvMyArchives1'", TextView.class);
    target.tvMyArchives2 = finder.findRequiredViewAsType(source, R.id.tv_my_archives2, "field 'tvMyArchives2'", TextView.class);
    target.tvMyArchives3 = finder.findRequiredViewAsType(source, R.id.tv_my_archives3, "field 'tvMyArchives3'", TextView.class);
    target.tvMyArchives4 = finder.findRequiredViewAsType(source, R.id.tv_my_archives4, "field 'tvMyArchives4'", TextView.class);
    // layoutHuiminHead, layoutKnowledgeHead and suspendView use findRequiredView without a type,
    // so those fields accept any View.
    target.layoutHuiminHead = finder.findRequiredView(source, R.id.huimin_head, "field 'layoutHuiminHead'");
    target.ivHuimin1 = finder.findRequiredViewAsType(source, R.id.iv_huimin1, "field 'ivHuimin1'", ImageView.class);
    target.ivHuimin2 = finder.findRequiredViewAsType(source, R.id.iv_huimin2, "field 'ivHuimin2'", ImageView.class);
    target.ivHuimin3 = finder.findRequiredViewAsType(source, R.id.iv_huimin3, "field 'ivHuimin3'", ImageView.class);
    target.ivHuimin4 = finder.findRequiredViewAsType(source, R.id.iv_huimin4, "field 'ivHuimin4'", ImageView.class);
    target.layoutKnowledgeHead = finder.findRequiredView(source, R.id.knowledge_head, "field 'layoutKnowledgeHead'");
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ivScan = finder.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.ivHospital = finder.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", ImageView.class);
    target.ivEdit = finder.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.suspendView = finder.findRequiredView(source, R.id.suspendView, "field 'suspendView'");
  }

  @Override
  public void unbind() {
    // The local copy plus the null check make a repeated unbind throw IllegalStateException
    // instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the fragment no longer holds views
    // from a destroyed layout. A field added to the constructor also needs a line here.
    target.scrollview = null;
    target.bannerView = null;
    target.adViewpager = null;
    target.adPoints = null;
    target.mRecyclerView = null;
    target.llHealthDatas = null;
    target.tvMyArchives1 = null;
    target.tvMyArchives2 = null;
    target.tvMyArchives3 = null;
    target.tvMyArchives4 = null;
    target.layoutHuiminHead = null;
    target.ivHuimin1 = null;
    target.ivHuimin2 = null;
    target.ivHuimin3 = null;
    target.ivHuimin4 = null;
    target.layoutKnowledgeHead = null;
    target.listView = null;
    target.ivScan = null;
    target.ivHospital = null;
    target.ivEdit = null;
    target.suspendView = null;

    // Clearing target marks this binding as used, which is what the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
