/*
 * Contract for the playback data source. Live audio, TF-card recordings and cloud recordings each
 * get a start and stop call, keyed by device ID and channel number and returning an RxJava
 * Observable of Integer.
 */
package com.symelio.stavix.module.play.base;

import com.symelio.mkiot.NativeBean.IRecStartCallback;
import com.symelio.mkiot.NativeBean.IResultCallBack;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.stavix.module.play.common.TfPlayTimeListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;

public interface BasePlayerModel {

    void doUpdateCallBackSet();

    Observable<Integer> doStartAudioBuffer(String strDevId, int chan_no);

    Observable<Integer> doStopAudioBuffer(String mStrDeviceId, int chan_no);

    /**
     * Playback position is reported through the TfPlayTimeListener; start results come through the
     * IRecStartCallback.
     */
    Observable<Integer> doStartRecordBuffer(String mStrDeviceId, int chan_no, Calendar currentSelectCal, long startms,
                                            TfPlayTimeListener mTfPlayTimeListener, IRecStartCallback recStartCallback);

    Observable<Integer> doStopRecordBuffer(String mStrDeviceId, int chan_no);

    Observable<Integer> doStartCloudBuffer(String mStrDeviceId, int recType,int ch_no,long startms , TfPlayTimeListener mTfPlayTimeListener);

    Observable<Integer> doStopCloudBuffer(String mStrDeviceId, int ch_no);

    /**
     * dayCount bounds how many days with recordings are listed.
     */
    Observable<ArrayList<Calendar>> doGetRecordDayList(String mStrDeviceId, int chan_no, int dayCount, IResultCallBack<Integer> mResultCallBack);

    /**
     * mFlipingDaySec carries the number of days already paged, as held by BasePlayActivity.
     */
    Observable<ArrayList<OneDayRecordBean>> doGetOneDayRecordList(String mStrDeviceId, int chan_no, Calendar mOneDayCal, long mFlipingDaySec, int type, IResultCallBack<Integer> mResultCallBack);

}
