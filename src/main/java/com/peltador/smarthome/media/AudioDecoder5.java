/*
 * Plays audio frames on a background worker thread. add2Queue wraps each frame into a shared
 * queue. The worker takes frames from it, builds an AudioReaderV2 from the first frame it gets,
 * decodes G711a, G711u or AAC to PCM and hands the PCM to the reader. An atomic state moves from
 * configuring to running and then to not-initialised, and the worker loop runs until it reaches
 * not-initialised. stop() empties the queue and ends the current worker without waiting for it;
 * the worker then frees its reader and decoder itself.
 */
package com.peltador.smarthome.media;

import android.media.AudioFormat;

import com.symelio.mkiot.NativeBean.AudioFrameBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.AacDecoder;
import com.peltador.smarthome.AudioReaderV2;
import com.peltador.smarthome.MediaUtils;
import com.peltador.smarthome.SyncTimer;
import com.peltador.smarthome.decoder.AudioFrameQueue4;
import com.peltador.smarthome.g711.G711;
import com.peltador.smarthome.g711.G711UCodec;
import com.peltador.smarthome.mp4.AudioInfoBean;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioDecoder5 {

    /**
     * The run loop continues while the state is greater than STATE_NOT_INIT, so this must stay the
     * lowest of the three values.
     */
    final private int STATE_NOT_INIT = 1;//解码器没初始化
    final private int STATE_CONFIG_ING = 2;//解码器配置中
    final private int STATE_RUNNING = 3;//解码器正在解码

    /**
     * Shared by every worker this object starts; stop() only clears it and never replaces it.
     */
    private AudioFrameQueue4 mAudioFrameQueue4;
    /**
     * volatile because start() and stop() swap it from caller threads while an ending worker reads
     * it in releaseCodec to tell whether it is still the current one.
     */
    private volatile Worker mWorker;

    public AudioDecoder5() {
        mAudioFrameQueue4 = new AudioFrameQueue4();
    }


    public void add2Queue(byte[] src, long presTime, int codec) {
        if (mAudioFrameQueue4 != null) {
            mAudioFrameQueue4.addAudioFrame(new AudioFrameBean(src, presTime, codec));
        }
    }


    /**
     * Does nothing if a worker already exists; after stop() a new worker may start while the old
     * thread is still finishing its last frame.
     */
    public void start() {
        if (mAudioFrameQueue4 == null) mAudioFrameQueue4 = new AudioFrameQueue4();
        if (mWorker == null) {
            mWorker = new Worker();
            mWorker.setDecState(STATE_CONFIG_ING);
            mWorker.start();
        }
    }

    /**
     * Returns without waiting: it only lowers the state, which the worker sees on its next loop
     * check, after the current frame or a 50 ms sleep, and then runs releaseCodec itself.
     */
    public void stop() {
        //清空队列
        if (mAudioFrameQueue4 != null) {
            mAudioFrameQueue4.clearAudioQueue();
        }
        //停止解码线程
        if (mWorker != null) {
            KLog.e("Alden", mWorker.toString() + " AudioDecoder Stop()......");
            mWorker.setDecState(STATE_NOT_INIT);
            mWorker = null;
        }
    }

    /**
     * Ignored when no worker exists, so a volume set before start() or after stop() is not kept
     * for the next worker.
     */
    public void setVolume(float volume) {
        if (mWorker != null) {
            mWorker.setVolume(volume);
        }
    }

    private class Worker extends Thread {
        private AtomicInteger mDecState = new AtomicInteger(STATE_CONFIG_ING); // 初始化播放状态 正在初始化

        private AudioReaderV2 mAudioReader;
        /**
         * Kept so that a volume set before the reader exists is applied right after init succeeds.
         */
        float mVolume = 1.0f;

        Worker() {
            //队列为空时重新创建
            if (mAudioFrameQueue4 == null) mAudioFrameQueue4 = new AudioFrameQueue4();
        }

        public void setDecState(int state) {
            mDecState.set(state);
        }

        public int getDecState() {
            return mDecState.get();
        }

        public void setVolume(float volume) {
            mVolume = volume;
            if (mAudioReader != null) mAudioReader.setVolume(volume);
        }

        @Override
        public void run() {
            while (mDecState.get() > STATE_NOT_INIT) {
                AudioFrameBean audioFrame = null;
                if (mAudioFrameQueue4 != null) {
                    audioFrame = mAudioFrameQueue4.getAudioFrame();
                }
                if (audioFrame != null) {
                    // If setup throws, this frame is dropped and setup is tried again with the next
                    // frame after a short pause. stop() moves the state to NOT_INIT.
                    while (mDecState.get() == STATE_CONFIG_ING) {
                        try {
                            // The reader is built only once per worker, from the first frame that
                            // reaches setup; if init fails, later retries call init again on the
                            // same reader with those first parameters.
                            if (mAudioReader == null) {
                                int sampleRate = 8000;
                                int channel = AudioFormat.CHANNEL_OUT_MONO;
                                // Type 32 frames are read as starting with a 7-byte ADTS header,
                                // from which jniAdts gives the sample rate and channel count;
                                // other types keep 8000 Hz mono.
                                if (audioFrame.getType() == 32) {
                                    // 获取 adts 头 7 字节
                                    byte[] audioConfigByte = new byte[7];
                                    System.arraycopy(audioFrame.getBuffer(), 0, audioConfigByte, 0, 7);
                                    AudioInfoBean audioInfo = MediaUtils.jniAdts(audioConfigByte, 7);
                                    sampleRate = audioInfo.getFrequency();
                                    channel = audioInfo.getChannels() == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
                                }
                                int sampbit = AudioFormat.ENCODING_PCM_16BIT;
                                KLog.e("mAudioInfoCallback audio_codec=" + audioFrame.getType() + " frequency=" + sampleRate + " channel=" + channel + ", sampbit=" + sampbit);
                                // 根据音频参数创建封装PCM数据的 AudioTrack
                                mAudioReader = new AudioReaderV2(sampleRate, channel, sampbit);
                            }
                            mAudioReader.init();
                            mAudioReader.setVolume(mVolume);
                            //初始化成功
                            mDecState.compareAndSet(STATE_CONFIG_ING, STATE_RUNNING);
                            break;
                        } catch (Exception e) {
                            KLog.e("eeeee Failed to create codec e=" + e.toString());
                            //创建失败就将配置状态再初始化
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ie) {
                                ie.printStackTrace();
                            }
                            break;
                        }
                    }
                    //解码中
                    if (mDecState.get() == STATE_RUNNING) {
                        // The timestamp reaches SyncTimer before the frame is decoded;
                        // releaseCodec resets it to 0 when the current worker ends.
                        SyncTimer.getInstance().changeATimeStamp(audioFrame.getTimeStamp());
                        decodeSample(audioFrame.getBuffer(), 0, audioFrame.getType());
                    }
                } else {
                    //队列为空，等待数据
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            //退出循环的 release codec，线程结束
            releaseCodec();
        }

        private AacDecoder mAacDecoder;


        public void decodeSample(byte[] src, long pts, int codec) {
            try {
                byte[] pcmData = new byte[0];
                // G711a output is twice the input length, for example 160 bytes in and 320 PCM
                // bytes out; a null or empty result from any branch is not played.
                if (codec == 21) {
                    //G711a解码
                    pcmData = new byte[src.length * 2];
                    G711.decode(src, 0, src.length, pcmData);
                } else if (codec == 23) {
                    //G711u 解码
                    pcmData = G711UCodec.toPCM(src);
                } else {
                    //其他类型按 AAC 解码
                    if (mAacDecoder == null) mAacDecoder = new AacDecoder();
                    if (mAacDecoder != null) {
                        pcmData = mAacDecoder.decode(src, 0, src.length);
                    }
                }
                if (pcmData != null && pcmData.length > 0) {
                    // AudioTrack 播放 pcm
                    mAudioReader.playAudioTrack(pcmData, 0, pcmData.length);
                }
            } catch (Exception e) {
                // Any failure, including one during playback, calls releaseCodec, which sets
                // NOT_INIT and so ends the run loop; mWorker still points to this thread, so
                // start() does nothing until stop() is called.
                e.printStackTrace();
                // 解码失败，释放解码器
                releaseCodec();
            }
        }

        /**
         * Can run twice for one worker, from decodeSample and then at loop end; the second pass
         * finds the reader and decoder already null.
         */
        private void releaseCodec() {
            KLog.e("MediaCodec start release");
            mDecState.set(STATE_NOT_INIT);
            Worker current = mWorker;
            // A null mWorker means stop() was called and no new worker was started, so this worker
            // still counts as the last one and may reset the shared timer and queue.
            boolean isCurrent = current == null || current == this;
            if (isCurrent) SyncTimer.getInstance().changeATimeStamp(0);
            if (mAudioReader != null) {
                mAudioReader.release();
                mAudioReader = null;
            }
            if (mAacDecoder != null) {
                mAacDecoder.stop();
                mAacDecoder = null;
            }
            // The queue belongs to the outer object, so it is cleared only while no other worker
            // has been started.
            if (isCurrent && mAudioFrameQueue4 != null) {
                mAudioFrameQueue4.clearAudioQueue();
            }
        }
    }

}
