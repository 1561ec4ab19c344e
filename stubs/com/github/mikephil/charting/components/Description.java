// Stand-in for the chart library's chart description: only its on/off switch is used; the stand-in draws none.
package com.github.mikephil.charting.components;

public class Description {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
