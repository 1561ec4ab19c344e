/*
 * RecyclerView holder that caches child views by id after the first lookup. Its chainable setters
 * each look up a view and apply one change to it. The Context given to createViewHolder is kept
 * for binding code that needs it.
 */
package com.ralbedor.healthserviceresident.recyclerviewbaseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * 缓存行内控件的 ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps view id to view. An id missing from the row is cached as null and is therefore looked
     * up again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false so that the RecyclerView adds the view itself while the parent's
        // layout params still apply.
        return new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return context;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // Each setter throws NullPointerException when the id is not in the row, and
        // ClassCastException when the view is not of the class it needs.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 云信账号的头像
     */
    public ViewHolder setHeadViewImage(int viewId, String account) {
        HeadImageView view = getView(viewId);
        // Loads the avatar for the given NIM account into the HeadImageView.
        view.loadBuddyAvatar(account);
        return this;
    }

    /**
     * false 时 INVISIBLE（仍占位）
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * false 时 GONE（不占位）
     */
    public ViewHolder setVisibleOrGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
