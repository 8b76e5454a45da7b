/*
 * Holds one house's entry in the move-device list: its name, guid, a default area and its rooms.
 * roomList starts as an empty list, so getRoomList returns a list until setRoomList is given null.
 */
package com.symelio.stavix.module.ipcsettings.MoveDevice;

import garrovex.housearealist.AreaInfo;

import java.util.ArrayList;
import java.util.List;

public class MoveDeviceBean {
    private String houseName;
    private String houseGuid;
    private AreaInfo defaultArea;

    private List<AreaInfo> roomList = new ArrayList<>();

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public List<AreaInfo> getRoomList() {
        return roomList;
    }

    /**
     * Stores the list by reference; the room grid built from getRoomList reads this same list.
     */
    public void setRoomList(List<AreaInfo> roomList) {
        this.roomList = roomList;
    }

    public String getHouseGuid() {
        return houseGuid;
    }

    public void setHouseGuid(String houseGuid) {
        this.houseGuid = houseGuid;
    }

    public AreaInfo getDefaultArea() {
        return defaultArea;
    }

    public void setDefaultArea(AreaInfo defaultArea) {
        this.defaultArea = defaultArea;
    }
}
