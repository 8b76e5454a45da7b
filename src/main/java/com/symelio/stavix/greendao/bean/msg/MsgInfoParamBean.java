package com.symelio.stavix.greendao.bean.msg;

import java.io.Serializable;

/**
 * param of a share message (msg_type 3): the shared device and the answer to the invitation (1 accepted, 2 refused).
 */
public class MsgInfoParamBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String device_id;
    private int status;

    public MsgInfoParamBean() {
    }


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
