package com.symelio.mkiot.utils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The audio frames buffered for playback of a message's recording, shared by the players.
 */
public class AudioFrameData {

    private static volatile AudioFrameData sInstance;

    private final ConcurrentLinkedQueue<byte[]> mAudioBuffer = new ConcurrentLinkedQueue<>();

    public static AudioFrameData getInstance() {
        if (sInstance == null) {
            synchronized (AudioFrameData.class) {
                if (sInstance == null) {
                    sInstance = new AudioFrameData();
                }
            }
        }
        return sInstance;
    }

    public void clearAudioBuffer() {
        mAudioBuffer.clear();
    }
}
