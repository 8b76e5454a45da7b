/*
 * Holds a push message as a type string plus a JSON payload string. Each getter parses the payload
 * with a new Gson into one bean type; nothing here checks msg_type, so the caller must pick the
 * getter that matches it.
 */
package com.symelio.stavix.module.play.doorbell;

import com.google.gson.Gson;
import com.symelio.stavix.module.family.bean.FamilyMsgParamBean;
import com.symelio.stavix.module.message.CloudServiceExpiredBean;

public class DoorbellPushBean {
    private String msg_param;
    private String msg_type;

    public String getMsg_param() {
        return msg_param;
    }

    public void setMsg_param(String msg_param) {
        this.msg_param = msg_param;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    @Override
    public String toString() {
        return "DoorbellPushBean{" +
                "msg_param=" + msg_param +
                ", msg_type='" + msg_type + '\'' +
                '}';
    }
    /**
     * Returns null when msg_param is null or fails to parse, because the exception is caught and
     * only printed; the same holds for the two getters below.
     */
    public DoorbellMsgParamBean getDoorbellParamBean() {
        DoorbellMsgParamBean doorbellMsgParamBean = null;
        try {
            Gson gson = new Gson();
            doorbellMsgParamBean = gson.fromJson(msg_param, DoorbellMsgParamBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return doorbellMsgParamBean;
    }
    public FamilyMsgParamBean getFamilyParamBean() {
        FamilyMsgParamBean familyMsgParamBean = null;
        try {
            Gson gson = new Gson();
            familyMsgParamBean = gson.fromJson(msg_param, FamilyMsgParamBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return familyMsgParamBean;
    }

    public CloudServiceExpiredBean getCloudServiceBean() {
        CloudServiceExpiredBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(msg_param, CloudServiceExpiredBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
