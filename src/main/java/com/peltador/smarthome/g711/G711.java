/*
 * Converts between 16-bit little-endian PCM and G.711 A-law bytes, one byte per sample. encode
 * packs byte pairs into shorts and maps each through linear2alaw; decode maps each byte back
 * through alaw2linear and writes two bytes.
 */
package com.peltador.smarthome.g711;

/**
 * G.711 A-law: 8-bit A-law samples to and from 16-bit little-endian PCM.
 */
public class G711 {

    private static final int SIGN_BIT = 0x80;
    private static final int QUANT_MASK = 0x0f;
    private static final int SEG_SHIFT = 4;
    private static final int SEG_MASK = 0x70;
    private static final short[] SEG_END = {0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF, 0x1FFF, 0x3FFF, 0x7FFF};

    /**
     * Undoes the even-bit inversion with ^ 0x55, then rebuilds the segment midpoint. The 0xFA from
     * 1000 gives a = 0xAF and t = 240 + 0x108 = 504, shifted once for segment 2 to 1008.
     */
    private static int alaw2linear(byte aVal) {
        int a = (aVal ^ 0x55) & 0xff;
        int t = (a & QUANT_MASK) << 4;
        int seg = (a & SEG_MASK) >> SEG_SHIFT;
        switch (seg) {
            case 0:
                t += 8;
                break;
            case 1:
                t += 0x108;
                break;
            default:
                t += 0x108;
                t <<= seg - 1;
        }
        return (a & SIGN_BIT) != 0 ? t : -t;
    }

    /**
     * Works on the 13-bit magnitude: negative samples become -val - 1 and get mask 0x55, which
     * leaves the sign bit clear, while 0xD5 sets it. For 1000, val = 125 falls in segment 2 (up to
     * 127), aval = 0x20 | (125 >> 2 & 0x0F) = 0x2F, and 0x2F ^ 0xD5 = 0xFA.
     */
    private static byte linear2alaw(short pcm) {
        int val = pcm;
        int mask;
        if (val >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            val = -val - 1;
        }
        val >>= 3;
        int seg = 8;
        for (int i = 0; i < 8; i++) {
            if (val <= (SEG_END[i] >> 3)) {
                seg = i;
                break;
            }
        }
        if (seg >= 8) {
            return (byte) (0x7F ^ mask);
        }
        int aval = seg << SEG_SHIFT;
        if (seg < 2) {
            aval |= (val >> 1) & QUANT_MASK;
        } else {
            aval |= (val >> seg) & QUANT_MASK;
        }
        return (byte) (aval ^ mask);
    }

    /**
     * Decodes len A-law bytes from src[offset] into 2 * len bytes of 16-bit little-endian PCM.
     */
    public static void decode(byte[] src, int offset, int len, byte[] out) {
        for (int i = 0; i < len; i++) {
            int s = alaw2linear(src[offset + i]);
            out[i * 2] = (byte) (s & 0xff);
            out[i * 2 + 1] = (byte) ((s >> 8) & 0xff);
        }
    }

    /**
     * Encodes len bytes of 16-bit little-endian PCM from src[offset] into len / 2 A-law bytes.
     * Returns the number of bytes written.
     */
    public static int encode(byte[] src, int offset, int len, byte[] out) {
        // An odd trailing byte is not encoded; out needs at least len / 2 bytes.
        int n = len / 2;
        for (int i = 0; i < n; i++) {
            short s = (short) ((src[offset + i * 2] & 0xff) | (src[offset + i * 2 + 1] << 8));
            out[i] = linear2alaw(s);
        }
        return n;
    }
}
