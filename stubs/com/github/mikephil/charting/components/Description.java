// Replaces com.github.mikephil.charting.components.Description of MPAndroidChart 3.1 (not served): the chart's
// description (its text is empty here, so nothing is drawn for it).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
