/*
 * Fragment shown while a device joins the network after Wi-Fi setup. For ESP Touch products it
 * first sends the SSID, BSSID and password through EspTouchAsyncTask. For other products, or once
 * that succeeds with a known device id, it polls the device's online state every three seconds
 * through CheckDmsResultPresenter. A 60-second scan animation limits the wait, and reaching its
 * end counts as failure. release() stops the animation, the poll timer and the ESP Touch task, and
 * runs on success, on timeout and when the view is destroyed.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.TouchNetUtil;
import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.scanandcreate.util.EspTouchAsyncTask;
import com.symelio.stavix.module.devicesetting.settings.DeviceSettingActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.WidgetDeviceScan;

import solrira.userdevicecheck.UserDeviceCheckResponse;

import java.util.Timer;
import java.util.TimerTask;

public class CheckDmsResultFragment extends BaseFragment<CheckDmsResultPresenter> implements CheckDmsResultView{

    @BindView(R.id.check_dms_result_scan)
    WidgetDeviceScan dmsScanView;

    /**
     * setCheckDeviceOnlineTimer creates the timer and its task together, and release() sets both
     * back to null, because a cancelled Timer or TimerTask cannot be scheduled again (it throws
     * IllegalStateException).
     */
    private Timer mTimer = null;
    private CheckDeviceOnlineTimerTask mTimerTask = null;
    private String mDeviceId = null;
    private String mSsid = null;
    private String mPwd = null;
    private String mBSSID = null;
    /**
     * Read from the ESP_TYPE argument, defaulting to 1, and sent to the ESP Touch task as the
     * bytes of its decimal text.
     */
    private int mEspType;

    private EspTouchAsyncTask mTask;
    private int requestCode;
    private String mProdtCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_check_dms_result;
    }

    @Override
    protected void initView() {
        // scanEnd uses this to decide whether to finish the activity; it is 0 when the argument is
        // missing.
        requestCode = getArguments().getInt("requestCode", 0);
        dmsScanView.setScanListener(new WidgetDeviceScan.OnScanListener() {
            @Override
            public void scanStart() {

            }

            // Runs when the wait ends without success. Everything is stopped first. The device settings'
            // net-config request closes the activity, a known device id returns to the first step, and otherwise
            // the fragment goes back.
            @Override
            public void scanEnd() {
                release();
                ToastUtil.showToast(R.string.distribution_fail);
                if (requestCode == DeviceSettingActivity.REQUEST_NET_CONFIG_CODE){
                    requireActivity().finish();
                } else if (!TextUtils.isEmpty(mDeviceId)){
                	((AddNewDeviceActivity)requireActivity()).gotoFirstFragment();
                } else {
					if (mActivity != null) {
						mActivity.onBackPressed();
					}
				}
            }
        });
        // A wait of 60000 ms means a device that has not come online within one minute ends in
        // scanEnd.
        dmsScanView.setWaitTime(60000L);
        dmsScanView.startScan();
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new CheckDmsResultPresenter(this);

        Bundle bundle = getArguments();
        if (bundle != null){
            mSsid = bundle.getString("wifissid");
            mPwd = bundle.getString("wifipwd");
            mBSSID = bundle.getString("BSSID");
            mEspType = bundle.getInt("ESP_TYPE", 1);

            mDeviceId = bundle.getString("DEVICE_ID");
            mProdtCode = bundle.getString("prodt_code");
        }

        // Only ESP Touch products need the phone to push Wi-Fi credentials first; all other
        // products go straight to polling.
        if (AppUtil.ESPTouchDevice(mProdtCode)){
            //智能联网
            byte[] ssid = ByteUtil.getBytesByString(mSsid);
            byte[] password = ByteUtil.getBytesByString(mPwd);
            byte[] bssid = TouchNetUtil.parseBssid2bytes(mBSSID);
            // One device is expected, so the count is sent as the bytes of the text "1".
            byte[] deviceCount = String.valueOf(1).getBytes();
            byte[] broadcast = String.valueOf(mEspType).getBytes();

            mTask = new EspTouchAsyncTask(mActivity, new EspTouchAsyncTask.ScanFinishListener() {
                @Override
                public void scanFinish() {
                    // Clearing the reference means a later release() does not cancel a task that
                    // has already finished.
                    mTask = null;
                }

                @Override
                public void scanFailed() {
                    dmsScanView.endScan();
                    ToastUtil.showToast(R.string.distribution_fail);
                    mActivity.onBackPressed();
                }

                @Override
                public void cancelled() {
                    KLog.e("task终止或无返回");
                }

                @Override
                public void portUsed() {
                    // A busy port is handled like any failed provisioning: the scan ends, a
                    // failure toast is shown and the fragment goes back.
                    scanFailed();
                    KLog.e("端口占用");
                }

                @Override
                public void scanSuccess(IEsptouchResult result) {
                    KLog.e("scanSuccess mDeviceId:" + mDeviceId);
                    // Without a device id there is nothing to poll, so the flow switches to
                    // AP-mode adding with a 30000 ms (30 s) timeout instead.
                    if (TextUtils.isEmpty(mDeviceId)) {
                        if (mActivity != null) {
                            if (dmsScanView != null){
                                dmsScanView.endScan();
                            }

                            release();
                            ((AddNewDeviceActivity) mActivity).replaceToApAddFragmentWithTimeout(30000);
                        }
                    } else {
                        //在线添加
                        setCheckDeviceOnlineTimer();
                    }
                }
            });
            // Arguments are passed in the order ssid, bssid, password, device count, broadcast
            // flag.
            mTask.execute(ssid, bssid, password, deviceCount, broadcast);
        } else {
            //直接检测设备是否在线
            setCheckDeviceOnlineTimer();
        }
    }

    /**
     * Calling this twice schedules only one poll, because the mTimer check skips scheduling while
     * a timer exists. A delay of 0 and a period of 3000 ms send the first check at once and then
     * one every 3 s (at 3 s, 6 s and so on) until release().
     */
    private void setCheckDeviceOnlineTimer(){
        if (mTimerTask == null){
            mTimerTask = new CheckDeviceOnlineTimerTask();
        }

        if (mTimer == null){
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 0L, 3000L);
        }
    }

    @Override
    public void checkDeviceIsOnlineResult(long statusCode, UserDeviceCheckResponse response) {
        // Polling continues until online equals 2; any other online value, or an empty response,
        // waits for the next tick.
        if (statusCode == MkIot.RESPONSE_SUCCESS.longValue()){
            KLog.e("hml checkDeviceIsOnlineResult: " + new Gson().toJson(response));
            if (ObjUtil.notEmpty(response)){
                if (response.getOnline() == 2){
                    //已联网
                    release();
                    // An owner id of 0 leads to the online-binding step; any other owner ends the
                    // flow with result code 6628 and add_device=true for the caller.
                    if (response.getOwnerId() == 0){
                        //去绑定
                        ((AddNewDeviceActivity) requireActivity()).replaceToOnlineAdd();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("add_device", true);
                        requireActivity().setResult(6628, intent);
                        requireActivity().finish();
                    }
                }
            }
        } else if (statusCode != -1 && statusCode !=6116 && statusCode != 6115) {
            // Status codes -1, 6116 and 6115 show no toast; any other failure shows an error toast
            // on every tick, because the timer keeps running.
            showErrorToast(statusCode);
        }
    }

    @Override
    public void onDestroyView() {
        // Releasing here stops the poll timer and the ESP Touch task when the view goes away, so
        // no further checks are sent for this screen.
        release();
        super.onDestroyView();
    }

    private void release(){
        if (dmsScanView != null){
            dmsScanView.endScan();
        }
        if (mTimerTask != null){
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }

        // mTask is cancelled but not cleared; only scanFinish sets it to null.
        if (mTask != null){
            mTask.cancelEsptouch();
        }
    }

    /**
     * Runs on the Timer's background thread, so each check starts off the main thread, and its
     * result comes back through checkDeviceIsOnlineResult.
     */
    private class CheckDeviceOnlineTimerTask extends TimerTask{

        @Override
        public void run() {
            //查询设备是否在线
            mPresenter.checkDeviceOnlineStatus(mDeviceId);
        }
    }
}
