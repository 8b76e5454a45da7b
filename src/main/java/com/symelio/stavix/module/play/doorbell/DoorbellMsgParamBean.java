package com.symelio.stavix.module.play.doorbell;

import java.io.Serializable;

/**
 * msg_param of a doorbell push (msg_type 4): the ringing device, its P2P target, who was called,
 * when the ring started (seconds), whether the call is still on (status 1) and rings (incoming_call 1).
 * Kept (serialized) as the last ring so that a screen opened within 30 s can replay it; notifyId is
 * the notification shown for it.
 */
public class DoorbellMsgParamBean implements Serializable {
    private String device_id;
    private String device_name;
    private String targ;
    private String user_name;
    private int start_time;
    private int status;
    private int incoming_call;
    private int notifyId;

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getTarg() {
        return targ;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public int getIncoming_call() {
        return incoming_call;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setTarg(String targ) {
        this.targ = targ;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIncoming_call(int incoming_call) {
        this.incoming_call = incoming_call;
    }
}
