// Stand-in for MPAndroidChart's PieData (v2 API): the slice labels and the one data set; not the real library.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {
    final List<String> xVals;
    final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
