/*
 * Turns the network codes a device reports into a single NET_TYPE and holds the bundle keys used
 * to pass that type and the status picture between add-device screens.
 */
package com.symelio.stavix.module.adddevice.scanandcreate.util;

import java.util.List;

public class AddUtils {
    public static final String CONNECT_TYPE = "CONNECT_TYPE";
    public static final String STATE_PIC_URL = "STATE_PIC_URL";

    /**
     * Null or empty input gives null. A WIFI code (11) anywhere in the list wins; otherwise only
     * the first code decides. For example, [5, 11] gives WIFI, [5, 1] gives BLE, and [2] gives
     * null.
     */
    public static NET_TYPE getNetType(List<Integer> nbiCodes) {
        if (nbiCodes == null || nbiCodes.size() < 1)
            return null;
        if (nbiCodes.contains(NET_TYPE.WIFI.value)) {
            return NET_TYPE.WIFI;
        }
        switch (nbiCodes.get(0)) {

            case 1:
                return NET_TYPE.RJ45;
            case 3:
                return NET_TYPE.MOBILE;
            case 4:
                return NET_TYPE.ZIGBEE;
            case 5:
                return NET_TYPE.BLE;
            case 6:
                return NET_TYPE.Z_WAVE;
            case 7:
                return NET_TYPE.RF433;
            case 11:
                return NET_TYPE.WIFI;
            case 12:
                return NET_TYPE.WIFI_AP;
            case 13:
                return NET_TYPE.WIFI_AUDIO;
            case 14:
                return NET_TYPE.WIFI_SL;
        }
        return null;
    }
}
