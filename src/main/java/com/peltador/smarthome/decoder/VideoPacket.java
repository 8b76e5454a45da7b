package com.peltador.smarthome.decoder;

import java.nio.ByteBuffer;

/**
 * An Annex B key frame's stream settings: the SPS and PPS NAL units, each with its start code,
 * as the decoders hand them to MediaCodec as csd-0 and csd-1.
 */
public class VideoPacket {

    public static class StreamSettings {
        public ByteBuffer sps;
        public ByteBuffer pps;
    }

    /**
     * Finds the SPS (type 7) and PPS (type 8) NAL units of an H.264 key frame. Null when the
     * buffer holds neither, or is null.
     */
    public static StreamSettings getStreamSettings(byte[] data) {
        if (data == null) {
            return null;
        }
        int spsStart = -1, spsEnd = -1, ppsStart = -1, ppsEnd = -1;
        int i = 0;
        while (i + 4 < data.length) {
            int codeLen = startCodeLength(data, i);
            if (codeLen == 0) {
                i++;
                continue;
            }
            if (spsStart >= 0 && spsEnd < 0) {
                spsEnd = i;
            }
            if (ppsStart >= 0 && ppsEnd < 0) {
                ppsEnd = i;
            }
            int type = data[i + codeLen] & 0x1F;
            if (type == 7 && spsStart < 0) {
                spsStart = i;
            } else if (type == 8 && ppsStart < 0) {
                ppsStart = i;
            }
            i += codeLen;
        }
        if (spsStart >= 0 && spsEnd < 0) {
            spsEnd = data.length;
        }
        if (ppsStart >= 0 && ppsEnd < 0) {
            ppsEnd = data.length;
        }
        if (spsStart < 0 || ppsStart < 0) {
            return null;
        }
        StreamSettings settings = new StreamSettings();
        settings.sps = ByteBuffer.wrap(copy(data, spsStart, spsEnd));
        settings.pps = ByteBuffer.wrap(copy(data, ppsStart, ppsEnd));
        return settings;
    }

    private static int startCodeLength(byte[] data, int i) {
        if (data[i] == 0 && data[i + 1] == 0) {
            if (data[i + 2] == 1) {
                return 3;
            }
            if (data[i + 2] == 0 && i + 3 < data.length && data[i + 3] == 1) {
                return 4;
            }
        }
        return 0;
    }

    private static byte[] copy(byte[] data, int from, int to) {
        byte[] out = new byte[to - from];
        System.arraycopy(data, from, out, 0, out.length);
        return out;
    }
}
