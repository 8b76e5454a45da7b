/*
 * Holds one device entry for a user: main and sub device ids, name, product type, picture file id,
 * house GUID, online state, owner type and product code. A bean can be built from just the id
 * pair, from every field, or empty and then filled through setters. Integer fields default to 0
 * and strings to null unless the chosen constructor or a setter assigns them.
 */
package com.symelio.stavix.greendao.bean.msg;

import java.io.Serializable;

public class UserDeviceInfoBean implements Serializable {

    /**
     * Fixed so serialized device entries remain readable; changing it breaks objects written
     * before.
     */
    private static final long serialVersionUID = -1643001427834976835L;
    /**
     * Boxed Long so the id can stay null, as it does after the two-argument or no-arg constructor.
     */
    private Long id;


    private String deviceId;

    private String subDeviceId;

    private String deviceName;//DeviceName

    private String prodtType;//ProdtType

    private String pic1Fileid;//Pic1Fileid

    private String houseGuid;//HouseGUID

    /**
     * Stored as a plain int; this class attaches no meaning to its values, and it is 0 until set.
     */
    private int online;

    private int deviceOwnerType;

    /**
     * Sets only the two ids; every other field keeps its default, e.g. deviceName null and online
     * 0.
     */
    public UserDeviceInfoBean(String deviceId, String subDeviceId) {
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
    }

    /**
     * prodtCode is the last argument even though its field is declared further down; every field
     * is assigned without null checks.
     */
    public UserDeviceInfoBean(Long id, String deviceId, String subDeviceId, String deviceName, String prodtType, String pic1Fileid, String houseGuid, int online, int deviceOwnerType, String prodtCode) {
        this.id = id;
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
        this.deviceName = deviceName;
        this.prodtType = prodtType;
        this.pic1Fileid = pic1Fileid;
        this.houseGuid = houseGuid;
        this.online = online;
        this.deviceOwnerType = deviceOwnerType;
        this.prodtCode = prodtCode;
    }

    public UserDeviceInfoBean() {
    }

    /**
     * Declared after the constructors but with no initializer, so its position changes nothing; it
     * stays null unless the full constructor or setProdtCode sets it.
     */
    private String prodtCode;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSubDeviceId() {
        return this.subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProdtType() {
        return this.prodtType;
    }

    public void setProdtType(String prodtType) {
        this.prodtType = prodtType;
    }

    public String getPic1Fileid() {
        return this.pic1Fileid;
    }

    public void setPic1Fileid(String pic1Fileid) {
        this.pic1Fileid = pic1Fileid;
    }

    public String getHouseGuid() {
        return this.houseGuid;
    }

    public void setHouseGuid(String houseGuid) {
        this.houseGuid = houseGuid;
    }

    public int getOnline() {
        return this.online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getDeviceOwnerType() {
        return this.deviceOwnerType;
    }

    public void setDeviceOwnerType(int deviceOwnerType) {
        this.deviceOwnerType = deviceOwnerType;
    }

    public String getProdtCode() {
        return this.prodtCode;
    }

    public void setProdtCode(String prodtCode) {
        this.prodtCode = prodtCode;
    }

}
