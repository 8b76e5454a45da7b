/*
 * Callback for a progress change, given the current value and the maximum.
 */
package com.symelio.stavix.module.about.upgrade;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
