// Stand-in for MPAndroidChart's PieData, which these machines cannot get: the data set a PieChart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {
    private PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    // The stand-in chart draws no value texts: their format and size change nothing.
    public void setValueFormatter(PercentFormatter valueFormatter) {
    }

    public void setValueTextSize(float valueTextSize) {
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
