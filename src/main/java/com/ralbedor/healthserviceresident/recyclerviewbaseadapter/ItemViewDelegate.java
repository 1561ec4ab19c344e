/*
 * Contract for one kind of row: its layout id, whether it takes a given item at a position, and
 * how that item is bound to a holder.
 */
package com.ralbedor.healthserviceresident.recyclerviewbaseadapter;

/**
 * 一种行：布局、适用条件与绑定
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
