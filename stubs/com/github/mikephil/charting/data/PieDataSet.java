// Stand-in for MPAndroidChart's PieDataSet (v2 API): the slice values, their label and colours; not the real library.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    final List<Entry> yVals;
    final String label;
    int[] colors;

    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    /** The colour of the entry at index, the colours repeating. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
