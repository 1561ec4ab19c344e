/*
 * Reserves space after each item in getItemOffsets and then draws the divider drawable into that
 * space for every child currently laid out; size decides both the space and the drawn thickness.
 */
package com.ralbedor.healthserviceresident.widget.recycleviewitemdivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider after each item of a linear list: a line under each row of a vertical list, beside each
 * item of a horizontal one. Either the theme's list divider or a colour of the given size (px).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Drawable divider;

    public RecycleViewDivider(int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        this.divider = new ColorDrawable(color);
    }

    /**
     * Defaults to a 1px line.
     */
    public RecycleViewDivider(int orientation, int color) {
        this(orientation, 1, color);
    }

    public RecycleViewDivider(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = a.getDrawable(0);
        // The TypedArray must be recycled after use.
        a.recycle();
        this.orientation = orientation;
        // Thickness comes from the theme drawable's own height for a vertical list, or its width
        // for a horizontal one.
        this.size = orientation == LinearLayoutManager.VERTICAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The last item gets the space too, so a divider is drawn after it as well.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children attached to the RecyclerView are visited, not every adapter item.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starting below the bottom margin puts the line inside the space reserved in
                // getItemOffsets; it spans the list's width inside its padding.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + lp.rightMargin;
                // Mirrors the vertical case: the line starts after the right margin and spans the
                // height inside the padding.
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
