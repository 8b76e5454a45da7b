/*
 * Receives ColorPickerView colour changes, flagged by source, and touch-release events.
 */
package com.symelio.stavix.utils.colorpicker;

public interface ColorPickerViewListener {
    void onColorChanged(int selectedColor, boolean fromUser);
    void onStop();
}
