// Replaces com.github.mikephil.charting.components.Legend of MPAndroidChart 3.1 (not served): the list of data set
// colours and labels drawn under the chart while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
