/*
 * Holds one device state as plain mutable fields: a sleep flag, a temperature, three small integer
 * settings, a timer, two device id strings, a power flag and a nullable numeric id. The
 * no-argument constructor keeps the field defaults, the full constructor overwrites every field,
 * and the getters and setters read and write the fields directly with no checks.
 */
package com.symelio.stavix.widget.remotecontroller;

public class ACStateBean {
    /**
     * Boxed Long, so the id can be null (it is null after the no-argument constructor) and
     * toString then prints id=null.
     */
    private Long id;
    private boolean sleep = false;
    /**
     * Only the no-argument constructor relies on this default of 25; the full constructor replaces
     * it with whatever value it is given, with no range check.
     */
    private int temp = 25;
    private int cloud = 0;
    private int timer = 0;
    private int mode = 0;
    private int airDir = 0;
    private String subDeviceId;
    private String deviceId;
    private boolean power = false;

    @Override
    public String toString() {
        // Each id string is wrapped in single quotes even when it is null, so a bean with no
        // sub-device prints subDeviceId='null', while the numeric id prints id=null with no
        // quotes.
        return "ACStateBean{" + "id=" + id + ", sleep=" + sleep + ", temp=" + temp + ", cloud=" + cloud + ", timer=" +
                timer + ", mode=" + mode + ", airDir=" + airDir + ", subDeviceId='" + subDeviceId + '\'' +
                ", deviceId='" + deviceId + '\'' + ", power=" + power + '}';
    }

    /**
     * Leaves power and sleep false, temp 25, cloud, timer, mode and airDir 0, and the id and both
     * device id strings null.
     */
    public ACStateBean(){}
    public ACStateBean(Long id, boolean sleep, int temp, int cloud, int timer, int mode, int airDir, String
            subDeviceId, String deviceId, boolean power) {
        this.id = id;
        this.sleep = sleep;
        this.temp = temp;
        this.cloud = cloud;
        this.timer = timer;
        this.mode = mode;
        this.airDir = airDir;
        this.subDeviceId = subDeviceId;
        this.deviceId = deviceId;
        this.power = power;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getSleep() {
        return this.sleep;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }

    public int getTemp() {
        return this.temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getCloud() {
        return this.cloud;
    }

    public void setCloud(int cloud) {
        this.cloud = cloud;
    }

    public int getTimer() {
        return this.timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getAirDir() {
        return this.airDir;
    }

    public void setAirDir(int airDir) {
        this.airDir = airDir;
    }

    public String getSubDeviceId() {
        return this.subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean getPower() {
        return power;
    }

    public void setPower(boolean power) {
        this.power = power;
    }
}
