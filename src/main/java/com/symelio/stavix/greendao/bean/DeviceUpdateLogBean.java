/*
 * Records, for a devieId and userId pair, whether the update notice was shown, plus a long
 * startTime; shown starts false.
 */
package com.symelio.stavix.greendao.bean;

/**
 * 设备升级弹窗记录
 */
public class DeviceUpdateLogBean {

    private String devieId;   // 设备id
    private boolean shown = false;// 是否已经提示
    private int userId;
    private long startTime;

    public DeviceUpdateLogBean() {
    }

    /**
     * Parameter order is devieId, userId, shown, startTime, which differs from the field order,
     * where shown comes before userId.
     */
    public DeviceUpdateLogBean(String devieId, int userId, boolean shown,long startTime) {
        this.devieId = devieId;
        this.userId = userId;
        this.shown = shown;
        this.startTime = startTime;
    }

    public String getDevieId() {
        return devieId;
    }

    public void setDevieId(String devieId) {
        this.devieId = devieId;
    }

    public boolean getShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
