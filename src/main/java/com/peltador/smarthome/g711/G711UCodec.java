/*
 * Converts between 16-bit little-endian PCM and G.711 u-law bytes, one byte per sample, through
 * linear2ulaw and ulaw2linear.
 */
package com.peltador.smarthome.g711;

/**
 * G.711 u-law: 8-bit u-law samples to and from 16-bit little-endian PCM.
 */
public class G711UCodec {

    private static final int BIAS = 0x84;
    private static final int CLIP = 32635;

    /**
     * Bytes are stored inverted, so ~ comes first; a set sign bit means negative. 0xFF gives u =
     * 0, t = 132 and a result of 0.
     */
    private static short ulaw2linear(byte uVal) {
        int u = ~uVal & 0xff;
        int t = ((u & 0x0f) << 3) + BIAS;
        t <<= (u & 0x70) >> 4;
        return (short) ((u & 0x80) != 0 ? BIAS - t : t - BIAS);
    }

    /**
     * Takes the magnitude, clips it, adds BIAS, and finds the exponent from the highest set bit at
     * or below 0x4000. For example, 0 becomes 132, exponent 0 and mantissa 0, stored as ~0 = 0xFF.
     */
    private static byte linear2ulaw(short pcm) {
        int val = pcm;
        int sign = (val >> 8) & 0x80;
        if (sign != 0) {
            val = -val;
        }
        if (val > CLIP) {
            val = CLIP;
        }
        val += BIAS;
        int exponent = 7;
        for (int mask = 0x4000; (val & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (val >> (exponent + 3)) & 0x0f;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }

    /**
     * One u-law byte gives two bytes of 16-bit little-endian PCM.
     */
    public static byte[] toPCM(byte[] ulaw) {
        byte[] pcm = new byte[ulaw.length * 2];
        for (int i = 0; i < ulaw.length; i++) {
            short s = ulaw2linear(ulaw[i]);
            pcm[i * 2] = (byte) (s & 0xff);
            pcm[i * 2 + 1] = (byte) ((s >> 8) & 0xff);
        }
        return pcm;
    }

    /**
     * 16-bit little-endian PCM to u-law, one byte per sample.
     */
    public static byte[] toULaw(byte[] pcm) {
        // An odd trailing PCM byte is dropped.
        byte[] ulaw = new byte[pcm.length / 2];
        for (int i = 0; i < ulaw.length; i++) {
            short s = (short) ((pcm[i * 2] & 0xff) | (pcm[i * 2 + 1] << 8));
            ulaw[i] = linear2ulaw(s);
        }
        return ulaw;
    }
}
