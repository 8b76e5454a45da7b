/*
 * Holds one sub-controller record used when matching functions: the id of the main controller it
 * belongs to, its own id, display name, picture file id, two product-code fields, an invalid flag,
 * and the index and name of the matched function. The no-arg constructor keeps the field defaults,
 * which are empty strings, invalid false and funcIndex -1. The full constructor overwrites every
 * field, so any null passed in replaces those defaults.
 */
package com.symelio.stavix.greendao.bean.automation;

import java.io.Serializable;

/**
 * 分控的数据，匹配功效使用
 */
public class AutomaticDeviceBean implements Serializable {

    /**
     * Fixed so that instances written through Java serialization stay readable; changing the
     * number makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 536871008;
    /**
     * Boxed Long so the id can stay null until one is assigned.
     */
    private Long id;

    /**
     * 分控所在的主控id(guid)
     */
    private String deviceId = "";


    /**
     * 分控自己的id(GUID)
     */
    private String subDeviceId = "";


    /**
     * 分控名称
     */
    private String deviceName = "";

    /**
     * 图片
     */
    private String pic1Fileid = "";

    /**
     * 分控类型
     */
    private String prodtCode;

    /**
     * Kept separately from prodtCode; neither the constructor nor any setter copies one into the
     * other, so callers must set whichever one they read.
     */
    private String productCode;

    /**
     * 是否为无效数据
     */
    private boolean invalid = false;

    /**
     * 对应在各个分控的索引
     */
    private int funcIndex = -1;

    /**
     * 对应的方法名称
     */
    private String funcName = "";

    /**
     * Leaves every field at its declared default, e.g. funcIndex stays -1 and deviceName stays an
     * empty string.
     */
    public AutomaticDeviceBean() {
    }

    /**
     * Assigns the arguments as given, with no null checks, so a null deviceName here ends up null
     * instead of the empty-string default.
     */
    public AutomaticDeviceBean(Long id, String deviceId, String subDeviceId, String deviceName, String pic1Fileid, String prodtCode, String productCode, boolean invalid, int funcIndex, String funcName) {
        this.id = id;
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
        this.deviceName = deviceName;
        this.pic1Fileid = pic1Fileid;
        this.prodtCode = prodtCode;
        this.productCode = productCode;
        this.invalid = invalid;
        this.funcIndex = funcIndex;
        this.funcName = funcName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPic1Fileid() {
        return pic1Fileid;
    }

    public void setPic1Fileid(String pic1Fileid) {
        this.pic1Fileid = pic1Fileid;
    }

    public String getProdtCode() {
        return prodtCode;
    }

    public void setProdtCode(String prodtCode) {
        this.prodtCode = prodtCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Returns the flag unchanged; a bean built with the no-arg constructor reports false until
     * setInvalid is called.
     */
    public boolean getInvalid() {
        return this.invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    /**
     * Returns -1 for a bean that still has its default value, since nothing else in this class
     * assigns an index.
     */
    public int getFuncIndex() {
        return this.funcIndex;
    }

    public void setFuncIndex(int funcIndex) {
        this.funcIndex = funcIndex;
    }

    public String getFuncName() {
        return this.funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

}
