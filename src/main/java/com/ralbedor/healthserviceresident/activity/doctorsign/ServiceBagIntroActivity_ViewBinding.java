/*
 * Wires ServiceBagIntroActivity's annotated fields to views in its layout and clears them again
 * later. The constructor looks up each id in source through Finder and stores the cast view on
 * target. unbind nulls the same ten fields and drops target. ButterKnife.bind in the activity is
 * what builds this binder.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class ServiceBagIntroActivity_ViewBinding<T extends ServiceBagIntroActivity> implements Unbinder {
    protected T target;

    public ServiceBagIntroActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent or its view has another type, and the
        // field name string is used in that error message.
        target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvServiceBagName = finder.findRequiredViewAsType(source, R.id.tv_service_bag_name, "field 'tvServiceBagName'", TextView.class);
        target.ivServiceBag = finder.findRequiredViewAsType(source, R.id.iv_service_bag, "field 'ivServiceBag'", ImageView.class);
        target.tvSignInfoItem = finder.findRequiredViewAsType(source, R.id.tv_sign_info_item, "field 'tvSignInfoItem'", TextView.class);
        target.tvServiceBagPrice = finder.findRequiredViewAsType(source, R.id.tv_service_bag_price, "field 'tvServiceBagPrice'", TextView.class);
        target.tvServiceBagIntro = finder.findRequiredViewAsType(source, R.id.tv_service_bag_intro, "field 'tvServiceBagIntro'", TextView.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_service_bag, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.emptyViewLinear = finder.findRequiredViewAsType(source, R.id.empty_view_linear, "field 'emptyViewLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: the first unbind clears it, so a second call throws
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These ten assignments must mirror the constructor; a field bound there but left out here
        // would keep its view reachable after unbind.
        target.toolbarTitle = null;
        target.nestedScrollView = null;
        target.tvServiceBagName = null;
        target.ivServiceBag = null;
        target.tvSignInfoItem = null;
        target.tvServiceBagPrice = null;
        target.tvServiceBagIntro = null;
        target.mRecyclerView = null;
        target.emptyView = null;
        target.emptyViewLinear = null;
    }
}
