/*
 * Holds one sub-device: an auto-increment row key, its sub-device number, name, product type,
 * online state and the area and house it belongs to. It implements Serializable, so instances can
 * go through Java serialization, and toString prints every field for logs.
 */
package com.symelio.stavix.greendao.bean;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Id;

/**
 * 子设备信息
 */
public class SubDeviceInfoBean implements Serializable {
    /**
     * A fixed serialVersionUID lets instances serialized earlier still be read after compatible
     * changes to the class; changing the number makes them fail to deserialize.
     */
    private static final long serialVersionUID = -6592921270040444600L;
    /**
     * Leave id null so greenDAO assigns the key on insert; the boxed Long allows that null.
     */
    @Id(autoincrement = true)
    private Long id;             // id  主键,自增长
    private String  subDeviceId; // 子设备编号
    private String  deviceName;  // 设备名称
    private String productType;  // 产品类型
    private int  online;        // 在线状态 1 0 在线 离线
    private String  areaName;   // 所在区域名称 标签
    private String  houseName;  // 所在家庭名称
    private String  houseGuid;  // 所在家庭guid

    /**
     * Leaves every field null or 0, including id.
     */
    public SubDeviceInfoBean() {
    }
    /**
     * 有参的构造方法
     */
    public SubDeviceInfoBean(Long id, String subDeviceId, String deviceName, String productType, int online, String areaName, String houseName, String houseGuid) {
        this.id = id;
        this.subDeviceId = subDeviceId;
        this.deviceName = deviceName;
        this.productType = productType;
        this.online = online;
        this.areaName = areaName;
        this.houseName = houseName;
        this.houseGuid = houseGuid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseGuid() {
        return houseGuid;
    }

    public void setHouseGuid(String houseGuid) {
        this.houseGuid = houseGuid;
    }

    @Override
    public String toString() {
        return "SubDeviceInfoBean{" +
                "id=" + id +
                ", subDeviceId='" + subDeviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", productType='" + productType + '\'' +
                ", online=" + online +
                ", areaName='" + areaName + '\'' +
                ", houseName='" + houseName + '\'' +
                ", houseGuid='" + houseGuid + '\'' +
                '}';
    }
}
