package com.peltador.smarthome.decoder;

import com.symelio.mkiot.NativeBean.VideoFrameBean;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * First-in first-out queue of encoded video frames between the receiving thread and a decoder
 * worker (or the recorder's buffer of frames since the last key frame). getVideoFrame does not
 * wait: it gives null when the queue is empty. The tag names the queue's user.
 */
public class VideoFrameQueue4 {

    private final String mTag;
    private final LinkedBlockingQueue<VideoFrameBean> mVideoQueue = new LinkedBlockingQueue<>();

    public VideoFrameQueue4(String tag) {
        mTag = tag;
    }

    public void addVideoFrame(VideoFrameBean videoFrame) {
        if (videoFrame != null) {
            mVideoQueue.offer(videoFrame);
        }
    }

    public VideoFrameBean getVideoFrame() {
        return mVideoQueue.poll();
    }

    public void clearVideoQueue() {
        mVideoQueue.clear();
    }

    @Override
    public String toString() {
        return "VideoFrameQueue4{" + mTag + ", size=" + mVideoQueue.size() + "}";
    }
}
