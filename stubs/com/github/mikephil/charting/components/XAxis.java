// Stand-in for the chart library's XAxis: its labels are drawn above the chart, the one position its callers set.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP }

    public void setPosition(XAxisPosition position) {
    }
}
