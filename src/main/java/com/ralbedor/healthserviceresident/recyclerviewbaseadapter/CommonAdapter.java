/*
 * Turns MultiItemTypeAdapter into an adapter for a single row layout. It registers one delegate
 * that accepts every item, uses layoutId, and forwards binding to the subclass's convert.
 */
package com.ralbedor.healthserviceresident.recyclerviewbaseadapter;

import android.content.Context;

import java.util.List;

/**
 * 只有一种行布局的适配器
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        // This delegate is registered in the constructor, so it sits at index 0 and every row gets
        // view type 0. Because it matches every item, any delegate added later is never chosen.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
