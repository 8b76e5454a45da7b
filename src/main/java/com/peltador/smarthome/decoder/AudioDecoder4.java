/*
 * Buffers encoded audio frames and plays them as PCM from a background worker thread. Callers push
 * frames through decodeSample. start creates the queue if needed and launches the worker, but the
 * worker only sleeps in 10 ms steps until configure succeeds. Each dequeued frame moves the shared
 * SyncTimer audio clock, is decoded by its tag and is written to AudioReaderV2. stop drops the
 * queue and clears the running flag, and the thread then leaves its loop and releases the reader
 * and the AAC decoder itself.
 */
package com.peltador.smarthome.decoder;

import com.symelio.mkiot.NativeBean.AudioFrameBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.AacDecoder;
import com.peltador.smarthome.AudioReaderV2;
import com.peltador.smarthome.SyncTimer;
import com.peltador.smarthome.g711.G711;
import com.peltador.smarthome.g711.G711UCodec;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioDecoder4 {

    private Worker mWorker;
    /**
     * Shared by the outer class and Worker. stop and releaseCodec set it to null, and start or a
     * new Worker create it again.
     */
    private AudioFrameQueue4 mAudioFrameQueue4 = new AudioFrameQueue4();

    /**
     * Only enqueues, and decoding happens later on the worker thread. Frames are dropped silently
     * once stop has nulled the queue.
     */
    public void decodeSample(byte[] audioBuffer, long pts, int decodeTag) {
        if (mAudioFrameQueue4!=null){
            mAudioFrameQueue4.addAudioFrame(new AudioFrameBean(audioBuffer,pts,decodeTag));
        }
    }


    /**
     * Has no effect before start, because the worker does not exist yet. The flag is cleared
     * first, so the run loop stops pulling frames while the reader is initialised.
     */
    public void configure(int bits, int channel, int sample){
        if (mWorker != null) {
            mWorker.setIsConfigured(false);
            mWorker.configure(bits, channel, sample);
        }
    }


    /**
     * A second call keeps the running worker. After stop a fresh Worker is built, because mWorker
     * was set to null.
     */
    public void start() {
        if (mAudioFrameQueue4==null){
            mAudioFrameQueue4 = new AudioFrameQueue4();
        }
        if (mWorker == null) {
            mWorker = new Worker();
            mWorker.setRunning(true);
            mWorker.start();
        }
    }

    /**
     * The queue is dropped before the running flag is cleared, so the thread finds no frames and
     * exits on its next check. The reader is released on that thread, not here.
     */
    public void stop() {
        if (mAudioFrameQueue4!=null){
            mAudioFrameQueue4.clearAudioQueue();
            mAudioFrameQueue4 = null;
        }
        if (mWorker != null) {
            KLog.e("Honny", mWorker.toString() + " AudioDecoder Stop()......");
            mWorker.setRunning(false);
            mWorker = null;
        }
    }

    public void setVolume(float volume){
        if (mWorker != null) {
            mWorker.setVolume(volume);
        }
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
        private AtomicBoolean mIsRunning = new AtomicBoolean(false);
        private AtomicBoolean mIsConfigured = new AtomicBoolean(false);
        private AudioReaderV2 mAudioReader;
        private AacDecoder mAacDecoder;
        /**
         * Kept so that a volume set before configure is applied once the reader exists.
         */
        float mVolume = 1.0f;
        Worker() {
            if (mAudioFrameQueue4==null){
                mAudioFrameQueue4 = new AudioFrameQueue4();
            }
        }

        private boolean getRunning() {
            return mIsRunning.get();
        }

        private void setRunning(boolean isRunning) {
            mIsRunning.set(isRunning);
        }

        public boolean getIsConfigured() {
            return mIsConfigured.get();
        }

        public void setIsConfigured(boolean isConfigured) {
            mIsConfigured.set(isConfigured);
        }

        /**
         * An existing reader is reused, but init runs on every call. If it throws, the worker
         * stays unconfigured and keeps idling.
         */
        private synchronized void configure(int bits, int channel, int sample) {
            if (mAudioReader == null) {
                mAudioReader = new AudioReaderV2(bits,channel,sample);
            }
            try {
                mAudioReader.init();
                mAudioReader.setVolume(mVolume);
                mIsConfigured.set(true);
            } catch (Exception e) {
                KLog.e("eeeee Failed to create codec e=" + e.toString());
                mIsConfigured.set(false);
            }
        }

        public void setVolume(float mVolume) {
            this.mVolume = mVolume;
            if (mAudioReader != null) {
                mAudioReader.setVolume(mVolume);
            }
        }

        @Override
        public void run() {
            while (mIsRunning.get()) {
                if (mIsConfigured.get()) {
                    AudioFrameBean audioFrame = null;
                    try {
                        if (mAudioFrameQueue4!=null){
                            audioFrame = mAudioFrameQueue4.getAudioFrame();
                        }
                    }catch (Exception e) {
                        KLog.e("mAudioFrameQueue4.getAudioFrame e:" + e.toString());
                    }
                    if (audioFrame != null) {
                        // The audio clock moves to this frame's timestamp before decoding.
                        // VideoDecoder4's worker holds frames back against this value.
                        SyncTimer.getInstance().changeATimeStamp(audioFrame.getTimeStamp());
                        // The inner decodeSample never reads pts, so 0 is passed.
                        decodeSample(audioFrame.getBuffer(), 0, audioFrame.getType());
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

        public synchronized void decodeSample(byte[] audioBuffer,long pts, int decodeTag) {
            try {
                byte[] aacPcmData;
                // Tag 21 allocates twice the input length for G711.decode to fill, so a 160-byte
                // frame gives 320 bytes. Tag 23 lets G711UCodec size its own output. Any other tag
                // goes to an AacDecoder that is created on first use.
                if (decodeTag == 21) {
                    //g711
                    aacPcmData = new byte[audioBuffer.length * 2];
                    G711.decode(audioBuffer, 0, audioBuffer.length,aacPcmData);
                } else if (decodeTag == 23) {
                    //g711u
                    aacPcmData = G711UCodec.toPCM(audioBuffer);
                } else {
                    //AAC
                    aacPcmData = new byte[]{};
                    if (mAacDecoder==null){
                        mAacDecoder = new AacDecoder();
                    }
                    if (mAacDecoder!=null) {
                        aacPcmData = mAacDecoder.decode(audioBuffer, 0, audioBuffer.length);
                    }
                }
                // Null or empty output is not written to the reader.
                if (aacPcmData != null && aacPcmData.length > 0) {
                    mAudioReader.playAudioTrack(aacPcmData, 0, aacPcmData.length);
                }
            } catch (Exception e) {
                // A failure releases the reader and decoder and clears the configured flag, so the
                // loop idles until configure is called again.
                e.printStackTrace();
                releaseCodec();
            }
        }

        /**
         * Does nothing unless configured, so a repeat call is harmless. If the worker is still
         * running, as after a decode failure, it also clears and drops the shared queue; after
         * stop the queue is already gone.
         */
        private synchronized void releaseCodec() {
            if (mIsConfigured.get()) {
                KLog.e("Honny", "MediaCodec start release");
                SyncTimer.getInstance().changeATimeStamp(0L);
                if (mAudioReader != null) {
                    mAudioReader.release();
                    mAudioReader = null;
                }
                if (mAacDecoder!=null) {
                    mAacDecoder.stop();
                    mAacDecoder = null;
                }
                KLog.e("Honny", "MediaCodec released");
                mIsConfigured.set(false);

                if (mIsRunning.get() && mAudioFrameQueue4!=null){
                    mAudioFrameQueue4.clearAudioQueue();
                    mAudioFrameQueue4 = null;
                }
            }
        }
    }

}
