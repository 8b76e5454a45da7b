/*
 * Attaches one HouseDeviceInfoV2 message to the state inherited from MultiSelectBaseBean; the
 * field is null until the setter runs.
 */
package com.symelio.stavix.module.family.bean;

import com.symelio.stavix.widget.deletetool.MultiSelectBaseBean;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

public class HouseDeviceBean extends MultiSelectBaseBean {
    private HouseDeviceListV2Proto.HouseDeviceInfoV2 houseDeviceInfoV2;

    public HouseDeviceListV2Proto.HouseDeviceInfoV2 getHouseDeviceInfoV2() {
        return houseDeviceInfoV2;
    }

    public void setHouseDeviceInfoV2(HouseDeviceListV2Proto.HouseDeviceInfoV2 houseDeviceInfoV2) {
        this.houseDeviceInfoV2 = houseDeviceInfoV2;
    }
}
