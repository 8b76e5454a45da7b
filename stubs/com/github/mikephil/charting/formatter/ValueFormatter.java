// Replaces com.github.mikephil.charting.formatter.ValueFormatter of MPAndroidChart 3.1 (not served): turns values into
// the texts a chart draws; axis labels go through getAxisLabel, which by default formats the value.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
