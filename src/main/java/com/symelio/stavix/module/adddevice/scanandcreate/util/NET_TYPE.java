/*
 * Device connection types, each with the integer code that AddUtils.getNetType matches against.
 */
package com.symelio.stavix.module.adddevice.scanandcreate.util;

public enum NET_TYPE {
    RJ45(1),
    MOBILE(3),
    ZIGBEE(4),
    BLE(5),
    Z_WAVE(6),
    RF433(7),
    WIFI(11),
    WIFI_AP(12),
    WIFI_AUDIO(13),
    WIFI_SL(14);

    public int value;

    NET_TYPE(int value) {
        this.value = value;
    }
}
