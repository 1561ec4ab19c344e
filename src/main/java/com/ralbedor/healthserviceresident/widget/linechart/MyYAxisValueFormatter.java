/*
 * Formats axis values with the DecimalFormat pattern 0.0, giving one decimal and at least one
 * integer digit. Under its default half-even rounding, 0.25 becomes 0.2.
 */
package com.ralbedor.healthserviceresident.widget.linechart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Y-axis labels with one decimal place, e.g. 5.6.
 */
public class MyYAxisValueFormatter implements IAxisValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }
}
