// Stand-in for MPAndroidChart's Entry (v2 API): a value at an x index; not the real library.
package com.github.mikephil.charting.data;

public class Entry {
    final float val;
    final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
