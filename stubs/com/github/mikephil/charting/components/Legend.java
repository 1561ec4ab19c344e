// Stand-in for the chart library's Legend: its settings are kept; the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendForm { SQUARE, CIRCLE, LINE }

    public boolean enabled = true;
    public LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    public LegendForm form = LegendForm.SQUARE;
    public float formSize = 8f;
    public float textSize = 10f;
    public int textColor = 0xFF000000;
    public float xEntrySpace = 6f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }
}
