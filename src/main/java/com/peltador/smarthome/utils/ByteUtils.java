package com.peltador.smarthome.utils;

/**
 * Checks on received video buffers before they reach a decoder.
 */
public class ByteUtils {

    /**
     * A buffer that cannot be an Annex B NAL unit: null, shorter than a start code and a NAL
     * header, or not starting with 00 00 01 / 00 00 00 01.
     */
    public static boolean isErrorBuffer(byte[] data) {
        if (data == null || data.length < 5) {
            return true;
        }
        boolean start3 = data[0] == 0 && data[1] == 0 && data[2] == 1;
        boolean start4 = data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 1;
        return !(start3 || start4);
    }
}
