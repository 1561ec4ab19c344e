/*
 * Works like the blood-pressure chart wrapper but draws a single blood-sugar curve. UpdateLineData
 * stores the BSData list and an output date pattern. setData then turns each reading into an entry
 * at its list index, plus a date label that the x-axis formatter reads back. The first update
 * creates the data set, and later ones refill it. Each entry carries its BSData object, which
 * steers MyMakerView to print the raw value, and the y axis has no warning lines and allows steps
 * of 0.1.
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
import com.ralbedor.healthserviceresident.vo.BSData;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarLineChart {

    private List<BSData> list_Datas = new ArrayList<BSData>();
    private Context context;
    private LineChart mChart;
    /**
     * Holds one entry per reading, with x as the index, y as the sugar value cast to float, and
     * the BSData itself as the data tag.
     */
    private List<Entry> bsValues = new ArrayList<Entry>();
    private List<String> xValueList = new ArrayList<String>();
    private String dateFormatterTo;
    public BloodSugarLineChart(LineChart mChart, Context context) {
        this.mChart = mChart;
        this.context = context;
        // no description text
        mChart.setNoDataText("");
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);

        // enable touch gestures
        mChart.setScaleEnabled(true);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        setupXAxis();
        setupYAxis();
        setupLegend(false);
        setupMarkView();
    }

    /**
     * The caller's list is kept, and setData changes its elements in place.
     */
    public void UpdateLineData(List<BSData> list_Datas,String dateFormatterTo) {
        this.list_Datas = list_Datas;
        this.dateFormatterTo = dateFormatterTo;
        setData();
    }

    private void setData() {
        bsValues.clear();
        xValueList.clear();
        for (int i = 0; i < list_Datas.size(); i++) {
            BSData data = list_Datas.get(i);
            String dateStr = DateUtil.StrToStrFormat(data.getTestTime(), "yyyy-MM-dd HH:mm:ss",dateFormatterTo);
            // Overwrites each caller object's test time with the formatted label. After an update,
            // the objects hold the display string instead of the yyyy-MM-dd HH:mm:ss source value.
            data.setTestTime(dateStr);
            // Attaches the BSData as the entry's data, so MyMakerView's BSData branch formats this
            // point's tooltip.
            bsValues.add(new Entry(i, (float)data.getBs(),data));

            xValueList.add(dateStr);
        }
        // The reuse path expects the single data set built below at index 0. The two notify calls
        // then refresh the data's min and max and the chart's axes, in that order.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet bsSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            bsSet.setValues(bsValues);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a data object with the data set
            LineData data = new LineData(createDataSet());

            // set data
            mChart.setData(data);
        }
        // Replays the 500 ms animation on every update.
        setupAnimation();

    }

    private LineDataSet createDataSet() {

        LineDataSet dataSetA = new LineDataSet(bsValues, "血糖");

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


    private void setupXAxis() {
        XAxis mXAxis = mChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.TOP);
        mXAxis.setTextColor(context.getResources().getColor(R.color.color_gray_b2b2b2));
        mXAxis.setTextSize(11f);
        mXAxis.setDrawGridLines(false);
        mXAxis.setAxisLineColor(context.getResources().getColor(R.color.color_gray_eeeeee));
        mXAxis.setAxisLineWidth(1f);
        mXAxis.setLabelCount(5);
        // Whole-number steps keep each label on one list index. With fractional steps, an x value
        // like 1.5 would cast to 1 and repeat that date.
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

        YAxis mLeftYAxis = mChart.getAxisLeft();
        mLeftYAxis.setGridLineWidth(0.8f);
        mLeftYAxis.setGridColor(context.getResources().getColor(R.color.color_gray_eeeeee));
        mLeftYAxis.enableGridDashedLine(20f, 0f, 0f);
        mLeftYAxis.setAxisLineWidth(1f);
        mLeftYAxis.setAxisLineColor(context.getResources().getColor(R.color.color_gray_eeeeee));
        mLeftYAxis.setTextColor(context.getResources().getColor(R.color.color_gray_b2b2b2));
        mLeftYAxis.setTextSize(12f);
        mLeftYAxis.setXOffset(10);
        // For readings of 5.0 to 7.0 (range 2), the axis adds 0.6 above and 0.4 below.
        mLeftYAxis.setSpaceTop(30f);
        mLeftYAxis.setSpaceBottom(20f);

        // Labels may step in tenths, so a narrow range such as 5.0 to 7.0 still gets several
        // distinct labels.
        mLeftYAxis.setGranularity(0.1f);

        mLeftYAxis.setValueFormatter(new MyYAxisValueFormatter());


        // The right axis draws only its line, as a border.
        YAxis mRightYAxis = mChart.getAxisRight();
        mRightYAxis.setDrawGridLines(false);
        mRightYAxis.setDrawLabels(false);
        mRightYAxis.setAxisLineWidth(1f);
        mRightYAxis.setAxisLineColor(context.getResources().getColor(R.color.color_gray_eeeeee));
    }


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
        MyMakerView mv = new MyMakerView(context, R.layout.item_marker_view);
        // The marker's colors are set once here. MyMakerView's BSData branch never changes them,
        // so every tooltip on this chart keeps this look.
        mv.setTipBackgroundResource(R.drawable.oval_bbfaf5);
        mv.setTipTextColor(context.getResources().getColor(R.color.color_blue_48cbc2));

        mv.setChartView(mChart);
        mChart.setMarker(mv); // Set the marker to the chart

    }
}
