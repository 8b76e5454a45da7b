/*
 * Plain mutable holder for one device's id, name, isMate_ value, picture file id and an SOS id,
 * with a getter and setter for each field and no checks on the values.
 */
package com.symelio.stavix.module.addedservices.helpservice;

public class SosDeviceAddBean {

    private String deviceId_;
    private String deviceName_;
    /**
     * Stored as an int, and this class defines no meaning for its values.
     */
    private int isMate_;
    private String pic1Fileid_;

    /**
     * Unlike the other fields, sosId and its accessors have no trailing underscore.
     */
    private String sosId;

    public String getDeviceId_() {
        return deviceId_;
    }

    public void setDeviceId_(String deviceId_) {
        this.deviceId_ = deviceId_;
    }

    public String getDeviceName_() {
        return deviceName_;
    }

    public void setDeviceName_(String deviceName_) {
        this.deviceName_ = deviceName_;
    }

    public int getIsMate_() {
        return isMate_;
    }

    public void setIsMate_(int isMate_) {
        this.isMate_ = isMate_;
    }

    public String getPic1Fileid_() {
        return pic1Fileid_;
    }

    public void setPic1Fileid_(String pic1Fileid_) {
        this.pic1Fileid_ = pic1Fileid_;
    }

    public String getSosId() {
        return sosId;
    }

    public void setSosId(String sosId) {
        this.sosId = sosId;
    }
}
