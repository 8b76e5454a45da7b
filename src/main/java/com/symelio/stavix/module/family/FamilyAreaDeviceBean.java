/*
 * Holds one room row for the area list: area and house ids, the area name, an image id, counts of
 * all and online devices, the is_default flag as an int, and whether the row is drawn in edit
 * mode. FamilyAreaListActivity builds a list of these from its area and device lists, sets
 * isEditMode on every bean when edit mode is toggled, and passes the ids, name, image id and
 * is_default to the room device screen when a row is tapped.
 */
package com.symelio.stavix.module.family;

import java.io.Serializable;

public class FamilyAreaDeviceBean implements Serializable {

    private String area_guid;
    private String area_name;
    private int allDevice;
    private int onlineDevice;
    private String imageId;
    private String house_guid;
    private int is_default;
    private boolean isEditMode;

    public String getHouse_guid() {
        return house_guid;
    }

    public void setHouse_guid(String house_guid) {
        this.house_guid = house_guid;
    }

    public String getArea_guid() {
        return area_guid;
    }

    public void setArea_guid(String area_guid) {
        this.area_guid = area_guid;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public int getAllDevice() {
        return allDevice;
    }

    public void setAllDevice(int allDevice) {
        this.allDevice = allDevice;
    }

    public int getOnlineDevice() {
        return onlineDevice;
    }

    public void setOnlineDevice(int onlineDevice) {
        this.onlineDevice = onlineDevice;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public boolean getIsEditMode() {
        return isEditMode;
    }

    public void setIsEditMode(boolean editMode) {
        isEditMode = editMode;
    }
}
