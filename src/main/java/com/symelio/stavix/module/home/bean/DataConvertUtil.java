/*
 * Copies device records from DeviceInfoV2, HouseDeviceInfoV2 and SubDeviceInfo into the app's
 * beans: DeviceBaseBean, or the greendao HouseDeviceBean. Each overload writes into a bean the
 * caller passes in and leaves the fields it does not set as they were. The DeviceInfoV2 and
 * HouseDeviceInfoV2 overloads into DeviceBaseBean also fill conf from the local product table,
 * which DeviceBaseBean.isValid needs for camera devices.
 */
package com.symelio.stavix.module.home.bean;

import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.greendao.bean.HouseDeviceBean;
import com.symelio.stavix.greendao.bean.ProductBean;
import com.symelio.stavix.utils.dbutil.ProductBeanManager;

import iotdevice.devicehubdevicelist.SubDeviceInfo;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import solrira.userdevicecategoryinfo.DeviceInfoV2;

import java.util.ArrayList;
import java.util.List;

public class DataConvertUtil {

    /**
     * Unlike the house-list overload, this one leaves areaGuid, latestStatus and keyInfos
     * untouched.
     */
    public static void convert(DeviceInfoV2 oriDeviceBean, DeviceBaseBean tarDeviceBean) {
        tarDeviceBean.setDeviceId(oriDeviceBean.getDeviceId());
        tarDeviceBean.setSubDeviceId(oriDeviceBean.getSubDeviceId());
        tarDeviceBean.setDeviceName(oriDeviceBean.getDeviceName());
        tarDeviceBean.setOnline(oriDeviceBean.getOnline());
        tarDeviceBean.setAreaName(oriDeviceBean.getAreaName());
        tarDeviceBean.setHouseName(oriDeviceBean.getHouseName());
        tarDeviceBean.setHouseGuid(oriDeviceBean.getHouseGuid());
        tarDeviceBean.setProductCode(oriDeviceBean.getProductCode());
        tarDeviceBean.setProdtCode(oriDeviceBean.getProdtCodeList());
        tarDeviceBean.setSeqNum(oriDeviceBean.getSeqNum());
        tarDeviceBean.setDeviceOwnerType(oriDeviceBean.getDeviceOwnerType());
        tarDeviceBean.setPic1Fileid(oriDeviceBean.getPic1Fileid());
        // Only this overload sets a role, always 88.
        tarDeviceBean.setRole(88);

        // conf is looked up only for a non-empty product code. When no ProductBean matches, conf
        // keeps its old value; on a fresh bean that is null, which makes isValid false for a
        // camera device.
        if (ObjUtil.notEmpty(oriDeviceBean.getProductCode())) {
            ProductBean productBean = ProductBeanManager.queryCodeByProduct(oriDeviceBean.getProductCode());
            if (productBean != null) {
                tarDeviceBean.setConf(productBean.getProductCodeConf());
            }
        }
    }

    /**
     * Copies the most fields of the four: besides the shared ones it copies areaGuid, latestStatus
     * and keyInfos. It sets no role, so a new bean keeps role 0.
     */
    public static void convert(HouseDeviceListV2Proto.HouseDeviceInfoV2 oriDeviceBean, DeviceBaseBean tarDeviceBean) {
        tarDeviceBean.setDeviceId(oriDeviceBean.getDeviceId());
        tarDeviceBean.setSubDeviceId(oriDeviceBean.getSubDeviceId());
        tarDeviceBean.setDeviceName(oriDeviceBean.getDeviceName());
        tarDeviceBean.setOnline(oriDeviceBean.getOnline());
        tarDeviceBean.setAreaName(oriDeviceBean.getAreaName());
        tarDeviceBean.setHouseName(oriDeviceBean.getHouseName());
        tarDeviceBean.setHouseGuid(oriDeviceBean.getHouseGuid());
        tarDeviceBean.setProductCode(oriDeviceBean.getProductCode());
        tarDeviceBean.setProdtCode(oriDeviceBean.getProdtCodeList());
        tarDeviceBean.setSeqNum(oriDeviceBean.getSeqNum());
        tarDeviceBean.setPic1Fileid(oriDeviceBean.getPic1Fileid());
        tarDeviceBean.setDeviceOwnerType(oriDeviceBean.getDeviceOwnerType());
        tarDeviceBean.setAreaGuid(oriDeviceBean.getAreaGuid());
        tarDeviceBean.setLatestStatus(oriDeviceBean.getLatestStatus());
        tarDeviceBean.setKeyInfos(oriDeviceBean.getKeyInfosList());

        if (ObjUtil.notEmpty(oriDeviceBean.getProductCode())) {
            ProductBean productBean = ProductBeanManager.queryCodeByProduct(oriDeviceBean.getProductCode());
            if (productBean != null) {
                tarDeviceBean.setConf(productBean.getProductCodeConf());
            }
        }
    }

    /**
     * In the greendao bean the latest status goes to ycmd and the key infos to keyInfoList. No
     * product code list or conf is set here.
     */
    public static void convert(HouseDeviceListV2Proto.HouseDeviceInfoV2 oriDeviceBean, HouseDeviceBean tarDeviceBean) {
        tarDeviceBean.setDeviceId(oriDeviceBean.getDeviceId());
        tarDeviceBean.setSubDeviceId(oriDeviceBean.getSubDeviceId());
        tarDeviceBean.setDeviceName(oriDeviceBean.getDeviceName());
        tarDeviceBean.setOnline(oriDeviceBean.getOnline());
        tarDeviceBean.setAreaName(oriDeviceBean.getAreaName());
        tarDeviceBean.setHouseName(oriDeviceBean.getHouseName());
        tarDeviceBean.setHouseGuid(oriDeviceBean.getHouseGuid());
        tarDeviceBean.setProductCode(oriDeviceBean.getProductCode());
        tarDeviceBean.setSeqNum(oriDeviceBean.getSeqNum());
        tarDeviceBean.setPic1Fileid(oriDeviceBean.getPic1Fileid());
        tarDeviceBean.setAreaGuid(oriDeviceBean.getAreaGuid());
        tarDeviceBean.setDeviceOwnerType(oriDeviceBean.getDeviceOwnerType());
        tarDeviceBean.setYcmd(oriDeviceBean.getLatestStatus());
        tarDeviceBean.setKeyInfoList(oriDeviceBean.getKeyInfosList());
    }

    /**
     * A sub-device has a single product id, wrapped in a one-element list so that isValid and
     * getProdtCode can read index 0 as they do for other devices. House name, product code and
     * picture are not set.
     */
    public static void convert(SubDeviceInfo bean, DeviceBaseBean deviceBaseBean) {
        deviceBaseBean.setDeviceId(deviceBaseBean.getDeviceId());
        deviceBaseBean.setSubDeviceId(bean.getSubDeviceId());
        deviceBaseBean.setDeviceName(bean.getDeviceName());
        deviceBaseBean.setOnline(bean.getOnline());
        List<String> prodtCodeList = new ArrayList<>();
        prodtCodeList.add(bean.getProductId());
        deviceBaseBean.setProdtCode(prodtCodeList);
        deviceBaseBean.setHouseGuid(bean.getHouseGuid());
        deviceBaseBean.setAreaName(bean.getAreaName());
        deviceBaseBean.setDeviceOwnerType(deviceBaseBean.getDeviceOwnerType());

    }

}
