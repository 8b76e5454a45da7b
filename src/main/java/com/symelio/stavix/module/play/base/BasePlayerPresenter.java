/*
 * Drives a player view through a model M: each action asks the model for an RxJava Observable,
 * runs it on the io scheduler and hands the outcome to the view or an OnResultCallback on the
 * Android main thread. Three Boolean flags track whether the audio, record and cloud buffers are
 * running. Start methods set them, and stop methods or error handlers clear them. Record-list
 * queries reset mSdStatus, let the model's IResultCallBack overwrite it, and pass its value to the
 * view with the list. One day's records are gathered page by page in mRecordBeanArrayList. The
 * methods dereference mBasePlayerModelImpl, so a subclass must assign it before calling them.
 */
package com.symelio.stavix.module.play.base;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IRecStartCallback;
import com.symelio.mkiot.NativeBean.IResultCallBack;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.module.play.common.OnResultCallback;
import com.symelio.stavix.module.play.common.PermBean;
import com.symelio.stavix.module.play.common.TfPlayTimeListener;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.ToastUtil;
import com.peltador.smarthome.PeltaDor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class BasePlayerPresenter<T extends IBasePlayerView, M extends BasePlayerModel> extends BasePresenter<IBasePlayerView> {

    /**
     * Reset to -1 at the start of each record-list query and overwritten by the model's result
     * callback; whatever value it holds when the list arrives is what the view receives.
     */
    protected int mSdStatus = -1;

    /**
     * Read from the weak reference once, in the constructor, so this field keeps a strong
     * reference to the view; getView() re-reads the weak reference on each call instead.
     */
    protected T mView;

    public abstract void audioVolumeEnable(boolean selected);

    protected M mBasePlayerModelImpl;

    /**
     * Backing reference for getView(); the view passed to the constructor is stored here.
     */
    protected WeakReference<T> mWeakView;

    protected Boolean mIsAudioBufferRuning = false;

    /**
     * True while record playback is starting or running. doStartRecordBuffer answers 0 instead of
     * starting again while it is set. doStopRecordBuffer, a start error, or onRecStart with ret 1
     * clears it.
     */
    protected Boolean mIsRecordBufferRuning = false;
    /**
     * Both cloud start methods set it and both stopCloudPlay overloads clear it; on error, only
     * startCloudPlay clears it.
     */
    protected Boolean mIsCloudBufferRuning = false;

    public abstract void startTfAudioPlay(int chan_no,byte[] data, long timeStamp, int codeid, int data_len);

    public abstract void startVideoFrame(int chan_no,byte[] data, long timeStamp, int codeid, int iframe, int channels);

    protected  PeltaDor mPeltaDor;
    /**
     * Reset to false by doStartRecordBuffer and startCloudPlay, so each new playback begins with
     * no image marked as shown.
     */
    protected boolean mHasShowImage = false;

    /**
     * Shared accumulator for the pages of one day's records across the recursive
     * doGetOneDayRecordList calls; it is cleared after the full list is shown or when any page
     * fails.
     */
    protected ArrayList<OneDayRecordBean> mRecordBeanArrayList = new ArrayList<>();




    public BasePlayerPresenter(T view){
        super(view);
        mWeakView = new WeakReference<T>(view);
        this.mView = getView();
    }

    /**
     * Returns null when the weak reference is unset or the view has been garbage collected.
     */
    public T getView(){
        if (mWeakView == null) return null;
        return  mWeakView.get();
    }

    /**
     * Passes straight through to the model; no presenter state changes here.
     */
    public void doUpdateCallBackSet(){
        mBasePlayerModelImpl.doUpdateCallBackSet();
    }

    public Boolean getRecordBufferRuning() {
        return mIsRecordBufferRuning;
    }

    public Boolean getCloudBufferRuning() {
        return mIsCloudBufferRuning;
    }

    /**
     * onNext receives each value of the model's start observable on the main thread; an error
     * first clears the flag so a later start is accepted, then goes to mOnErrorConsumer.
     */
    public void startAudioBuffer(String devId, int chan_no,Consumer<Integer>onNext){
        KLog.i("jdoe startAudioBuffer mIsAudioBufferRuning="+mIsAudioBufferRuning);
        // A second start is ignored until a stop clears the flag. The flag is set before
        // subscribing and cleared again if the start fails.
        if (mIsAudioBufferRuning)return;
        mIsAudioBufferRuning = true;

        Observable<Integer> observable = mBasePlayerModelImpl.doStartAudioBuffer(devId, chan_no);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIsAudioBufferRuning = false;
                        mOnErrorConsumer.accept(throwable);
                    }
                });


    }

    /**
     * Always stops channel 0 by delegating to the two-argument overload.
     */
    public void stopAudioBuffer(String devId){
        KLog.d("jdoe stopAudioBuffer deviceId=" + devId+ ", mIsAudioBufferRuning=" +
                mIsAudioBufferRuning);
        stopAudioBuffer(devId, 0);
    }

    /**
     * 停止监听音频
     * @param devId
     * @param chan_no 通道号，从0开始
     */
    public void stopAudioBuffer(String devId,int chan_no){
        KLog.d("jdoe stopAudioBuffer deviceId=" + devId+ ", mIsAudioBufferRuning=" +
                mIsAudioBufferRuning + ", channel:" + chan_no);
        // The flag is cleared before the stop is sent, so a new start is accepted even if this
        // stop later fails; the result goes to the no-op consumer and errors are only logged.
        mIsAudioBufferRuning = false;
        Observable<Integer> observable = mBasePlayerModelImpl.doStopAudioBuffer(devId, chan_no);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    /**
     * 获取权限
     * @param deviceId
     */
    public void getSharedDeviceInfo(String deviceId) {
        // The device id is passed for both id arguments, and the reply arrives through onResponse
        // below.
        addDisposable(mkIot.getUserDeviceManager().getUserDeviceShareAclList(deviceId, deviceId, new OnResponseListener<List<Integer>>() {
            @Override
            public void onResponse(long errorCode, List<Integer> response) {
                // Success needs both a success code and a non-empty list. An empty list with a
                // success code still shows the toast for errorCode.
                if (ObjUtil.notEmpty(response) && (errorCode == MkIot.RESPONSE_SUCCESS.longValue())) {
                    PermBean item = new PermBean();
                    for (Integer it : response) {
                        // Each code sets one PermBean flag: 57 bLocalSave, 55 bCloudSave, 61 bPsp,
                        // 54 bRealTimeControl. Other codes are ignored, and a duplicate code just
                        // sets the same flag again.
                        switch (it) {
                            case 57:
                                item.bLocalSave = true;
                                break;
                            case 55:
                                item.bCloudSave = true;
                                break;
                            case 61:
                                item.bPsp = true;
                                break;
                            case 54:
                                item.bRealTimeControl = true;
                                break;
                        }
                    }
                    // mView is the reference captured in the constructor, so this check only
                    // covers a view that was null from the start.
                    if (mView != null) {
                        mView.userDeviceShareListCallback(item);
                    }
                } else{
                    // errorCode is narrowed to int to look up the error message.
                    ToastUtil.showToast(ErrorUtils.getErrorMsg(SmartHomeApplication.getApplication(), (int)errorCode));
                }
            }
        }));
    }

    /**
     * 获取录像列表
     * @param deviceId
     * @param chan_no
     * @param dayCount
     * @param from
     */
    public void doGetRecordDayList(String deviceId, int chan_no, int dayCount, int from) {

        KLog.i("h1204 doGetRecordDayList deviceId=" + deviceId+ ", chan_no=" + chan_no);
        // Reset so that, if the model never calls back, the view gets -1 rather than a status left
        // from an earlier query.
        mSdStatus = -1;

        mBasePlayerModelImpl.doGetRecordDayList(deviceId, chan_no, dayCount, new IResultCallBack<Integer>() {
            @Override
            public void onResult(int i, Integer integer) {
                KLog.i("Tf0323 asmith ret=" + i + ", result=" + integer);
                // The int argument is kept as the SD status; the Integer result is only logged.
                mSdStatus = i;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<Calendar>>() {
            @Override
            public void accept(ArrayList<Calendar> calendarList) throws Exception {
                KLog.i("Tf0323 asmith AllDateRecord calendarList size=" + calendarList.size());
                // from plays no part in the query; it is handed back to the view unchanged, along
                // with the days and the status.
                mView.showRecordDays(calendarList, from, mSdStatus);

            }
        }, mOnErrorConsumer);
    }

    /**
     * Shared no-op result handler for the stop calls whose result is not needed.
     */
    protected Consumer<Integer> mOnNextConsumer = new Consumer<Integer>() {
        @Override
        public void accept(Integer integer) throws Exception {

        }
    };

    /**
     * Shared error handler; it only logs a fixed message, and the throwable's details are not
     * logged.
     */
    protected Consumer<Throwable> mOnErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            KLog.e("NVR0424 mOnErrorConsumer error");
        }
    };



    /**
     * Fetches one day's records page by page. A page of 200 or more records triggers another call
     * that starts at the end of that page's last record. A shorter page ends the chain, shows the
     * accumulated list and clears it. Example: pages of 200, 200 and 37 records give a single
     * showOneDayRecords call with 437 records.
     */
    public void doGetOneDayRecordList(String deviceId, final int chan_no, final Calendar calendar,
                                      long startTime, final int streamType) {
        // Returns silently when no model is set, so no view callback follows.
        if (mBasePlayerModelImpl == null) return;

        mSdStatus = -1;
        final String strDeviceId = deviceId;
        mBasePlayerModelImpl.doGetOneDayRecordList(deviceId, chan_no, calendar, startTime, streamType, new IResultCallBack<Integer>() {
            @Override
            public void onResult(int i, Integer integer) {
                mSdStatus = i;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<OneDayRecordBean>>() {
            @Override
            public void accept(ArrayList<OneDayRecordBean> oneDayRecordBeans) throws Exception {
                KLog.i("Tf0323 RecordByDate onResult List size=" + oneDayRecordBeans.size());

                // A shallow copy of the page is what gets added to the accumulator, so the model's
                // list object is not kept.
                ArrayList<OneDayRecordBean> oneDayRecordBeanArrayList = (ArrayList<OneDayRecordBean>) oneDayRecordBeans.clone();


                // A full page of 200 records means more may follow; fetch the next page after the last record
                if(oneDayRecordBeans.size() >= 200){
                    int lenth = oneDayRecordBeans.size();

                    OneDayRecordBean lastRecord = oneDayRecordBeans.get(lenth-1);

                    long startTime = lastRecord.getStartTime();
                    // The next page starts where the last record ends; for example, a record
                    // starting at 3600 with length 120 gives 3720.
                    long offsetTime = startTime + lastRecord.getLength();

                    mRecordBeanArrayList.addAll(oneDayRecordBeanArrayList);

                    // The recursive call resets mSdStatus to -1 and subscribes again, while
                    // mRecordBeanArrayList keeps the earlier pages until a short page arrives.
                    doGetOneDayRecordList(
                            strDeviceId,
                            chan_no,
                            calendar,
                            offsetTime,
                            streamType);
                }else {

                    mRecordBeanArrayList.addAll(oneDayRecordBeanArrayList);
                    KLog.d("Tf0323 mRecordBeanArrayList.size=" + mRecordBeanArrayList.size());

                    mView.showOneDayRecords(
                            mRecordBeanArrayList,
                            mSdStatus);

                    // The same list object is passed to the view and then cleared, so the view
                    // must copy it if it needs the records after this call.
                    mRecordBeanArrayList.clear();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a failure at any page, the pages gathered so far are dropped and the view
                // receives no list.
                mRecordBeanArrayList.clear();
                mOnErrorConsumer.accept(throwable);
            }
        });
    }

    /**
     * 开始录像播放
     * @param devId
     * @param chan_no
     * @param calendar
     * @param playTime
     * @param startRecordBufferListener
     * @param onResultListener
     */
    public void startRecordPlay(String devId,
                                int chan_no,
                                Calendar calendar,
                                long playTime,
                                TfPlayTimeListener startRecordBufferListener, OnResultCallback onResultListener, IRecStartCallback recStartCallback) {

        // playTime is in seconds into the day, and 24*60*60 = 86400 is the upper bound; an
        // out-of-range value is only logged and is still passed on.
        if (playTime < 0 || playTime > 24 * 60 * 60) {
            KLog.e("Tf0323 startRecordPlay playTime=" + playTime);
        }
        doStartRecordBuffer(devId,
                chan_no,
                calendar,
                playTime,
                startRecordBufferListener, onResultListener, recStartCallback);
    }

    /**
     * Starts record playback and reports errors as -1.
     */
    public void startRecordPlayOnly(String devId,
                                    final int chan_no,
                                    Calendar calendar,
                                    long playTime,
                                    TfPlayTimeListener startRecordBufferListener,
                                    final OnResultCallback onResultListener,
                                    IRecStartCallback recStartCallback) {

        // An out-of-range playTime is only logged, as in startRecordPlay.
        if (playTime < 0 || playTime > 24 * 60 * 60) {
            KLog.e("Tf0323 startRecordPlayOnly playTime=" + playTime);
        }
        // Unlike doStartRecordBuffer, this sets the flag without checking it first and does not
        // reset mHasShowImage, so it starts even while playback is marked as running.
        mIsRecordBufferRuning = true;

        mBasePlayerModelImpl.doStartRecordBuffer(devId,
                chan_no,
                calendar,
                playTime,
                startRecordBufferListener, recStartCallback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (onResultListener != null) {
                            onResultListener.onResult(integer);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIsRecordBufferRuning = false;
                        if (onResultListener != null) {
                            onResultListener.onResult(-1);
                        }
                    }
                });

        // Called synchronously right after subscribing, so it may reach the device before the
        // start that is running on the io thread completes.
        DeviceConnApi.setRecAction(devId, chan_no, 4);
    }

    /**
     * Delegates to doStopRecordBuffer, which clears mIsRecordBufferRuning before the stop is sent.
     */
    public void stopRecordPlay(String deviceId, int chan_no, OnResultCallback onResultListener) {
        doStopRecordBuffer(deviceId,chan_no, onResultListener);
    }

    /**
     * 开始录像播放
     * @param devId
     * @param chan_no
     * @param calendar
     * @param playTime
     * @param onResultListener
     */
    public void doStartRecordBuffer(String devId,
                                    final int chan_no,
                                    Calendar calendar,
                                    long playTime,
                                    TfPlayTimeListener startRecordBufferListener, final OnResultCallback onResultListener, final IRecStartCallback recStartCallback) {
        KLog.i("jdoe doStartRecordBuffer mIsRecordBufferRuning="+mIsRecordBufferRuning);
        // While playback is marked as running, no second start is sent: the caller gets 0 and
        // recStartCallback is not called.
        if (mIsRecordBufferRuning) {

            if (onResultListener != null) {
                onResultListener.onResult(0);
            }
            return;
        }
        mIsRecordBufferRuning = true;
        mHasShowImage = false;



        mBasePlayerModelImpl.doStartRecordBuffer(devId,
                chan_no,
                calendar,
                playTime,
                startRecordBufferListener, new IRecStartCallback() {
                    @Override
                    public void onRecStart(int chan_no, int ret, String describe) {
                        // Only ret 1 clears the flag and is forwarded; other values are dropped
                        // here. recStartCallback is not null-checked, so callers must supply one.
                        if (ret == 1) {
                            mIsRecordBufferRuning = false;

                            recStartCallback.onRecStart(chan_no, ret, describe);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (onResultListener != null) {
                            onResultListener.onResult(integer);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the flag is cleared first, the error is logged next, and the
                        // caller receives -1 last.
                        mIsRecordBufferRuning = false;
                        mOnErrorConsumer.accept(throwable);
                        if (onResultListener != null) {
                            onResultListener.onResult(-1);
                        }
                    }
                });
    }

    public void doStopRecordBuffer(String deviceId, int chan_no, final OnResultCallback onResultListener) {
        KLog.e("jdoe onStopRecord mIsRecordBufferRuning=" + mIsRecordBufferRuning );
        // Cleared before the stop is sent, so the flag stays false even when the stop reports -1.
        mIsRecordBufferRuning=false;
        mBasePlayerModelImpl.doStopRecordBuffer(deviceId, chan_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (onResultListener != null) {
                            onResultListener.onResult(integer);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (onResultListener != null) {
                            onResultListener.onResult(-1);
                        }
                    }
                });
    }


    public void startCloudPlay(final String deviceId,
                               final int chan_no,
                               final int streamType,
                               Calendar calendar,
                               long playTime,
                               TfPlayTimeListener startRecordBufferListener,final OnResultCallback onResultListener) {

        mHasShowImage = false;

        // Converts the day and the offset in seconds into the absolute millisecond time that the
        // cloud start expects.
        long timeStamp = getUTCTime(calendar, playTime);

        KLog.d("1010 cloud startCloudPlay timeStamp=" + timeStamp + ", calendar=" + calendar.toString() + ", playTime=" + playTime);


        mIsCloudBufferRuning = true;
        mBasePlayerModelImpl.doStartCloudBuffer(deviceId,
                chan_no, streamType, timeStamp, startRecordBufferListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                       // onResultListener must be non-null here, unlike in the other start
                       // methods. Errors reach it as -1.
                       onResultListener.onResult(integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIsCloudBufferRuning = false;
                        mOnErrorConsumer.accept(throwable);
                        onResultListener.onResult(-1);
                    }
                });
    }
    /**
     * 开始云录像播放
     * @param devId
     * @param chan_no
     * @param streamType
     * @param calendar
     * @param playTime
     * @param onResultListener
     */
    public void startCloudPlayOnly(String devId,
                                    int chan_no,
                                    int streamType,
                                    Calendar calendar,
                                    long playTime,
                                    TfPlayTimeListener startRecordBufferListener,
                                    final OnResultCallback onResultListener
                                   ) {

        // An out-of-range playTime is only logged and playback still starts.
        if (playTime < 0 || playTime > 24 * 60 * 60) {
            KLog.e("Tf0323 startRecordPlayOnly playTime=" + playTime);
        }
        long timeStamp = getUTCTime(calendar, playTime);

        KLog.d("1010 cloud startCloudPlayOnly timeStamp=" + timeStamp + ", calendar=" + calendar.toString() + ", playTime=" + playTime);
        // On error, this method reports -1 but leaves mIsCloudBufferRuning set, and it never
        // resets mHasShowImage.
        mIsCloudBufferRuning = true;
        mBasePlayerModelImpl.doStartCloudBuffer(devId,
                chan_no, streamType, timeStamp, startRecordBufferListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (onResultListener != null) {
                            onResultListener.onResult(integer);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (onResultListener != null) {
                            onResultListener.onResult(-1);
                        }
                    }
                });
    }
    /**
     * Fire-and-forget stop: the result is ignored and errors are only logged.
     */
    public void stopCloudPlay(String deviceId, int chan_no)  {
        KLog.d("cloud stopCloudPlay deviceId=" + deviceId + ", mIsCloudBufferRuning = " + mIsCloudBufferRuning);
        mIsCloudBufferRuning = false;
        mBasePlayerModelImpl.doStopCloudBuffer(deviceId, chan_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    /**
     * The same stop as the two-argument overload, except that the result, or -1 on error, goes to
     * onResultListener when it is non-null.
     */
    public void stopCloudPlay(String deviceId, int chan_no ,final OnResultCallback onResultListener) {
        KLog.d("cloud stopCloudPlay deviceId=" + deviceId + ", mIsCloudBufferRuning = " + mIsCloudBufferRuning);
        mIsCloudBufferRuning = false;
        mBasePlayerModelImpl.doStopCloudBuffer(deviceId, chan_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer integer) throws Exception {
                                   if (onResultListener != null) {
                                       onResultListener.onResult(integer);
                                   }
                               }
                           }
                           ,new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (onResultListener != null) {
                                       onResultListener.onResult(-1);
                                   }
                               }
                           }
                           );
    }

    /**
     * Wraps the blocking setRecRate call in a map over a dummy 0 so that it runs on the io thread.
     * subscribeOn applies to the whole chain whatever its position, and the returned code is only
     * logged.
     */
    public void doSetRecRate(final String deviceId, final int chNo, final int rate) {
        Observable<Integer> observable = Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        int ret = DeviceConnApi.setRecRate(deviceId, chNo, rate);
                        KLog.i("setRecRate deviceId=" + deviceId + ", ret=" + ret+ ", rate=" + rate);
                        return ret;
                    }
                });

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Adds playTime seconds to the calendar's instant in milliseconds; for example, a calendar at
     * 1,000,000 ms with playTime 90 gives 1,090,000.
     */
    private long getUTCTime(Calendar calendar, long playTime){
        return calendar.getTime().getTime() + playTime * 1000;
    }



}
