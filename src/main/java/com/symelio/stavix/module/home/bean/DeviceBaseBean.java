/*
 * Holds one device's identity and display fields, filled by DataConvertUtil and extended by
 * IPCCDeviceDataBean and NormalDeviceDataBean. isValid decides whether the record is usable: it
 * needs a device id and at least one product code, and camera devices, as judged by AppUtil from
 * the first product code, also need productCode and conf. getDeviceName and getProdtCode check
 * isValid on every call and return placeholders for invalid records; the other getters return
 * stored values unchanged. The class is Serializable with no serialVersionUID, so adding or
 * removing fields changes the computed version and older serialized copies no longer read.
 */
package com.symelio.stavix.module.home.bean;

import android.text.TextUtils;

import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.utils.AppUtil;

import jalnodor.MultSwitchKeyInfo;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceBaseBean implements Serializable {
    private String deviceId;//id
    private String subDeviceId;//子设备id
    private String deviceName;
    private int online;
    private String areaName;// 所属房间名称
    private String houseName;//所属家庭名称
    private String houseGuid;
    private String productCode;
    /**
     * isValid reads only index 0; an empty list makes the device invalid.
     */
    private List<String> prodtCode;
    private long seqNum;
    private int deviceOwnerType;//家庭角色
    private String pic1Fileid;//图片
    private String fix_param;// 固定参数
    private String conf;
    private long cssExpir;//过期时间
    /**
     * DataConvertUtil sets 88 for DeviceInfoV2 records; nothing here checks the value.
     */
    private int role;
    private String areaGuid;
    private HouseDeviceListV2Proto.YCMD latestStatus;
    private List<MultSwitchKeyInfo> keyInfos;

    private boolean vaild;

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

    /**
     * A stored name is replaced by the localized unknown-device string whenever isValid fails. The
     * string is read through the application's resources, so no Activity is needed.
     */
    public String getDeviceName() {
        if (isValid()) {
            return deviceName;
        } else {
            return SmartHomeApplication.getApplication().getResources().getString(R.string.automatic_unkown_device);
        }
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

    /**
     * An invalid record gets a new list holding one empty string, so callers reading index 0 do
     * not throw. A valid record returns the stored list itself, so changes to it reach the bean.
     */
    public List<String> getProdtCode() {
        if (isValid()) {
            return prodtCode;
        } else {
            List<String> strings = new ArrayList<>();
            strings.add("");
            return strings;
        }
    }

    public void setProdtCode(List<String> prodtCode) {
        this.prodtCode = prodtCode;
    }

    public long getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(long seqNum) {
        this.seqNum = seqNum;
    }

    public int getDeviceOwnerType() {
        return deviceOwnerType;
    }

    public void setDeviceOwnerType(int deviceOwnerType) {
        this.deviceOwnerType = deviceOwnerType;
    }

    public String getPic1Fileid() {
        return pic1Fileid;
    }

    public void setPic1Fileid(String pic1Fileid) {
        this.pic1Fileid = pic1Fileid;
    }

    public String getFix_param() {
        return fix_param;
    }

    public void setFix_param(String fix_param) {
        this.fix_param = fix_param;
    }

    public String getConf() {
        return conf;
    }

    public void setConf(String conf) {
        this.conf = conf;
    }

    public long getCssExpir() {
        return cssExpir;
    }

    public void setCssExpir(long cssExpir) {
        this.cssExpir = cssExpir;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Example: deviceId "d1" with codes ["x"] is valid unless AppUtil treats "x" as a camera, in
     * which case productCode and conf must both be non-empty too. An empty deviceId or an empty
     * code list returns false before AppUtil is called.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(deviceId) || ObjUtil.isEmpty(prodtCode)) {
            return false;
        } else {
            if (AppUtil.checkIsCameraDevice(prodtCode.get(0))) {
                if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(conf)) {
                    return false;
                } else {
                    return true;
                }
            }
            return true;
        }
    }

    public String getAreaGuid() {
        return areaGuid;
    }

    public void setAreaGuid(String areaGuid) {
        this.areaGuid = areaGuid;
    }

    public HouseDeviceListV2Proto.YCMD getLatestStatus() {
        return latestStatus;
    }

    public void setLatestStatus(HouseDeviceListV2Proto.YCMD latestStatus) {
        this.latestStatus = latestStatus;
    }

    public List<MultSwitchKeyInfo> getKeyInfos() {
        return keyInfos;
    }

    public void setKeyInfos(List<MultSwitchKeyInfo> keyInfos) {
        this.keyInfos = keyInfos;
    }

    /**
     * Prints the raw fields rather than the getters, so an invalid record still shows its real
     * name and product codes.
     */
    @Override
    public String toString() {
        return "DeviceBaseBean{" +
                "deviceId='" + deviceId + '\'' +
                ", subDeviceId='" + subDeviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", online=" + online +
                ", areaName='" + areaName + '\'' +
                ", houseName='" + houseName + '\'' +
                ", houseGuid='" + houseGuid + '\'' +
                ", productCode='" + productCode + '\'' +
                ", prodtCode=" + prodtCode +
                ", seqNum=" + seqNum +
                ", deviceOwnerType=" + deviceOwnerType +
                ", pic1Fileid='" + pic1Fileid + '\'' +
                ", fix_param='" + fix_param + '\'' +
                ", conf='" + conf + '\'' +
                ", cssExpir=" + cssExpir +
                ", role=" + role +
                ", areaGuid='" + areaGuid + '\'' +
                ", latestStatus=" + latestStatus +
                ", keyInfos=" + keyInfos +
                ", vaild=" + vaild +
                '}';
    }
}
