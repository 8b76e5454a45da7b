/*
 * Receives the integer result code reported when a recording stops.
 */
package com.symelio.stavix.module.play.common;

public interface IStopRecordListener {
    void onResultOfStop(int retValue);
}
