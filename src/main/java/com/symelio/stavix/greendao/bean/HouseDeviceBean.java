/*
 * Holds one device as shown within a house: its ids, name, online state, the house and area it
 * sits in, product codes, sequence number, image file id, an ownership flag, a protobuf YCMD
 * message and a list of key infos. The no-argument constructor keeps the field defaults, and the
 * all-fields constructor overwrites them with whatever it is passed, including null.
 */
package com.symelio.stavix.greendao.bean;

import jalnodor.MultSwitchKeyInfo;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.List;

import org.greenrobot.greendao.annotation.Id;

public class HouseDeviceBean {
    private String deviceId = "";//云端返回的设备DeviceId
    private String subDeviceId = "";
    private String deviceName = "";//设备名称
    private int online =0;//在线状态:0离线,1在线
    // 设备所在房子和区域,最多到区域
    private String areaName = "";//区域名称
    private String houseName = "";//房子名称
    private String houseGuid = "";
    // 设备所在产品
    private String productCode = "";//产品编码
    private long seqNum = 0;//设备seq
    /**
     * prodtCode has no initializer, so unlike productCode and the other strings it is null until
     * set.
     */
    private String prodtCode;
    private String pic1Fileid = "";
    private String areaGuid = "";//所在区域GUID
    private int deviceOwnerType = 0;//房子分享来标记,1,房子拥有者;0,分享房子

    /**
     * The YCMD type matches YcmdConverter, which writes its protobuf encoding and reads corrupt
     * bytes back as null.
     */
    private HouseDeviceListV2Proto.YCMD ycmd;// 产品物模型
    /**
     * The list type matches SwitchKeyConverter, which reads a null or empty column back as null
     * rather than an empty list.
     */
    private List<MultSwitchKeyInfo> keyInfoList;//设备按键信息
    /**
     * Leave id null so greenDAO assigns the next row key on insert.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * After this constructor, strings are empty except prodtCode, ints and seqNum are 0, and
     * prodtCode, ycmd, keyInfoList and id are null.
     */
    public HouseDeviceBean() {
    }

    /**
     * Argument order differs from field order: id comes first, and productCode precedes prodtCode
     * and seqNum. Most parameters are strings, so swapping any two of them compiles silently.
     */
    public HouseDeviceBean(Long id, String deviceId, String subDeviceId, String deviceName, int online, String areaName, String houseName, String houseGuid, String productCode, String prodtCode, long seqNum, String pic1Fileid, String areaGuid, int deviceOwnerType, HouseDeviceListV2Proto.YCMD ycmd, List<MultSwitchKeyInfo> keyInfoList) {
        this.id = id;
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
        this.deviceName = deviceName;
        this.online = online;
        this.areaName = areaName;
        this.houseName = houseName;
        this.houseGuid = houseGuid;
        this.productCode = productCode;
        this.prodtCode = prodtCode;
        this.seqNum = seqNum;
        this.pic1Fileid = pic1Fileid;
        this.areaGuid = areaGuid;
        this.deviceOwnerType = deviceOwnerType;
        this.ycmd = ycmd;
        this.keyInfoList = keyInfoList;
    }
    public Long getId() {
        return this.id;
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

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProdtCode() {
        return prodtCode;
    }

    public void setProdtCode(String prodtCode) {
        this.prodtCode = prodtCode;
    }

    public long getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(long seqNum) {
        this.seqNum = seqNum;
    }

    public String getPic1Fileid() {
        return pic1Fileid;
    }

    public void setPic1Fileid(String pic1Fileid) {
        this.pic1Fileid = pic1Fileid;
    }

    public String getAreaGuid() {
        return areaGuid;
    }

    public void setAreaGuid(String areaGuid) {
        this.areaGuid = areaGuid;
    }

    public int getDeviceOwnerType() {
        return deviceOwnerType;
    }

    public void setDeviceOwnerType(int deviceOwnerType) {
        this.deviceOwnerType = deviceOwnerType;
    }

    public HouseDeviceListV2Proto.YCMD getYcmd() {
        return ycmd;
    }

    public void setYcmd(HouseDeviceListV2Proto.YCMD ycmd) {
        this.ycmd = ycmd;
    }

    public List<MultSwitchKeyInfo> getKeyInfoList() {
        return keyInfoList;
    }

    public void setKeyInfoList(List<MultSwitchKeyInfo> keyInfoList) {
        this.keyInfoList = keyInfoList;
    }
}
