// Replaces EspTouch (com.espressif.iot.esptouch, not served): a BSSID "aa:bb:cc:dd:ee:ff" as its six bytes.
package com.espressif.iot.esptouch.util;

public class TouchNetUtil {

    public static byte[] parseBssid2bytes(String bssid) {
        if (bssid == null) {
            return new byte[0];
        }
        String[] parts = bssid.split(":");
        byte[] result = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return result;
    }
}
