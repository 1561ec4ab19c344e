// Stand-in for the chart library's Highlight: the marker of a selected point is handed one; its callers read nothing from it.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
