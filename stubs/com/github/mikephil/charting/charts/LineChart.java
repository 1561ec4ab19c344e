// Stand-in for the chart library's LineChart (a renderer): draws the LineData it keeps plainly on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws each data set as a cubic curve with dots over the left axis's horizontal grid and labels,
 * with x labels above the plot and limit lines behind or in front of the data, and a tap toggles
 * the marker on the nearest point. Unlike the chart library, it draws no legend or description, no
 * right-axis labels, no x grid lines, and only the left axis's limit lines.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private LineData data;
    private String noDataText = "No chart data available.";
    private MarkerView marker;
    private Entry selected;
    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        selected = null;
        invalidate();
    }

    /** No animation: the chart is drawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    // The stand-in draws no grid background and neither drags nor zooms.
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                text(canvas, noDataText, getWidth() / 2f, getHeight() / 2f, 0xFF333333, 12, Paint.Align.CENTER);
            }
            return;
        }
        xMin = data.getXMin();
        xMax = data.getXMax();
        if (xMax == xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float range = Math.max(data.getYMax() - data.getYMin(), 1f);
        yMax = data.getYMax() + range * axisLeft.spaceTop / 100f;
        yMin = data.getYMin() - range * axisLeft.spaceBottom / 100f;
        // The margins are fixed dp values, where the library measures them from the label sizes.
        left = axisLeft.drawLabels ? 40 * dp : 8 * dp;
        top = (xAxis.drawLabels ? 20 : 8) * dp;
        right = getWidth() - 16 * dp;
        bottom = getHeight() - 8 * dp;

        drawYAxis(canvas);
        if (axisLeft.drawLimitLinesBehindData) {
            drawLimitLines(canvas);
        }
        drawXAxis(canvas);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i));
        }
        if (!axisLeft.drawLimitLinesBehindData) {
            drawLimitLines(canvas);
        }
        if (selected != null && marker != null) {
            // The marker gets an empty Highlight, where the library passes the tapped value's
            // highlight details.
            marker.refreshContent(selected, new Highlight());
            marker.draw(canvas, px(selected.getX()), py(selected.getY()));
        }
    }

    private void drawYAxis(Canvas canvas) {
        int intervals = Math.max(axisLeft.labelCount - 1, 1);
        float step = (yMax - yMin) / intervals;
        if (axisLeft.granularity > 0) {
            step = (float) Math.ceil(step / axisLeft.granularity) * axisLeft.granularity;
        }
        for (float v = (float) Math.ceil(yMin / step) * step; v <= yMax; v += step) {
            if (axisLeft.drawGridLines) {
                line(canvas, left, py(v), right, py(v), axisLeft.gridColor, axisLeft.gridLineWidth, axisLeft);
            }
            if (axisLeft.drawLabels) {
                text(canvas, label(axisLeft, v), left - axisLeft.xOffset * dp / 2, py(v) + axisLeft.textSize * dp / 3,
                        axisLeft.textColor, axisLeft.textSize, Paint.Align.RIGHT);
            }
        }
        line(canvas, left, top, left, bottom, axisLeft.axisLineColor, axisLeft.axisLineWidth, null);
        line(canvas, right, top, right, bottom, axisRight.axisLineColor, axisRight.axisLineWidth, null);
    }

    private void drawXAxis(Canvas canvas) {
        line(canvas, left, top, right, top, xAxis.axisLineColor, xAxis.axisLineWidth, null);
        if (!xAxis.drawLabels) {
            return;
        }
        float step = (float) Math.ceil((xMax - xMin + 1) / Math.max(xAxis.labelCount, 1));
        step = Math.max(step, Math.max(xAxis.granularity, 1));
        for (float x = (float) Math.ceil(xMin); x <= data.getXMax(); x += step) {
            text(canvas, label(xAxis, x), px(x), top - 6 * dp, xAxis.textColor, xAxis.textSize, Paint.Align.CENTER);
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (LimitLine l : axisLeft.limitLines) {
            paint.setPathEffect(l.dashEffect);
            line(canvas, left, py(l.limit), right, py(l.limit), l.lineColor, l.lineWidth, null);
            text(canvas, l.label, left + 4 * dp, py(l.limit) - 4 * dp, l.textColor, l.textSize, Paint.Align.LEFT);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        Path path = new Path();
        Entry prev = set.getEntryForIndex(0);
        path.moveTo(px(prev.getX()), py(prev.getY()));
        for (int i = 1; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float mid = (px(prev.getX()) + px(e.getX())) / 2;
            path.cubicTo(mid, py(prev.getY()), mid, py(e.getY()), px(e.getX()), py(e.getY()));
            prev = e;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * dp);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(px(e.getX()), py(e.getY()), 4 * dp, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), 2 * dp, paint);
            }
        }
    }

    /** A tap selects the nearest point (its marker is shown); a tap on the selected one clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getEntryCount() == 0) {
            return false;
        }
        // Any tap selects the nearest point, however far away it is; the library highlights a
        // value only within a maximum highlight distance.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            float best = Float.MAX_VALUE;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                ILineDataSet set = data.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float d = (float) Math.hypot(px(e.getX()) - event.getX(), py(e.getY()) - event.getY());
                    if (d < best) {
                        best = d;
                        nearest = e;
                    }
                }
            }
            selected = nearest == selected ? null : nearest;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float px(float x) {
        float inset = 12 * dp;
        return left + inset + (x - xMin) / (xMax - xMin) * (right - left - 2 * inset);
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private String label(AxisBase axis, float value) {
        return axis.valueFormatter != null ? axis.valueFormatter.getFormattedValue(value, axis)
                : Utils.formatNumber(value, 0, true);
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float width, AxisBase grid) {
        paint.setStyle(Paint.Style.STROKE);
        if (grid != null) {
            paint.setPathEffect(grid.gridDashEffect);
        }
        paint.setColor(color);
        paint.setStrokeWidth(width * dp);
        canvas.drawLine(x1, y1, x2, y2, paint);
        paint.setPathEffect(null);
    }

    private void text(Canvas canvas, String s, float x, float y, int color, float sizeDp, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setTextSize(sizeDp * dp);
        paint.setTextAlign(align);
        canvas.drawText(s, x, y, paint);
    }
}
