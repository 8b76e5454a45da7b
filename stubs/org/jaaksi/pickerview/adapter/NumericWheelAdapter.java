// Replaces org.jaaksi.pickerview.adapter.NumericWheelAdapter of jaaksi PickerView (not served): the whole
// numbers from minValue to maxValue (both included) as wheel items.
package org.jaaksi.pickerview.adapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemCount()) {
            return minValue + index;
        }
        return 0;
    }
}
