package com.symelio.mkiot.iotsys;

/**
 * Which of the user's devices a device list request asks for; getType is the list_type value sent
 * to the cloud.
 */
public enum QUERY_DEVICE_TYPE {
    ALL(0),
    MINE(1),
    SHARE_TO_ME(2);

    private final int type;

    QUERY_DEVICE_TYPE(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
