// Stand-in for the chart library's Legend: the stand-in chart draws no legend, so its settings are taken and not used.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendForm { SQUARE }

    public void setEnabled(boolean enabled) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setXEntrySpace(float space) {
    }
}
