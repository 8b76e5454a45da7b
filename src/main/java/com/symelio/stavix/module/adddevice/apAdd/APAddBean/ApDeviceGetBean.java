/*
 * Pairs one device id with a single product code, both plain strings; unlike APDeviceInfoBean, the
 * product code here is one value rather than a list.
 */
package com.symelio.stavix.module.adddevice.apAdd.APAddBean;

public class ApDeviceGetBean {
    private String device_id;
    private String prodt_code;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getProdt_code() {
        return prodt_code;
    }

    public void setProdt_code(String prodt_code) {
        this.prodt_code = prodt_code;
    }
}
