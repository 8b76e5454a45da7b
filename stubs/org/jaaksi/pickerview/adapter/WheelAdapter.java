// Replaces org.jaaksi.pickerview.adapter.WheelAdapter of jaaksi PickerView (not served): the items a
// picker wheel (BasePickerView) scrolls through.
package org.jaaksi.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemCount();

    T getItem(int index);
}
