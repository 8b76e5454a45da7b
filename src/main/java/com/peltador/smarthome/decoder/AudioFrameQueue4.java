package com.peltador.smarthome.decoder;

import com.symelio.mkiot.NativeBean.AudioFrameBean;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * First-in first-out queue of encoded audio frames between the receiving thread and the decoder
 * worker. getAudioFrame does not wait: it gives null when the queue is empty.
 */
public class AudioFrameQueue4 {

    private final LinkedBlockingQueue<AudioFrameBean> mAudioQueue = new LinkedBlockingQueue<>();

    public void addAudioFrame(AudioFrameBean audioFrame) {
        if (audioFrame != null) {
            mAudioQueue.offer(audioFrame);
        }
    }

    public AudioFrameBean getAudioFrame() {
        return mAudioQueue.poll();
    }

    public void clearAudioQueue() {
        mAudioQueue.clear();
    }
}
