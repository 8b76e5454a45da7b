/*
 * Builds a binary UDP message: a 7-byte header of one lead byte, a 2-byte action and a 4-byte body
 * length, followed by the body bytes. The private helpers write each multi-byte number big-endian,
 * and byteMerger joins the pieces in order into a new array.
 */
package com.symelio.stavix.module.adddevice.apAdd.APAddBean;

public class UdpUtil {
    /**
     * udp报文 uint8_t action, uint16_t id, uint32_t bodyLength, char* pBody
     *
     * @param body
     * @return byte[]
     */
    public static byte[] getUdpMessage(String body, short action) {
        // Worked example: body "ab" with action 1 gives C8 00 01 00 00 00 02 61 62, which is nine
        // bytes.
        byte[] first = new byte[]{(byte) 200};
        byte[] actionBytes = shortToByte(action);
        byte[] send = byteMerger(first, actionBytes);
        byte[] length = intToByte(body.getBytes().length);
        byte[] heads = byteMerger(send, length);
        byte[] content = body.getBytes();
        return byteMerger(heads, content);

    }

    private static String byte2hex(byte[] buffer) {
        String h = "";

        for (int i = 0; i < buffer.length; i++) {
            String temp = Integer.toHexString(buffer[i] & 0xFF);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            h = h + " " + temp;
        }
        return h;

    }


    /**
     * @param n int整型数
     * @return byte[] 字节数组
     */
    private static byte[] intToByte(int n) {
        byte[] b = new byte[4];
        // Shifts of 24, 16, 8 and 0 put the most significant byte first, and each cast keeps only
        // the low 8 bits of its shift.
        for (int i = 0; i < 4; i++)
            b[i] = (byte) (n >> (24 - i * 8));
        return b;
    }


    private static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    private static byte[] shortToByte(short s) {
        byte[] b = new byte[2];

        // The high byte goes first. Masking before the shift also handles negative shorts, so -1
        // becomes FF FF.
        b[0] = (byte) ((s & 0xFF00) >> 8);
        b[1] = (byte) (s & 0xFF);

        return b;
    }
}
