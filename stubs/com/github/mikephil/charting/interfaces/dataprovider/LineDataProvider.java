// Replaces com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider of MPAndroidChart 3.1 (not served): a
// chart that holds line data (handed to an IFillFormatter).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
