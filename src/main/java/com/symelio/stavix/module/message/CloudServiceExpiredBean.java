package com.symelio.stavix.module.message;

import java.io.Serializable;

/**
 * msg_param of a cloud-service-expired push (msg_type 8): which service ran out and for which device.
 * service_type 3 is the help service (by service_id), 2 the alarm service, any other the cloud storage service.
 */
public class CloudServiceExpiredBean implements Serializable {
    private String device_id;
    private String service_id;
    private int service_type;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }
}
