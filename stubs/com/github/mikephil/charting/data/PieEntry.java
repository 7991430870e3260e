// Stand-in for MPAndroidChart's PieEntry, which these machines cannot get: one slice value.
package com.github.mikephil.charting.data;

public class PieEntry {
    private float value;

    public PieEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
