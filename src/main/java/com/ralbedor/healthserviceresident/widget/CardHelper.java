package com.ralbedor.healthserviceresident.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bakerj.infinitecards.InfiniteCardView;
import com.ralbedor.healthserviceresident.vo.BPData;

import java.util.List;

/**
 * Cards of blood-pressure records for an InfiniteCardView, and the styles in which it turns them.
 */
public class CardHelper {
    private final InfiniteCardView cardView;

    public CardHelper(InfiniteCardView cardView) {
        this.cardView = cardView;
    }

    /** Type 1, the only one, is a blood-pressure card. */
    public BaseAdapter getAdapter(final Context context, final List<BPData> datas, int type) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public Object getItem(int position) {
                return datas.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                BPData data = datas.get(position);
                LinearLayout card = new LinearLayout(context);
                card.setOrientation(LinearLayout.VERTICAL);
                card.setGravity(Gravity.CENTER);
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.WHITE);
                bg.setStroke(2, 0xFF48CBC2);
                bg.setCornerRadius(24);
                card.setBackground(bg);
                addText(card, "血压", 18, Color.BLACK);
                addText(card, "收缩压 " + data.getHigh() + " mmHg", 16, 0xFF48CBC2);
                addText(card, "舒张压 " + data.getLow() + " mmHg", 16, 0xFF8BA33C);
                addText(card, "心率 " + (data.getHeartRate() == 0 ? "- -" : data.getHeartRate()) + " bpm", 16, Color.DKGRAY);
                addText(card, data.getTestTime() + "  " + data.getSource(), 14, Color.GRAY);
                return card;
            }
        };
    }

    private static void addText(LinearLayout card, String s, int sp, int color) {
        TextView tv = new TextView(card.getContext());
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setPadding(0, 8, 0, 8);
        card.addView(tv);
    }

    /** The chosen card comes to the front; the cards before it go to the back. */
    public void setStyle1() {
        cardView.setAnimType(InfiniteCardView.ANIM_TYPE_FRONT);
    }

    /** The front card goes to the back: the same turn as style 1 for the card at index 1. */
    public void setStyle3() {
        cardView.setAnimType(InfiniteCardView.ANIM_TYPE_FRONT);
    }
}
