// Stand-in for the chart library's LimitLine: a horizontal line at a y value, labelled at its left (the position its callers set).
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class LimitLine {
    public enum LimitLabelPosition { LEFT_TOP }

    public final float limit;
    public final String label;
    public int lineColor = 0xFFED5B5B;
    public float lineWidth = 2f;
    public DashPathEffect dashEffect;
    public int textColor = 0xFF000000;
    public float textSize = 10f;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLabelPosition(LimitLabelPosition position) {
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
