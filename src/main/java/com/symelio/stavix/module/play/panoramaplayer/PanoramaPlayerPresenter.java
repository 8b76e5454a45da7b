/*
 * Runs a panoramic camera player screen. A connect call goes through DeviceConnApi, and once the
 * device connects the presenter reads the device time and starts the video buffer. Each incoming
 * frame goes to the PeltaDor decoder, and decoded YUV images are drawn back on the view. Model
 * requests (buffer start and stop, talk, quality, flip) run on the io scheduler and report on the
 * main thread through the base presenter's shared consumers. A running flag keeps buffer start and
 * stop paired. The presenter also handles snapshots, MP4 recording, intercom, cloud day and index
 * queries, and SOS calls through the mkIot managers.
 */
package com.symelio.stavix.module.play.panoramaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IDeviceConnCallback;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.play.base.BasePlayerPresenter;
import com.symelio.stavix.module.play.common.TfPlayTimeListener;
import com.symelio.stavix.module.play.player.PeltaDorPresenter;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.SDKUtil;
import com.symelio.stavix.utils.WifiUtil;
import com.peltador.smarthome.PeltaDor;
import com.peltador.smarthome.MediaUtils;
import com.peltador.smarthome.mp4.Mp4Tools;
import com.fenrino.pano.panocam.PanoCamView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import iothelp.DeviceGetBindSOSInfoResponse;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.uservideoidxget.VideoIdx;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PanoramaPlayerPresenter extends BasePlayerPresenter<IPanPlayerView , PanoramaPlayerModelImpl> {

    /**
     * Holds the end time of the last full index page in getCloudVideoIdx, after conversion through
     * AppUtil.getAbsoluteTime; it is sent as lastTime when the next page is requested.
     */
    private long mLongEndTime;

    /**
     * Pairing guard: startVideoBuffer returns early while this is true, and stopVideoBuffer
     * returns early while it is false. Repeated starts or stops therefore do nothing until the
     * opposite call runs.
     */
    private Boolean mIsVideoBufferRuning = false;

    private int mNumFrame = 0;

    /**
     * Set by both connectDevice overloads and read in onConnect, where it is passed to
     * startVideoPlay as the buffer index.
     */
    private int mQuality = 40;

    /**
     * Only the five-argument connectDevice sets these two listeners; other connect paths leave
     * earlier values (or null) in place, and onConnect uses whatever is stored.
     */
    private TfPlayTimeListener mPanVideoPlayListener=null;
    private PanoramaPlayerActivity.PANDeviceConnectListener mDeviceConnectListener=null;

    /**
     * Default zone until getTime succeeds with a view attached; it is then replaced by the zone
     * the device reports.
     */
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    /**
     * Zero until onConnect stores the build reported by DeviceConnApi.getConnBuild; startTalk uses
     * it to decide whether to start local talk.
     */
    private int mDevSdkBuildCode=0;

    /**
     * The model is created with this presenter as its owner, and the PeltaDor instance is obtained
     * from the context, so it must exist before any decode, talk or record call.
     */
    public PanoramaPlayerPresenter(Context context, IPanPlayerView view) {
        super(view);
        mBasePlayerModelImpl = new PanoramaPlayerModelImpl(this);
        mPeltaDor = PeltaDor.instance(context);
    }

    public int getDevSdkBuildCode() {
        return mDevSdkBuildCode;
    }

    public void setPanoCamView(PanoCamView panoCamView){
        mPeltaDor.setPanoCamView(panoCamView);
    }
    public Boolean getVideoBufferRuning() {
        return mIsVideoBufferRuning;
    }

    public void prepareAudioPlayer(){
        mPeltaDor.prepareAudio();
    }

    /**
     * Stores the quality and both listeners before connecting, because the shared mConnCallback
     * reads them when the connection completes.
     */
    public void connectDevice(String deviceId,int streamType, int quality, TfPlayTimeListener tfPlayTimeListener, PanoramaPlayerActivity.PANDeviceConnectListener deviceConnectListener) {
        KLog.i("tom MKP abc connectFristDevice...");
        mQuality=quality;

        getView().showLoadingAnim();
        mPanVideoPlayListener=tfPlayTimeListener;
        mDeviceConnectListener=deviceConnectListener;

        WifiUtil.checkCellularType();
        DeviceConnApi.connectDevice(deviceId, mConnCallback);
    }

    /**
     * Connects through the same shared callback, but does not touch the stored listeners, so
     * onConnect reuses whichever listeners an earlier call left behind.
     */
    public void connectDevice(String deviceId,int streamType, int quality,int flip ) {
        KLog.i("abc connectFristDevice...");
        mQuality=quality;

        getView().showLoadingAnim();

        WifiUtil.checkCellularType();
        DeviceConnApi.connectDevice(deviceId, mConnCallback);
    }
    /**
     * Uses the caller's callback instead of mConnCallback, so none of the onConnect steps here run
     * and no loading animation is shown.
     */
    public void connectDeviceTf(String deviceId,int streamType, IDeviceConnCallback connCallback) {

        WifiUtil.checkCellularType();
        DeviceConnApi.connectDevice(deviceId, connCallback);
    }


    public void cancelConnectCallback(String devId){
        DeviceConnApi.cancelConnectCallback(devId);
    }

    /**
     * Shared connection callback: a timeout shows the refresh state with code 13, and a disconnect
     * shows it with code 14.
     */
    private IDeviceConnCallback mConnCallback = new IDeviceConnCallback() {
        @Override
        public void onTimeout(String deviceId) {
            KLog.e( "abc connectFristDevice onTimeout deviceId="+deviceId);
            if (getView() != null) getView().showRefresh(13);
        }

        @Override
        public void onDisConnect(String deviceId) {
            if (getView() != null)  getView().showRefresh(14);
            KLog.e("abc connectFristDevice onDisConnect deviceId=" + deviceId);
        }

        @Override
        public void onConnect(String deviceId) {
            KLog.i("tom connectFristDevice onConnect deviceId=" + deviceId);
            // Everything after this return is skipped once the view is gone, so a late connection
            // neither notifies the listener nor starts playback.
            if (getView() == null) return;
            if (mDeviceConnectListener != null) mDeviceConnectListener.onDeviceConnet();

            // The build code is stored before playback starts, so talk calls made afterwards see
            // the connected device's value.
            mDevSdkBuildCode = DeviceConnApi.getConnBuild(deviceId);
            getTime(deviceId);
            startVideoPlay(deviceId, mQuality, mPanVideoPlayListener);

        }
    };


    /**
     * Resets mHasShowImage, so the next decoder start for this buffer hides the refresh overlay
     * again.
     */
    public void startVideoBuffer(String deviceId , int bufferIndex , TfPlayTimeListener tfPlayTimeListener){
        KLog.i("tom lina startVideoBuffer mIsVideoBufferRuning=" + mIsVideoBufferRuning);
        if (mIsVideoBufferRuning) {
            return;
        }
        mIsVideoBufferRuning = true;
        mHasShowImage = false;
        KLog.d("tom fff peltador startVideoBuffer mHasShowImage=" + mHasShowImage);
        ((PanoramaPlayerModelImpl) mBasePlayerModelImpl).doStartVideoBuffer(deviceId, bufferIndex, tfPlayTimeListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }


    /**
     * Called once per received frame. Each call hands new listeners to PeltaDor: decoder start
     * marks an image as shown and hides the refresh overlay, and each decoded frame is forwarded
     * to the view as YUV with its width and height.
     */
    @Override
    public void startVideoFrame(int streamType, byte[] data, long videoTime, int length, int playbackflag, int videoType) {
        mPeltaDor.startPanoVideoFrame(data, length, videoType, new PeltaDor.OnDecoderStartListener() {
            @Override
            public void onDecoderStartListener(int result) {
                KLog.d("Pano0412 0412 onDecoderStartListener");
                mHasShowImage = true;
                if ( getView() != null )  getView().hideRefresh();
            }
        }, new PeltaDor.OnDecoderDrawYUVListener() {
            @Override
            public void onDecoderDrawYUVListener( byte[] buf,  int width,  int height) {
                if (getView() != null)  getView().drawYuvPresentation(buf, width, height);
            }
        });
    }


    @Override
    public void startTfAudioPlay(int streamType, byte[] data, long videoTime, int length, int playbackflag) {
        mPeltaDor.startAudioFrame(data, videoTime, length, playbackflag);
    }

    @Override
    public void audioVolumeEnable(boolean enable) {
        mPeltaDor.audioVolumeEnable(enable);
    }

    /**
     * filePath and fileName are joined without a separator, so filePath must already end with one.
     * The directory is created first so the snapshot can be written there.
     */
    public void startScreenShoot(String deviceId , String filePath , String fileName){
        File file = new File(filePath);
        if (!file.exists())  file.mkdirs();

        DeviceConnApi.requestSnapshot(deviceId, filePath + fileName, new DeviceConnApi.IRequestSnapshotCallback() {
            @Override
            public void onError() {
                if (getView() != null) getView().startScreenShootError();
            }

            @Override
            public void onSuccess(String path) {
                File file = new File(path);
                if (file.exists()) {
                     Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        if (getView() != null) getView().startScreenShootAnim(bitmap , true);
                    }
                }
            }
        });
    }

    /**
     * Builds the screenshot on the io scheduler and reports on the main thread. Both a null bitmap
     * and a thrown exception end in startScreenShootError.
     */
    public void startScreenShootYUV2JPG(final String path , final String name ){
        Observable.just(0)
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(Integer integer) throws Exception {
                        return mPeltaDor.makePanoScreenShotWithFileAddr(path , name);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (getView() != null) {
                            if (bitmap == null) {
                                getView().startScreenShootError();
                                return;
                            }
                            getView().startScreenShootAnim(bitmap , true);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) getView().startScreenShootError();
                    }
                });

    }

    public void stopVideoBuffer(String deviceId) {
        KLog.d("lina stopVideoBuffer deviceId="+deviceId+", mIsVideoBufferRuning = " + mIsVideoBufferRuning);
        if (!mIsVideoBufferRuning) {
            return;
        }
        // The flag is cleared before the decoder is released and the stop request is sent, so a
        // new start can run as soon as this call returns.
        mIsVideoBufferRuning = false;

        KLog.d("kato 0402 mHasShowImage = " + mHasShowImage);
        releasePanoDecoder();

        ((PanoramaPlayerModelImpl) mBasePlayerModelImpl).doStopVideoBuffer(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    private void releasePanoDecoder() {
        mPeltaDor.releasePanoDecoder();
    }


    /**
     * Thin alias: the buffer argument becomes the buffer index of startVideoBuffer, together with
     * the same running guard.
     */
    public void startVideoPlay(String deviceId , int buffer , TfPlayTimeListener tfPlayTimeListener){
        startVideoBuffer(deviceId , buffer , tfPlayTimeListener);
    }


    public void stopVideoPlay(String deviceId){
        stopVideoBuffer(deviceId);
    }

    public void stopVideoFrame() {
        mPeltaDor.stopVideoFrame();
    }


    public boolean isAudioPlaying() {
        return mPeltaDor.isAudioPlaying();
    }

    /**
     * The device time zone is stored only when a view is still attached on success; an error
     * reports getTimeError and keeps the previous zone.
     */
    public void getTime(String deviceId) {
        DeviceConnApi.getTime(deviceId, new DeviceConnApi.IGetTimeCallback() {
            @Override
            public void onError() {
                KLog.d( "getTime onError");
                if (getView()!=null) getView().getTimeError();
            }

            @Override
            public void onSuccess(SetTimeBean setTimeBean) {
                KLog.d("getTime onSuccess:"+new Gson().toJson(setTimeBean));
                if (getView()!=null) {
                    mTimeZone = TimeZone.getTimeZone(setTimeBean.getTimeZone());
                    getView().getTimeSuccess(setTimeBean);
                }
            }
        });
    }


    /**
     * Hides the refresh overlay and releases the whole PeltaDor session.
     */
    public void releasePlayer(String deviceId) {
        KLog.d("releasePlayer deviceId="+deviceId);
        getView().hideRefresh();
        mPeltaDor.releasePeltaDor();
    }

    /**
     * Always sends the talk request through the model. Local talk through PeltaDor starts here
     * only when SDKUtil.isNewTalkSdk is false for the stored build code. startTalkSend starts it
     * with the same arguments regardless of build code.
     */
    public void startTalk(String deviceId){
        ((PanoramaPlayerModelImpl) mBasePlayerModelImpl).doStartTalk(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);

        if(!SDKUtil.isNewTalkSdk(mDevSdkBuildCode,null)){
            mPeltaDor.startTalkType(deviceId,SmartHomeApplication.getApplication(), 34,8000,16000);
        }
    }

    /**
     * Stops both halves of talk: the model request and the local PeltaDor talk.
     */
    public void stopTalk(String deviceId){
        ((PanoramaPlayerModelImpl) mBasePlayerModelImpl).doStopTalk(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
        mPeltaDor.stopTalk();
    }


    public void startTalkSend(String deviceId){
        mPeltaDor.startTalkType(deviceId,SmartHomeApplication.getApplication(), 34,8000,16000);
    }

    public void stopTalkSend(){
        mPeltaDor.stopTalk();
    }

    public void doSetVideoQuality(String deviceId , int quality){
        ((PanoramaPlayerModelImpl) mBasePlayerModelImpl).doSetVideoQuality(deviceId, quality)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    public void doSetVideoFlip(String deviceId , int flip){

        ((PanoramaPlayerModelImpl) mBasePlayerModelImpl).doSetVideoFlip(deviceId, flip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }


    public PeltaDor.TalkStatus getTalkStatus(){
        return  mPeltaDor.getTalkTaskStatus();
    }


    /**
     * The path is a plain concatenation of filepath and filename. recordIngListener is called when
     * saving starts, so it must not be null.
     */
    public void startRecord(String deviceId ,String filepath , String filename, PanoramaPlayerActivity.PANIRecordIngListener recordIngListener){
        String filenameStr=filepath + filename;
        KLog.i("P0821 fullPath2="+filenameStr);
        mPeltaDor.startSaveMp4V5( filenameStr , new Mp4Tools.Mp4Listener() {
            @Override
            public void onSaveStart() {
                recordIngListener.onPanRecordingStart();
                KLog.i( "MP4V5 onStartRecordMP4");
            }
        });
    }

    /**
     * Passes the PeltaDor stop result code straight to stopRecordListener, which must not be null.
     */
    public void stopRecord( long snapTime,PanoramaPlayerActivity.PANIStopRecordListener stopRecordListener){

        mPeltaDor.stopSaveMp4V5(snapTime,new MediaUtils.OnSaveMp4Listener() {
            @Override
            public void onResult(int ret) {
                stopRecordListener.onPanResultOfStop(ret);
                KLog.i("onStopRecordMP4 ret="+ret);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread. Unlike the screenshot paths it shows the
     * animation with false, and it returns the bitmap, which may be null.
     */
    public Bitmap recordAnima(String filePath , String fileName ){
        Bitmap bitmap = mPeltaDor.makePanoScreenShotWithFileAddr(filePath , fileName);
        if (bitmap != null) {
            getView().startScreenShootAnim(bitmap , false);
        }
        return bitmap;
    }

    /**
     * Passes the response code and the configuration list straight to the view when one is
     * attached.
     */
    public void getUserCssCfgGet(List<String> devIdList) {
        addDisposable(mkIot.getOssManager().getUserCssCfg(devIdList, new OnResponseListener<List<DevCssCfg>>() {
            @Override
            public void onResponse(long code, List<DevCssCfg> response) {
                if(ObjUtil.notNull(getView())) getView().userCssCfgGet(code, response);
            }
        }));
    }

    /**
     * Only deviceId, month, channel and preview reach the request, with the first two arguments
     * fixed at 0. Each returned string is parsed as yyyyMMdd into a Calendar in the default zone,
     * and unparsable entries are skipped. A failed or empty response shows an empty list. The view
     * receives 22 and 0 along with the days in both branches.
     */
    public void getCloudVideoDay(String deviceId,int role , int reqNum,int startIndex,String month,int channel,int preview) {

        addDisposable(mkIot.getOssManager().getUserVideoDay(0,0, deviceId,month,channel,preview, new OnResponseListener<List<String>>() {
            @Override
            public void onResponse(long code, List<String> response) {
                if (ObjUtil.notNull(getView())) {
                    if (code == MkIot.RESPONSE_SUCCESS && ObjUtil.notEmpty(response)) {
                        KLog.e("cloud listCommResponseBean day   :" + new Gson().toJson(response));
                        ArrayList<Calendar> beens = new ArrayList<>();
                        for (int i = 0; i < response.size(); i++) {
                            try {
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                                Date date = simpleDateFormat.parse(response.get(i));
                                calendar.setTime(date);
                                beens.add(calendar);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        //加载当月所有有录像的天数成功
                        getView().showRecordDays(beens, 22, 0);
                    }else {
                        ArrayList<Calendar> beens = new ArrayList<>();
                        getView().showRecordDays(beens , 22 , 0);
                    }
                }
            }
        }));

    }

    /**
     * Pages through one day's index by calling itself. With pageSize 20, a reply of 20 items is
     * appended and a new request is made with direction 1, page 1 and lastTime set to the last
     * item's converted end time. A following reply of 7 items is appended and the whole list is
     * shown. A failure at any page shows null, and the items gathered so far are not shown. The
     * offset is sent in seconds, so UTC+8 gives 28800; it is the raw offset and excludes daylight
     * saving.
     */
    public void getCloudVideoIdx(ArrayList<OneDayRecordBean> list, int quality, final String deviceId, int direction, final String day,final long lastTime,int pageIndex,final int pageSize,TimeZone timeZone) {
        KLog.e("cloud listCommResponseBean recType =" + quality + ", deviceId=" + deviceId + ", day=" + day + ", lastTime=" + lastTime + ", getType=" + pageIndex + ", getNum=" + pageSize+", tz="+timeZone);
        addDisposable(mkIot.getOssManager().getUserVideoIdx(quality, deviceId, day , lastTime, pageIndex, pageSize,timeZone.getRawOffset()/1000, new OnResponseListener<List<VideoIdx>>() {
            @Override
            public void onResponse(long code, List<VideoIdx> response) {
                KLog.e("cloud listCommResponseBean   idx :" + new Gson().toJson(response));
                if (code == MkIot.RESPONSE_SUCCESS && response != null) {
                    if(response.size() >= pageSize){
                        mLongEndTime = PeltaDorPresenter.getLastTime(response);
                        //大于等于数量继续查询
                        PeltaDorPresenter.addData(list,response, timeZone, day);
                        // The last item's time is placed in a Calendar set to the requested zone,
                        // then converted by AppUtil.getAbsoluteTime before the next page request.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(mLongEndTime);
                        calendar.setTimeZone(timeZone);
                        mLongEndTime =AppUtil.getAbsoluteTime(calendar.getTime(),timeZone);
                        KLog.e("========mLongEndTime  :"+mLongEndTime);
                        getCloudVideoIdx(list, quality, deviceId, 1, day, mLongEndTime, 1, pageSize,timeZone);
                    }else {
                        //小于数量结束查询
                        PeltaDorPresenter.addData(list, response, timeZone, day);
                        if(ObjUtil.notNull(getView())) getView().showOneDayRecords(list, 0);
                    }
                } else {
                    if(ObjUtil.notNull(getView())) getView().showOneDayRecords(null, 0);
                }

            }
        }));
    }

    /**
     * Delegates the cloud rate to the model.
     */
    public void setCloudRate(int quality) {
        mBasePlayerModelImpl.setCloudRate(quality);
    }

    /**
     * Pause state goes to DeviceConnApi without a device id, so it is not tied to a single device.
     */
    public void doCloucStoragePause(boolean pause) {
        KLog.i("hw_play_pause doCloucStoragePause="+pause);
        DeviceConnApi.cloudStoragePause(pause);
    }


    /**
     * A null response still reaches the view, as an empty id list together with the code.
     */
    public void getDeviceBindSos(String deviceId) {
        addDisposable(mkIot.getHelpManager().DeviceGetBindSOSInfo(deviceId, new OnResponseListener<DeviceGetBindSOSInfoResponse>() {
            @Override
            public void onResponse(long code, DeviceGetBindSOSInfoResponse response) {
                if (getView() != null) getView().getDeviceBindSosResult(code, response != null ? response.getHelpDeviceIdsList() : new ArrayList<String>());
            }
        }));
    }
    public void sendSos(String deviceId, String outContent) {
        // The press time is the phone's current epoch milliseconds, taken when the call is made.
        long utc = System.currentTimeMillis();
        addDisposable(mkIot.getHelpManager().SOSDeviceSendPress(deviceId, outContent, utc, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long code, Void response) {
                if (getView() != null) getView().sendSosResult(code);
            }
        }));
    }
}
