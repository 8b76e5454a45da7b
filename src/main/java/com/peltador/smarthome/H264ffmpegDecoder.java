/*
 * Decodes H.264 Annex B frames to YUV in memory with a MediaCodec that has no output surface. The
 * codec is created only on a frame carrying both SPS and PPS: spsSize gives the picture size, and
 * SPS and PPS become csd-0 and csd-1. Earlier frames return 0 and are dropped. After that, each
 * decode feeds one frame and takes at most one picture. Any exception tears the codec down, so the
 * next key frame sets it up again.
 */
package com.peltador.smarthome;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.peltador.smarthome.decoder.VideoPacket;

import java.nio.ByteBuffer;

/**
 * Decodes the panorama camera's H.264 stream to YUV in memory (no surface), through Android's
 * MediaCodec, for the panorama view to draw. decode() answers:
 * 0 when no picture is ready; 0xAA000000 | width << 12 | height when a key frame has just set up
 * the decoder (the size, no picture); otherwise the number of YUV bytes put into the output buffer.
 */
public class H264ffmpegDecoder {

    private static final long TIMEOUT_US = 10000;
    private MediaCodec mCodec;

    public int decode(ByteBuffer h264, int length, ByteBuffer yuv) {
        byte[] frame = new byte[length];
        // A duplicate reads from index 0 without moving the caller's position or limit.
        ByteBuffer src = h264.duplicate();
        src.position(0);
        src.get(frame, 0, length);
        try {
            if (mCodec == null) {
                VideoPacket.StreamSettings settings = VideoPacket.getStreamSettings(frame);
                if (settings == null) {
                    return 0;
                }
                int[] size = spsSize(settings.sps.array());
                if (size == null) {
                    return 0;
                }
                MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, size[0], size[1]);
                format.setByteBuffer("csd-0", settings.sps);
                format.setByteBuffer("csd-1", settings.pps);
                mCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                mCodec.configure(format, null, null, 0);
                mCodec.start();
                feed(frame);
                // Returns the size instead of a picture; for 1920x1080 that is 0xAA000000 | 0x780
                // << 12 | 0x438 = 0xAA780438. The top bit makes the value negative, so it cannot
                // be read as a byte count. Sizes over 4095 lose their high bits to the masks.
                return 0xAA000000 | ((size[0] & 0xFFF) << 12) | (size[1] & 0xFFF);
            }
            feed(frame);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int index = mCodec.dequeueOutputBuffer(info, TIMEOUT_US);
            // A timeout or an INFO status, such as a format change, returns 0, and the picture
            // comes on a later call.
            if (index < 0) {
                return 0;
            }
            ByteBuffer out = mCodec.getOutputBuffer(index);
            out.position(info.offset);
            int n = Math.min(info.size, yuv.capacity());
            out.limit(info.offset + n);
            yuv.position(0);
            yuv.put(out);
            mCodec.releaseOutputBuffer(index, false);
            return n;
        } catch (Exception e) {
            destroy();
            return 0;
        }
    }

    /**
     * Queues a frame with presentation time 0, cut to the input buffer's size; if no input buffer
     * frees within 10 ms, the frame is not fed.
     */
    private void feed(byte[] frame) {
        int index = mCodec.dequeueInputBuffer(TIMEOUT_US);
        if (index >= 0) {
            ByteBuffer in = mCodec.getInputBuffer(index);
            in.clear();
            int n = Math.min(frame.length, in.remaining());
            in.put(frame, 0, n);
            mCodec.queueInputBuffer(index, 0, n, 0, 0);
        }
    }

    public void destroy() {
        if (mCodec != null) {
            try {
                mCodec.stop();
            } catch (Exception ignored) {
            }
            mCodec.release();
            mCodec = null;
        }
    }

    /**
     * Width and height from an SPS NAL unit (start code included), or null if it cannot be read.
     */
    public static int[] spsSize(byte[] sps) {
        int start = 0;
        while (start < sps.length && sps[start] == 0) {
            start++;
        }
        // The zero bytes have been skipped, and this step passes the 01 that ends the start code;
        // the loop below starts one byte further to pass the NAL header.
        start++; // the 01 of the start code
        // NAL header, then remove emulation prevention bytes
        byte[] rbsp = new byte[sps.length];
        int n = 0;
        for (int i = start + 1; i < sps.length; i++) {
            // Drops each 03 that follows two zero bytes of payload; i >= start + 3 keeps both
            // checked bytes inside the payload.
            if (i >= start + 3 && sps[i] == 3 && sps[i - 1] == 0 && sps[i - 2] == 0) {
                continue;
            }
            rbsp[n++] = sps[i];
        }
        BitReader r = new BitReader(rbsp, n);
        try {
            int profile = r.bits(8);
            r.bits(16);
            r.ue();
            int chroma = 1;
            if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44
                    || profile == 83 || profile == 86 || profile == 118 || profile == 128) {
                chroma = r.ue();
                if (chroma == 3) {
                    r.bits(1);
                }
                r.ue();
                r.ue();
                r.bits(1);
                if (r.bits(1) == 1) {
                    for (int i = 0; i < (chroma != 3 ? 8 : 12); i++) {
                        if (r.bits(1) == 1) {
                            int last = 8, next = 8;
                            // Walks the scaling lists only to consume their bits: once next
                            // reaches 0, the rest of the list repeats last and reads no more
                            // deltas.
                            for (int j = 0; j < (i < 6 ? 16 : 64); j++) {
                                if (next != 0) {
                                    next = (last + r.se() + 256) % 256;
                                }
                                last = next == 0 ? last : next;
                            }
                        }
                    }
                }
            }
            r.ue();
            int pocType = r.ue();
            if (pocType == 0) {
                r.ue();
            } else if (pocType == 1) {
                r.bits(1);
                r.se();
                r.se();
                int cycle = r.ue();
                for (int i = 0; i < cycle; i++) {
                    r.se();
                }
            }
            r.ue();
            r.bits(1);
            int widthMbs = r.ue() + 1;
            int heightMapUnits = r.ue() + 1;
            int frameMbsOnly = r.bits(1);
            if (frameMbsOnly == 0) {
                r.bits(1);
            }
            r.bits(1);
            int cropLeft = 0, cropRight = 0, cropTop = 0, cropBottom = 0;
            if (r.bits(1) == 1) {
                cropLeft = r.ue();
                cropRight = r.ue();
                cropTop = r.ue();
                cropBottom = r.ue();
            }
            int width = widthMbs * 16 - 2 * (cropLeft + cropRight);
            // Crop offsets count 2 pixels across and 2 * (2 - frameMbsOnly) down, as for 4:2:0.
            // With frameMbsOnly 0, each map unit is a field pair, so the height doubles. For
            // 1080p: 68 units * 16 = 1088, minus 2 * 4 bottom crop = 1080.
            int height = (2 - frameMbsOnly) * heightMapUnits * 16 - 2 * (2 - frameMbsOnly) * (cropTop + cropBottom);
            return new int[]{width, height};
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Reads bits most significant first from the first mLength bytes; mPos counts bits, not bytes.
     */
    private static class BitReader {
        private final byte[] mData;
        private final int mLength;
        private int mPos = 0;

        BitReader(byte[] data, int length) {
            mData = data;
            mLength = length;
        }

        int bits(int count) {
            int v = 0;
            for (int i = 0; i < count; i++) {
                if (mPos >= mLength * 8) {
                    throw new IndexOutOfBoundsException();
                }
                int bit = (mData[mPos >> 3] >> (7 - (mPos & 7))) & 1;
                v = (v << 1) | bit;
                mPos++;
            }
            return v;
        }

        int ue() {
            int zeros = 0;
            while (bits(1) == 0) {
                zeros++;
            }
            // Exp-Golomb: n leading zeros, the 1 that ends them, then n bits. For 00101 there are
            // 2 zeros and then 01, so (1 << 2) - 1 + 1 = 4.
            return zeros == 0 ? 0 : (1 << zeros) - 1 + bits(zeros);
        }

        int se() {
            int v = ue();
            // Maps code numbers 1, 2, 3, 4 to 1, -1, 2, -2; 0 stays 0.
            return (v & 1) == 1 ? (v + 1) / 2 : -(v / 2);
        }
    }
}
