/*
 * Serializable holder for the multi-view page that pairs one device with its play state and its
 * position in the full device list.
 */
package com.symelio.stavix.module.multiplay2;

import com.symelio.stavix.module.home.bean.DeviceBaseBean;

import java.io.Serializable;

public class MultiPlayPageDevBean implements Serializable {
    private DeviceBaseBean userDeviceInfoBean;//设备信息
    private int state;//播放状态
    private int allIndex; //设备所有的顺序

    /**
     * Stores the given device reference as is; no copy is made.
     */
    public MultiPlayPageDevBean(DeviceBaseBean userDeviceInfoBean, int state, int allIndex) {
        this.userDeviceInfoBean = userDeviceInfoBean;
        this.state = state;
        this.allIndex = allIndex;
    }

    public DeviceBaseBean getUserDeviceInfoBean() {
        return userDeviceInfoBean;
    }

    public void setUserDeviceInfoBean(DeviceBaseBean userDeviceInfoBean) {
        this.userDeviceInfoBean = userDeviceInfoBean;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAllIndex() {
        return allIndex;
    }

    public void setAllIndex(int allIndex) {
        this.allIndex = allIndex;
    }

    /**
     * The device is printed through its own toString and wrapped in single quotes; a null device
     * prints as null.
     */
    @Override
    public String toString() {
        return "MultiPlayPageDevBean{" +
                "userDeviceInfoBean='" + userDeviceInfoBean + '\'' +
                ", state=" + state +
                ", allIndex=" + allIndex +
                '}';
    }
}
