// Stand-in for the chart library's chart description: the stand-in chart draws none.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
