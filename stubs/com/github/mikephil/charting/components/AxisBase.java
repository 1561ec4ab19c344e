// Stand-in for the chart library's axis base: the axis settings the stand-in LineChart draws with.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase {
    public int textColor = 0xFF000000;
    public float textSize = 10f;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public int axisLineColor = 0xFF808080;
    public float axisLineWidth = 1f;
    public int gridColor = 0xFFD3D3D3;
    public float gridLineWidth = 1f;
    public DashPathEffect gridDashEffect;
    public int labelCount = 6;
    public float granularity;
    public IAxisValueFormatter valueFormatter;
    public final List<LimitLine> limitLines = new ArrayList<>();
    public boolean drawLimitLinesBehindData;

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Unlike the chart library, the size is not clamped to 6–24 or converted to pixels.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashEffect = spaceLength > 0 ? new DashPathEffect(new float[]{lineLength, spaceLength}, phase) : null;
    }

    /**
     * The library clamps this count to 2–25; here it is kept as given.
     */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        drawLimitLinesBehindData = behind;
    }
}
