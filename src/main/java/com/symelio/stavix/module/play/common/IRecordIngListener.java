/*
 * Receives notice that recording has begun and the start call's integer result code.
 */
package com.symelio.stavix.module.play.common;

public interface IRecordIngListener {
    void onRecordingStart();
    void onResultOfStart(int retValue);
}
