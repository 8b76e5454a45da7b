package com.symelio.stavix.module.house;

import java.io.Serializable;

/**
 * One room page of the HOUSE tab: the house it belongs to, the room (an empty room id stands for
 * "all rooms") and the current user's role in the house. Passed to HouseDeviceListFragment as a
 * Serializable argument.
 */
public class FamilyBean implements Serializable {
    private String houseId;
    private String houseName;
    private String roomId;
    private String areaName;
    private int role;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
