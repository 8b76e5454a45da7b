/*
 * Presenter for a multi-device playback page. It reads share permissions, cloud storage settings,
 * device time, cloud recording days and per-day recording indexes, and it drives two-way talk,
 * video settings and cloud playback. Permission, config, day and index lookups go through mkIot
 * manager listeners wrapped by addDisposable, while device commands come from mModel as Rx streams
 * run on the io scheduler and observed on the Android main thread. Shared state ties the calls
 * together: getTime replaces mTimeZone, which cloud index paging then uses, and the talk and
 * cloud-buffer flags are set by the start methods and cleared by the stop methods. Results go to
 * mView, or to the caller's OnResultCallback for cloud playback.
 */
package com.symelio.stavix.module.multiplay2;

import com.google.gson.Gson;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAudioInfoCallback;
import com.symelio.mkiot.NativeBean.IVideoDataCallback;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.module.play.common.OnResultCallback;
import com.symelio.stavix.module.play.common.PermBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.peltador.smarthome.PeltaDor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.uservideoidxget.VideoIdx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;

public class MultiPagePresenter extends BasePresenter<IMultiPageView> {
    /**
     * Source of the Rx device commands used below: talk start and stop, video quality and flip,
     * and cloud buffer start and stop.
     */
    protected MultiPlay2Model mModel = new MultiPlay2Model();
    /**
     * Local talk engine passed in by the constructor; startTalk starts it once audio info arrives,
     * stopTalk stops it, and getTalkStatus reads its state.
     */
    protected PeltaDor mPeltaDor;

    protected int mCloudRate = 1;
    /**
     * End, in ms, of the last vflag 1 segment in the latest index page; it is then overwritten
     * with the converted start time of the next page request.
     */
    private long mLongEndTime;          // 终点时间
    /**
     * Together with mRate and mBit, this keeps the last audio info whose three values were all
     * non-zero. All three start at 0 and carry over between talk sessions, so a callback with any
     * zero value reuses the previous set.
     */
    private int mFormat = 0;       //录音格式
    private int mRate = 0;           //采样率
    private int mBit = 0;             //采样位宽

    /**
     * Stays at this default until getTime succeeds with the view attached. Index paging uses it to
     * build the next request time and passes it as the time zone for follow-up pages.
     */
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    private int mConnSum = 0;
    private int mSdStatus = -1;  // sd卡
    private Boolean mIsRecordBufferRuning = false;
    /**
     * True from the start of startCloudPlay or startCloudPlayOnly until a stopCloudPlay call, or
     * until startCloudPlay's request fails.
     */
    private Boolean mIsCloudBufferRuning = false;
    /**
     * Lets the audio info callback tell whether stopTalk ran before the device answered, so the
     * engine is not started after talk was closed.
     */
    private boolean mTalkOpen = false;

    public MultiPagePresenter(IMultiPageView iRecordActivityView, PeltaDor peltaDor) {
        super(iRecordActivityView);
        this.mPeltaDor = peltaDor;
    }

    /**
     * 获取分享权限
     *
     * @param deviceId
     */
    public void getSharedDeviceInfo(String deviceId) {
        // The device id is passed for both id arguments. Each returned code switches on one
        // PermBean flag, codes not listed in the switch are skipped, and a repeated code just sets
        // the same flag again.
        addDisposable(mkIot.getUserDeviceManager().getUserDeviceShareAclList(deviceId, deviceId, new OnResponseListener<List<Integer>>() {
            @Override
            public void onResponse(long errorCode, List<Integer> response) {
                // Only a successful, non-empty list reaches the view. In every other case a
                // message for errorCode is toasted and the view gets nothing.
                if (errorCode == MkIot.RESPONSE_SUCCESS && ObjUtil.notEmpty(response)) {
                    PermBean permBean = new PermBean();
                    for (Integer operable :
                            response) {
                        switch (operable) {
                            case 61:
                                permBean.bPsp = true;
                                break;
                            case 54:
                                permBean.bRealTimeControl = true;
                                break;
                            case 57:
                                permBean.bLocalSave = true;
                                break;
                            case 55:
                                permBean.bCloudSave = true;
                                break;
                        }
                    }
                    // The response can arrive after the view has detached.
                    if (mView != null) {
                        mView.userDeviceShareListCallback(permBean);
                    }
                } else {
                    ToastUtil.showToast(ErrorUtils.getErrorMsg(SmartHomeApplication.getApplication(), (int) errorCode));
                }
            }
        }));
    }

    /**
     * 获取mCssCfgList
     *
     * @param deviceTags
     */
    public void getUserCssCfgGet(List<String> deviceTags) {
        // errorCode and the list are passed to the view unfiltered, so the view has to handle
        // failures and null itself.
        addDisposable(mkIot.getOssManager().getUserCssCfg(deviceTags,
                new OnResponseListener<List<DevCssCfg>>() {
                    @Override
                    public void onResponse(long errorCode, List<DevCssCfg> response) {
                        if (ObjUtil.notNull(mView)) {
                            mView.userCssCfgGet(errorCode, response);
                        }
                    }
                }));
    }

    /**
     * 同步时间
     *
     * @param devId
     */
    public void getTime(String devId) {
        // 获取设备时间
        DeviceConnApi.getTime(devId, new DeviceConnApi.IGetTimeCallback() {
            @Override
            public void onError() {
                // Errors are only logged, and mTimeZone keeps its previous value.
                KLog.d("getTime onError");
            }

            @Override
            public void onSuccess(SetTimeBean setTimeBean) {
                KLog.d("getTime onSuccess:" + new Gson().toJson(setTimeBean));
                // 解析时间
                if (mView != null) {
                    // The zone is updated only while the view is attached. TimeZone.getTimeZone
                    // falls back to GMT for an id it does not recognise.
                    mTimeZone = TimeZone.getTimeZone(setTimeBean.getTimeZone());
                    mView.getTimeSuccess(setTimeBean);
                }
            }
        });
    }


    /**
     * 启动语音对讲
     *
     * @param devId
     */
    public void startTalk(String devId) {
        // Set before the request so that the asynchronous audio info callback can check it.
        mTalkOpen = true;
        mModel.doStartTalk(devId, new IAudioInfoCallback() {
            @Override
            public void onAudioInfo(int format, int rate, int bit) {
                // Only complete audio info is stored. If any value is zero, the fields keep their
                // last values, which are still 0 on the first call.
                if(format!=0 && rate!=0 && bit!=0){
                    mFormat = format;
                    mRate = rate;
                    mBit = bit;
                }
                KLog.i("1121 startTalk format="+format+" rate="+rate+" bit="+bit) ;
                KLog.i("1121 startTalk mFormat="+mFormat+" mRate="+mRate+" mBit="+mBit) ;

                // The engine starts with the stored audio values and the voice-change setting.
                // That setting is read from preferences under the key that getCallVolChanged
                // writes, and defaults to 1.
                if(mTalkOpen){
                    int voiceChange = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "SP_KEY_SOUND_CHANGE_" + devId, 1);
                    mPeltaDor.startTalkType(devId, SmartHomeApplication.getApplication(), mFormat, mRate, mBit, voiceChange);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    /**
     * 关闭语音对讲
     *
     * @param devId
     */
    public void stopTalk(String devId) {
        // Cleared first so that a pending audio info callback cannot start the engine after this
        // point.
        mTalkOpen = false;
        mModel.doStopTalk(devId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
        // The local engine is stopped right away, without waiting for the device to confirm the
        // stop request.
        mPeltaDor.stopTalk();
    }

    public PeltaDor.TalkStatus getTalkStatus() {
        return this.mPeltaDor.getTalkTaskStatus();
    }

    /**
     * 设置分辨率
     *
     * @param deviceId
     * @param videoQuality 视频质量
     */
    public void doSetVideoQuality(String deviceId, int videoQuality) {
        // The result is only logged by mOnNextConsumer, and mOnErrorConsumer drops errors. The
        // same applies to the flip and stop commands in this class.
        mModel.doSetVideoQuality(deviceId, videoQuality)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    public void doSetVideoFlip(String deviceId, int videoFlip) {
        mModel.doSetVideoFlip(deviceId, videoFlip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    /**
     * calendar的时间加上playTime秒, 返回毫秒
     *
     * @param playTime (s)
     */
    private long getUTCTime(Calendar calendar, long playTime) {
        // The result is in epoch ms. For example, a calendar at local midnight with playTime 3600
        // gives midnight plus 3,600,000 ms.
        return (calendar.getTime().getTime() + playTime * 1000);
    }

    /**
     * 获取云录视频天数
     *
     * @param deviceId
     * @param videoType
     * @param videoAreaId
     * @param videoAreaType
     * @param start_time       开始时间(yyyyMMdd)
     * @param time_sequence_id
     * @param zone             时区
     */
    public void getCloudVideoDay(String deviceId, int videoType, int videoAreaId, int videoAreaType,
                                 String start_time, int time_sequence_id, int zone) {
        KLog.i("1017 cloud start_day=" + start_time + ", tz=" + zone);

        addDisposable(mkIot.getOssManager().getUserVideoDay(0, 0, deviceId, start_time, time_sequence_id, zone,
                new OnResponseListener<List<String>>() {
                    @Override
                    public void onResponse(long errorCode, List<String> response) {
                        if (ObjUtil.notNull(mView)) {
                            // Each string is parsed as yyyyMMdd in the device's default zone.
                            // Unparseable entries are skipped after a stack trace, so the list can
                            // be shorter than the response. On failure or an empty response the
                            // view gets null.
                            if (errorCode == MkIot.RESPONSE_SUCCESS && ObjUtil.notEmpty(response)) {
                                ArrayList<Calendar> calendarDays = new ArrayList<>();
                                for (int i = 0; i < response.size(); i++) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                                    try {
                                        Date date = simpleDateFormat.parse(response.get(i));
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        calendarDays.add(calendar);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                mView.showRecordDays(calendarDays, MultiPageBaseFragment.GET_RECORD_FROM_CLOUD, 0);
                            } else {
                                mView.showRecordDays(null, MultiPageBaseFragment.GET_RECORD_FROM_CLOUD, 0);
                            }
                        }
                    }
                }));
    }

    /**
     * 获取云录天录像
     *
     * @param recType
     * @param deviceId
     * @param videoAreaId
     * @param day
     * @param lastTime
     * @param time_sequence_id
     * @param limit
     */
    public void getCloudVideoIdx(ArrayList<OneDayRecordBean> oneDayRecordBeans, int recType, final String deviceId, int videoAreaId,
                                 final String day, long lastTime, int time_sequence_id, final int limit, final TimeZone timeZone) {
        KLog.e("1010 getCloudVideoIdx day=" + day + ", lastTime=" + lastTime);
        KLog.e("1017 recType=" + recType + ", deviceId=" + deviceId + ", day=" + day + ", get_type=" + time_sequence_id + ", getNum=" + limit + ", tz=" + timeZone);
        // The zone is sent as its raw offset in seconds, so UTC+8 gives 28800, and daylight saving
        // is not included. Pages collect into the same oneDayRecordBeans list across recursive
        // calls.
        addDisposable(mkIot.getOssManager().getUserVideoIdx(recType, deviceId, day, lastTime, time_sequence_id, limit, timeZone.getRawOffset() / 1000,
                new OnResponseListener<List<VideoIdx>>() {
                    @Override
                    public void onResponse(long errorCode, List<VideoIdx> response) {
                        if (errorCode == MkIot.RESPONSE_SUCCESS && response != null) {
                            // Computed before the count check. If no entry has vflag 1, it is 0.
                            mLongEndTime = getLastTime(response);
                            // Only vflag 1 entries count toward limit. With limit 100, a page
                            // holding 100 valid entries triggers another request, while 99 valid
                            // entries plus one invalid entry end the paging.
                            int count = checkCloudDataCount(response);
                            if (count >= limit) {
                                addData(oneDayRecordBeans, response, timeZone);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(mLongEndTime);
                                calendar.setTimeZone(mTimeZone);
                                // The next page starts at the end of the last valid segment,
                                // converted through mTimeZone and timeZone. Follow-up requests
                                // pass videoAreaId 1, time_sequence_id 1 and mTimeZone instead of
                                // the caller's values.
                                mLongEndTime = AppUtil.getAbsoluteTime(calendar.getTime(), timeZone);
                                getCloudVideoIdx(oneDayRecordBeans, recType, deviceId, 1, day, mLongEndTime, 1, limit, mTimeZone);
                            } else {
                                // Last page: entries are appended, and the view receives the whole
                                // list built up across all pages, once.
                                addData(oneDayRecordBeans, response, timeZone);

                                if (ObjUtil.notNull(mView)) {
                                    mView.showOneDayRecords(oneDayRecordBeans, 0);
                                }
                            }
                        } else if (ObjUtil.notNull(mView)) {
                            // On a failed page the view gets null, even if earlier pages had
                            // already added entries to the list.
                            mView.showOneDayRecords(null, 0);
                        }
                    }
                }));
    }

    /**
     * Scans backwards to the last vflag 1 entry and returns its start plus duration in ms. For
     * example, start 1000 with duration 500 gives 1500. Returns 0 for an empty list or when no
     * entry is valid.
     */
    public static long getLastTime(List<VideoIdx> response) {
        for (int i = response.size() - 1; i >= 0; i--) {
            VideoIdx video = response.get(i);
            if (video.getVflag() == 1) {
                return video.getStartTime() + video.getDuration();
            }
        }
        return 0;
    }

    /**
     * Counts the vflag 1 entries. Entries with other flags are still kept by addData.
     */
    public static int checkCloudDataCount(List<VideoIdx> response) {
        int sum = 0;
        for (VideoIdx video :
                response) {
            if (video.getVflag() == 1) {
                sum += 1;
            }
        }
        return sum;
    }

    /**
     * Appends every entry, whatever its vflag, as seconds since local midnight plus duration in
     * whole seconds. For example, a start at 08:30:15 in timeZone gives 30615, and a
     * 12999 ms duration gives 12.
     */
    public static void addData(ArrayList<OneDayRecordBean> oneDayRecordBeans, List<VideoIdx> response, TimeZone timeZone) {
        for (int j = 0; j < response.size(); j++) {

            int starttime = getStartTime(response.get(j).getStartTime(), timeZone) / 1000;
            int duration = (int) (response.get(j).getDuration() / 1000);
            int vflag = response.get(j).getVflag();
            oneDayRecordBeans.add(new OneDayRecordBean(starttime, duration, vflag));
        }
    }

    /**
     * Returns ms since local midnight in timeZone. That is under 86,400,000, so the int cast
     * cannot overflow for a start inside that day.
     */
    private static int getStartTime(long startTime, TimeZone timeZone) {
        KLog.d("s1010 startTime=" + startTime + ", mTimeZone=" + timeZone);
        Calendar calendarTemp = Calendar.getInstance();
        // The zone is set before the instant, so the hour and minute fields, and therefore
        // midnight, are computed in timeZone rather than the device zone.
        calendarTemp.setTimeZone(timeZone);
        calendarTemp.setTimeInMillis(startTime);
        calendarTemp.set(Calendar.HOUR_OF_DAY, 0);
        calendarTemp.set(Calendar.MINUTE, 0);
        calendarTemp.set(Calendar.SECOND, 0);
        calendarTemp.set(Calendar.MILLISECOND, 0);
        return (int) (startTime - calendarTemp.getTime().getTime());
    }

    public Boolean getRecordBufferRuning() {
        return mIsRecordBufferRuning;
    }

    public Boolean getCloudBufferRuning() {
        return mIsCloudBufferRuning;
    }

    /**
     * Clears only the record flag; the cloud flag is left as it is.
     */
    public void resetRuning() {
        mIsRecordBufferRuning = false;
    }

    public void setmCloudRate(int rate) {
        this.mCloudRate = rate;
    }

    /**
     * 开启云录播放
     *
     * @param deviceId             设备id
     * @param channel              图像通道号
     * @param streamType           图像码流
     * @param calendar             视频开始时间
     * @param displayTimsStamp             播放时间(秒)
     * @param iVideoDataCallback   视频数据回调
     * @param onResultCallback 结果回调
     */
    public void
    startCloudPlay(String deviceId, int channel, int streamType, Calendar calendar, long displayTimsStamp, IVideoDataCallback iVideoDataCallback,
                   OnResultCallback onResultCallback) {
        // The calendar instant plus the play offset gives the absolute epoch ms at which the cloud
        // buffer starts.
        long timeStamp = getUTCTime(calendar, displayTimsStamp);
        KLog.d("1010 cloud startCloudPlay timeStamp=" + timeStamp + ", calendar=" + calendar.toString() + ", playTime=" + displayTimsStamp);

        // Set before the request and cleared again if starting the buffer fails.
        mIsCloudBufferRuning = true;
        mModel.doStartCloudBuffer(deviceId, channel, streamType, timeStamp, iVideoDataCallback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // onResultCallback is called without a null check, so callers of this
                        // method must pass one. Failures report -1.
                        onResultCallback.onResult(integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIsCloudBufferRuning = false;
                        onResultCallback.onResult(-1);
                    }
                });
    }

    /**
     * 开启云录存储播放
     *
     * @param deviceId
     * @param channel
     * @param streamType
     * @param calendar
     * @param displayTimsStamp             播放时间(秒)
     * @param iVideoDataCallback
     * @param onResultCallback
     */
    public void startCloudPlayOnly(String deviceId, int channel, int streamType, Calendar calendar,
                                   long displayTimsStamp, IVideoDataCallback iVideoDataCallback, OnResultCallback onResultCallback) {
        // An offset outside 0 to 86400 seconds is only logged and is still used to build the
        // timestamp.
        if (displayTimsStamp < 0
                || displayTimsStamp > 24 * 60 * 60) {
            KLog.e("Tf0323 startRecordPlayOnly playTime=" + displayTimsStamp);
        }
        long timeStamp = getUTCTime(calendar, displayTimsStamp);
        KLog.d("1010 cloud startCloudPlayOnly timeStamp=" + timeStamp + ", calendar=" + calendar.toString() + ", playTime=" + displayTimsStamp);

        // Unlike startCloudPlay, a failed start leaves this flag true until stopCloudPlay clears
        // it.
        mIsCloudBufferRuning = true;
        mModel.doStartCloudBuffer(deviceId, channel, streamType, timeStamp, iVideoDataCallback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Here the callback may be null, in which case both the result and a
                        // failure are simply ignored.
                        if(onResultCallback != null){
                            onResultCallback.onResult(integer);
                        }
                    }
                }, new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(onResultCallback != null){
                            onResultCallback.onResult(-1);
                        }
                    }
                });
    }

    /**
     * 关闭点播
     *
     * @param deviceId 设备ID
     * @param channel  通道
     */
    public void stopCloudPlay(String deviceId, int channel) {
        KLog.d("cloud stopCloudPlay deviceId=" + deviceId + ", mIsCloudBufferRuning = " + mIsCloudBufferRuning);
        // Cleared before the stop request is sent, whatever the result of that request.
        mIsCloudBufferRuning = false;
        mModel.doStopCloudBuffer(deviceId, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    /**
     * 关闭点播
     *
     * @param deviceId 设备ID
     * @param channel  通道
     * @param onResultCallback
     */
    public void stopCloudPlay(String deviceId, int channel, OnResultCallback onResultCallback) {
        KLog.d("cloud stopCloudPlay deviceId=" + deviceId + ", mIsCloudBufferRuning = " + mIsCloudBufferRuning);
        // Same as the overload above, except that the stop result, or -1 on error, is passed to
        // the callback when one is given.
        mIsCloudBufferRuning = false;
        mModel.doStopCloudBuffer(deviceId, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if(onResultCallback != null){
                            onResultCallback.onResult(integer);
                        }
                    }
                }, new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(onResultCallback != null){
                            onResultCallback.onResult(-1);
                        }
                    }
                });
    }

    /**
     * Shared result handler for device commands whose outcome only needs to be logged.
     */
    private Consumer<Integer> mOnNextConsumer = new Consumer<Integer>() {
        @Override
        public void accept(Integer integer) throws Exception {
            KLog.d("common mOnNextConsumer integer=" + integer);
        }
    };

    /**
     * Shared error handler; errors passed to it are ignored.
     */
    private Consumer<Throwable> mOnErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
        }
    };

    /**
     * 呼叫变声
     * @param deviceId
     */
    public void getCallVolChanged(final String deviceId) {
        // Only personalization item 2 is requested.
        List<Integer> list = new ArrayList<>();
        list.add(2); // 可视对讲变声
        KLog.i("getCallVolChanged devId:" + deviceId + ", list:" + Arrays.toString(list.toArray()));
        addDisposable(MkIot.getInstance().getUserDeviceManager().userDoorbellPersonalizationGet(deviceId, list, new OnResponseListener<UserDoorbellPersonalizationGetRpcResponse>() {
            @Override
            public void onResponse(long errorCode, UserDoorbellPersonalizationGetRpcResponse response) {
                if (errorCode == MkIot.RESPONSE_SUCCESS) {
                    KLog.i("getCallVolChanged devId:" + deviceId + ", errorCode:" + errorCode + ", response=" + response);
                    if (response != null) { //2是呼叫变声
                        // Stores the sound-change value under the key startTalk reads. On failure
                        // or a null response the stored value stays unchanged.
                        SharedPreferenceUtil.putInt("USERINFO_SFDDER", "SP_KEY_SOUND_CHANGE_" + deviceId, response.getSoundChange());
                    }
                }
            }
        }));
    }
}
