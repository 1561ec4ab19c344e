// Stand-in for the infinite card stack view: a plain FrameLayout stack of the adapter's cards, front card on top.
package com.bakerj.infinitecards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class InfiniteCardView extends FrameLayout {
    public static final int ANIM_TYPE_FRONT = 0;

    private BaseAdapter adapter;
    /** Adapter positions from the front card to the back one. */
    private final List<Integer> order = new ArrayList<>();

    public InfiniteCardView(Context context) {
        super(context);
    }

    public InfiniteCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        order.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            order.add(i);
        }
        layoutCards();
    }

    /** The stand-in does not animate. */
    public void setAnimType(int animType) {
    }

    /** Brings the card at stack index (0 = front) to the front; the cards before it go to the back. */
    public void bringCardToFront(int index) {
        if (index <= 0 || index >= order.size()) {
            return;
        }
        List<Integer> front = new ArrayList<>(order.subList(0, index));
        order.subList(0, index).clear();
        order.addAll(front);
        layoutCards();
    }

    private void layoutCards() {
        removeAllViews();
        float step = 12 * getResources().getDisplayMetrics().density;
        for (int k = Math.min(order.size(), 3) - 1; k >= 0; k--) {
            View card = adapter.getView(order.get(k), null, this);
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            card.setTranslationY(k * step);
            card.setScaleX(1 - 0.05f * k);
        }
    }
}
