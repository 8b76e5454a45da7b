/*
 * Holds one house's guid and name together with an int role code for a family message, all mutable
 * through plain accessors; the strings stay null and role stays 0 until set.
 */
package com.symelio.stavix.module.family.bean;

public class FamilyMsgParamBean {

    private String house_guid;
    private String house_name;
    private int role;
    public String getHouse_guid() {
        return house_guid;
    }

    public void setHouse_guid(String house_guid) {
        this.house_guid = house_guid;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public String toString() {
        // Null strings print as the text null, and no quoting is escaped.
        return "FamilyMsgParamBean{" +
                "house_guid='" + house_guid + '\'' +
                ", house_name='" + house_name + '\'' +
                ", role=" + role +
                '}';
    }
}
