/*
 * Drives a LineChart that plots one noise reading per NoiseData item, picking the heart rate,
 * valve or coronary artery reading by the type given to the constructor. The constructor styles
 * the chart, axes, a warning line, the legend and the tap marker once. Each UpdateLineData call
 * replaces the list and the label date format, then setData rebuilds the entries and the x-axis
 * labels in step. It either refills the chart's first data set or creates one on first use. Points
 * sit at x = list index, and the x-axis formatter maps that index back to the item's reformatted
 * test time.
 */
package com.ralbedor.healthserviceresident.widget.linechart;

import android.content.Context;

import com.cq.mandala.healthserviceresident.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.vo.NoiseData;

import java.util.ArrayList;
import java.util.List;

public class NoiseLineChart {
    private LineChart mChart;
    private Context context;
    /**
     * Items from the latest update, in plotting order; replaced by reference on each
     * UpdateLineData call.
     */
    private List<NoiseData> list_Datas = new ArrayList<>();
    private List<Entry> noiseValues = new ArrayList<>();
    /**
     * Label for each point, kept at the same index as its entry so the axis formatter can look it
     * up by x value.
     */
    private List<String> xValueList = new ArrayList<>();
    private String dateFormatterTo;
    /**
     * Chooses which reading becomes the y value; the constructor overwrites this default.
     */
    private int valueType = HEART_RATE;
    /**
     * Selector values for valueType, one per NoiseData reading that setData can plot.
     */
    public static final int HEART_RATE = 0;// 心率
    public static final int VALVE = 1;// 瓣膜噪声
    public static final int CORONARY_ARTERY = 2;// 冠脉噪声

    /**
     * The chart and context are kept for later updates; setup runs here once, so nothing is drawn
     * until UpdateLineData supplies data.
     */
    public NoiseLineChart(LineChart mChart, Context context, int valueType) {
        this.mChart = mChart;
        this.context = context;
        this.valueType = valueType;

        mChart.setNoDataText("");
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);

        // Zoom works along x only, so a long series can be stretched while the value range stays
        // fixed.
        mChart.setScaleEnabled(true);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.setPinchZoom(true);    // if disabled, scaling can be done on x- and y-axis separately

        setupXAxis();
        setupYAxis();
        setupLegend(false);
        setupMarkView();
    }

    /**
     * Call after construction, and again whenever the list or the wanted label format changes;
     * each call redraws and replays the animation.
     */
    public void UpdateLineData(List<NoiseData> list, String dateFormat) {
        this.list_Datas = list;
        this.dateFormatterTo = dateFormat;
        setData();
    }

    private void setData() {
        // Both lists are rebuilt from scratch so stale points from an earlier update never remain.
        noiseValues.clear();
        xValueList.clear();

        for (int i = 0; i < list_Datas.size(); i++) {
            NoiseData data = list_Datas.get(i);
            // Parses the stored time with the fixed full date-time pattern and rewrites it in the
            // caller's format; the result is written back into the item itself, which is also
            // attached to the entry as its data.
            String testTime = DateUtil.StrToStrFormat(data.getTestTime(), "yyyy-MM-dd HH:mm:ss", dateFormatterTo);
            data.setTestTime(testTime);

            Entry entry = null;
            // The point's x is its list position, so the first item is at 0 and a list of 10 items
            // spans 0 to 9.
            if (valueType == HEART_RATE) {
                entry = new Entry(i, data.getHeartRateNoise(), data);
            } else if (valueType == VALVE) {
                entry = new Entry(i, data.getValveNoise(), data);
            } else if (valueType == CORONARY_ARTERY) {
                entry = new Entry(i, data.getCoronaryArteryNoise(), data);
            }

            noiseValues.add(entry);
            xValueList.add(testTime);
        }

        // On later updates the existing data set gets the new values, and the two notify calls
        // make the data and the chart recompute their ranges from them.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            dataSet.setValues(noiseValues);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // First update only: a freshly styled data set is wrapped and handed to the chart,
            // which then takes the branch above on every later call.
            LineData data = new LineData(createDataSet());
            mChart.setData(data);
        }

        setupAnimation();
    }

    private LineDataSet createDataSet() {
        LineDataSet dataSet = new LineDataSet(noiseValues, "");
        dataSet.setColor(context.getResources().getColor(R.color.color_blue_48cbc2));
        dataSet.setCircleColor(context.getResources().getColor(R.color.color_blue_48cbc2));
        dataSet.setCircleColorHole(context.getResources().getColor(R.color.white));
        dataSet.setDrawCircleHole(true);
        dataSet.setLineWidth(1f);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);    // 平滑曲线模式
        dataSet.setDrawFilled(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawHighlightIndicators(false);
        return dataSet;
    }

    // 设置X坐标
    private void setupXAxis() {
        XAxis mXAxis = mChart.getXAxis();

        mXAxis.setPosition(XAxis.XAxisPosition.TOP);
        mXAxis.setTextColor(context.getResources().getColor(R.color.color_gray_b2b2b2));
        mXAxis.setTextSize(11f);
        mXAxis.setDrawGridLines(false);    //是否显示坐标轴网络线
        mXAxis.setAxisLineColor(context.getResources().getColor(R.color.color_gray_eeeeee));    //表实线的颜色
        mXAxis.setAxisLineWidth(1f);    //轴线宽度
        // With granularity 1 the axis never places labels at fractional positions such as 0.5,
        // which the formatter's int cast would turn into 0 and so repeat the first time label.
        mXAxis.setLabelCount(5);    //标签数量
        mXAxis.setGranularity(1f);    //时间间隔最小值

        mXAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // x values are list indices, so the cast recovers the index. A position outside the
                // list (the axis widened around a lone point, or no points) has no label.
                int index = (int) value;
                return index >= 0 && index < xValueList.size() ? xValueList.get(index) : "";
            }
        });
    }

    // 设置Y坐标
    private void setupYAxis() {
        // Dashed red warning line at y = 3, with its label at the top left; it is drawn behind the
        // curve.
        LimitLine limitLine = new LimitLine(3, "噪点警戒线");
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        limitLine.setLineColor(context.getResources().getColor(R.color.color_red_ff2524));
        limitLine.setLineWidth(0.3f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setTextColor(context.getResources().getColor(R.color.color_red_ff2524));
        limitLine.setTextSize(12f);

        YAxis mLeftYAxis = mChart.getAxisLeft();
        mLeftYAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        mLeftYAxis.addLimitLine(limitLine);
        mLeftYAxis.setDrawLimitLinesBehindData(true);

        mLeftYAxis.setGridLineWidth(0.8f);    //网络线宽度
        mLeftYAxis.setGridColor(context.getResources().getColor(R.color.color_gray_eeeeee));    //网络线颜色
        mLeftYAxis.enableGridDashedLine(20f, 0, 0);    //是否使用虚线
        mLeftYAxis.setAxisLineWidth(1f);    //轴线宽度
        mLeftYAxis.setAxisLineColor(context.getResources().getColor(R.color.color_gray_eeeeee));    //表实线的颜色
        mLeftYAxis.setTextColor(context.getResources().getColor(R.color.color_gray_b2b2b2));
        mLeftYAxis.setTextSize(12f);
        // Y labels step by at least 1, so a small range such as 0 to 4 is not split into
        // fractional ticks.
        mLeftYAxis.setGranularity(1f);
        mLeftYAxis.setXOffset(10);    //文字向右偏移距离
        // Leaves 30 percent of the range free above the highest point and 20 percent below the
        // lowest, so the curve does not touch the chart edges.
        mLeftYAxis.setSpaceTop(30f);
        mLeftYAxis.setSpaceBottom(20f);

        YAxis mRightYAxis = mChart.getAxisRight();
        mRightYAxis.setDrawGridLines(false);
        mRightYAxis.setDrawLabels(false);
        mRightYAxis.setAxisLineWidth(1f);
        mRightYAxis.setAxisLineColor(context.getResources().getColor(R.color.color_gray_eeeeee));
    }

    // 设置图例
    private void setupLegend(boolean enabled) {
        Legend lg = mChart.getLegend();
        // The constructor passes false, but the styling is still applied so that enabling the
        // legend needs no further setup.
        lg.setEnabled(enabled);
        lg.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        lg.setFormSize(15f);
        lg.setForm(Legend.LegendForm.SQUARE);
        lg.setTextSize(15f);
        lg.setTextColor(context.getResources().getColor(R.color.color_gray_b2b2b2));
        lg.setXEntrySpace(20f);
    }

    // 设置显示动画
    private void setupAnimation() {
        // Both axes animate over 500 ms, and this runs after each data update.
        mChart.animateXY(500, 500);
    }

    // 设置点击点显示
    private void setupMarkView() {
        // The marker appears for a selected point, with a tinted background and a text colour
        // matching the line.
        MyMakerView mv = new MyMakerView(context, R.layout.item_marker_view);
        mv.setTipBackgroundResource(R.drawable.oval_bbfaf5);
        mv.setTipTextColor(context.getResources().getColor(R.color.color_blue_48cbc2));
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
    }

}
