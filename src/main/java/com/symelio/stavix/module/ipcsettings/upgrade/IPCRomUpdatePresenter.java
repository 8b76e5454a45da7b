/*
 * Starts device firmware updates in three ways and reports the results back to the view.
 * startRomUpdate runs a blocking DeviceConnApi call off the main thread and hands its return code
 * to a caller-supplied callback. updateCHCZ and updateYhub both send the same command built by
 * buildIotcmd, one over the monitor socket and one through the device manager, and both report
 * through updateYhubFinish. startTopic and stopTopic subscribe and unsubscribe the shared
 * topicListener, which turns pushed commands into progress calls on the view. Every view call is
 * guarded against a null mView.
 */
package com.symelio.stavix.module.ipcsettings.upgrade;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IResultCallBack;
import com.symelio.mkiot.NativeBean.IRomUpdateProgressCallback;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.CommandUtile;
import com.symelio.stavix.utils.ApiNetUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jalnodor.IOTCMD;

import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;
import iotdevice.deviceverget.DeviceVer;

import java.util.ArrayList;
import java.util.List;

public class IPCRomUpdatePresenter extends BasePresenter<IIPCRomUpdateView> {
    public IPCRomUpdatePresenter(IIPCRomUpdateView iView) {
        super(iView);
    }

    /**
     * 开始升级
     * @param verBean
     * @param ch_no
     * @param iResultCallBack
     */
    public void startRomUpdate(final DeviceVer verBean, final int ch_no, final IResultCallBack<Integer> iResultCallBack) {
        /**
         * 子线程升级,否则阻塞
         */
        KLog.e("startRomUpdate deviceId:"+verBean.getDeviceId() + "  ch_no: "+ch_no);
        // This single-value source only starts the chain, so the native call inside map runs on
        // the io scheduler set below rather than on the caller's thread.
        Observable<Integer> trigger = Observable.just(0);

        addDisposable(trigger.map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) throws Exception {
                KLog.e("startRomUpdate map: " + Thread.currentThread().getName());
                // Progress reaches the view only when isOldUpdateFlag holds for this version bean.
                // Otherwise the caller sees only the final return code.
                int ret=DeviceConnApi.startRomUpdate(ch_no, verBean.getDeviceId(), new IRomUpdateProgressCallback() {
                    @Override
                    public void onProgress(int progress, int code) {
                        if (mView!=null){
                            if(ApiNetUtil.isOldUpdateFlag(verBean)){
                                mView.onRomUpdateProgress(verBean.getDeviceId(),progress,code);
                            }
                        }
                    }
                });
                return ret ;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        KLog.e("startRomUpdate Consumer: " + Thread.currentThread().getName());

                        if (iResultCallBack != null) {
                            // The native return value is passed as both arguments and is delivered
                            // on the main thread.
                            iResultCallBack.onResult(integer, integer);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception from the native call becomes -1 for both arguments instead
                        // of being rethrown.
                        if (iResultCallBack != null) {
                            iResultCallBack.onResult(-1, -1);
                        }
                    }
                }));

    }

    /**
     * 更新CHCZ设备
     * @param verBean
     */
    public void updateCHCZ(DeviceVer verBean) {
        KLog.e("updateESPTouch verBean="+verBean.toString());
        IOTCMD iotcmd = buildIotcmd(verBean);
        // Sent over the monitor socket, unlike updateYhub, which goes through the device manager.
        // The result code still goes to updateYhubFinish.
        mkIot.getMonitorManager().sendCmdToSocket(iotcmd, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long result, Void response) {
                if (ObjUtil.notNull(mView)){
                    mView.updateYhubFinish(result);
                }
            }
        });
    }

    /**
     * 更新YHUB
     * @param verBean
     */
    public void updateYhub(DeviceVer verBean){
        KLog.e("updateYHUB verBean="+verBean.toString());
        IOTCMD iotcmd = buildIotcmd(verBean);
        mkIot.getDeviceManager().runDeviceIotCmd(iotcmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long result, DeviceRunIOTCmdResponse response) {
                if (ObjUtil.notNull(mView)){
                    mView.updateYhubFinish(result);
                }
            }
        });
    }

    /**
     * 打包IOTCMD
     * @param deviceVer
     * @return
     */
    private IOTCMD buildIotcmd(DeviceVer deviceVer){
        // Arguments go in a fixed order: new software version, then ROM MD5, then download URL.
        List<String> strList = new ArrayList();
        strList.add(deviceVer.getNewSwVer());
        strList.add(deviceVer.getRomMd5());
        strList.add(deviceVer.getUrl());

        // Both update paths share this command, so a change here affects updateCHCZ and updateYhub
        // alike.
        IOTCMD iotcmd = DeviceManager.buildIotCmdInt(deviceVer.getDeviceId(), deviceVer.getSubDeviceId(), strList, 499, new ArrayList());

        return iotcmd;
    }

    CommandUtile.TopicListener topicListener = new CommandUtile.TopicListener() {
        @Override
        public void subTopicStartResponse(boolean isOk, IOTCMD data) {
            if(mView !=null){
                // Reads the first entry of the first command. Argument 2 is passed as progress and
                // argument 1 as code, matching the parameter order of onRomUpdateProgress.
                mView.onRomUpdateProgress(data.getCmd(0).getDeviceId(),data.getCmd(0).getCmds(0).getArgInt32(2),data.getCmd(0).getCmds(0).getArgInt32(1));
            }
        }

        @Override
        public void unSubTopicStopResponse(boolean isOk) {

        }
    };

    /**
     * 开启接收主题推送的更新包信息
     * @param deviceId
     */
    public void startTopic(String deviceId){
        KLog.e("startTopic mDevID:"+deviceId);
        // The shared topicListener field is passed here and again when unsubscribing in stopTopic,
        // so both calls refer to the same listener object.
        CommandUtile.subTopicStart(deviceId,topicListener);
    }

    /**
     * 停止接收主题推送的更新包信息
     * @param deviceId
     */
    public void stopTopic(String deviceId){
        KLog.e("stopTopic mDevID:"+deviceId);
        CommandUtile.unsubTopicStop(deviceId,topicListener);
    }
}
