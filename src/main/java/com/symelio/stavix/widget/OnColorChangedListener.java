/*
 * Callback for an int color value and for a stop signal.
 */
package com.symelio.stavix.widget;

public interface OnColorChangedListener {
    void onColorChanged(int color);

    void onStop();
}
