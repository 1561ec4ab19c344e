/*
 * Shows a tooltip over a tapped chart point. refreshContent writes the entry's y value into the
 * single text view, choosing colors and number format from the type of the entry's data tag.
 * getOffset then centers the bubble above the point.
 */
package com.ralbedor.healthserviceresident.widget.linechart;

import android.content.Context;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.ralbedor.healthserviceresident.vo.BPData;
import com.ralbedor.healthserviceresident.vo.BSData;
import com.ralbedor.healthserviceresident.vo.TPData;

public class MyMakerView extends MarkerView {

    private TextView tvContent;

    public MyMakerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // tvContent must exist in the inflated layout, since every setter and refreshContent use
        // it.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public void setTipBackgroundResource(int resid) {
        tvContent.setBackgroundResource(resid);
    }
    public void setTipTextColor(int color) {
        tvContent.setTextColor(color);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // A BPType tag picks one of two color schemes. BSData and TPData print the float as Java
        // renders it, so 6.2 shows "6.2", while BPType and untagged entries get zero decimals.
        if (e.getData() instanceof BPData.BPType) {
            if (e.getData() == BPData.BPType.HIGH) {
                tvContent.setBackgroundResource(R.drawable.oval_bbfaf5);
                tvContent.setTextColor(getResources().getColor(R.color.color_blue_48cbc2));
            } else {
                tvContent.setBackgroundResource(R.drawable.oval_ddfcac);
                tvContent.setTextColor(getResources().getColor(R.color.color_adc56b));
            }
            tvContent.setText(Utils.formatNumber(e.getY(), 0, true));
        }else if (e.getData() instanceof BSData ){
            tvContent.setText(""+e.getY());
        }else if (e.getData() instanceof TPData ){
            tvContent.setText(""+e.getY());
        }else {
            tvContent.setText(Utils.formatNumber(e.getY(), 0, true));
        }

        // The base call re-measures and lays out the view so the new text fits.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the bubble left by half its width and up by its full height. An 80 by 40 view is
        // drawn from (-40, -40) relative to the point, so it sits centered above it.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
