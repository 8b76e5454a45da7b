/*
 * Receives the current playback time as a long value.
 */
package com.symelio.stavix.module.play.common;

public interface TfPlayTimeListener {
    void onTfCurrentTime(long currentTime);
}
