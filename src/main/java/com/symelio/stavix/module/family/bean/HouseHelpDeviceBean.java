/*
 * Attaches one HouseHelpDeviceInfo to the state inherited from MultiSelectBaseBean; the field is
 * package-private, so same-package code can skip the accessors.
 */
package com.symelio.stavix.module.family.bean;

import com.symelio.stavix.widget.deletetool.MultiSelectBaseBean;

import iothelp.HouseHelpDeviceInfo;

public class HouseHelpDeviceBean extends MultiSelectBaseBean {

    HouseHelpDeviceInfo deviceInfo ;

    public HouseHelpDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(HouseHelpDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
