/*
 * Listener for left and right arrow taps; neither method takes arguments.
 */
package com.symelio.stavix.module.multiplay2.callback;

public interface ArrowClickCallback {
    void onLeftClick();
    void onRightClick();
}
