// Stand-in for MPAndroidChart's PieDataSet, which these machines cannot get: slice values and their colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    private List<PieEntry> entries;
    private int[] colors = new int[0];

    public PieDataSet(List<PieEntry> entries) {
        this.entries = entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int[] getColors() {
        return colors;
    }
}
