/*
 * Drives a LineChart that plots the temperature of each TPData item against its test time. The
 * constructor styles the chart, axes, legend and tap marker once. Each UpdateLineData call
 * replaces the list and the label date format, then setData rebuilds the entries and the x-axis
 * labels together. It either refills the chart's first data set or creates one on first use.
 * Points sit at x = list index, and the x-axis formatter turns that index back into the item's
 * reformatted test time.
 */
package com.ralbedor.healthserviceresident.widget.linechart;

import android.content.Context;

import com.cq.mandala.healthserviceresident.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.vo.TPData;

import java.util.ArrayList;
import java.util.List;

public class TemperatureLineChart {
    private LineChart mChart;
    private Context context;
    private List<TPData> list_Datas = new ArrayList<>();
    private List<Entry> tpValues = new ArrayList<>();
    /**
     * Label for each point, kept at the same index as its entry for lookup by the x-axis
     * formatter.
     */
    private List<String> xValueList = new ArrayList<>();
    private String dateFormatterTo;

    /**
     * Setup runs once here; the chart stays empty, with no placeholder text, until UpdateLineData
     * is called.
     */
    public TemperatureLineChart(LineChart mChart, Context context) {
        this.mChart = mChart;
        this.context = context;

        mChart.setNoDataText("");
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);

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
     * Call after construction and whenever the list or the label format changes; every call
     * redraws and replays the animation.
     */
    public void UpdateLineData(List<TPData> list, String dateFormat) {
        this.list_Datas = list;
        this.dateFormatterTo = dateFormat;
        setData();
    }

    private void setData() {
        // Cleared first so points from an earlier update cannot linger alongside the new ones.
        tpValues.clear();
        xValueList.clear();

        for (int i = 0; i < list_Datas.size(); i++) {
            TPData data = list_Datas.get(i);
            // Converts the stored full date-time into the caller's format and stores the result
            // back in the item, which the entry also carries as its data.
            String testTime = DateUtil.StrToStrFormat(data.getTestTime(), "yyyy-MM-dd HH:mm:ss", dateFormatterTo);
            data.setTestTime(testTime);

            // x is the list position; the temperature is cast to float because Entry keeps y as a
            // float.
            Entry entry = new Entry(i, (float) data.getTemperatureValue(), data);
            tpValues.add(entry);
            xValueList.add(testTime);
        }

        // Later updates reuse the first data set and its styling; the notify calls make data and
        // chart recompute their ranges for the new values.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            dataSet.setValues(tpValues);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // Reached on the first update only, after which the chart holds a data set and the
            // branch above applies.
            LineData data = new LineData(createDataSet());
            mChart.setData(data);
        }

        setupAnimation();
    }

    private LineDataSet createDataSet() {
        // The set's label would appear in the legend, which the constructor leaves disabled.
        LineDataSet dataSet = new LineDataSet(tpValues, "体温");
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
        mXAxis.setLabelCount(5);    //标签数量
        // Granularity 1 keeps x labels on whole positions, so the int cast in the formatter never
        // maps a half step back onto the previous point's label.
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
        YAxis mLeftYAxis = mChart.getAxisLeft();

        mLeftYAxis.setGridLineWidth(0.8f);    //网络线宽度
        mLeftYAxis.setGridColor(context.getResources().getColor(R.color.color_gray_eeeeee));    //网络线颜色
        mLeftYAxis.enableGridDashedLine(20f, 0, 0);    //是否使用虚线
        mLeftYAxis.setAxisLineWidth(1f);    //轴线宽度
        mLeftYAxis.setAxisLineColor(context.getResources().getColor(R.color.color_gray_eeeeee));    //表实线的颜色
        mLeftYAxis.setTextColor(context.getResources().getColor(R.color.color_gray_b2b2b2));
        mLeftYAxis.setTextSize(12f);
        mLeftYAxis.setXOffset(10);    //文字向右偏移距离
        mLeftYAxis.setSpaceTop(30f);
        mLeftYAxis.setSpaceBottom(20f);
        // Ticks may step by as little as 0.1, so a narrow temperature range still gets several
        // distinct labels; their text comes from MyYAxisValueFormatter.
        mLeftYAxis.setGranularity(0.1f);
        mLeftYAxis.setValueFormatter(new MyYAxisValueFormatter());


        YAxis mRightYAxis = mChart.getAxisRight();
        mRightYAxis.setDrawGridLines(false);
        mRightYAxis.setDrawLabels(false);
        mRightYAxis.setAxisLineWidth(1f);
        mRightYAxis.setAxisLineColor(context.getResources().getColor(R.color.color_gray_eeeeee));
    }

    // 设置图例
    private void setupLegend(boolean enabled) {
        Legend lg = mChart.getLegend();
        // Disabled by the constructor; the styling below still applies if true is passed.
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
        // Animates both axes over 500 ms after each update.
        mChart.animateXY(500, 500);
    }

    // 设置点击点显示
    private void setupMarkView() {
        MyMakerView mv = new MyMakerView(context, R.layout.item_marker_view);
        mv.setTipBackgroundResource(R.drawable.oval_bbfaf5);
        mv.setTipTextColor(context.getResources().getColor(R.color.color_blue_48cbc2));
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
    }


}
