package com.symelio.mkiot.bean;

/**
 * Called with each step of the SDK's connection flow.
 */
public interface OnAppStateChangedListener {
    void onAppStateChanged(APP_STATE appState);
}
