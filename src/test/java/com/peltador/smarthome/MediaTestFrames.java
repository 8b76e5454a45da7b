/*
 * Builds byte inputs for the media tests. Bits packs an H.264 sequence parameter set bit by bit.
 * The key frame is made by joining that SPS with fixed parameter and picture units, and a P frame
 * is a fixed unit that carries the caller's sequence byte. The PCM helpers write and read 16-bit
 * little-endian samples.
 */
package com.peltador.smarthome;

import java.io.ByteArrayOutputStream;

/** Frames the media tests make: an H.264 SPS/PPS/IDR key frame of a given size, P frames, and sine-wave PCM. */
public final class MediaTestFrames {

    private MediaTestFrames() {
    }

    /** Baseline SPS (start code included) for width x height, both multiples of 16. */
    public static byte[] sps(int width, int height) {
        Bits b = new Bits();
        // Width and height go in as macroblock counts minus one: 640 by 368 gives 39 and 22. Sizes
        // that are not multiples of 16 are truncated by the integer division.
        b.u(8, 66).u(8, 0xC0).u(8, 13).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                .ue(width / 16 - 1).ue(height / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).u(1, 1);
        return concat(new byte[]{0, 0, 0, 1, 0x67}, b.bytes());
    }

    public static byte[] keyFrame(int width, int height, int seq) {
        return concat(sps(width, height), new byte[]{0, 0, 0, 1, 0x68, (byte) 0xCE, 0x3C, (byte) 0x80},
                new byte[]{0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, (byte) seq, 0x21, 0x37});
    }

    public static byte[] pFrame(int seq) {
        return new byte[]{0, 0, 0, 1, 0x41, (byte) 0x9A, 0x02, (byte) seq, 0x11, 0x5C};
    }

    /** 16-bit little-endian PCM of a sine wave. */
    public static byte[] sinePcm(int samples, int amplitude) {
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            // One period spans 40 samples. An amplitude above 32767 wraps when it is cast to
            // short.
            short s = (short) Math.round(amplitude * Math.sin(2 * Math.PI * i / 40.0));
            pcm[i * 2] = (byte) s;
            pcm[i * 2 + 1] = (byte) (s >> 8);
        }
        return pcm;
    }

    public static short sample(byte[] pcm, int i) {
        // The low byte is masked to stay unsigned. The high byte keeps its sign through the shift,
        // so bytes 0x00, 0x80 read back as -32768.
        return (short) ((pcm[i * 2] & 0xff) | (pcm[i * 2 + 1] << 8));
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur, n;

        Bits u(int count, int v) {
            // Writes the lowest count bits of v, most significant first. Each complete byte is
            // flushed to out and the accumulator is reset.
            for (int i = count - 1; i >= 0; i--) {
                cur = (cur << 1) | ((v >> i) & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = 0;
                    n = 0;
                }
            }
            return this;
        }

        Bits ue(int v) {
            int x = v + 1;
            // Exp-Golomb coding writes len-1 zero bits, then v+1 in len bits. For v=2, x=3 and
            // len=2, giving the bits 011; v=0 gives the single bit 1.
            int len = 32 - Integer.numberOfLeadingZeros(x);
            u(len - 1, 0);
            return u(len, x);
        }

        byte[] bytes() {
            // A partial last byte is padded with zero bits. When the bit count is already a
            // multiple of 8, nothing is added.
            while (n != 0) {
                u(1, 0);
            }
            return out.toByteArray();
        }
    }
}
