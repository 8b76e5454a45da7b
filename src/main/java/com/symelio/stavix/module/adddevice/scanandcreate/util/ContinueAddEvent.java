/*
 * Event object that carries a device ID and whether to keep adding devices or go back.
 */
package com.symelio.stavix.module.adddevice.scanandcreate.util;

public class ContinueAddEvent {
    private AddContinue Continue;

    private String deviceID;

    /**
     * Defaults to AddBack until setContinue changes it.
     */
    public ContinueAddEvent() {
        Continue = AddContinue.AddBack;
    }

    public AddContinue getContinue() {
        return Continue;
    }

    public void setContinue(AddContinue aContinue) {
        Continue = aContinue;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
