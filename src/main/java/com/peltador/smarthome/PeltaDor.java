/*
 * Decodes and shows live camera video, plays and records its audio, runs two-way talk, and saves
 * MP4 clips, all behind one process-wide instance. Video packets enter through startVideoFrame,
 * startNvrVideoFrame or startPanoVideoFrame, and each of them first passes the packet to
 * writeVideo2FileV5. While no recording is armed, writeVideo2FileV5 keeps the frames since the
 * latest key frame; once recording is armed, it writes the raw stream to a cache file. The
 * single-view path drops packets until a Surface arrives from the registered TextureView or
 * SurfaceView callbacks, while the channel decoders in mNvrDecoder take their Surface with each
 * call. Audio packets are played through a lazily built AudioDecoder4 and, during recording, are
 * also written to an AAC cache. stopSaveMp4V5 muxes both caches on an IO thread under a semaphore
 * that startSaveMp4V5 waits on.
 */
package com.peltador.smarthome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.media.AudioFormat;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.symelio.mkiot.NativeBean.VideoFrameBean;
import com.symelio.mkiot.utils.FileUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.decoder.AudioDecoder4;
import com.peltador.smarthome.decoder.VideoDecoder4;
import com.peltador.smarthome.decoder.VideoFrameQueue4;
import com.peltador.smarthome.decoder.VideoPacket;
import com.peltador.smarthome.decoder.listener.OnErrorListener;
import com.peltador.smarthome.decoder.listener.OnRealeaseListener;
import com.peltador.smarthome.decoder.listener.OnRenderListener;
import com.peltador.smarthome.g711.G711;
import com.peltador.smarthome.g711.G711UCodec;
import com.peltador.smarthome.listener.VolumeListener;
import com.peltador.smarthome.media.MkMedia;
import com.peltador.smarthome.media.VideoDecoder5;
import com.peltador.smarthome.mp4.AudioInfoBean;
import com.peltador.smarthome.mp4.Mp4Tools;
import com.peltador.smarthome.utils.FileTools;
import com.fenrino.pano.panocam.PanoCamView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class PeltaDor {
    public static final String LIB_PELTADOR = "peltador";
    /**
     * Sizes mNvrDecoder and mVideoFormat, so any channel index given to the NVR methods must be
     * from 0 to 15, or the array access throws.
     */
    private static final int MAX_DEC_NUM = 16;//最大解码路数

    /**
     * Fixed output size passed to every configure call, whatever resolution the stream itself
     * carries.
     */
    private static final int OUTPUT_WIDTH = 1280;
    private static final int OUTPUT_HEIGHT = 720;

    /**
     * Filled by createVideoDecoder5 and add2VideoDecoder5List; only clearVideoDecoder5List empties
     * it, after stopping each entry.
     */
    private List<VideoDecoder5> mDecoder5List = new ArrayList<>();

    private static PeltaDor sPeltaDor;
    private H264ffmpegDecoder mH264ffmpegDecoder; //解码全景流

    /**
     * Single-view decoder. After a stop it is replaced with a new instance rather than restarted,
     * so the next key frame reconfigures it.
     */
    private VideoDecoder4 mDecoder4;//负责解码的

    private AudioDecoder4 mAudioDecoder4;//负责播放的
    private RecordTaskType mRecordTaskType;//负责对讲的

    private WeakReference<SurfaceView> mSurfaceViewWeakReference;
    private WeakReference<TextureView> mTextureViewWeakReference;//自己管理的playerveiw
    private WeakReference<PanoCamView> mPanoCamViewWeakReference;//全景
    private WeakReference<Context> mContextWeakReference;
    private OnMKSurfaceTextureListener mOnMKSurfaceTextureListener;//回调接口

    private WeakReference<SurfaceHolder> mSurfaceHolderWeakReference;

    private InputStream mAudioInputStream;

    private String mAudioUrl;
    private ByteBuffer mPps;
    private ByteBuffer mSps;
    private Surface mSurface;

    /**
     * Codec type last configured on mDecoder4, with 0 meaning none yet; a key frame whose type
     * differs from it forces a reconfiguration.
     */
    private int mVideoDecoderType = 0;//解码类型
    /**
     * Applied as volume 1 or 0 to every AudioDecoder4 built later, and reported by isAudioPlaying.
     */
    private Boolean mAudioVolOpen = false;
    /**
     * changeVideoShowSize acts only when both are positive; they start at -1.
     */
    private int mVideoWidth = -1, mVideoHeight = -1;//实时流的分辨率

    /**
     * 1920 * 1080 * 2 = 4,147,200 bytes, which holds one 1920x1080 I420 frame (3,110,400 bytes)
     * with room to spare.
     */
    private ByteBuffer mYuvBuffer = ByteBuffer.allocateDirect(1920 * 1080 * 2);
    /**
     * Staging buffer for one pano packet; a packet longer than 1,048,576 bytes makes put throw
     * BufferOverflowException.
     */
    private ByteBuffer mH264Buffer = ByteBuffer.allocateDirect(1024 * 1024);
    /**
     * Same length as mYuvBuffer, so one get copies the whole decode output; it holds the last
     * drawn frame and is the source for makePanoScreenShotWithFileAddr.
     */
    private byte[] mPanoBytes = new byte[1920 * 1080 * 2];
    private int mPanoWidth = 0;
    private int mPanoHeight = 0;
    /**
     * Set true by either surface-created callback and false by either destroy callback; read
     * through isViewAlready.
     */
    private boolean mViewAlready=false; //view是否装配完成

    /**
     * Keeps mSurface and mDecoder4 in step with the TextureView lifecycle and forwards every event
     * to the external listener, if one is set.
     */
    private class MKSurfaceTextureListener implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            KLog.d("s906 shinn onSurfaceTextureAvailable surface=" + surface + ", width=" + width + ", height=" + height);
            mViewAlready = true;
            if (mOnMKSurfaceTextureListener != null) {
                mOnMKSurfaceTextureListener.onSurfaceTextureAvailable(surface, width, height);
            }
            // Each availability wraps the texture in a new Surface; the previous Surface object is
            // released first.
            if (mSurface != null) {
                mSurface.release();
            }
            mSurface = new Surface(surface);
            if (mDecoder4 != null) {
                KLog.i("s906 shinn onSurfaceTextureAvailable configure mSps=" + mSps + ", mPps=" + mPps);
                // mSurface is now non-null, which startVideoFrame needs before it handles any
                // packet.
                mDecoder4.start();   //解码
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            KLog.d("s906 onSurfaceTextureSizeChanged surface=" + surface + ", width=" + width + ", height=" + height);
            if (mOnMKSurfaceTextureListener != null) {
                mOnMKSurfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            KLog.d("s906 shinn onSurfaceTextureDestroyed surface=" + surface);
            mViewAlready = false;
            if (mOnMKSurfaceTextureListener != null) {
                mOnMKSurfaceTextureListener.onSurfaceTextureDestroyed(surface);
                // The external listener is dropped after it receives the destroy event, so it must
                // be set again to receive events from a later texture.
                mOnMKSurfaceTextureListener = null;
            }
            // Returning false leaves release of the SurfaceTexture to the application instead of
            // the TextureView.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            if (mOnMKSurfaceTextureListener != null) {
                mOnMKSurfaceTextureListener.onSurfaceTextureUpdated(surface);
            }
        }
    }

    private MKSurfaceTextureListener mMKSurfaceTextureListener = new MKSurfaceTextureListener();

    /**
     * SurfaceView counterpart of the texture listener: it uses the holder's own Surface directly,
     * ignores size changes, and does not forward events to the external listener.
     */
    private SurfaceHolder.Callback mMKSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            KLog.d("s906 shinn surfaceCreated holder=" + holder + ", mDecoder4=" + mDecoder4);
            mViewAlready = true;
            mSurface = holder.getSurface();
            if (mDecoder4 != null) {
                mDecoder4.start();   //解码
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            KLog.d("s906 shinn surfaceDestroyed holder=" + holder);
            mViewAlready = false;
            if (mDecoder4 != null) {
                // The decoder is stopped but kept, so the next surfaceCreated starts the same
                // instance again.
                mDecoder4.stop();
            }
        }
    };

    /**
     * getTalkTaskStatus returns only NOTINIT or RUNNING.
     */
    public enum TalkStatus {
        NOTINIT,
        PENDING,
        RUNNING,
        FINISHED
    }

    /**
     * Mirror of TextureView.SurfaceTextureListener that receives every event after PeltaDor's own
     * handling; the boolean returned on destroy is ignored.
     */
    public interface OnMKSurfaceTextureListener {
        /**
         * Invoked when a {@link TextureView}'s SurfaceTexture is ready for use.
         *
         * @param surface The surface returned by
         *                {@link TextureView#getSurfaceTexture()}
         * @param width   The width of the surface
         * @param height  The height of the surface
         */
        void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);

        /**
         * Invoked when the {@link SurfaceTexture}'s buffers size changed.
         *
         * @param surface The surface returned by
         *                {@link TextureView#getSurfaceTexture()}
         * @param width   The new width of the surface
         * @param height  The new height of the surface
         */
        void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);

        /**
         * Invoked when the specified {@link SurfaceTexture} is about to be destroyed.
         * If returns true, no rendering should happen inside the surface texture after this method
         * is invoked. If returns false, the client needs to call {@link SurfaceTexture#release()}.
         * Most applications should return true.
         *
         * @param surface The surface about to be destroyed
         */
        boolean onSurfaceTextureDestroyed(SurfaceTexture surface);

        /**
         * Invoked when the specified {@link SurfaceTexture} is updated through
         * {@link SurfaceTexture#updateTexImage()}.
         *
         * @param surface The surface just updated
         */
        void onSurfaceTextureUpdated(SurfaceTexture surface);
    }

    //回调处理
    public interface OnDecoderDrawYUVListener {
        /**
         * The yuv array is mPanoBytes itself, so the same array is passed on every call and is
         * overwritten by the next frame.
         */
        void onDecoderDrawYUVListener(byte[] yuv, int pano_width, int pano_height);
    }

    /**
     * Receives the channel index on the NVR path and the constant 1 on the single-view and pano
     * paths.
     */
    public interface OnDecoderStartListener {
        void onDecoderStartListener(int nvr_deco_chan_num);
    }

    /**
     * Lazy synchronized singleton. Only the first caller's context is kept; later contexts are
     * ignored.
     */
    public static synchronized PeltaDor instance(Context context) {
        if (sPeltaDor == null) {
            sPeltaDor = new PeltaDor(context);
        }
        return sPeltaDor;
    }

    /**
     * The context is held weakly, so the cache paths and the media scanner broadcast depend on it
     * still being alive.
     */
    public PeltaDor(Context context) {
        mContextWeakReference = new WeakReference<>(context);

        initNvrDecoder();
    }

    //--------------------------------------------NVR解码器start--------------------------------------------------
    //Nvr解码器
    private VideoDecoder4[] mNvrDecoder;
    private int[] mVideoFormat;

    /**
     * Replaces both arrays outright: each channel gets a fresh decoder wired to mOnErrorListener,
     * and each format slot starts at 1. The error listener calls this again to reset every channel
     * at once.
     */
    public void initNvrDecoder() {
        mNvrDecoder = new VideoDecoder4[MAX_DEC_NUM];
        mVideoFormat = new int[MAX_DEC_NUM];
        for (int i = 0; i < MAX_DEC_NUM; i++) {
            mNvrDecoder[i] = new VideoDecoder4();
            mNvrDecoder[i].setOnErrorListener(mOnErrorListener);
            mVideoFormat[i] = 1;
        }
    }

    public VideoDecoder4[] getNvrDecoder() {
        return mNvrDecoder;
    }

    /**
     * Registers the lifecycle listener and prepares a fresh decoder for the view. A null view is
     * ignored and the previous setup is left in place.
     */
    public void setTextureView(TextureView view) {
        if (view == null) {
            return;
        }

        mTextureViewWeakReference = new WeakReference<>(view);
        //注册生命周期
        mTextureViewWeakReference.get().setSurfaceTextureListener(mMKSurfaceTextureListener);
        KLog.i("s906 mSurface=" + mSurface + ", mDecoder4=" + mDecoder4);
        // Only a configured decoder is stopped here; an unconfigured one is simply replaced below.
        if (mDecoder4 != null) {
            if (mDecoder4.getIsConfigured()) {
                mDecoder4.stop();
                mDecoder4 = null;
            }
        }

        // Covers a view whose texture already exists, because in that case the availability
        // callback will not supply mSurface.
        if (mTextureViewWeakReference.get().getSurfaceTexture() != null) {
            KLog.i("s906 mTextureViewWeakReference.get().getSurfaceTexture()" + mTextureViewWeakReference.get().getSurfaceTexture());
            mSurface = new Surface(mTextureViewWeakReference.get().getSurfaceTexture());
        }

        mDecoder4 = new VideoDecoder4();

        // Reset so the next key frame of any type configures the new decoder.
        mVideoDecoderType = 0;
    }

    /**
     * mSurface is set only when surfaceCreated fires for this holder. Each call registers the same
     * callback on the holder again.
     */
    public void setSurfaceView(SurfaceView view) {
        if (view == null) {
            return;
        }
        mSurfaceViewWeakReference = new WeakReference<>(view);
        mSurfaceViewWeakReference.get().getHolder().addCallback(mMKSurfaceCallback);
    }

    public OnMKSurfaceTextureListener getOnMKSurfaceTextureListener() {
        return mOnMKSurfaceTextureListener;
    }

    public void setOnMKSurfaceTextureListener(OnMKSurfaceTextureListener mOnMKSurfaceTextureListener) {
        this.mOnMKSurfaceTextureListener = mOnMKSurfaceTextureListener;
    }

    public PanoCamView getPanoCamView() {
        if (mPanoCamViewWeakReference == null) {
            return null;
        } else {
            return mPanoCamViewWeakReference.get();
        }
    }

    /**
     * Stops any listed decoder bound to an equal texture, then lists and returns a new one; the
     * stopped entries stay in the list until clearVideoDecoder5List.
     */
    public VideoDecoder5 createVideoDecoder5(SurfaceTexture surfaceTexture) {

        for (VideoDecoder5 videoDecoder5 : mDecoder5List) {
            if (videoDecoder5.getSurfaceTexture().equals(surfaceTexture)) {
                videoDecoder5.stop();
            }
        }

        VideoDecoder5 videoDecoder5 = new VideoDecoder5(surfaceTexture);
        mDecoder5List.add(videoDecoder5);

        return videoDecoder5;
    }

    public void add2VideoDecoder5List(VideoDecoder5 videoDecoder5) {
        mDecoder5List.add(videoDecoder5);
    }

    public void clearVideoDecoder5List() {
        for (VideoDecoder5 videoDecoder5 : mDecoder5List) {
            videoDecoder5.stop();
        }

        mDecoder5List.clear();
    }

    /**
     * Feeds only the recording path, as connection -2; nothing is decoded here.
     */
    public void addVideo2Queue(byte[] buffer, long pts, int type, int keyFrame, int reserved1, int reserved2) {

        writeVideo2FileV5(-2, keyFrame, type, buffer);
    }
    /**
     * Accessed only inside the synchronized methods below, all of which lock this instance.
     */
    private List<MkMedia> mMkMediaList = new ArrayList<>();

    /**
     * Any existing entry on an equal texture is stopped but kept in the list; the new MkMedia is
     * appended after it.
     */
    public synchronized MkMedia createMkMedia(SurfaceTexture surfaceTexture) {

        for (MkMedia mkMedia : mMkMediaList) {
            if (mkMedia.getVideoDecoder5() != null && mkMedia.getVideoDecoder5().getSurfaceTexture() != null && mkMedia.getVideoDecoder5().getSurfaceTexture().equals(surfaceTexture)) {
                mkMedia.stop();
            }
        }

        MkMedia mkMedia = new MkMedia(mContextWeakReference.get(), surfaceTexture);
        mMkMediaList.add(mkMedia);
        return mkMedia;
    }

    /**
     * Returns the first entry whose decoder is bound to an equal texture, or null when none
     * matches or an entry has no decoder or texture.
     */
    public synchronized MkMedia getMkMedia(SurfaceTexture surfaceTexture) {
        MkMedia found = null;
        for (MkMedia mkMedia : mMkMediaList) {
            if (mkMedia.getVideoDecoder5() != null && mkMedia.getVideoDecoder5().getSurfaceTexture() != null && mkMedia.getVideoDecoder5().getSurfaceTexture().equals(surfaceTexture)) {
                found = mkMedia;
                break;
            }
        }

        return found;
    }


    /**
     * Scans the whole list and keeps the last match, so when duplicates exist only the newest one
     * is released and removed.
     */
    public synchronized void releaseMkMedia(SurfaceTexture surfaceTexture) {
        KLog.i("Nvr finishPlayerAcitity releaseMkMedia 000 surfaceTexture:" + surfaceTexture);
        MkMedia found = null;
        for (MkMedia mkMedia : mMkMediaList) {
            if (mkMedia.getVideoDecoder5() != null && mkMedia.getVideoDecoder5().getSurfaceTexture() != null && mkMedia.getVideoDecoder5().getSurfaceTexture().equals(surfaceTexture)) {
                found = mkMedia;
            }
        }

        if (found != null) {
            found.release();
            mMkMediaList.remove(found);
        }
        KLog.i("Nvr finishPlayerAcitity releaseMkMedia 111 surfaceTexture:" + surfaceTexture);
    }

    public synchronized void clearMkMediaList() {
        KLog.i("Nvr finishPlayerAcitity clearMkMediaList 000");
        for (MkMedia mkMedia : mMkMediaList) {
            mkMedia.release();
        }

        mMkMediaList.clear();
        KLog.i("Nvr finishPlayerAcitity clearMkMediaList 111");
    }

    //--------------------------------------------NVR解码器end--------------------------------------------------

    //--------------------------------------------全景相机start--------------------------------------------------
    //全景流，与上步的类别有点重复
    public void setPanoCamView(PanoCamView view) {
        // A null view is ignored. The ffmpeg decoder is created only if absent, so a decoder that
        // already exists is reused across views.
        if (view == null) {
            return;
        }
        mPanoCamViewWeakReference = new WeakReference<>(view);
        if (mH264ffmpegDecoder == null) {
            mH264ffmpegDecoder = new H264ffmpegDecoder();
        }
    }
    //--------------------------------------------全景相机end--------------------------------------------------

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    public void setAudioInputStream(InputStream audioInputStream) {
        mAudioInputStream = audioInputStream;
    }

    /**
     * Only drops the current audio decoder and clears the mute flag; the next audio packet builds
     * a new decoder.
     */
    public void prepareAudio() {
        releaseAudio();
    }


    public void startVideoFrame(byte[] buffer, long pts, int type, int keyFrame, OnDecoderStartListener onDecoderStartListener, OnRenderListener onRenderListener) {
        // Both a decoder and a Surface are required; without either, the packet is logged and also
        // skipped for recording.
        if (mDecoder4 == null || mSurface == null) {
            KLog.e("s906 shinn eee mDecoder4 =" + mDecoder4 + ", mSurface=" + mSurface + ", type=" + type + ", keyframe=" + keyFrame);
            return;
        }
        writeVideo2FileV5(-2, keyFrame, type, buffer);
        //第一帧肯定是关键帧，type, pps and sps 在这里获取  如果不是关键帧就显示下一帧。下一帧的处理见下面（第二段代码）。
        if (((mDecoder4 != null && !mDecoder4.getIsConfigured()) || mVideoDecoderType != type) && keyFrame == 1) {

            // Parsed from the key frame itself; for type 1 a null result means the decoder cannot
            // be configured from this packet.
            VideoPacket.StreamSettings streamSettings = VideoPacket.getStreamSettings(buffer);

            //当前解码实时修改解码方式做停止处理！
            if (mDecoder4.getRunning()) {
                // A type change on a running decoder stops it and waits up to 8 × 100 ms = 800 ms
                // for the release callback, then replaces the decoder whether or not the callback
                // arrived.
                if (mVideoDecoderType != type && mVideoDecoderType != 0) {
                    if (mDecoder4 != null) {
                        final AtomicBoolean isRealese = new AtomicBoolean(false);
                        mDecoder4.stop(new OnRealeaseListener() {
                            @Override
                            public void onCodecRealease() {
                                isRealese.set(true);
                            }
                        });

                        int count = 0;
                        while (count < 8 && !isRealese.get()) {
                            count++;
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        mDecoder4 = null;
                        mDecoder4 = new VideoDecoder4();
                    }
                }
            }

            // A type-1 key frame without parameter sets is dropped, and the decoder stays
            // unconfigured, so the next key frame tries again.
            if (type == 1 && streamSettings == null) {
                return;
            }

            KLog.e("s906 shinn 0402 onDecoderStartListener configure end buffer=" + buffer.length + ", type=" + type + ", keyFrame=" + keyFrame);
            mVideoDecoderType = type;

            // For other types a null result keeps the previously stored mPps and mSps, but
            // configure still receives null.
            if (streamSettings != null) {
                mPps = streamSettings.pps;
                mSps = streamSettings.sps;
            }

            // Here the order is start, then queue this key frame, then configure with the Surface;
            // the NVR path configures before it decodes.
            mDecoder4.start();
            KLog.e("s906 shinn mDecoder configure mPps = " + (mPps == null ? null : Arrays.toString(mPps.array())) + ", mSps = " + (mSps == null ? null : Arrays.toString(mSps.array())));
            //解码视频
            mDecoder4.decodeSample(buffer, pts, 0, buffer.length, 0, type, keyFrame, 0, 1);
            mDecoder4.configure(mSurface, OUTPUT_WIDTH, OUTPUT_HEIGHT, streamSettings == null ? null : streamSettings.sps, streamSettings == null ? null : streamSettings.pps, type);
            KLog.e("s906 shinn eee 000 mDecoder4 = " + mDecoder4);

            // Listeners are attached only on this path, and onDecoderStartListener is not called
            // for the packet that configured the decoder.
            mDecoder4.setOnRenderListener(onRenderListener);
            KLog.e("s906 shinn eee 111 mDecoder4 = " + mDecoder4);
            mDecoder4.setOnErrorListener(mOnErrorListener);
        } else {
            // Also reached by non-key frames that arrive before any configuration; those are
            // handed to decodeSample even though configure has not yet run.
            if (mDecoder4 != null) {
                //已经配置好了
                //由于是循环获取监控，之前的配置一直都有效
                mDecoder4.decodeSample(buffer, pts, 0, buffer.length, 0, type, keyFrame, 0, 1);
            }
            // Fires for every packet that takes this branch, always with channel 1.
            if (onDecoderStartListener != null) {
                onDecoderStartListener.onDecoderStartListener(1);
            }
        }
    }

    /**
     * The fresh instance is unconfigured, so the next key frame goes through the configure branch
     * again; mSurface is kept.
     */
    public void stopVideoFrame() {
        if (mDecoder4 != null) {
            mDecoder4.stop();
            mDecoder4 = null;
            mDecoder4 = new VideoDecoder4();
        }
    }

    public void startNvrVideoFrame(int connID, byte[] buffer, long pts, int nvr_deco_chan_num, int type, int keyFrame, int reserved, Surface surface, OnDecoderStartListener onDecoderStartListener) {

        // nvr_deco_chan_num must be from 0 to 15; a null buffer or Surface is dropped before
        // recording sees it.
        if (mNvrDecoder[nvr_deco_chan_num] == null || surface == null || buffer == null) {
            KLog.e("NVR shinn startNvrVideoFrame mNvrDecoder[" + nvr_deco_chan_num + "]=" + mNvrDecoder[nvr_deco_chan_num] + ", surface=" + surface);
            return;
        }
        writeVideo2FileV5(connID, keyFrame, type, buffer);

        long i_dur = 0l;
        // Milliseconds since the last reconfiguration on any channel. mIFrameTime starts at 0, so
        // the first key frame sees the whole epoch time and passes the 300 ms test.
        if (keyFrame == 1) {
            i_dur = System.currentTimeMillis() - mIFrameTime;
            KLog.d("s906 shinn cur:" + System.currentTimeMillis() + ", mIFrameTime=" + mIFrameTime + ", i_dur:" + i_dur);
        }

        // Reconfiguration needs a key frame that arrives more than 300 ms after the previous one
        // on any channel. For example, if channel 0 configures and channel 1's first key frame
        // arrives 100 ms later, it is skipped here and also dropped below, because channel 1 is
        // unconfigured.
        if (mNvrDecoder[nvr_deco_chan_num] != null && ((!mNvrDecoder[nvr_deco_chan_num].getIsConfigured()) || mVideoFormat[nvr_deco_chan_num] != type)
                && keyFrame == 1 && Math.abs(i_dur) > 300) {
            mIFrameTime = System.currentTimeMillis();
            KLog.e("s906 shinn cur:" + System.currentTimeMillis() + ", mIFrameTime=" + mIFrameTime + ", i_dur:" + i_dur);

            KLog.d("NVR shinn onDecoderStartListener configure begin buffer=" + buffer.length + ", type=" + type);
            VideoPacket.StreamSettings streamSettings = VideoPacket.getStreamSettings(buffer);
            // Only a running decoder whose configured format differs from this packet, and is not
            // 0, is torn down. stopNvrVideoFrame puts a new instance in the slot, which the lines
            // below then use.
            if (mNvrDecoder[nvr_deco_chan_num].getRunning() && (mVideoFormat[nvr_deco_chan_num] != type && mVideoFormat[nvr_deco_chan_num] != 0)) {
                stopNvrVideoFrame(nvr_deco_chan_num);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // A type-1 key frame without parameter sets leaves the channel unconfigured, and
            // mVideoFormat unchanged, until a later key frame.
            if (type == 1 && streamSettings == null) {
                return;
            }
            // Unlike mVideoDecoderType, this is per channel; mPps and mSps below are shared with
            // the single-view path.
            mVideoFormat[nvr_deco_chan_num] = type;

            if (streamSettings != null) {
                mPps = streamSettings.pps;
                mSps = streamSettings.sps;
            }

            mNvrDecoder[nvr_deco_chan_num].start();
            mNvrDecoder[nvr_deco_chan_num].configure(surface, OUTPUT_WIDTH, OUTPUT_HEIGHT, streamSettings == null ? null : streamSettings.sps, streamSettings == null ? null : streamSettings.pps, type);
            mNvrDecoder[nvr_deco_chan_num].decodeSample(buffer, pts, 0, buffer.length, 0, type, keyFrame, reserved, nvr_deco_chan_num);
        } else {
            // Only a configured channel decodes; until then every non-key frame is dropped. The
            // listener fires on each decoded packet with the channel index.
            if (mNvrDecoder[nvr_deco_chan_num] != null && mNvrDecoder[nvr_deco_chan_num].getIsConfigured()) {
                //已经配置好了
                //由于是循环获取监控，之前的配置一直都有效
                mNvrDecoder[nvr_deco_chan_num].decodeSample(buffer, pts, 0, buffer.length, 0, type, keyFrame, reserved, nvr_deco_chan_num);
                if (onDecoderStartListener != null) {
                    onDecoderStartListener.onDecoderStartListener(nvr_deco_chan_num);
                }
            }
        }
    }

    /**
     * A single timestamp shared by all channels, which spaces reconfigurations across the whole
     * set of channels.
     */
    private long mIFrameTime = 0l;

    /**
     * Uses connection -2, which writeVideo2FileV5 accepts for any recording session.
     */
    public void startNvrVideoFrame(byte[] buffer, long pts, int nvr_deco_chan_num, int type, int keyFrame, int reserved, Surface surface, OnDecoderStartListener onDecoderStartListener) {

        startNvrVideoFrame(-2, buffer, pts, nvr_deco_chan_num, type, keyFrame, reserved, surface, onDecoderStartListener);
    }

    /**
     * The replacement in the slot gets no error listener and no release listener, unlike the
     * decoders made in initNvrDecoder.
     */
    public void stopNvrVideoFrame(int nvr_deco_chan_num) {
        if (mNvrDecoder[nvr_deco_chan_num] != null) {
            mNvrDecoder[nvr_deco_chan_num].stop();
            mNvrDecoder[nvr_deco_chan_num] = null;
            mNvrDecoder[nvr_deco_chan_num] = new VideoDecoder4();
        }
    }

    public void setNvrChanRealeaseListener(int nvr_deco_chan_num, OnRealeaseListener onRealeaseListener) {
        if (mNvrDecoder[nvr_deco_chan_num] != null) {
            mNvrDecoder[nvr_deco_chan_num].setOnRealeaseListener(onRealeaseListener);
        }
    }

    /**
     * Stops every channel but keeps the same instances, so each channel's configured state is
     * whatever stop leaves it as.
     */
    public void stopAllNvrVideoFrame() {
        for (int i = 0; i < MAX_DEC_NUM; i++) {
            if (mNvrDecoder[i] != null) {
                mNvrDecoder[i].stop();
            }
        }
    }

    /**
     * Same as stopAllNvrVideoFrame, but it also tolerates a null array.
     */
    public void releaseNvrVideo() {
        if (mNvrDecoder != null) {
            for (int i = 0; i < MAX_DEC_NUM; i++) {
                if (mNvrDecoder[i] != null) {
                    mNvrDecoder[i].stop();
                }
            }
        }
    }

    /**
     * An error from any channel resets everything: all channel decoders are stopped and rebuilt
     * with format 1, and the single-view decoder is replaced.
     */
    private OnErrorListener mOnErrorListener = new OnErrorListener() {
        @Override
        public void onErrorListener(int nvr_dec_channel, int errorNum) {
            KLog.e("eee chanNum=" + nvr_dec_channel + ", decoderNum=" + errorNum);

            releaseNvrVideo();
            initNvrDecoder();

            if (mDecoder4 != null) {
                mDecoder4.stop();
                mDecoder4 = null;
                mDecoder4 = new VideoDecoder4();
            }
        }
    };

    //---------------------------------------------解码回放--------------------------------------------
    private String mVideoPath;//视频路径


    //全景流，与上步的类别有点重复
    public void startPanoVideoFrame(byte[] buffer, int type, int keyFrame, OnDecoderStartListener onDecoderStartListener, OnDecoderDrawYUVListener onDecoderDrawYUVListener) {
        // Frames are ignored entirely, recording included, until a live pano view is set.
        if (mPanoCamViewWeakReference == null || mPanoCamViewWeakReference.get() == null) {
            return;
        }

        writeVideo2FileV5(-2, keyFrame, type, buffer);

        if (mH264ffmpegDecoder == null) {
            mH264ffmpegDecoder = new H264ffmpegDecoder();
        }

        ((Buffer) mH264Buffer).position(0);
        // Starts at position 0 each time, so only the first buffer.length bytes are meaningful,
        // and decode is told that length.
        mH264Buffer.put(buffer);
        //传buffer和大小进行解析。buffer, 1024 * 1024的缓存
        //buffer,当前buffer的大小，就是byte.size ,mYuvBuffer用于存储解析出来的YUV数据。
        int ret = mH264ffmpegDecoder.decode(mH264Buffer, buffer.length, mYuvBuffer);//ret是一个宽和高组合起来的宽和高，通过计算，转宽和高。
        // A zero result gives nothing to show or report.
        if (ret == 0) { //抛弃
            return;
        }
        // Any set bit of the mask marks a size report: bits 12–23 give the width and bits 0–11
        // give the height. For example, 0x80780438 gives (0x780438 & 0xFFF000) >> 12 = 0x780 =
        // 1920 and 0x438 = 1080, so each dimension is limited to 4095.
        if ((ret & 0xAA000000) != 0) {
            mPanoWidth = (ret & 0xFFF000) >> 12;
            mPanoHeight = ret & 0xFFF;
            KLog.d("Pano0412 onDecoderStartListener = " + onDecoderStartListener);
            if (onDecoderStartListener != null) {
                onDecoderStartListener.onDecoderStartListener(1);
            }
        } else if (mPanoWidth != 0 && mPanoHeight != 0) {
            ((Buffer) mYuvBuffer).position(0);
            // Copies all 4,147,200 bytes whatever the frame size. Frames are drawn only after a
            // size report, so output that comes earlier is discarded.
            mYuvBuffer.get(mPanoBytes);
            //回调给到接口进行显示。
            onDecoderDrawYUVListener.onDecoderDrawYUVListener(mPanoBytes, mPanoWidth, mPanoHeight);
        }
    }

    /**
     * Encodes the last drawn pano frame as a JPEG at quality 50, decodes it back to a Bitmap and
     * saves it. It returns null when there is no view, no known size, or either codec step fails.
     */
    public Bitmap makePanoScreenShotWithFileAddr(String pathAddress, String name) {
        KLog.d("makePanoScreenShotWithFileAddr pathAddress = " + pathAddress + ", name =" + name);
        if (mPanoCamViewWeakReference == null || mPanoCamViewWeakReference.get() == null) {
            return null;
        }

        if (mPanoWidth != 0 && mPanoHeight != 0) {
            // The conversion runs twice, once for the image and once only for the stream's initial
            // capacity; both results are the same.
            YuvImage image = new YuvImage(I420ToNV21(mPanoBytes, mPanoWidth, mPanoHeight), ImageFormat.NV21, mPanoWidth, mPanoHeight, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream(I420ToNV21(mPanoBytes, mPanoWidth, mPanoHeight).length);
            if (image.compressToJpeg(new Rect(0, 0, mPanoWidth, mPanoHeight), 50, stream)) {
                byte[] bytes = stream.toByteArray();

                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return null;
                }

                ImgUtils.saveImageToGallery(mContextWeakReference.get(), bitmap, pathAddress, name);
                return bitmap;
            }

            return null;
        }

        return null;
    }

    /**
     * Copies the first width*height bytes as they are, then interleaves the two quarter-size
     * planes: bytes from offset size*5/4 go to even slots and bytes from offset size go to odd
     * slots. For 1280x720, size is 921,600 and there are 230,400 pairs. The output is always
     * 4,147,200 bytes, so width*height*3/2 must not exceed that.
     */
    private byte[] I420ToNV21(byte[] i420, int width, int height) {
        byte[] nv21 = new byte[1920 * 1080 * 2];
        int size = width * height;
        int quarter = size / 4;
        int u = size * 5 / 4;
        int v = size;

        System.arraycopy(i420, 0, nv21, 0, v);
        for (int i = 0; i < quarter; i++) {
            //nv21
            nv21[size + i * 2] = i420[u + i];
            nv21[size + i * 2 + 1] = i420[v + i];
        }
        return nv21;
    }

    /**
     * Destroys the native decoder. The next pano packet, or setPanoCamView, builds a new one.
     */
    public void releasePanoDecoder() {
        if (null != mH264ffmpegDecoder) {

            KLog.d("sven releasePanoDecoder()");
            mH264ffmpegDecoder.destroy();
            mH264ffmpegDecoder = null;
        }
    }

    //-----------------------------------------MKAudioTrack----------------------------------------
    //音频

    public void startAudioDataHandle() {
        // Only clears the mute flag; the decoder is built by the next audio packet.
        mNotPlayAudio = false;
    }

    /**
     * Drops the decoder, so the next startAudioFrame rebuilds it from that packet's type.
     */
    public void pauseAudioDataHandle() {
        if (mAudioDecoder4 != null) {
            mAudioDecoder4.stop();
            mAudioDecoder4 = null;
        }
    }

    /**
     * Takes effect now if a decoder exists, and later through mAudioVolOpen when startAudioFrame
     * builds one.
     */
    public void audioVolumeEnable(boolean open) {
        KLog.i("audioVolumeEnable setVolume open:" + open);
        mAudioVolOpen = open;
        if (mAudioDecoder4 != null) {
            mAudioDecoder4.setVolume(open ? 1f : 0f);
        }
    }

    private boolean mHaveVideo = false;
    /**
     * True once this recording's audio cache file has been created; reset whenever recording
     * stops.
     */
    private boolean mHaveAudio = false;
    /**
     * Connection whose frames are recorded; -2 means no filter.
     */
    private int mSaveConnId = -2;

    AacEncoder mAacEncoder;
    /**
     * When true during recording, audio written to the cache is zeroed. For G711 types only the
     * recorded copy is silenced, but for other types the caller's packet is zeroed in place before
     * it is played.
     */
    private boolean mNotPlayAudio = false;

    /**
     * While no recording runs, it holds the frames since the latest key frame, so a new recording
     * can begin from a decodable point.
     */
    private VideoFrameQueue4 mSaveVideoFrameQueue4 = new VideoFrameQueue4("I-frame");

    //nvr对讲
    public void startAudioFrame(byte[] buffer, long pts, int type, int reserved) {

        // The recording path runs only while a recording is armed; playback below runs for every
        // packet.
        if (mAFileToolsV5 != null && mMp4V5Saving) {
            // The cache file is created on the first packet after arming, but no data is written
            // until video has started, so the audio never begins ahead of the video.
            if (!mHaveAudio) {
                mAFileToolsV5.createfile(mAudioAAC);
                mHaveAudio = true;
            }
            if (mMp4V5Starting && mHaveAudio) {
                // G711 decoding turns each 8-bit sample into 16-bit PCM, so 160 input bytes become
                // 320 PCM bytes before AAC encoding.
                if (type == RecordTaskType.TYPE_G711A) {
                    byte[] buffers = new byte[buffer.length * 2];
                    if (mNotPlayAudio) {
                        Arrays.fill(buffers, (byte) 0x00);
                    } else {
                        G711.decode(buffer, 0, buffer.length, buffers);
                    }
                    byte[] aacData = g711ToAac(buffers);

                    mAFileToolsV5.write2File(aacData);
                } else if (type == 23) {
                    // G711 ulaw转aac
                    byte[] buffers = G711UCodec.toPCM(buffer);
                    // For this type the muting zeroes the converted PCM, leaving the original
                    // packet untouched.
                    if (mNotPlayAudio) {
                        Arrays.fill(buffers, (byte) 0x00);
                    }
                    byte[] aacData = g711ToAac(buffers);
                    mAFileToolsV5.write2File(aacData);
                } else {
                    // Written as received. Muting zeroes bytes 7 through length-2, so the first
                    // seven bytes, the same span read as the ADTS header below, and the last byte
                    // stay.
                    if (mNotPlayAudio) {
                        Arrays.fill(buffer, 7, buffer.length - 1, (byte) 0x00);
                    }
                    mAFileToolsV5.write2File(buffer);
                }


            }
        }

        try {
            // The decoder is built from the type of the first packet it sees, and later packets
            // reuse that configuration even if their type differs.
            if (mAudioDecoder4 == null) {
                //实例化解码器
                mAudioDecoder4 = new AudioDecoder4();
                mAudioDecoder4.start();
                mAudioDecoder4.setVolume(mAudioVolOpen ? 1f : 0f);

                // Every type other than 32 plays as 8000 Hz mono 16-bit PCM.
                int sampleRate = 8000; // 采样率 8000 根据传过来的值处理
                int channel = AudioFormat.CHANNEL_OUT_MONO; // 声道

                // For type 32 the rate and channel count come from the packet's first seven bytes;
                // any channel count other than 1 plays as stereo.
                if (type == 32) {
                    //aac格式
                    byte[] readAdtsBuffs = new byte[7];
                    System.arraycopy(buffer, 0, readAdtsBuffs, 0, 7);
                    AudioInfoBean infoBean = MediaUtils.jniAdts(readAdtsBuffs, 7);
                    sampleRate = infoBean.getFrequency();
                    if (infoBean.getChannels() != 1) {
                        channel = AudioFormat.CHANNEL_OUT_STEREO;
                    }
                }
                KLog.e("peltador mAudioInfoCallback audio_codec=" + type + " frequency=" + sampleRate + " channel2=" + channel + ", sampbit=" + AudioFormat.ENCODING_PCM_16BIT);
                mAudioDecoder4.configure(sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT);
            }
            if (mAudioDecoder4 != null) {

                mAudioDecoder4.decodeSample(buffer, pts, type);
            }
        } catch (Exception e) {
            KLog.e("peltador eeee e=" + e.toString() + ", mAudioDecoder4=" + mAudioDecoder4);
            // On any failure the decoder is stopped and dropped, so the next packet builds and
            // configures a fresh decoder.
            if (mAudioDecoder4 != null) {
                mAudioDecoder4.stop();
                mAudioDecoder4 = null;
            }
        }
    }

    /**
     * The encoder is built once at 8000 Hz mono and kept across packets until stopSaveMp4V5 closes
     * it. If encoding fails, an empty array is returned and written.
     */
    private byte[] g711ToAac(byte[] data) {
        byte[] aacData = new byte[0];
        try {
            if (mAacEncoder == null) {
                mAacEncoder = new AacEncoder(8000, 1); //sampleRate = 8000 channels = 1
            }
            aacData = mAacEncoder.offerEncoder(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

        }

        return aacData;
    }
    //对讲

    public void startTalkType(String strDeviceId, Context context, int sampleRate, int channel, int sampbit) {
        // Defaults to no volume listener and soundChange 1.
        startTalkType(strDeviceId, context, sampleRate, channel, sampbit, null, 1);
    }

    public void startTalkType(String strDeviceId, Context context, int sampleRate, int channel, int sampbit, int soundChange) {
        startTalkType(strDeviceId, context, sampleRate, channel, sampbit, null, soundChange);
    }

    /**
     * Cancels any running talk task first, so at most one is held, then starts a new one with the
     * device id as its argument.
     */
    public void startTalkType(String strDeviceId, Context context, int sampleRate, int channel, int sampbit, VolumeListener volumeListener, int soundChange) {
        KLog.i("strDeviceId=" + strDeviceId + ", format=" + sampleRate + ", rate=" + channel + ", bit=" + sampbit + ", soundChange=" + soundChange);
        stopTalk();
        mRecordTaskType = new RecordTaskType(context, sampleRate, channel, sampbit);
        mRecordTaskType.setVolumeListener(volumeListener);
        mRecordTaskType.setSoundChange(soundChange);
        mRecordTaskType.setRecording(true);
        mRecordTaskType.execute(strDeviceId);
    }

    public void stopTalk() {
        KLog.i("1121 peltador stoptalk");
        if (mRecordTaskType != null) {

            KLog.i("1121 peltador stoptalk mRecordTask mRecordTaskType");
            mRecordTaskType.setRecording(false);
            // The field is cleared right after cancel, so getTalkTaskStatus reports NOTINIT from
            // this point.
            mRecordTaskType.cancel(true);
            mRecordTaskType = null;
        }
    }

    /**
     * Derived only from whether a task object is held, not from the task's own state.
     */
    public TalkStatus getTalkTaskStatus() {
        if (mRecordTaskType != null) {
            return TalkStatus.RUNNING;
        }
        return TalkStatus.NOTINIT;
    }

    public Bitmap makeScreenShotWithFileAddr(String pathAddress, String name, boolean isSavePhoto) {
        // setTextureView must have been called first, because the weak reference is used without a
        // null check.
        KLog.d("makeScreenShotWithFileAddr mTextureView=" + mTextureViewWeakReference.get());
        return ImgUtils.startScreenShoot(mTextureViewWeakReference.get(), pathAddress, name, isSavePhoto);
    }

    public void startLocalRecorder() {
    }

    public void stopLocalRecorder() {
    }

    /**
     * Releases audio, the pano decoder, the channel decoders and talk; mDecoder4 and the MkMedia
     * and VideoDecoder5 lists are left untouched.
     */
    public void releasePeltaDor() {
        KLog.d("sven playRelease");
        releaseAudio();
        releasePanoDecoder();
        releaseNvrVideo();
        stopTalk();
    }

    /**
     * Reports the volume flag, not whether any decoder is actually producing sound.
     */
    public boolean isPlaying() {
        return isAudioPlaying();
    }

    public boolean isAudioPlaying() {
        return mAudioVolOpen;
    }

    public void releaseAudio() {
        if (mAudioDecoder4 != null) {
            mAudioDecoder4.stop();
            mAudioDecoder4 = null;
        }

        mNotPlayAudio = false;
    }

    /**
     * A negative width fills the parent. Otherwise the height keeps the video's aspect ratio: a
     * width of 1080 with 1920x1080 video gives 1080 * 1080 / 1920 = 607 after integer division.
     */
    public void changeVideoShowSize(int screenWidth) {
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            KLog.d("ddd screenWidth=" + screenWidth);
            ViewGroup.LayoutParams layoutParams;
            if (screenWidth < 0) {
                layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                int width = screenWidth;
                // Reached only with 0, which falls back to the TextureView's current width.
                if (screenWidth <= 0) {
                    width = mTextureViewWeakReference.get().getWidth();
                }
                int height = width * mVideoHeight / mVideoWidth;
                layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            ((RelativeLayout.LayoutParams) layoutParams).addRule(
                    RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            mTextureViewWeakReference.get().setLayoutParams(layoutParams);
        }
    }

    //--------------------------------------------存mp4 v5 start-------------------------------------
    private FileTools mAFileToolsV5 = new FileTools();
    private FileTools mVFileToolsV5 = new FileTools();
    /**
     * Set by startSaveMp4V5 and cleared by stopSaveMp4V5.
     */
    private boolean mMp4V5Saving = false;//是否开始保存
    /**
     * Becomes true when the first video frame is written after arming; audio data is written only
     * after that.
     */
    private boolean mMp4V5Starting = false;//是否开始保存
    private String mAudioAAC;
    private String mVideoH264;
    private String mVideoH265;
    private String mSaveMp4V5Path;
    private Mp4Tools.Mp4Listener mMp4ListenerV5;
    /**
     * Held from the start of muxing until the mux call returns, so a new recording cannot begin
     * while the cache files are still being read.
     */
    private final Semaphore mMuxing = new Semaphore(1);//合成期间被占用，合成完才释放

    private MediaUtils mMediaUtilsV5 = new MediaUtils();

    public boolean ismMp4V5Saving() {
        return mMp4V5Saving;
    }

    public boolean ismNotPlayAudio() {
        return mNotPlayAudio;
    }

    public void setmNotPlayAudio(boolean mNotPlayAudio) {
        this.mNotPlayAudio = mNotPlayAudio;
    }

    public void startSaveMp4V5(String path, Mp4Tools.Mp4Listener mp4Listener) {
        startSaveMp4V5(-2, path, mp4Listener);
    }

    /**
     * Waits for any running mux, then arms a recording for connID, with -2 accepting any
     * connection. The cache files are created later by the first audio and video packets.
     */
    public void startSaveMp4V5(int connID, String path, Mp4Tools.Mp4Listener mp4Listener) {
        // 上一段录像还在合成时，等它读完缓存文件再开始
        mMuxing.acquireUninterruptibly();
        // Released at once: the pair only waits for a running mux and does not hold the permit
        // during recording.
        mMuxing.release();
        this.mSaveMp4V5Path = path;
        this.mMp4ListenerV5 = mp4Listener;
        this.mMp4V5Saving = true;
        this.mMp4V5Starting = false;
        this.mSaveConnId = connID;
        this.mNotPlayAudio = false;
        // The cache paths are refreshed only while the context is alive; otherwise the previous
        // values stay in use.
        if (mContextWeakReference.get() != null) {
            mAudioAAC = mContextWeakReference.get().getCacheDir() + "/" + "a_cache.aac";
            mVideoH264 = mContextWeakReference.get().getCacheDir() + "/" + "v_cache.h264";
            mVideoH265 = mContextWeakReference.get().getCacheDir() + "/" + "v_cache.h265";
        }

        // Only the audio cache is deleted here.
        FileUtil.deleteFile(mAudioAAC);

        FileUtil.mkdirsParent(mAudioAAC);
        FileUtil.mkdirsParent(mSaveMp4V5Path);

        KLog.i("MP4V5 startSaveMp4V5 mMp4V5Saving=" + mMp4V5Saving + ", mMp4V5Starting=" + mMp4V5Starting + ", mSaveMp4V5Path=" + mSaveMp4V5Path);
        KLog.i("MP4V5 startSaveMp4V5 mAudioAAC=" + mAudioAAC + ", mVideoH264=" + mVideoH264 + ", mVideoH265=" + mVideoH265);
    }

    public void stopSaveMp4V5(long timeSecMill, MediaUtils.OnSaveMp4Listener saveMp4Listener) {
        KLog.i("MP4V5 stopSaveMp4V5 000 mMp4V5Saving=" + mMp4V5Saving + ", mMp4V5Starting=" + mMp4V5Starting + ", mSaveMp4V5Path=" + mSaveMp4V5Path + ", timeSecMill:" + timeSecMill);

        // A non-positive duration falls back to the duration tracked by the video file tool.
        if(timeSecMill <= 0) {
            timeSecMill = mVFileToolsV5.getmTimeDurtion();
        }

        mNotPlayAudio = false;
        // Muxes only once video writing has started. Called before the first video frame, it
        // disarms recording and saveMp4Listener receives -1.
        if (mMp4V5Saving && mMp4V5Starting) {
            // The flags are cleared before muxing, so packets arriving from now on are no longer
            // written to the caches.
            mSaveConnId = -2;
            mMp4V5Saving = false;
            mMp4V5Starting = false;

            // Closing the encoder means the next recording's G711 audio gets a new one.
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

            // Acquired on the caller's thread and released in the finally block on the IO thread,
            // whatever the mux returns.
            mMuxing.acquireUninterruptibly();
            Observable.just(timeSecMill)
                    .map(new Function<Long, Integer>() {
                        @Override
                        public Integer apply(Long timeSec) throws Exception {

                            // Duration is converted to fractional seconds before dividing: 10500 ms
                            // and 250 frames give 250/10.5, about 23.8 fps.
                            double durtion = timeSec/1000.0;
                            // The frame count comes from the video file tool, and the rate is
                            // written into the output.
                            double saveNum = mVFileToolsV5.getmSaveNum();
                            double r_frame_rate = saveNum/durtion;

                            KLog.i("MP4V5 r_frame_rate durtion=" + durtion + ", saveNum=" + saveNum + ", rate=" + r_frame_rate);

                            try {
                                return mMediaUtilsV5.saveMp4V5JNI(mVideoPath, mAudioAAC, mSaveMp4V5Path, null, r_frame_rate);
                            } finally {
                                mMuxing.release();
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer result) throws Exception {
                            KLog.i("MP4V5 eeee integer =" + result + ", mSaveMp4V5Path =" + mSaveMp4V5Path);
                            // Only a result of 0 triggers the media scan of the saved file.
                            if(result == 0) {
                                if(mContextWeakReference.get() != null) {
                                    Uri uri = Uri.fromFile(new File(mSaveMp4V5Path));
                                    mContextWeakReference.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                }
                            }

                            // The listener gets the muxer's result, or -1 if the chain fails.
                            saveMp4Listener.onResult(result);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            saveMp4Listener.onResult(-1);
                        }
                    });

            // Cleared at once on the calling thread while the mux continues in the background.
            mMp4ListenerV5 = null;
            mHaveAudio = false;
            mHaveVideo = false;
        } else if (mMp4V5Saving) {
            // Armed but no video arrived, so nothing is muxed: the audio cache is closed if it was
            // created, and the caller gets -1.
            mSaveConnId = -2;
            mMp4V5Saving = false;
            if (mHaveAudio && mAFileToolsV5 != null) {
                mAFileToolsV5.stopDumpFile();
            }
            mMp4ListenerV5 = null;
            mHaveAudio = false;
            mHaveVideo = false;
            saveMp4Listener.onResult(-1);
        }
    }

    //视频h264 保存.h264
    private void writeVideo2FileV5(int connID, int keyFrame, int type, byte[] buffer) {
        // Drops a packet only when both the session id and the packet id are specific and differ.
        // For example, with session 5, connection 3 is dropped, while 5 or -2 passes.
        if (mSaveConnId != connID && mSaveConnId != -2 && connID != -2) {
            KLog.e("MP4V5 mSaveConnId = " + mSaveConnId + ", connId = " + connID);
            return;
        }

        if (mSaveVideoFrameQueue4 != null) {

            // Each key frame while idle empties the queue, so a recording starts from the latest
            // key frame.
            if (keyFrame == 1 && !mMp4V5Saving) {
                mSaveVideoFrameQueue4.clearVideoQueue();
            }

            if (!mMp4V5Saving) {
                mSaveVideoFrameQueue4.addVideoFrame(new VideoFrameBean(buffer, 0, type, 1, keyFrame, 0, connID));
            }
        }
        //保证视频比音频早
        if (mVFileToolsV5 != null && mMp4V5Saving) {
            // The first video frame after arming picks the cache file from its type, flushes the
            // queued frames into it, and reports the start.
            if (!mMp4V5Starting) {
                // Type 1 goes to the h264 cache; any other type goes to the h265 cache.
                mVideoPath = type == 1 ? mVideoH264 : mVideoH265;
                mVFileToolsV5.createfile(mVideoPath);
                mMp4V5Starting = true;

                //写入缓存帧
                while (true) {
                    VideoFrameBean videoFrameBean = mSaveVideoFrameQueue4.getVideoFrame();
                    if (videoFrameBean == null) {
                        break;
                    }
                    // Stops at the first frame from another connection and leaves the rest in the
                    // queue.
                    if (videoFrameBean.getConnID() == mSaveConnId
                            || mSaveConnId == -2 || connID == -2) {
                        mVFileToolsV5.write2File(videoFrameBean.getBuffer());
                    } else {
                        break;
                    }
                }

                KLog.e("MP4V5 mSaveConnId = " + mSaveConnId + ", connId = " + connID);
                if (mMp4ListenerV5 != null) {
                    mMp4ListenerV5.onSaveStart();
                }
            }

            // The current frame is written after the queued ones. It was not queued itself,
            // because queuing happens only while no recording is armed.
            if (mMp4V5Starting) {
                mVFileToolsV5.write2File(buffer);
            }
        }
    }

    //---------------------------------------------存mp4 v5 end---------------------------------------------

    public boolean isViewAlready() {
        return mViewAlready;
    }
}
