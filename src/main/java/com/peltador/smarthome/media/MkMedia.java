/*
 * Routes incoming frames to the playback decoders and to an MP4 recorder. Each add call first
 * gives the frame to a recording writer, then queues it on the matching decoder if one exists.
 * startSaveMp4V5 arms recording. The next accepted video frame creates a raw video file and
 * flushes the frames buffered since the latest keyFrame 1 frame. After that, video and audio are
 * appended to cache files, with G711 re-encoded to AAC. stopSaveMp4V5 closes the files and muxes
 * them on an IO thread, and a semaphore holds back the next recording until muxing ends.
 */
package com.peltador.smarthome.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;

import com.symelio.mkiot.NativeBean.VideoFrameBean;
import com.symelio.mkiot.utils.FileUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.AacEncoder;
import com.peltador.smarthome.MediaUtils;
import com.peltador.smarthome.decoder.VideoFrameQueue4;
import com.peltador.smarthome.g711.G711;
import com.peltador.smarthome.g711.G711UCodec;
import com.peltador.smarthome.mp4.Mp4Tools;
import com.peltador.smarthome.utils.FileTools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

public class MkMedia {
    private VideoDecoder5 mVideoDecoder5;
    private AudioDecoder5 mAudioDecoder5;


    /**
     * Audio-only setup: no video decoder is made, so video frames are only recorded until
     * setSurface supplies one.
     */
    public MkMedia(Context context) {
        mAudioDecoder5 = new AudioDecoder5();
        mAudioAAC = context.getCacheDir() + "/a_cache.aac";
        mVideoH264 = context.getCacheDir() + "/v_cache.h264";
        mVideoH265 = context.getCacheDir() + "/v_cache.h265";
    }

    /**
     * A null context is allowed, but then the recording cache paths stay null.
     */
    public MkMedia(Context context, SurfaceTexture surface) {
        mVideoDecoder5 = new VideoDecoder5(surface);
        mAudioDecoder5 = new AudioDecoder5();
        if (context!=null){
            mAudioAAC = context.getCacheDir() + "/a_cache.aac";
            mVideoH264 = context.getCacheDir() + "/v_cache.h264";
            mVideoH265 = context.getCacheDir() + "/v_cache.h265";
        }
    }

    /**
     * The new decoder is not started here; startVideo must be called to begin decoding on the new
     * surface.
     */
    public void setSurface(SurfaceTexture surface) {
        if (mVideoDecoder5 != null) {
            mVideoDecoder5.stop();
            mVideoDecoder5 = null;
        }
        mVideoDecoder5 = new VideoDecoder5(surface);
    }

    public VideoDecoder5 getVideoDecoder5() {
        return mVideoDecoder5;
    }

    public AudioDecoder5 getAudioDecoder5() {
        return mAudioDecoder5;
    }


    /**
     * The recording writer runs even when no video decoder exists, so the key-frame buffer and
     * recording work without playback.
     */
    public void add2VideoQueue(byte[] src, long presTime, int codec, int keyFrame, int channels, int connId) {
        writeVideo2FileV5(connId, keyFrame, codec, src);// 录像时写入视频

        if (mVideoDecoder5 != null) {
            mVideoDecoder5.add2Queue(src, presTime, codec, keyFrame, channels, connId);
        }
    }

    public void add2AudioQueue(byte[] src, long presTime, int codec) {
        writeAudio2FileV5(src, presTime, codec);// 录像时写入音频

        if (mAudioDecoder5 != null) {
            mAudioDecoder5.add2Queue(src, presTime, codec);
        }
    }


    public void start() {
        startAudio();
        startVideo();
    }

    public void stop() {
        stopAudio();
        stopVideo();
    }

    public void startVideo() {
        if (mVideoDecoder5 != null) {
            mVideoDecoder5.start();
        }
    }

    public void startAudio() {
        if (mAudioDecoder5 != null) {
            mAudioDecoder5.start();
        }

    }

    public void stopVideo() {
        if (mVideoDecoder5 != null) {
            mVideoDecoder5.stop();
        }
    }

    public void stopAudio() {
        if (mAudioDecoder5 != null) {
            mAudioDecoder5.stop();
        }
    }

    /**
     * After this, start, stop and volume calls do nothing, while frames passed in still reach the
     * recording writers.
     */
    public void release() {
        stop();
        mVideoDecoder5 = null;
        mAudioDecoder5 = null;
    }

    private boolean mAudioVolOpen = false;

    /**
     * Volume is either full (1.0) or muted (0.0); the flag is only updated when an audio decoder
     * exists.
     */
    public void audioVolumeEnable(boolean enable) {
        if (mAudioDecoder5 != null) {
            mAudioVolOpen = enable;
            mAudioDecoder5.setVolume(enable ? 1.0f : 0.0f);
        }
    }


    //录像保存
    private boolean mMp4V5Saving = false;
    private boolean mMp4V5Starting = false;
    private String mSaveMp4V5Path;

    private final MediaUtils mMediaUtilsV5 = new MediaUtils();
    private Mp4Tools.Mp4Listener mMp4ListenerV5;//保存回调

    private final FileTools mVFileToolsV5 = new FileTools();
    private final FileTools mAFileToolsV5 = new FileTools();
    private String mAudioAAC, mVideoH265, mVideoH264, mVideoPath;
    private boolean mHaveVideo = false;
    private boolean mHaveAudio = false;
    /**
     * Taken in stopSaveMp4V5 before muxing and released once saveMp4V5JNI returns, so
     * startSaveMp4V5 waits until the cache files have been read.
     */
    private final Semaphore mMuxing = new Semaphore(1);//合成期间被占用，合成完才释放

    /**
     * This only arms recording, once a previous recording still being muxed is saved. The video
     * file is created and mMp4V5Starting is set when the next accepted video frame arrives.
     */
    public void startSaveMp4V5(int connID, String savePath, Mp4Tools.Mp4Listener listener) {
        // 上一段录像还在合成时，等它读完缓存文件再开始
        mMuxing.acquireUninterruptibly();
        // Released at once: the acquire only waits out a running mux and does not hold the permit
        // during recording.
        mMuxing.release();
        mSaveMp4V5Path = savePath;
        mMp4ListenerV5 = listener;
        mMp4V5Saving = true;
        mMp4V5Starting = false;
        mSaveConnId = connID;
        mNotPlayAudio = false;
        // The AAC cache left by the previous recording is removed before a new recording can
        // create it again.
        FileUtil.deleteFile(mAudioAAC);
        FileUtil.mkdirsParent(mAudioAAC);
        FileUtil.mkdirsParent(mSaveMp4V5Path);
        KLog.i("MP4V5 startSaveMp4V5 mMp4V5Saving=" + mMp4V5Saving + ", mMp4V5Starting=" + mMp4V5Starting + ", mSaveMp4V5Path=" + mSaveMp4V5Path);
    }

    /**
     * 停止保存mp4.
     *
     * @param context   context, 用于通知媒体扫描
     * @param timeSec   单位毫秒
     * @param onSaveMp4 结果回调. onResult code -1 合成失败，0成功，其他合成失败
     */
    public void stopSaveMp4V5(Context context, long timeSec, final MediaUtils.OnSaveMp4Listener onSaveMp4) {
        KLog.i("MP4V5 stopSaveMp4V5 000 mMp4V5Saving=" + mMp4V5Saving + ", mMp4V5Starting=" + mMp4V5Starting + ", mSaveMp4V5Path=" + mSaveMp4V5Path + ", timeSecMill:" + timeSec);
        // A timeSec of zero or less falls back to the duration tracked by the video file writer.
        // Example: 10000 ms with 250 saved frames gives a rate of 25 frames per second below.
        long timeSecMill = timeSec <= 0 ? mVFileToolsV5.getmTimeDurtion() : timeSec;
        mNotPlayAudio = false;
        // If no video frame arrived since startSaveMp4V5, nothing is muxed, recording is disarmed
        // and onSaveMp4 receives -1.
        if (mMp4V5Saving && mMp4V5Starting) {
            // Setting -2 lifts the connection filter in writeVideo2FileV5 again.
            mSaveConnId = -2;
            mMp4V5Saving = false;
            mMp4V5Starting = false;

            // Closed and dropped so that the next recording builds a fresh encoder in g711ToAac.
            if (mAacEncoder != null) {
                mAacEncoder.close();
                mAacEncoder = null;
            }
            if (mAFileToolsV5 != null) {
                mAFileToolsV5.stopDumpFile();
            }
            if (mVFileToolsV5 != null) {
                mVFileToolsV5.stopDumpFile();
            }


            //保存
            mMuxing.acquireUninterruptibly();
            // The permit taken just above is released in the finally block on the IO thread, even
            // if muxing throws.
            Observable.just(timeSecMill)
                    .map(new Function<Long, Integer>() {//录像保存合成
                        @Override
                        public Integer apply(Long durtion) throws Exception {
                            //每秒帧率 = 视频总帧数 / 视频总时长
                            double durtionSec = durtion / 1000.0;
                            double saveNum = mVFileToolsV5.getmSaveNum();
                            double out_frame_rate = saveNum / durtionSec;
                            //合成 mp4
                            KLog.i("MP4V5 r_frame_rate durtion=" + durtion + ", saveNum=" + saveNum + ", rate=" + out_frame_rate);
                            try {
                                return mMediaUtilsV5.saveMp4V5JNI(mVideoPath, mAudioAAC, mSaveMp4V5Path, null, out_frame_rate);
                            } finally {
                                mMuxing.release();
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {//录像保存合成
                        @Override
                        public void accept(Integer result) throws Exception {
                            KLog.i("MP4V5 eeee integer =" + result + ", mSaveMp4V5Path =" + mSaveMp4V5Path);
                            // Only a result of 0 triggers the media scanner broadcast; every
                            // result is still passed to onSaveMp4 on the main thread.
                            if (result == 0) {
                                if (context != null) {
                                    Uri fileUri = Uri.fromFile(new File(mSaveMp4V5Path));
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                                    context.sendBroadcast(intent);
                                }
                            }
                            onSaveMp4.onResult(result);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors thrown in the mux step are reported as -1.
                            onSaveMp4.onResult(-1);
                        }
                    });
            // Cleared right after subscribing while muxing may still be running, since the mux
            // step does not use this listener.
            mMp4ListenerV5 = null;
            mHaveAudio = false;
            mHaveVideo = false;
        } else if (mMp4V5Saving) {
            mSaveConnId = -2;
            mMp4V5Saving = false;
            if (mHaveAudio && mAFileToolsV5 != null) {
                mAFileToolsV5.stopDumpFile();
            }
            mMp4ListenerV5 = null;
            mHaveAudio = false;
            mHaveVideo = false;
            onSaveMp4.onResult(-1);
        }
    }


    private int mSaveConnId = -2;//录像保存的连接id，-2 表示不限
    private boolean mNotPlayAudio = false;//为 true 时录像写入静音数据
    static final int FRAME_SIZE = 320;
    /**
     * Holds the frames received while not recording, beginning at the latest keyFrame 1 frame, so
     * that a recording can open with them.
     */
    private final VideoFrameQueue4 mSaveVideoFrameQueue4 = new VideoFrameQueue4("I-frame");
    private AacEncoder mAacEncoder;


    private void writeVideo2FileV5(int connId, int keyFrame, int codecType, byte[] frameData) {
        // A frame is skipped only when both the recording id and its own id are not -2 and differ.
        // The check also runs while not recording, so such frames are neither buffered nor
        // written, but add2VideoQueue still decodes them.
        if (mSaveConnId != connId && mSaveConnId != -2 && connId != -2) {
            KLog.e("MP4V5 mSaveConnId = " + mSaveConnId + ", connId = " + connId);
            return;
        }
        if (mSaveVideoFrameQueue4 != null) {
            // While not recording, a frame with keyFrame 1 restarts the buffer. Recording
            // therefore begins from the latest such frame.
            if (keyFrame == 1 && !mMp4V5Saving) {
                mSaveVideoFrameQueue4.clearVideoQueue();
            }
            if (!mMp4V5Saving) {
                mSaveVideoFrameQueue4.addVideoFrame(new VideoFrameBean(frameData, 0, codecType, 1, keyFrame, 0, connId));
            }
        }

        // 保存裸流文件
        if (mVFileToolsV5 != null) {
            if (mMp4V5Saving) {
                if (!mMp4V5Starting) {
                    // The cache file follows the codec of this first frame: 1 selects the H.264
                    // path, and any other value selects the H.265 path.
                    mVideoPath = codecType == 1 ? mVideoH264 : mVideoH265;
                    mVFileToolsV5.createfile(mVideoPath);
                    mMp4V5Starting = true;
                    //先写入缓存的帧
                    VideoFrameBean frameBean = null;
                    // Flushing stops at the first buffered frame from another connection, and
                    // neither that frame nor any after it is written.
                    while ((frameBean = mSaveVideoFrameQueue4.getVideoFrame()) != null) {
                        if (frameBean.getConnID() == mSaveConnId || mSaveConnId == -2 || connId == -2)
                            mVFileToolsV5.write2File(frameBean.getBuffer());
                        else break;
                    }
                    KLog.e("MP4V5 mSaveConnId = " + mSaveConnId + ", connId = " + connId);
                    if (mMp4ListenerV5 != null) mMp4ListenerV5.onSaveStart();
                }
                // 开始保存数据
                if (mMp4V5Starting) {
                    // The current frame is written after the buffered ones, which keeps arrival
                    // order in the file.
                    mVFileToolsV5.write2File(frameData);
                }
            }
        }

    }

    private void writeAudio2FileV5(byte[] frameData, long timeStamp, int audioType) {
        if (mAFileToolsV5 != null) {
            if (mMp4V5Saving) {
                // The AAC file is created by the first audio frame after arming, but nothing is
                // written until a video frame has set mMp4V5Starting, so audio that arrives
                // earlier is dropped.
                if (!mHaveAudio) {
                    mAFileToolsV5.createfile(mAudioAAC);
                    mHaveAudio = true;
                }
                if (mMp4V5Starting) {
                    if (mHaveAudio) {
                        // 判断音频类型 写入数据
                        if (audioType == 21) {
                            byte[] pcmBuffer = new byte[frameData.length * 2];
                            //静音时写入0x00
                            if (mNotPlayAudio)
                                Arrays.fill(pcmBuffer, (byte) 0x00);
                            else
                                G711.decode(frameData, 0, frameData.length, pcmBuffer);
                            // PCM is encoded in whole 320-byte chunks only. Example: a 500-byte
                            // G711a frame decodes to 1000 bytes, which gives three chunks, and the
                            // last 40 bytes are not encoded.
                            int max = pcmBuffer.length / FRAME_SIZE;
                            for (int i = 0; i < max; i++) {
                                byte[] pcmChunk = new byte[FRAME_SIZE];
                                System.arraycopy(pcmBuffer, i * FRAME_SIZE, pcmChunk, 0, FRAME_SIZE);
                                byte[] aacData = g711ToAac(pcmChunk);
                                mAFileToolsV5.write2File(aacData);
                            }
                        } else if (audioType == 23) {
                            byte[] pcmBuffer = G711UCodec.toPCM(frameData);
                            if (mNotPlayAudio)
                                Arrays.fill(pcmBuffer, (byte) 0x00);
                            int max = pcmBuffer.length / FRAME_SIZE;
                            for (int i = 0; i < max; i++) {
                                byte[] pcmChunk = new byte[FRAME_SIZE];
                                System.arraycopy(pcmBuffer, i * FRAME_SIZE, pcmChunk, 0, FRAME_SIZE);
                                byte[] aacData = g711ToAac(pcmChunk);
                                mAFileToolsV5.write2File(aacData);
                            }
                        } else {//aac 写入文件
                            //补0
                            if (mNotPlayAudio)
                                Arrays.fill(frameData, 7, frameData.length - 1, (byte) 0x00);

                            // Any type other than 21 or 23 is treated as AAC and written as
                            // received.
                            mAFileToolsV5.write2File(frameData);
                        }
                    }
                }
            }
        }
    }


    /**
     * The encoder is created lazily for 8000 Hz mono and kept until stopSaveMp4V5 closes it. If
     * creation or encoding throws, the caller gets an empty array for that chunk.
     */
    private byte[] g711ToAac(byte[] len) {
        byte[] encodeData = new byte[0];
        try {
            if (mAacEncoder == null)
                mAacEncoder = new AacEncoder(8000, 1);
            return mAacEncoder.offerEncoder(len);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        return encodeData;
    }

}
