/*
 * Each player command becomes a cold Observable: nothing runs when it is built, and each
 * subscription makes one DeviceConnApi call and emits its integer result once, with no onComplete.
 * An exception thrown in subscribe reaches the subscriber's onError through Observable.create. The
 * constructor puts a dump step in front of the audio callback inherited from BasePlayerModelImpl,
 * so playback itself is unchanged. The dump step is gated by mDumping, which createfile sets and
 * stopDumpFile clears.
 */
package com.symelio.stavix.module.play.nvr;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.stavix.module.play.base.BasePlayerModelImpl;
import com.peltador.smarthome.utils.FileTools;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Model of the NVR grid: each call wraps its DeviceConnApi call in an Observable that emits the call's result.
 * Frames of every channel reach the presenter through the callbacks of BasePlayerModelImpl; between createfile and
 * stopDumpFile the received audio is also dumped to a file.
 */
public class NvrModelImpl extends BasePlayerModelImpl<NvrPresenter> implements INvrModel {

    /**
     * Holds the dump file. The audio callback writes to it, and createfile and stopDumpFile open
     * and stop it.
     */
    private final FileTools mAudioFileTools = new FileTools();
    /**
     * Volatile because createfile and stopDumpFile set it while the audio callback reads it, and
     * the two need not run on the same thread.
     */
    private volatile boolean mDumping = false;

    public NvrModelImpl(NvrPresenter presenter) {
        super(presenter);
        // Keeps the callback the base constructor installed, so the replacement below can still
        // hand every frame on to playback.
        final com.symelio.mkiot.NativeBean.IAudioDataCallback play = mAudioDataCallback;
        mAudioDataCallback = (handle, data, timeStamp, type, channels) -> {
            // The frame is written before it is played, and it is forwarded whether or not it was
            // dumped.
            if (mDumping) {
                mAudioFileTools.write2File(data);
            }
            play.onAudioFrameBuffer(handle, data, timeStamp, type, channels);
        };
    }

    @Override
    public void createfile() {
        // The path is fixed under the JVM temp directory; for example, a tmpdir of /data/cache
        // gives /data/cache/nvr_audio.dump. Every dump session reuses this one name.
        mAudioFileTools.createfile(System.getProperty("java.io.tmpdir") + File.separator + "nvr_audio.dump");
        // The flag is set only after the file is created, so the callback never writes before a
        // file exists.
        mDumping = true;
    }

    @Override
    public void stopDumpFile() {
        // The flag is cleared before the file tool is stopped, so the callback stops writing new
        // frames first.
        mDumping = false;
        mAudioFileTools.stopDumpFile();
    }

    @Override
    public Observable<Integer> doStartTalk(final String devId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Talk-back replies go to the base class's mAudioInfoCallback.
                emitter.onNext(DeviceConnApi.startTalkBack(devId, mAudioInfoCallback));
            }
        });
    }

    @Override
    public Observable<Integer> doStopTalk(final String devId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.stopTalkBack(devId));
            }
        });
    }

    @Override
    public Observable<Integer> doSetVideoFlip(final String devId, final int flipType) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.setVideoFlip(devId, flipType));
            }
        });
    }

    @Override
    public Observable<Integer> doSetVideoQuality(final String devId, final int value) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.setVideoQuality(devId, value));
            }
        });
    }

    @Override
    public Observable<Integer> doStartVideoBuffer(final String devId, final int quality) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.startVideo(devId, quality, null));
            }
        });
    }

    @Override
    public Observable<Integer> doStopVideoBuffer(final String devId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.stopVideo(devId));
            }
        });
    }
}
