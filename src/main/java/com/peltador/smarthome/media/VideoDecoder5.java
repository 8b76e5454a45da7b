/*
 * Decodes a queued H.264 or H.265 frame stream with MediaCodec onto a SurfaceTexture, on one
 * background thread. Producers push frames through add2Queue into a VideoFrameQueue4. The worker
 * thread polls that queue and builds and starts a decoder only when a key frame arrives. It
 * briefly holds frames so video does not run ahead of the audio clock kept in SyncTimer, then
 * feeds and renders them. The queue reference, the worker reference and the listener are shared
 * between the caller's thread and the worker, with the worker's atomic state as the signal between
 * them. Call start() before adding frames; stop() clears the queue and lets the thread end,
 * release the codec and report onRelease.
 */
package com.peltador.smarthome.media;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.symelio.mkiot.NativeBean.VideoFrameBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.MediaUtils;
import com.peltador.smarthome.SyncTimer;
import com.peltador.smarthome.decoder.VideoFrameQueue4;
import com.peltador.smarthome.decoder.VideoPacket;
import com.peltador.smarthome.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

//解码队列5, 需要精准一处理的
public class VideoDecoder5 {
    /**
     * The states are ordered: the worker keeps looping while the state is above STATE_NOT_INIT, so
     * STATE_NOT_INIT must stay the lowest value.
     */
    private final int STATE_NOT_INIT = 1;
    private final int STATE_CONFIG_ING = 2;
    private final int STATE_RUNNING = 3;
    private static final String TAG = "DecoderQueue5";
    /**
     * Current worker thread. stop() drops it so a later start() builds a fresh one, and an exiting
     * worker compares itself against it before touching the queue.
     */
    private Worker mWorker;
    /**
     * Frame queue shared by producer and worker. It is null after stop() or after the worker
     * releases, which makes add2Queue discard frames until start() recreates it.
     */
    private VideoFrameQueue4 mVideoFrameQueue4;
    private SurfaceTexture mSurfaceTexture;
    private DecoderListener mDecoderListener;
    public VideoDecoder5(SurfaceTexture surfaceTexture){
        mVideoFrameQueue4 = new VideoFrameQueue4(TAG);
        this.mSurfaceTexture = surfaceTexture;
    }
    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void setDecoderListener(DecoderListener decoderListener) {
        this.mDecoderListener = decoderListener;
    }

    /**
     * A second call while a worker exists does nothing. After stop() it recreates the queue and
     * starts a new thread in STATE_CONFIG_ING, so decoding waits for a key frame.
     */
    public void start(){
        if (mVideoFrameQueue4 == null) {
            mVideoFrameQueue4 = new VideoFrameQueue4(TAG);
        }
        if(mWorker == null){
            mWorker = new Worker();
            mWorker.setDecState(STATE_CONFIG_ING);
            mWorker.start();
        }
    }
    /**
     * Does not wait for the thread. The worker sees STATE_NOT_INIT at its next loop check, after
     * any sleep or decode in progress, and then releases the codec itself.
     */
    public void stop(){
        cleanQueue();
        if (mWorker != null) {
            KLog.e(mWorker.toString() + "VideoDecoder5 VideoDecoder Stop()......");
            mWorker.setDecState(STATE_NOT_INIT);
            mWorker = null;
        }
    }
    /**
     * Nulling the queue also makes add2Queue drop incoming frames.
     */
    public void cleanQueue() {
        if (mVideoFrameQueue4 != null) {
            mVideoFrameQueue4.clearVideoQueue();
            mVideoFrameQueue4 = null;
        }
    }
    /**
     * Reports STATE_NOT_INIT whenever no worker exists, which includes right after stop().
     */
    public int getDecState(){
        if(mWorker == null) return STATE_NOT_INIT;
        return mWorker.getDecState();
    }

    //读流发流
    public void add2Queue(byte[] frameData, long timeStamp, int type, int keyFrame, int channels, int connid){
        // Frames arriving before start() or after stop() are silently dropped because the queue is
        // null.
        if(mVideoFrameQueue4 != null) {
            if (keyFrame == 1) {
                KLog.i("VideoDecoder5 " + "type:" + type + ", connid=" + connid + ", keyFrame:" + keyFrame);
            }
            mVideoFrameQueue4.addVideoFrame(new VideoFrameBean(frameData, timeStamp, type, channels, keyFrame, 0, connid));
        }
    }
    /**
     * Thread that owns the MediaCodec; the codec is created, fed and released only inside this
     * class.
     */
    private class Worker extends Thread {
        private MediaCodec mCodec;
        /**
         * Written by the caller through start/stop and by the worker. The worker uses
         * compareAndSet so that a STATE_NOT_INIT set by stop() is not overwritten.
         */
        private AtomicInteger mDecState = new AtomicInteger(STATE_CONFIG_ING);
        private long mIframeCount = 0;
        Worker(){
            if (mVideoFrameQueue4 == null) {
                mVideoFrameQueue4 = new VideoFrameQueue4(TAG);
            }
        }

        public void setDecState(int decState) {
            mDecState.set(decState);
        }

        public int getDecState() {
            return mDecState.get();
        }

        /**
         * Stream type the current codec was built for: 0 means none yet, 1 means H.264, 2 means
         * H.265. A frame of any other type forces reconfiguration.
         */
        private int mType = 0;
        /**
         * Counts output dequeues that stayed empty after all retries. It accumulates across frames
         * and is not reset by a successful render; above 50 the codec is torn down.
         */
        private int errSum = 0;
        @Override
        public void run() {
            while (mDecState.get() > STATE_NOT_INIT ) {
                VideoFrameBean videoBean = null;
                if(mVideoFrameQueue4 != null) {
                    videoBean = mVideoFrameQueue4.getVideoFrame();
                }
                //获取到数据
                if (videoBean != null) {

                    // Repeats until a codec of the frame's type is running. It exits either
                    // through success (state RUNNING, mType equal) or through a break that leaves
                    // the frame undecoded. Example: with H.264 running, an H.265 key frame
                    // releases the old codec and builds a hevc decoder in the same pass.
                    while (mDecState.get() == STATE_CONFIG_ING || videoBean.getType() != mType) {
                        if (videoBean.getType() != mType && mType != 0 ) {//码流类型变化, 释放旧解码器
                            try {
                                if (null != mCodec) {
                                    mCodec.release();
                                }
                            } catch (Exception e) {
                                KLog.e("VideoDecoder5 " + "eeeee STATE_CONFIG_ING Failed to release codec e="+e.toString());
                            }
                        }
                        mIframeCount = 0;
                        if (videoBean.getKeyFrame() == 1) {
                            KLog.e("VideoDecoder5 " + "run... type:" + videoBean.getType() + ", connid=" + videoBean.getType() + ", keyFrame:" + videoBean.getKeyFrame() + ", mDecState.get()=" + mDecState.get());
                        }
                        // Only a key frame can start a decoder, since getStreamSettings parses SPS
                        // and PPS from it. Any other frame here is dropped and the state is forced
                        // back to CONFIG_ING.
                        if (videoBean.getKeyFrame() == 1) {
                            int codecmime = videoBean.getType(); //1:H264  2:H265
                            KLog.i("VideoDecoder5 " + "i-frame all:" + Arrays.toString(videoBean.getBuffer()));
                            VideoPacket.StreamSettings streamSettings = MediaUtils.getStreamSettings(videoBean.getBuffer());
                            // Width and height are fixed at 640x360. csd-0 and csd-1 are set only
                            // for H.264 and only when both SPS and PPS were parsed; otherwise the
                            // format carries no codec-specific data.
                            MediaFormat mediaFormat = MediaFormat.createVideoFormat(videoBean.getType() == 2 ? "video/hevc" : "video/avc", 640, 360);
                            if (codecmime == 1 && null != streamSettings && null != streamSettings.sps && null != streamSettings.pps) {
                                mediaFormat.setByteBuffer("csd-0", streamSettings.sps);// sps
                                mediaFormat.setByteBuffer("csd-1", streamSettings.pps); // pps

                            }

                            try {
                                mCodec = MediaCodec.createDecoderByType(codecmime == 2 ? "video/hevc" : "video/avc");
                                // reset() exists from API 21 on, so older devices go straight to
                                // configure.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    mCodec.reset();
                                }
                                KLog.w("VideoDecoder5 " + (mWorker!=null? mWorker.toString() : "") + "  " + Thread.currentThread().getName() + "    " + mCodec.toString() + "   "+mCodec.getName());
                                KLog.e("VideoDecoder5 " + (mWorker!=null? mWorker.toString() : "") + "  " + mediaFormat.toString());
                                // The Surface wraps the SurfaceTexture, so output buffers released
                                // with render set to true are drawn into it.
                                mCodec.configure(mediaFormat, new Surface(mSurfaceTexture), null, 0); //0:解码（默认值）
                                mCodec.start();
                            } catch (Exception e) {
                                KLog.e("VideoDecoder5 " + "eeeee Failed to create codec e=" + e.toString());
                                if (mCodec != null) {
                                    mCodec.release();
                                    mCodec = null;
                                }
                                if(mDecoderListener != null) {
                                    mDecoderListener.onError(101);
                                }
                                // State stays CONFIG_ING and the frame is dropped, so creation is
                                // retried on the next key frame.
                                mDecState.compareAndSet(STATE_RUNNING, STATE_CONFIG_ING);
                                SyncTimer.getInstance().changeVTimeStamp(0);
                                break;
                            }
                            // compareAndSet rather than set: if stop() switched the state to
                            // STATE_NOT_INIT meanwhile, it stays that way and the outer loop ends.
                            mDecState.compareAndSet(STATE_CONFIG_ING, STATE_RUNNING);
                            mType = videoBean.getType();
                        } else {
                            //非关键帧, 等待下一个关键帧再配置
                            mDecState.compareAndSet(STATE_RUNNING, STATE_CONFIG_ING);
                            break;
                        }
                    }

                    int injectCount = 0;
                    if (mDecState.get() == STATE_RUNNING ) {
                        long videoTimeStamp = videoBean.getTimeStamp();
                        //与音频时间戳同步, 最多等待5次
                        while(mDecState.get() == STATE_RUNNING) {
                            long audioTimeStamp = SyncTimer.getInstance().getaTimeStamp();
                            SyncTimer.getInstance().changeVTimeStamp(videoTimeStamp);
                            // Waits only while both clocks are known and video leads audio by
                            // under 1000 timestamp units, for at most 5 sleeps of 10 ms. The video
                            // stamp is republished on every pass. Example: video 5040 and audio
                            // 5000 waits until audio reaches 5040 or 50 ms pass; video 7000 and
                            // audio 5000 decodes at once because the gap exceeds the limit.
                            if (videoTimeStamp !=0 && audioTimeStamp != 0 && videoTimeStamp > audioTimeStamp && Math.abs(audioTimeStamp-videoTimeStamp) < 1000 && injectCount < 5) {
                                injectCount++;
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                break;
                            }
                        }
                        // The 10000 passed here is used as the input dequeue timeout in
                        // microseconds, not as a presentation time.
                        decodeSample(videoBean.getBuffer(), 0, videoBean.getBuffer().length, 10000, videoBean.getType(), videoBean.getKeyFrame(), videoBean.getChannels(), 0, videoBean.getTimeStamp());
                    }
                    } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            releaseCodec();
        }

        /**
         * Feeds one frame and renders at most one output buffer. A decoder failure releases the
         * codec and drops back to STATE_CONFIG_ING, so run() rebuilds it on the next key frame.
         */
        private void decodeSample(byte[] video, int offset, int length, long presentationTimeUs, int codecType, int keyFrame, int channels, int connectionid, long timestamp) {
            if (ByteUtils.isErrorBuffer(video)) {
                KLog.e("eee OnCloudAAA Error keyFrame ="+keyFrame +", buffer data:" + Arrays.toString(video));
                return;
            }
            int inputIndex ;
            try {
                ByteBuffer[] inputBuffers = mCodec.getInputBuffers();
                // Waits up to presentationTimeUs, 10 ms here, for a free input buffer. If none
                // comes, the frame is lost but an output buffer is still polled.
                inputIndex = mCodec.dequeueInputBuffer(presentationTimeUs);
                if (inputIndex >= 0) {
                    ByteBuffer inputBuffer = inputBuffers[inputIndex];
                    inputBuffer.clear();
                    // The full array is copied and queued with presentation time 0 and no flags. A
                    // frame larger than the buffer makes ByteBuffer.put throw, which lands in the
                    // outer catch.
                    inputBuffer.put(video, offset, video.length);
                    mCodec.queueInputBuffer(inputIndex, 0, video.length, 0,0);
                } else {
                    KLog.e("shinn OnCloudAAA dequeueInputBuffer inputBufferIndex = " + inputIndex);
                }
                int times = 0;
                while (mDecState.get() == STATE_RUNNING) {
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    try {
                        int outIndex = mCodec.dequeueOutputBuffer(info, 10000);
                        if (outIndex >= 0) {
                            mCodec.releaseOutputBuffer(outIndex, true);
                            if(mDecoderListener != null){
                                mDecoderListener.onRender(timestamp);
                            }
                        } else {
                            // Every negative index, including format or buffer change notices, is
                            // retried. With times running 0 to 5 that gives 6 sleeps of 10 ms and
                            // 7 dequeue calls of up to 10 ms each before the frame counts as a
                            // failure.
                            if (times <= 5) {
                                times++;
                                Thread.sleep(10);
                                continue;
                            }
                            errSum++;
                            KLog.e("shinn OnCloudAAA dequeueOutputBuffer index = " + outIndex + ", errSum:" + errSum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        KLog.e("shinn OnCloudAAA dequeueOutputBuffer eee:" + e.toString());
                    }
                    break;
                }
                // Example: 51 failed frames, not necessarily consecutive, report error 102,
                // release the codec and send run() back to waiting for a key frame.
                if (errSum > 50) {
                    errSum = 0;
                    if(mDecoderListener != null){
                        mDecoderListener.onError(102);
                    }
                    if (mCodec != null) {
                        mCodec.release();
                    }
                    mDecState.compareAndSet(STATE_RUNNING, STATE_CONFIG_ING);
                }
            } catch (Exception e) {
                e.printStackTrace();
                KLog.e("VideoDecoder5 " + "eee OnCloudAAA  length = " + video.length+ ", data[]="+ Arrays.toString(video));
                // An exception anywhere in feeding or draining resets the failure count and
                // reports 102 at once.
                errSum = 0;
                if(mDecoderListener != null){
                    mDecoderListener.onError(102);
                }
                if(mCodec != null) {
                    mCodec.release();
                }
                mDecState.compareAndSet(STATE_RUNNING, STATE_CONFIG_ING);
            }

        }

        /**
         * Called only from the end of run(), so the codec is released on the worker thread.
         */
        private void releaseCodec() {
            try {
                setDecState(STATE_NOT_INIT);

                SyncTimer.getInstance().changeVTimeStamp(0);
                // A worker that stop() has already replaced leaves the queue alone, because by
                // then the queue may belong to a newer worker created by start().
                if(mVideoFrameQueue4 != null && (mWorker == null || mWorker == this)) {
                    mVideoFrameQueue4.clearVideoQueue();
                    mVideoFrameQueue4 = null;
                }
                mIframeCount = 0;
                KLog.e("VideoDecoder5 " + "xxx MediaCodec start release ");
                if(mCodec!= null) {
                    mCodec.release();
                }
                if(mDecoderListener != null){
                    mDecoderListener.onRelease();
                }
                KLog.e("VideoDecoder5 " + "xxx MediaCodec released");
            } catch (Exception e) {
                KLog.e("VideoDecoder5 " + "xxx releaseCodec MediaCodec released e:"+e.toString());
                // onRelease still reaches the listener when release throws.
                if(mDecoderListener != null){
                    mDecoderListener.onRelease();
                }
            }
        }
    }


    /**
     * Callbacks run on the worker thread. onError receives 101 when a decoder cannot be created
     * and 102 when decoding fails. onRender receives the frame's own timestamp after each rendered
     * buffer, and onRelease fires when the worker shuts down.
     */
    public interface DecoderListener {
        public void onError(int errorCode);
        public void onRender(long timestamp);
        public void onRelease();
    }
}
