/*
 * greenDAO entity with one countdown per row. Each row is tied to a socket by its deviceId and
 * subDeviceId strings, and records the countdown length and the switch state it ends in.
 */
package com.symelio.stavix.greendao.bean;

import org.greenrobot.greendao.annotation.Id;

/**
 * 插座倒计时记录: a countdown set on a socket (seconds), kept to offer it again; at most 3 per socket.
 */
public class SocketCountdownBean {
    /**
     * Long rather than long, so a new row can leave it null for the database to assign.
     */
    @Id(autoincrement = true)
    private Long id;// 主键,自增长
    private String deviceId;
    private String subDeviceId;
    private int countdownSec;// 倒计时秒数
    private int socketSwitch;// 倒计时结束后的开关状态, 1 开 0 关

    public SocketCountdownBean() {
    }

    /**
     * Arguments follow field order: id, deviceId, subDeviceId, countdownSec, socketSwitch. Pass a
     * null id for a row that has not been stored yet.
     */
    public SocketCountdownBean(Long id, String deviceId, String subDeviceId, int countdownSec, int socketSwitch) {
        this.id = id;
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
        this.countdownSec = countdownSec;
        this.socketSwitch = socketSwitch;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public int getCountdownSec() {
        return countdownSec;
    }

    public void setCountdownSec(int countdownSec) {
        this.countdownSec = countdownSec;
    }

    public int getSocketSwitch() {
        return socketSwitch;
    }

    public void setSocketSwitch(int socketSwitch) {
        this.socketSwitch = socketSwitch;
    }

}
