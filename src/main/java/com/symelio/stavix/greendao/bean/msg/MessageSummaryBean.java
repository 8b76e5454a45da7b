/*
 * greenDAO entity with one row per summary line. It holds the device identifiers, the type and
 * title, the last message's text, time and picture file id, and the read state and unread count.
 * It is Serializable, so a whole summary can be handed on as one object.
 */
package com.symelio.stavix.greendao.bean.msg;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Id;

/**
 * 消息概要: the latest message of a device (or of the system or security messages) with its unread count.
 */
public class MessageSummaryBean implements Serializable {
    /**
     * The serialized form's version. It must change if the fields change in a way that breaks
     * reading older serialized copies.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Long rather than long, so a new row can leave it null and take the autoincrement value.
     */
    @Id(autoincrement = true)
    private Long id;// 主键,自增长
    private String deviceId;
    private String subDeviceId;
    private String msgType;// 产品编码, or system_msg / security_msg
    private String msgTitle;// 设备名称
    private String msgContent;
    /**
     * A boxed Long, so it may be null, and callers comparing times must check for that.
     */
    private Long createTime;
    /**
     * A primitive int, so it is 0 rather than null when never set.
     */
    private int unReadCount;
    private String unFittableId;
    /**
     * A primitive boolean read by two getters, getIsread and isIsread, which return the same
     * value.
     */
    private boolean isread;
    private String pic1Fileid;
    private String productCode;

    public MessageSummaryBean() {
    }

    /**
     * Twelve arguments in field order, from id to productCode. Swapping two String arguments
     * compiles silently, so keep the order in step with the fields.
     */
    public MessageSummaryBean(Long id, String deviceId, String subDeviceId, String msgType, String msgTitle, String msgContent, Long createTime, int unReadCount, String unFittableId, boolean isread, String pic1Fileid, String productCode) {
        this.id = id;
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
        this.msgType = msgType;
        this.msgTitle = msgTitle;
        this.msgContent = msgContent;
        this.createTime = createTime;
        this.unReadCount = unReadCount;
        this.unFittableId = unFittableId;
        this.isread = isread;
        this.pic1Fileid = pic1Fileid;
        this.productCode = productCode;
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

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getUnFittableId() {
        return unFittableId;
    }

    public void setUnFittableId(String unFittableId) {
        this.unFittableId = unFittableId;
    }

    public boolean getIsread() {
        return isread;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public String getPic1Fileid() {
        return pic1Fileid;
    }

    public void setPic1Fileid(String pic1Fileid) {
        this.pic1Fileid = pic1Fileid;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Same value as getIsread, under the is-prefixed name.
     */
    public boolean isIsread() {
        return isread;
    }
}
