/*
 * Message event whose meaning is set by msgType, with five constructors for different payloads.
 * These are no payload, device id with name, target and start time (with or without a notification
 * id), one summary bean, or a list of summary beans. Fields a constructor does not set stay null
 * or 0, so readers must use the getters that match the type they received. Every field has a
 * setter, so the event can be changed after it is built.
 */
package com.symelio.stavix.eventbus;

import com.symelio.stavix.greendao.bean.msg.MessageSummaryBean;

import java.util.List;

/**
 * 拉取到doi消息
 */

public class PullMessageEvent {
    /**
     * Notification codes stored in msgType; the value 14 declared below belongs to the same
     * numbering.
     */
    public static final int MSG_SHOW_POINT = 10;
    public static final int MSG_NONE_DATA = 11;
    public static final int MSG_PUSH_NOTIFY = 12;
    public static final int MSG_DOORBELL_HANGUP = 13;
    public static final int MSG_DOORBELL_RING = 16;
    /**
     * 展示家庭消息控制
     */
    public static final int MSG_TYPE_FAMILY_SHOW_POINT = 14;
    /**
     * Category codes also stored in msgType. Their values 0, 1 and 6 do not overlap the 10 to 16
     * codes above.
     */
    public static final int MSG_TYPE_SYSTEM = 0;
    public static final int MSG_TYPE_DEVICE = 1;
    public static final int MSG_TYPE_SAFE = 6;
    private String mDeviceId;
    private int msgType;
    private String mDeviceName;
    private String mTarg;
    /**
     * Held as an int; it stays 0 when a non-device constructor built the event.
     */
    private int mStartTime;
    private int mNotifyId;
    private MessageSummaryBean sysMsgBean;
    private List<MessageSummaryBean> mDeviceDatas;

    public PullMessageEvent(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Leaves mNotifyId at 0; the six-argument form is needed when a notification id must travel
     * with the event.
     */
    public PullMessageEvent(int msgType, String deviceId, String deviceName, String targ,
        int startTime) {
        this.msgType = msgType;
        mDeviceId = deviceId;
        mDeviceName = deviceName;
        mTarg = targ;
        mStartTime = startTime;

    }

    public PullMessageEvent(int msgType, String deviceId, String deviceName, String targ,
        int startTime, int notifyId) {
        this.msgType = msgType;
        mDeviceId = deviceId;
        mDeviceName = deviceName;
        mTarg = targ;
        mStartTime = startTime;
        mNotifyId = notifyId;
    }

    public PullMessageEvent(int msgType, MessageSummaryBean msgBean) {
        this.msgType = msgType;
        sysMsgBean = msgBean;
    }

    /**
     * The list is kept as passed, so later changes by the sender show through to subscribers.
     */
    public PullMessageEvent(int msgType, List<MessageSummaryBean> deviceDatas) {
        this.msgType = msgType;
        mDeviceDatas = deviceDatas;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public String getTarg() {
        return mTarg;
    }

    public void setTarg(String targ) {
        mTarg = targ;
    }

    public MessageSummaryBean getSysMsgBean() {
        return sysMsgBean;
    }

    public void setSysMsgBean(MessageSummaryBean sysMsgBean) {
        this.sysMsgBean = sysMsgBean;
    }

    public List<MessageSummaryBean> getDeviceDatas() {
        return mDeviceDatas;
    }

    public void setDeviceDatas(List<MessageSummaryBean> deviceDatas) {
        mDeviceDatas = deviceDatas;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public void setStartTime(int startTime) {
        mStartTime = startTime;
    }

    public int getNotifyId() {
        return mNotifyId;
    }

    public void setNotifyId(int notifyId) {
        mNotifyId = notifyId;
    }
}
