/*
 * Lists seven controlled device types, each with a fixed int value that getValue returns.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

import java.io.Serializable;

public enum CONTROL_DEVICE_TYPE  implements Serializable {

    AUX(0),
    DVB(1),
    STB(2),
    ATV(3),
    CTV(4),
    DVD(5),
    ARC(6);

    public static final String DEVICE_TYPE = "control_device_type";

    /**
     * Equals the ordinal now, AUX 0 up to ARC 6, but is set explicitly, so reordering the
     * constants leaves it unchanged.
     */
    private int value;

    CONTROL_DEVICE_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
