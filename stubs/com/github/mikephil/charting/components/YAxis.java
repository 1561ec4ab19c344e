// Stand-in for the chart library's YAxis: adds label offset and the space above/below the data (in percent).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public float xOffset = 5f;
    public float spaceTop = 10f;
    public float spaceBottom = 10f;

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }
}
