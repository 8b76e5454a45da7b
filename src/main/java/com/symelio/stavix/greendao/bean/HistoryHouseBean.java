/*
 * Holds one saved house for a user: an auto-increment row key, the user id and a protobuf
 * HouseInfo message, a type that HouseInfoConverter turns into bytes.
 */
package com.symelio.stavix.greendao.bean;

import garrovex.houseList.HouseInfo;

import org.greenrobot.greendao.annotation.Id;

/**
 * 历史房子记录
 */
public class HistoryHouseBean {
    /**
     * Leave Id null so greenDAO assigns the next row key on insert; the boxed Long allows that
     * null.
     */
    @Id(autoincrement = true)
    private Long Id;
    private int userId;
    private HouseInfo houseInfo;

    public HistoryHouseBean(Long id, int userId, HouseInfo houseInfo) {
        Id = id;
        this.userId = userId;
        this.houseInfo = houseInfo;
    }

    public HistoryHouseBean() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public HouseInfo getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(HouseInfo houseInfo) {
        this.houseInfo = houseInfo;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }
}
