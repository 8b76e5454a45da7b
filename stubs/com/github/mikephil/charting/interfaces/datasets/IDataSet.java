// Replaces com.github.mikephil.charting.interfaces.datasets.IDataSet of MPAndroidChart 3.1 (not served): a labelled
// series of entries with its value range and colours.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    String getLabel();

    /** Colour of the entry at this index (the colours repeat). */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    float getValueTextSize();
}
