package com.peltador.smarthome.mp4;

/**
 * What an ADTS header tells of an AAC stream: profile (audio object type), sampling frequency in
 * Hz and channel count.
 */
public class AudioInfoBean {
    private int profile;
    private int frequency;
    private int channels;

    public AudioInfoBean(int profile, int frequency, int channels) {
        this.profile = profile;
        this.frequency = frequency;
        this.channels = channels;
    }

    public int getProfile() {
        return profile;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getChannels() {
        return channels;
    }

    @Override
    public String toString() {
        return "AudioInfoBean{profile=" + profile + ", frequency=" + frequency + ", channels=" + channels + "}";
    }
}
