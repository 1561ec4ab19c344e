/*
 * Drives an MPAndroidChart LineChart that plots systolic and diastolic readings as two curves. The
 * constructor styles the chart, axes, legend and tap marker once. After that, UpdateLineData
 * stores a BPData list and an output date pattern, then rebuilds the entries through setData. Each
 * reading becomes one high entry and one low entry at x equal to its list index. It also adds a
 * formatted date string to xValueList at the same index, which the x-axis formatter reads back as
 * the label. The first update creates both data sets, and later updates refill the existing ones
 * in place.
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.vo.BPData;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureLineChart {

    private List<BPData> list_Datas = new ArrayList<BPData>();
    private Context context;
    private LineChart mChart;
    /**
     * These entry lists are rebuilt on every update. Each entry's x is the reading's index, and
     * its data tag is a BPType, which MyMakerView uses to pick the tooltip colors.
     */
    private List<Entry> highValues = new ArrayList<Entry>();
    private List<Entry> lowValues = new ArrayList<Entry>();
    /**
     * Holds one date label per reading, in the same order as the entries, so index i here labels x
     * value i on the axis.
     */
    private List<String> xValueList = new ArrayList<String>();
    private String dateFormatterTo;
    public BloodPressureLineChart(LineChart mChart, Context context) {
        this.mChart = mChart;
        this.context = context;
        // no description text
        mChart.setNoDataText("");
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);

        // enable touch gestures
        mChart.setDragEnabled(true);
        mChart.setScaleXEnabled(true);
        // Only horizontal zoom is allowed, so dates can be stretched apart while the vertical
        // scale is never zoomed.
        mChart.setScaleYEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        setupXAxis();
        setupYAxis();
        setupLegend(false);
        setupMarkView();
    }

    /**
     * This is the public entry point, and it must be called after the constructor has set up the
     * chart. dateFormatterTo is the output pattern handed to DateUtil for every label. The list is
     * kept by reference, not copied.
     */
    public void UpdateLineData(List<BPData> list_Datas, String dateFormatterTo) {
        this.list_Datas = list_Datas;
        this.dateFormatterTo = dateFormatterTo;
        setData();
    }

    private void setData() {
        // Clearing first makes each call a full replacement, so entries from an earlier, longer
        // list don't survive. For example, five readings followed by three leaves exactly three
        // entries and three labels.
        highValues.clear();
        lowValues.clear();
        xValueList.clear();
        for (int i = 0; i < list_Datas.size(); i++) {
            BPData data = list_Datas.get(i);
            // Test times are parsed with the fixed pattern yyyy-MM-dd HH:mm:ss and reformatted
            // with the caller's pattern, so the stored time must use that input layout.
            String dateStr = DateUtil.StrToStrFormat(data.getTestTime(), "yyyy-MM-dd HH:mm:ss", dateFormatterTo);
            // x is the position in the list, not the time, so readings are spaced evenly whatever
            // the gap between their dates.
            highValues.add(new Entry(i, data.getHigh(), BPData.BPType.HIGH));
            lowValues.add(new Entry(i, data.getLow(), BPData.BPType.LOW));
            xValueList.add(dateStr);
        }
        // The reuse path relies on the data sets built in the else branch, with systolic at index
        // 0 and diastolic at index 1. Swapping those positions would cross the curves' colors and
        // labels.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet highSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            LineDataSet lowSet = (LineDataSet) mChart.getData().getDataSetByIndex(1);
            highSet.setValues(highValues);
            lowSet.setValues(lowValues);
            // The data object recomputes its min and max first, then the chart recalculates its
            // axes from them. Without both calls, the view keeps the old ranges.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(createHighDataSet());
            dataSets.add(createLowDataSet());

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }
        // This runs on every update, so each refresh replays a 500 ms animation on both axes.
        setupAnimation();

    }

    private LineDataSet createHighDataSet() {

        // Builds the systolic data set. Its color matches the HIGH tooltip colors in MyMakerView,
        // and values and highlight lines are hidden so only the marker shows numbers.
        LineDataSet dataSetA = new LineDataSet(highValues, "收缩压");

        dataSetA.setColor(context.getResources().getColor(R.color.color_blue_48cbc2));
        dataSetA.setCircleColor(context.getResources().getColor(R.color.color_blue_48cbc2));
        dataSetA.setCircleColorHole(context.getResources().getColor(R.color.white));
        dataSetA.setDrawCircleHole(true);
        dataSetA.setLineWidth(1f);
        dataSetA.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSetA.setDrawFilled(false);
        dataSetA.setDrawValues(false);

        dataSetA.setDrawHighlightIndicators(false);
        return dataSetA;
    }

    private LineDataSet createLowDataSet() {

        // Uses the same style as the systolic set but in the second color, which MyMakerView also
        // uses for LOW tooltips.
        LineDataSet dataSetB = new LineDataSet(lowValues, "舒张压");

        dataSetB.setColor(context.getResources().getColor(R.color.color_adc56b));
        dataSetB.setCircleColor(context.getResources().getColor(R.color.color_adc56b));
        dataSetB.setCircleColorHole(context.getResources().getColor(R.color.white));
        dataSetB.setDrawCircleHole(true);
        dataSetB.setLineWidth(1f);
        dataSetB.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSetB.setDrawFilled(false);
        dataSetB.setDrawValues(false);
        dataSetB.setDrawHighlightIndicators(false);
        return dataSetB;
    }



    private void setupXAxis() {
        XAxis mXAxis = mChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.TOP);
        mXAxis.setTextColor(context.getResources().getColor(R.color.color_gray_b2b2b2));
        mXAxis.setTextSize(11f);
        mXAxis.setDrawGridLines(false);
        mXAxis.setAxisLineColor(context.getResources().getColor(R.color.color_gray_eeeeee));
        mXAxis.setAxisLineWidth(1f);
        // At most about five labels are drawn. Granularity 1 keeps the step whole, so no two
        // labels land on the same index after the formatter casts x to int; otherwise 0.5 and 0
        // would both show the first date.
        mXAxis.setLabelCount(5);
        mXAxis.setGranularity(1);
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

    private void setupYAxis() {
        // 警戒线
        LimitLine highLine = new LimitLine(140.0f, "收缩压警戒线");
        highLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        highLine.setLineColor(context.getResources().getColor(R.color.color_red_ff2524));
        highLine.setLineWidth(0.3f);
        highLine.enableDashedLine(10f, 10f, 0f);
        highLine.setTextColor(context.getResources().getColor(R.color.color_red_ff2524));
        highLine.setTextSize(12f);


        LimitLine lowLine = new LimitLine(90.0f, "舒张压警戒线");
        lowLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        lowLine.setLineColor(context.getResources().getColor(R.color.color_red_ff2524));
        lowLine.setLineWidth(0.3f);
        lowLine.enableDashedLine(10f, 10f, 0f);
        lowLine.setTextColor(context.getResources().getColor(R.color.color_red_ff2524));
        lowLine.setTextSize(12f);



        YAxis mLeftYAxis = mChart.getAxisLeft();
        mLeftYAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        mLeftYAxis.addLimitLine(lowLine);
        mLeftYAxis.addLimitLine(highLine);
        // make the specified LimitLines render behind the
        // LineDataSets that are drawn onto the data that is presented by the
        // chart
        mLeftYAxis.setDrawLimitLinesBehindData(true);
        mLeftYAxis.setGridLineWidth(0.8f);
        mLeftYAxis.setGridColor(context.getResources().getColor(R.color.color_gray_eeeeee));
        mLeftYAxis.enableGridDashedLine(20f, 0f, 0f);
        mLeftYAxis.setAxisLineWidth(1f);
        mLeftYAxis.setAxisLineColor(context.getResources().getColor(R.color.color_gray_eeeeee));
        mLeftYAxis.setTextColor(context.getResources().getColor(R.color.color_gray_b2b2b2));
        mLeftYAxis.setTextSize(12f);
        mLeftYAxis.setGranularity(1f);
        mLeftYAxis.setXOffset(10);
        // The padding is a percentage of the data range. For readings from 80 to 140 (range 60),
        // the axis gets 18 extra units above and 12 below, leaving room for curve overshoot and
        // the line labels.
        mLeftYAxis.setSpaceTop(30f);
        mLeftYAxis.setSpaceBottom(20f);


        YAxis mRightYAxis = mChart.getAxisRight();
        // The right axis keeps only its line, which acts as a border on the chart's right edge.
        mRightYAxis.setDrawGridLines(false);
        mRightYAxis.setDrawLabels(false);
        mRightYAxis.setAxisLineWidth(1f);
        mRightYAxis.setAxisLineColor(context.getResources().getColor(R.color.color_gray_eeeeee));
    }

    /**
     * Styling is applied regardless of the flag, so only the flag decides visibility; the
     * constructor passes false, hiding the legend.
     */
    private void setupLegend(boolean enabled) {
        Legend lg = mChart.getLegend();
        lg.setEnabled(enabled);
        lg.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        lg.setFormSize(15f);
        lg.setForm(Legend.LegendForm.SQUARE);
        lg.setTextSize(15f);
        lg.setTextColor(context.getResources().getColor(R.color.color_gray_b2b2b2));
        lg.setXEntrySpace(20f);

    }
    private void setupAnimation() {
        mChart.animateXY(500, 500);
    }
    private void setupMarkView() {
        // Binds the marker to the chart so it can place itself relative to the chart when an entry
        // is tapped.
        MyMakerView mv = new MyMakerView(context, R.layout.item_marker_view);
        mv.setChartView(mChart);
        mChart.setMarker(mv); // Set the marker to the chart

    }

}
