/*
 * Mutable holder that groups a list of IPCCDeviceDataBean items with online and totle counts and a
 * prodtCode string; it only stores and returns values.
 */
package com.symelio.stavix.module.home.bean;

import java.util.ArrayList;
import java.util.List;

public class TypedDeviceBean {
    /**
     * Starts as an empty list, so getBeanList returns a non-null list until setBeanList is given
     * null.
     */
    private List<IPCCDeviceDataBean> beanList = new ArrayList<>();
    private int online;
    private int totle;
    private String prodtCode;

    public List<IPCCDeviceDataBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<IPCCDeviceDataBean> beanList) {
        this.beanList = beanList;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getTotle() {
        return totle;
    }

    public void setTotle(int totle) {
        this.totle = totle;
    }

    public String getProdtCode() {
        return prodtCode;
    }

    public void setProdtCode(String prodtCode) {
        this.prodtCode = prodtCode;
    }
}
