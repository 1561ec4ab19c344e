/*
 * Wraps another adapter and places header views before its rows. Positions below the header count
 * are headers; later positions are shifted down by that count and delegated to the inner adapter.
 * Each header gets its own view type, TYPE_HEADER_BASE plus its index, so onCreateViewHolder can
 * wrap the stored view directly. Only a full data-set change in the inner adapter is forwarded, as
 * notifyDataSetChanged.
 */
package com.ralbedor.healthserviceresident.recyclerviewbaseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 在内层适配器的行前面加头部视图；内层的数据变化会转给本适配器
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inner view types must not fall between this base and base plus the header count, or they
     * would be created as headers.
     */
    private static final int TYPE_HEADER_BASE = 100000;
    private final List<View> headerViews = new ArrayList<>();
    private final RecyclerView.Adapter innerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        // No change notification is sent, so headers must be added before the adapter is attached
        // or be followed by notifyDataSetChanged.
        headerViews.add(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        // Example: with 2 headers, position 5 maps to inner position 3.
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            // The header view itself becomes the item view, so each header view can sit in only
            // one holder at a time.
            return new RecyclerView.ViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding because their views are shown as they are.
        if (position >= headerViews.size()) {
            innerAdapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount();
    }
}
