// Replaces com.github.mikephil.charting.data.BarEntry of MPAndroidChart 3.1 (not served): one bar (x, height y).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y, null);
    }
}
