/*
 * Turns a flat device list into one display bean per area: each bean copies the area's identity
 * fields and counts the devices assigned to that area. A device belongs to an area when its area
 * GUID equals the area's GUID.
 */
package com.symelio.stavix.module.house;

import com.symelio.stavix.module.family.FamilyAreaDeviceBean;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.housearealist.AreaInfo;

import java.util.ArrayList;
import java.util.List;

public class HouseDeviceUtils {
    /**
     * Builds the output in the same order as the areas. It does a nested scan (areas × devices). A
     * device whose area GUID matches no area is counted nowhere, and an area with no devices gets
     * 0/0. Example: area A plus three devices in A whose online values are 2, 2 and 1 gives
     * allDevice 3 and onlineDevice 2.
     */
    public static List<FamilyAreaDeviceBean> dealHouseDevice(List<AreaInfo> list, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> deviceList) {
        List<FamilyAreaDeviceBean> bean = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FamilyAreaDeviceBean familyAreaDeviceBean = new FamilyAreaDeviceBean();
            AreaInfo areaListUseBean = list.get(i);
            familyAreaDeviceBean.setArea_guid(areaListUseBean.getAreaGuid());
            familyAreaDeviceBean.setArea_name(areaListUseBean.getAreaName());
            familyAreaDeviceBean.setHouse_guid(areaListUseBean.getHouseGuid());
            familyAreaDeviceBean.setIs_default(areaListUseBean.getIsDefault());
            familyAreaDeviceBean.setImageId(areaListUseBean.getResId());
            final String areaGuid = areaListUseBean.getAreaGuid();
            int onLineDevice = 0;
            int allDevice = 0;
            for (int j = 0; j < deviceList.size(); j++) {
                HouseDeviceListV2Proto.HouseDeviceInfoV2 deviceInfoUseBean = deviceList.get(j);
                final String deviceAreaGuid = deviceInfoUseBean.getAreaGuid();
                if (areaGuid.equals(deviceAreaGuid)) {
                    allDevice++;
                    // Only devices whose online value equals 2 count toward the online total; any
                    // other value still counts toward allDevice.
                    if (deviceInfoUseBean.getOnline() == 2) {
                        onLineDevice++;
                    }
                }
            }
            familyAreaDeviceBean.setAllDevice(allDevice);
            familyAreaDeviceBean.setOnlineDevice(onLineDevice);
            // Every bean starts outside edit mode.
            familyAreaDeviceBean.setIsEditMode(false);
            bean.add(familyAreaDeviceBean);
        }
        return bean;
    }
}
