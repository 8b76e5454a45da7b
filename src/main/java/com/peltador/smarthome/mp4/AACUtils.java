package com.peltador.smarthome.mp4;

/**
 * AAC helpers: the AudioSpecificConfig (csd-0) and the 7-byte ADTS header for a profile, sampling
 * frequency and channel count.
 */
public class AACUtils {

    private static final int[] FREQUENCIES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000, 7350};

    public static int getFrequencyIndex(int frequency) {
        for (int i = 0; i < FREQUENCIES.length; i++) {
            if (FREQUENCIES[i] == frequency) {
                return i;
            }
        }
        return 11;
    }

    /**
     * The two-byte AudioSpecificConfig: 5 bits object type, 4 bits frequency index, 4 bits
     * channel configuration.
     */
    public static byte[] getAdtsCsd0(int profile, int frequency, int channels) {
        int index = getFrequencyIndex(frequency);
        byte[] csd = new byte[2];
        csd[0] = (byte) (((profile & 0x1F) << 3) | ((index >> 1) & 0x07));
        csd[1] = (byte) (((index & 0x01) << 7) | ((channels & 0x0F) << 3));
        return csd;
    }

    /**
     * A 7-byte ADTS header (no CRC) for one raw AAC frame of payloadLength bytes.
     */
    public static byte[] getAdtsHeader(int profile, int frequency, int channels, int payloadLength) {
        int index = getFrequencyIndex(frequency);
        int frameLength = payloadLength + 7;
        byte[] adts = new byte[7];
        adts[0] = (byte) 0xFF;
        adts[1] = (byte) 0xF1;
        adts[2] = (byte) ((((profile - 1) & 0x03) << 6) | (index << 2) | ((channels >> 2) & 0x01));
        adts[3] = (byte) (((channels & 0x03) << 6) | ((frameLength >> 11) & 0x03));
        adts[4] = (byte) ((frameLength >> 3) & 0xFF);
        adts[5] = (byte) (((frameLength & 0x07) << 5) | 0x1F);
        adts[6] = (byte) 0xFC;
        return adts;
    }

    /**
     * Reads profile, frequency and channels from a 7-byte ADTS header; null if it is none.
     */
    public static AudioInfoBean parseAdts(byte[] adts) {
        if (adts == null || adts.length < 7 || (adts[0] & 0xFF) != 0xFF || (adts[1] & 0xF0) != 0xF0) {
            return null;
        }
        int profile = ((adts[2] & 0xC0) >> 6) + 1;
        int index = (adts[2] & 0x3C) >> 2;
        int channels = ((adts[2] & 0x01) << 2) | ((adts[3] & 0xC0) >> 6);
        int frequency = index < FREQUENCIES.length ? FREQUENCIES[index] : 8000;
        return new AudioInfoBean(profile, frequency, channels);
    }

    /**
     * The frame length written in an ADTS header (header included).
     */
    public static int getAdtsFrameLength(byte[] data, int offset) {
        return ((data[offset + 3] & 0x03) << 11) | ((data[offset + 4] & 0xFF) << 3) | ((data[offset + 5] & 0xE0) >> 5);
    }
}
