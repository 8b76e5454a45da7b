// Replaces EspTouch (com.espressif.iot.esptouch, not served): the UTF-8 bytes of a string (empty for null).
package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {

    public static byte[] getBytesByString(String string) {
        return string == null ? new byte[0] : string.getBytes(StandardCharsets.UTF_8);
    }
}
