package com.symelio.stavix.module.devicesetting;

/**
 * One history row of a sensor: its icon, time and text (DeviceInfoAdapter view type 2).
 */
public class DeviceContentBean {
    private int imageResId;
    private String time;
    private String content;

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
