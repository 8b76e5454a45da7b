/*
 * Plays one looping alert at a time, either a bundled doorbell sound or the system default
 * ringtone, with repeating vibration, and stops both after a timeout. One shared instance owns
 * both Ringtone objects, the vibrator and the current countdown subscription. playRing first calls
 * stopRing, then doCountDown starts playback inside an RxJava Observable that never emits. Its
 * timeout therefore always ends in the error callback, which calls stopRing. Calling stopRing
 * early disposes the subscription, so the pending timeout no longer fires.
 */
package com.symelio.stavix.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class PlaySoundUtil {
    private final Ringtone mDingDongRingTone;
    private final Ringtone mRingtone;
    private final Vibrator mVibrator;
    private static volatile PlaySoundUtil sInstance;
    private Disposable mCountDownDispose;

    private PlaySoundUtil(Context context) {
        Uri doorbellUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.bell_ailiya);
        mDingDongRingTone = RingtoneManager.getRingtone(context, doorbellUri);
        // Ringtone.setLooping exists only from Android P; on older versions doCountDown sets
        // looping through reflection instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mDingDongRingTone.setLooping(true);
        }
        mRingtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mRingtone.setLooping(true);
        }
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Double-checked lazy creation guarded by the volatile field; only the context from the first
     * call is used, and contexts passed later are ignored.
     */
    public static PlaySoundUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MkIot.class) {
                if (sInstance == null) {
                    sInstance = new PlaySoundUtil(context);
                }
            }
        }
        return sInstance;
    }


    public void playRing(boolean isDoorbell) {
        stopRing(isDoorbell);
        // Doorbell alerts last 15 seconds and call ringtones last 30.
        doCountDown(isDoorbell, isDoorbell ? 15 : 30);
    }


    public void stopRing(boolean isDoorBell) {
        // A call stop also silences the doorbell tone, while a doorbell stop leaves the call
        // ringtone playing; both cases cancel the vibration and the countdown.
        if (!isDoorBell) {
            if (mDingDongRingTone != null) {
                Log.w("Holo", "结束振动   叮咚声");
                mDingDongRingTone.stop();
            }
            if (mRingtone != null) {
                Log.w("Holo", "结束振动   来电铃声声");
                mRingtone.stop();
            }
        } else {
            if (mDingDongRingTone != null) {
                Log.w("Holo", "结束振动   叮咚声");
                mDingDongRingTone.stop();
            }
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        if (mCountDownDispose != null) {
            mCountDownDispose.dispose();
            mCountDownDispose = null;
        }
    }


    /**
     * The create lambda runs synchronously during subscribe and never emits. After leftRingSecond
     * seconds, for example 15 for a doorbell, a TimeoutException reaches the error consumer, which
     * calls stopRing on RxJava's computation scheduler.
     */
    private void doCountDown(boolean isDoorbell, int leftRingSecond) {
        // Disposing any earlier countdown first keeps its timeout from stopping the new ring.
        if (mCountDownDispose != null) {
            mCountDownDispose.dispose();
            mCountDownDispose = null;
        }
        // 响铃直到超时，超时后停止响铃和振动
        mCountDownDispose = Observable.create((ObservableEmitter<Void> source) -> {
            // Starting a call ring silences any doorbell tone, so the two sounds don't overlap.
            if (!isDoorbell && mDingDongRingTone != null)
                mDingDongRingTone.stop();
            if (isDoorbell) {
                Log.e("Holo", "开始振动   叮咚声");
                mDingDongRingTone.play();
            } else {
                Log.e("Holo", "开始振动   来电铃声");
                mRingtone.play();
            }
            try {
                // Before Android P, looping is set on the MediaPlayer read from Ringtone's private
                // mLocalPlayer field. If that field is missing or can't be read, the error is
                // printed and the sound plays once.
                Field ringtoneField = Ringtone.class.getDeclaredField("mLocalPlayer");
                ringtoneField.setAccessible(true);
                MediaPlayer player = (MediaPlayer) ringtoneField.get(isDoorbell ? mDingDongRingTone : mRingtone);
                if (player != null)
                    player.setLooping(true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (mVibrator != null) {
                // Pattern 500/500 with repeat index 0: wait 500 ms, vibrate 500 ms, then repeat
                // from the start until stopRing calls cancel().
                mVibrator.vibrate(new long[]{500, 500}, 0);
            }
        })
                .timeout(leftRingSecond, TimeUnit.SECONDS)
                .subscribe((Void v) -> {
                               }, e -> stopRing(isDoorbell)
                );
    }


}
