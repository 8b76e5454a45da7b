// Replaces com.github.mikephil.charting.interfaces.datasets.IBarDataSet of MPAndroidChart 3.1 (not served): a data set
// drawn as bars.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet extends IDataSet {
}
