// Replaces com.github.mikephil.charting.interfaces.datasets.ILineDataSet of MPAndroidChart 3.1 (not served): a data
// set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
}
