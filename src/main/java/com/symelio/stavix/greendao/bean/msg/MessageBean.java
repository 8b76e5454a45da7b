/*
 * Holds one stored message: device, sub-device and house ids, a name, the raw JSON content string,
 * a rich URL, a timestamp, an event type and a read flag. getMsgInfoBean parses msgContent into a
 * MessageInfoBean on first use and caches the result in mMsgInfoBean. Later calls to setMsgContent
 * do not clear that cache, so the parsed view can fall out of step with the string. The event type
 * and the read flag each have two getter/setter pairs that act on the same field.
 */
package com.symelio.stavix.greendao.bean.msg;

import com.alibaba.fastjson.JSONObject;
import com.symelio.mkiot.utils.ObjUtil;

import java.io.Serializable;

/**
 * 消息实体类
 */
public class MessageBean implements Serializable {

    /**
     * Fixed so serialized messages stay readable; changing it breaks deserialization of objects
     * written earlier.
     */
    private static final long serialVersionUID = -8785839110358212533L;
    private Long msgId;

    private String deviceId;// GUID

    private String subDeviceId;

    private String houseId;

    private String name;

    private String msgContent;//JSONObject

    private String richUrl;

    /**
     * 消息时间戳
     */
    private Long createTime;

    /**
     * 消息类型
     */
    private int mEventId;

    /**
     * 消息状态 用户标记已读
     */
    private boolean isRead;

    /**
     * Parsed form of msgContent, filled lazily by getMsgInfoBean and not set by any constructor.
     * It is not transient, so once filled it is serialized together with the message.
     */
    private MessageInfoBean mMsgInfoBean;

    public MessageBean() {
    }

    /**
     * The eventId argument lands in mEventId; the parsed cache starts null and is built later on
     * demand.
     */
    public MessageBean(Long msgId, String deviceId, String subDeviceId, String houseId, String name, String msgContent, String richUrl, Long createTime, int eventId, boolean isRead) {
        this.msgId = msgId;
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
        this.houseId = houseId;
        this.name = name;
        this.msgContent = msgContent;
        this.richUrl = richUrl;
        this.createTime = createTime;
        this.mEventId = eventId;
        this.isRead = isRead;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getDeviceId() {
        return this.deviceId;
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

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsgContent() {
        return this.msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getRichUrl() {
        return richUrl;
    }

    public void setRichUrl(String richUrl) {
        this.richUrl = richUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Reads the same field as getMEventId, so both names always return the same value.
     */
    public int getEventId() {
        return mEventId;
    }

    public void setEventId(int eventId) {
        this.mEventId = eventId;
    }

    /**
     * Shares the isRead field with getIsRead and setIsRead; either pair can be used
     * interchangeably.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public String toString() {
        // richUrl, the event id and the parsed info bean are omitted, so two messages differing
        // only in those print alike.
        return "MessageBean{" +
                "msgId=" + msgId +
                ", deviceId='" + deviceId + '\'' +
                ", subDeviceId='" + subDeviceId + '\'' +
                ", houseId='" + houseId + '\'' +
                ", name='" + name + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", createTime=" + createTime +
                ", isRead=" + isRead +
                '}';
    }

    /**
     * Same value as isRead(); this second name exists alongside it for callers that use the
     * get/set naming form.
     */
    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public MessageInfoBean getMsgInfoBean(){
        // Parses only when nothing is cached and ObjUtil.notEmpty accepts the content. Otherwise
        // it returns the cached bean, or null when there was no content to parse. Malformed JSON
        // makes fastjson throw from inside this getter.
        if (mMsgInfoBean==null&& ObjUtil.notEmpty(msgContent)){
            mMsgInfoBean=JSONObject.parseObject(msgContent,MessageInfoBean.class);
        }
        return mMsgInfoBean;
    }

    /**
     * Alias of getEventId over the same mEventId field.
     */
    public int getMEventId() {
        return this.mEventId;
    }

    public void setMEventId(int mEventId) {
        this.mEventId = mEventId;
    }

}
