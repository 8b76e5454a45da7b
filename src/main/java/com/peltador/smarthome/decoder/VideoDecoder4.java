/*
 * Queues encoded H.264 or H.265 frames and feeds them from a worker thread to an Android
 * MediaCodec that renders onto a Surface. start creates the worker and configure builds and starts
 * the codec. Only after that does the thread take frames from the queue. Before each frame it
 * waits briefly while the video timestamp is ahead of the SyncTimer audio clock, then queues the
 * bytes and waits for one output buffer to render. A decode exception notifies the error listener
 * and stops the worker, and when the loop ends the codec is released and the release listener is
 * called.
 */
package com.peltador.smarthome.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.symelio.mkiot.NativeBean.VideoFrameBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.SyncTimer;
import com.peltador.smarthome.decoder.listener.OnErrorListener;
import com.peltador.smarthome.decoder.listener.OnRealeaseListener;
import com.peltador.smarthome.decoder.listener.OnRenderListener;
import com.peltador.smarthome.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoDecoder4 {
    private static final String TAG = "DecoderQueue4";
    private Worker mWorker;
    /**
     * Shared by the outer class and Worker. stop and the current worker's releaseCodec null it,
     * and start or a new Worker recreate it.
     */
    private VideoFrameQueue4 mVideoFrameQueue4 = new VideoFrameQueue4(TAG);
    private OnRealeaseListener mOnRealeaseListener;
    private OnErrorListener mOnErrorListener;
    private OnRenderListener mOnRenderListener;

    public void setOnRealeaseListener(OnRealeaseListener onRealeaseListener) {
        mOnRealeaseListener = onRealeaseListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    public void setOnRenderListener(OnRenderListener onRenderListener) {
        mOnRenderListener = onRenderListener;
    }

    /**
     * Only data, pts, flags, sampleChannels and sampleRate go into the frame. offset, size,
     * timestamp and reserved are not used.
     */
    public void decodeSample(byte[] data,long pts, int offset, int size,long timestamp, int flags, int sampleRate, int sampleChannels,int reserved) {
        if (mVideoFrameQueue4 != null)
            mVideoFrameQueue4.addVideoFrame(new VideoFrameBean(data, pts, flags, sampleChannels, sampleRate,0,-2));
    }

    /**
     * Uses codeType 1, the AVC path, which is the only one that applies csd buffers.
     */
    public void configure(Surface surface, int width, int height, ByteBuffer csd0, ByteBuffer csd1){
        configure(surface, width, height,csd0,csd1,1);
    }

    /**
     * Has no effect before start. codeType 2 selects HEVC and any other value selects AVC. csd-0
     * and csd-1 are set only when codeType is exactly 1 and both buffers are non-null.
     */
    public void configure(Surface surface, int width, int height, ByteBuffer csd0, ByteBuffer csd1,int codeType) {
        if (mWorker != null) {
            mWorker.setIsConfigured(false);
            mWorker.configure(surface, width, height,csd0,csd1,codeType);
        }
    }

    public void start() {
        if (mVideoFrameQueue4==null){
            mVideoFrameQueue4 = new VideoFrameQueue4(TAG);
        }
        if (mWorker == null) {
            mWorker = new Worker();
            mWorker.setRunning(true);
            mWorker.start();
        }
    }

    /**
     * Only clears the flags and drops the references. The thread exits its loop and runs
     * releaseCodec itself, and by then mWorker no longer points to it, so it leaves alone a queue
     * created by a later start.
     */
    public void stop() {
        if (mVideoFrameQueue4!=null){
            mVideoFrameQueue4.clearVideoQueue();
            mVideoFrameQueue4 = null;
        }
        try {
            if (mWorker != null) {
                KLog.e("Honny", mWorker.toString() + "s906 VideoDecoder Stop()......");
                mWorker.setRunning(false);
                mWorker.setIsConfigured(false);
                mWorker = null;
            }
        }catch (Exception e){
            KLog.e("s906 eeee e="+e.toString());
        }finally {
            if (mWorker != null) {
                mWorker = null;
            }
        }
    }

    /**
     * The listener is stored before stop so that the exiting worker's releaseCodec finds it.
     */
    public void stop(OnRealeaseListener onRealeaseListener) {
        this.mOnRealeaseListener = onRealeaseListener;
        stop();
    }

    public boolean getRunning() {
        if (mWorker == null) {
            return false;
        }
        return mWorker.getRunning();
    }

    public boolean getIsConfigured() {
        if (mWorker == null) {
            return false;
        }
        return mWorker.getIsConfigured();
    }

    private class Worker extends Thread {
        /**
         * MediaCodec timeouts are in microseconds. dequeueOutputBuffer waits ten times this value,
         * so each output attempt waits up to 10 ms.
         */
        private final long mTimeoutUs = 1000;
        private AtomicBoolean mIsRunning = new AtomicBoolean(false);
        private AtomicBoolean mIsConfigured = new AtomicBoolean(false);
        private MediaCodec mCodec;

        Worker() {
            if (mVideoFrameQueue4==null){
                mVideoFrameQueue4 = new VideoFrameQueue4(TAG);
            }
        }

        private boolean getRunning() {
            return mIsRunning.get();
        }

        private void setRunning(boolean isRunning) {
            if (mIsRunning!=null) {
                mIsRunning.set(isRunning);
            }
        }

        public boolean getIsConfigured() {
            return mIsConfigured.get();
        }

        public void setIsConfigured(boolean isConfigured) {
            if (mIsConfigured!=null) {
                mIsConfigured.set(isConfigured);
            }
        }

        /**
         * Synchronized with decodeSample, so the codec is not replaced while a frame is being
         * queued. Any previous codec is released first. On failure the running flag is cleared as
         * well, so the thread exits and start must be called again.
         */
        private synchronized void configure(Surface surface, int width, int height, ByteBuffer csd0, ByteBuffer csd1,int codeType) {
            String mime = MediaFormat.MIMETYPE_VIDEO_AVC;
            if (codeType==2){
                mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
            }
            MediaFormat format;
            format = MediaFormat.createVideoFormat(mime,width,height);
            if (codeType==1){
                if (csd0!=null && csd1!=null) {
                    format.setByteBuffer("csd-0", csd0);
                    format.setByteBuffer("csd-1", csd1);
                }
            }
            try {
                if (mCodec != null) {
                    mCodec.release();
                    mCodec = null;
                }
                if (codeType==2){
                    mCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);
                }else {
                    mCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                }

                int  sdk = Build.VERSION.SDK_INT;
                KLog.i("Honny","s906 "+(mWorker!=null?mWorker.toString():"")+"  "+(surface ==null?"surface空值":surface.toString())+"---- IsValid : "+(surface != null && surface.isValid()));
                KLog.w("Honny","s906 "+(mWorker!=null?mWorker.toString():"")+"  "+ Thread.currentThread().getName()+"    "+mCodec.toString()+"   "+mCodec.getName());
                KLog.e("Honny","s906 "+(mWorker!=null?mWorker.toString():"")+"  "+format.toString());
                mCodec.configure(format, surface, null, 0);
                mCodec.start();
                mIsConfigured.set(true);
            } catch (Exception e) {
                KLog.e("s906 eeeee Failed to create codec e=" + e.toString());
                mIsRunning.set(false);
                mIsConfigured.set(false);
                if (mCodec != null) {
                    mCodec.release();
                }
                mCodec = null;
                SyncTimer.getInstance().changeVTimeStamp(0L);
            }
        }

        @Override
        public void run() {
            VideoFrameBean videoFrame;
            long timestamp;
            while (mIsRunning.get()) {
                if (mIsConfigured.get()) {
                    videoFrame = null;
                    // Read into a local because stop can null the field between the check and the
                    // call.
                    VideoFrameQueue4 queue = mVideoFrameQueue4;
                    if (queue!=null){
                        videoFrame = queue.getVideoFrame();
                    }
                    if (videoFrame != null) {
                        // 先取时间戳(避免之后的代码执行影响时间戳)
                        timestamp = videoFrame.getTimeStamp();

                        // 错峰时间戳控制，赶上音频的速度
                        int count = 0;
                        // The loop breaks at once if either clock is 0, if video is at or behind
                        // audio, or if they differ by 1000 or more. Otherwise it sleeps 10 ms and
                        // re-reads the audio clock, at most 5 times. For example, audio 1500 and
                        // video 2000 wait about 50 ms, then decode anyway.
                        while (mIsRunning.get()) {
                            long nowTS = SyncTimer.getInstance().getaTimeStamp();
                            // The video clock is published on every pass, including when the loop
                            // breaks at once.
                            SyncTimer.getInstance().changeVTimeStamp(timestamp);
                            System.currentTimeMillis();
                            boolean noSound = timestamp == 0L;
                            boolean timeError = nowTS == 0L;
                            boolean videoAudibly = noSound || timeError || timestamp <= nowTS;
                            boolean farOff = Math.abs(nowTS - timestamp) >= 1000L;
                            if (videoAudibly || farOff || count >= 5) {
                                break;
                            } else {
                                count++;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        // The 10000 passed as timestamp is the dequeueInputBuffer timeout, 10 ms
                        // in microseconds. The frame type arrives as flags, which decodeSample
                        // never reads.
                        decodeSample(videoFrame.getBuffer(), 0, videoFrame.getBuffer().length, 10000L, videoFrame.getType(),videoFrame.getKeyFrame(),videoFrame.getChannels(),0);
                    } else {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            releaseCodec();
        }

        public synchronized void decodeSample(byte[] data, int offset, int size, long timestamp, int flags,int keyFrame,int vCount,int reserved) {
            // Frames that ByteUtils rejects are logged and never reach the codec.
            if (ByteUtils.isErrorBuffer(data)) {
                KLog.e("eee OnCloudAAA Error keyFrame ="+keyFrame+", buffer data:" + Arrays.toString(data));
                return;
            }
            if (mIsConfigured.get()) {
                try {
                    ByteBuffer[] inputBuffers = mCodec.getInputBuffers();
                    // If no input buffer frees up within the timeout, the frame is dropped, but
                    // output is still polled below.
                    int inputBufferIndex = mCodec.dequeueInputBuffer(timestamp);
                    if (inputBufferIndex >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                        inputBuffer.clear();
                        // The whole array is copied whatever size says, so offset must be 0 or put
                        // throws. The caller passes 0.
                        inputBuffer.put(data, offset, data.length);
                        // Presentation time and flags are always queued as 0, whatever the frame
                        // carries.
                        mCodec.queueInputBuffer(inputBufferIndex, 0, data.length, 0, 0);
                    } else {
                        //当inputBufferIndex=-1时,为缓存区中没有空闲
                        KLog.e("shinn OnCloudAAA dequeueInputBuffer inputBufferIndex = "+inputBufferIndex);
                    }
                    int index = -1;
                    int count = 0;
                    // Stops at the first rendered buffer, or after 7 attempts (about 10 ms timeout
                    // each, with a 10 ms sleep after each of the first 6 misses). Any negative
                    // index counts as a miss, including MediaCodec's format-change notices.
                    while (mIsRunning.get()) {
                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                        try {
                            index = mCodec.dequeueOutputBuffer(bufferInfo, mTimeoutUs * 10);
                            if (index >= 0) {
                                // true renders the buffer to the configured Surface. At most one
                                // output buffer is released for each input frame.
                                mCodec.releaseOutputBuffer(index, true);//释放处理过后的视频数据
                                if (mOnRenderListener != null)
                                    mOnRenderListener.onFrameRender();
                                break;
                            }else {
                                if (count>5){
                                    KLog.e("shinn OnCloudAAA dequeueOutputBuffer index = "+index);
                                    break;
                                }
                                count++;
                                Thread.sleep(10);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            KLog.e("shinn OnCloudAAA dequeueOutputBuffer eee");
                            // Rethrown so that the outer handler reports the error and stops the
                            // worker.
                            throw e;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    KLog.e("s906 eee OnCloudAAA mOnErrorListener="+mOnErrorListener+", length = " + data.length +", data[]="+ Arrays.toString(data));
                    if (mOnErrorListener != null)
                        mOnErrorListener.onErrorListener(vCount,reserved);
                    mIsRunning.set(false);
                }
            }

        }

        /**
         * Runs once, when the run loop ends. The queue is cleared only while this worker is still
         * the current one; after stop, mWorker is null or a newer worker, so that worker's queue
         * is kept. The catch repeats the flag, clock and queue cleanup so the release listener
         * still fires when codec release throws.
         */
        private void releaseCodec() {
            try {
                mIsConfigured.set(false);
                mIsRunning.set(false);
                SyncTimer.getInstance().changeVTimeStamp(0L);

                if (mWorker == this && mVideoFrameQueue4!=null){
                    mVideoFrameQueue4.clearVideoQueue();
                    mVideoFrameQueue4 = null;
                }
                if (mOnRealeaseListener != null) {
                    mOnRealeaseListener.onCodecRealease();
                }

                KLog.e("Honny", "s906 xxx MediaCodec start release ");
                if (mCodec!=null){
                    mCodec.release();
                }
                KLog.e("Honny", "s906 xxx MediaCodec released");
            } catch (Exception e) {
                KLog.e("Honny", "s906 xxx releaseCodec MediaCodec released e:"+e.toString());
                mIsConfigured.set(false);
                mIsRunning.set(false);
                SyncTimer.getInstance().changeVTimeStamp(0L);

                if (mWorker == this && mVideoFrameQueue4!=null){
                    mVideoFrameQueue4.clearVideoQueue();
                    mVideoFrameQueue4 = null;
                }
                if (mOnRealeaseListener != null) {
                    mOnRealeaseListener.onCodecRealease();
                }
            }
        }
    }

}
