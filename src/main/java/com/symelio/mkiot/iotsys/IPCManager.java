package com.symelio.mkiot.iotsys;

import android.os.Handler;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.mkiot.NativeBean.CAutoReplyBean;
import com.symelio.mkiot.NativeBean.IAudioInfoCallback;
import com.symelio.mkiot.NativeBean.IConnInfoCallback;
import com.symelio.mkiot.NativeBean.NoDisturbingBean;
import com.symelio.mkiot.NativeBean.PspInfoBean;
import com.symelio.mkiot.NativeBean.RecordPlanBean;
import com.symelio.mkiot.NativeBean.StatusLedBean;
import com.symelio.mkiot.bean.ExceptionHandle;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Camera and doorbell settings that go to the device itself through DeviceConnApi: alarm,
 * no-disturb, auto reply, ringer, LED, talk volume, record length, presets, record plans,
 * reboot/reset, voice data and connections. Each blocking device call runs on an io thread and the
 * listener is called on the main thread with the device's code (0 on success) and the result.
 * Where a device reads a single value, that value is passed as the code, as the device returns it.
 */
public class IPCManager {

    private static final String TAG = IPCManager.class.getSimpleName();

    /** A device reply: its code and, for reads, the value read. */
    private static class Reply<T> {
        final long code;
        final T value;

        Reply(long code, T value) {
            this.code = code;
            this.value = value;
        }
    }

    private static <T> Disposable request(Callable<Reply<T>> call, OnResponseListener<T> listener) {
        return Observable.fromCallable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    if (listener != null) {
                        listener.onResponse(reply.code, reply.value);
                    }
                }, throwable -> {
                    KLog.e(TAG, "device request failed: " + throwable);
                    if (listener != null) {
                        listener.onResponse(ExceptionHandle.handlerCode(throwable), null);
                    }
                });
    }

    /** A call answering only a code: the code is also the result. */
    private static Disposable requestCode(Callable<Integer> call, OnResponseListener<Integer> listener) {
        return request(() -> {
            int code = call.call();
            return new Reply<>(code, code);
        }, listener);
    }

    public static Disposable getAlarm(String deviceId, int channel, OnResponseListener<AlarmBean> listener) {
        return request(() -> {
            AlarmBean bean = DeviceConnApi.getAlarm(deviceId, channel);
            return new Reply<>(bean.getResult(), bean);
        }, listener);
    }

    /** Only the fields of the bean that are not 500 are changed on the device. */
    public static Disposable setAlarm(String deviceId, int channel, AlarmBean alarmBean, OnResponseListener<Void> listener) {
        return request(() -> new Reply<Void>(DeviceConnApi.setAlarm(deviceId, channel, alarmBean), null), listener);
    }

    public static Disposable getNoDisturbing(String deviceId, int channel, OnResponseListener<NoDisturbingBean> listener) {
        return request(() -> {
            NoDisturbingBean bean = DeviceConnApi.getNoDisturbing(deviceId, channel);
            return new Reply<>(bean.getErrorCode(), bean);
        }, listener);
    }

    public static Disposable setNoDisturbing(String deviceId, int channel, int[] weeks, int startTime, int endTime,
                                             int status, int pushStatus, int jingleStatus,
                                             OnResponseListener<Void> listener) {
        return request(() -> new Reply<Void>(DeviceConnApi.setNoDisturbing(deviceId, channel, weeks, startTime,
                endTime, status, pushStatus, jingleStatus), null), listener);
    }

    public static Disposable getAutoReply(String deviceId, int channel, OnResponseListener<CAutoReplyBean> listener) {
        return request(() -> {
            CAutoReplyBean bean = DeviceConnApi.getAutoReply(deviceId, channel);
            return new Reply<>(bean == null ? -1 : 0, bean);
        }, listener);
    }

    public static Disposable setAutoReply(String deviceId, int channel, int identy, String md5, byte[] body, int length,
                                          int mode, OnResponseListener<Integer> listener) {
        return requestCode(() -> DeviceConnApi.setAutoReply(deviceId, channel, identy, md5, body, length, mode), listener);
    }

    /** Plays the voice data on the doorbell. */
    public static Disposable sendData(String deviceId, int channel, int type, byte[] data, int length,
                                      OnResponseListener<Integer> listener) {
        return requestCode(() -> DeviceConnApi.sendData(deviceId, channel, type, data, length), listener);
    }

    /** The listener's code is the switch (0/1) or a negative error. */
    public static Disposable getRingerSwitch(String deviceId, int channel, OnResponseListener<Void> listener) {
        return request(() -> new Reply<Void>(DeviceConnApi.getRingerSwitch(deviceId, channel), null), listener);
    }

    public static Disposable setRingerSwitch(String deviceId, int channel, int value, OnResponseListener<Integer> listener) {
        return requestCode(() -> DeviceConnApi.setRingerSwitch(deviceId, channel, value), listener);
    }

    public static Disposable getStatusLed(String deviceId, OnResponseListener<StatusLedBean> listener) {
        return request(() -> {
            StatusLedBean bean = DeviceConnApi.getStatusLed(deviceId);
            return new Reply<>(bean.getCode(), bean);
        }, listener);
    }

    /** The listener's code is the volume or a negative error. */
    public static Disposable getTalkBackVolume(String deviceId, int channel, OnResponseListener<Void> listener) {
        return request(() -> new Reply<Void>(DeviceConnApi.getTalkBackVolume(deviceId, channel), null), listener);
    }

    /** The listener's code is the event record length in seconds, or the device's error. */
    public static void getEventRecTime(String deviceId, int channel, OnResponseListener<Void> listener) {
        DeviceConnApi.getEventRecTime(deviceId, channel, (code, seconds) -> {
            if (listener != null) {
                listener.onResponse(code == 0 ? seconds : code, null);
            }
        });
    }

    /** The result is the time in seconds, or the error code when the read failed. */
    public static Disposable getLingerTime(String deviceId, int channel, OnResponseListener<Integer> listener) {
        return request(() -> {
            int value = DeviceConnApi.getLingerTime(deviceId, channel);
            return new Reply<>(value < 0 ? value : 0, value);
        }, listener);
    }

    public static Disposable setLingerTime(String deviceId, int channel, int seconds, OnResponseListener<Integer> listener) {
        return requestCode(() -> DeviceConnApi.setLingerTime(deviceId, channel, seconds), listener);
    }

    public static Disposable getPsp(String deviceId, int channel, OnResponseListener<ArrayList<PspInfoBean>> listener) {
        return request(() -> {
            ArrayList<PspInfoBean> list = DeviceConnApi.getPsp(deviceId, channel);
            return new Reply<>(list == null ? -1 : 0, list);
        }, listener);
    }

    /** isSet true stores the preset, false deletes it. */
    public static Disposable setPsp(String deviceId, int channel, int pspId, String name, boolean isDefault, boolean isSet,
                                    OnResponseListener<Integer> listener) {
        return requestCode(() -> DeviceConnApi.setPsp(deviceId, channel, pspId, name, isDefault, isSet), listener);
    }

    public static Disposable callPsp(String deviceId, int channel, int pspId, OnResponseListener<Integer> listener) {
        return requestCode(() -> DeviceConnApi.callPsp(deviceId, channel, pspId), listener);
    }

    /** action 1 reboots the device, 2 resets it. */
    public static Disposable deviceAction(String deviceId, int channel, int action, OnResponseListener<Integer> listener) {
        return requestCode(() -> DeviceConnApi.deviceAction(deviceId, channel, action), listener);
    }

    public static Disposable setRecPlan(String deviceId, RecordPlanBean plan, OnResponseListener<Void> listener) {
        return request(() -> new Reply<Void>(DeviceConnApi.setRecPlan(deviceId, plan), null), listener);
    }

    public static Disposable recPlanDel(String deviceId, int channel, int[] recordNos, int count,
                                        OnResponseListener<Integer> listener) {
        return requestCode(() -> DeviceConnApi.recPlanDel(deviceId, channel, recordNos, count), listener);
    }

    public static Disposable userSyncConn(String deviceId, OnResponseListener<Integer> listener) {
        return requestCode(() -> DeviceConnApi.syncConnDev(deviceId), listener);
    }

    /** Connects the devices in the background, so that opening them later is quick. */
    public static void preConnectDevice(String[] deviceIds) {
        if (deviceIds == null || deviceIds.length == 0) {
            return;
        }
        Observable.fromArray(deviceIds)
                .subscribeOn(Schedulers.io())
                .subscribe(DeviceConnApi::syncConnDev,
                        throwable -> KLog.e(TAG, "preConnectDevice failed: " + throwable));
    }

    public static Disposable stopVideo(String deviceId, OnResponseListener<Integer> listener) {
        return requestCode(() -> DeviceConnApi.stopVideo(deviceId), listener);
    }

    public static Disposable startAudioV3(String deviceId, int channel, IAudioInfoCallback callback) {
        return Observable.fromCallable(() -> DeviceConnApi.startAudioV3(deviceId, channel, callback))
                .subscribeOn(Schedulers.io())
                .subscribe(code -> KLog.i(TAG, "startAudioV3 " + deviceId + " code=" + code),
                        throwable -> KLog.e(TAG, "startAudioV3 failed: " + throwable));
    }

    /** The callback gets the connection's transport mode id and a description. */
    public static void getConnModeName(String connId, IConnInfoCallback callback, Handler handler) {
        DeviceConnApi.getConnModeName(connId, callback, handler);
    }

    public static void setCloudStorageEnable(boolean enable, DeviceConnApi.IResponseCallback callback) {
        int code = DeviceConnApi.setCloudStorageEnable(enable);
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError();
        }
    }
}
