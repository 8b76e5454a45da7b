/*
 * Passes device-setting reads and writes for a settings screen to the device layer (IPCManager and
 * DeviceConnApi) and reports each outcome to the IItemDevConfigView, keyed by the caller's item
 * id. Read methods call getResultView(itemId, value). Write methods call setResultView(itemId,
 * code, oldValue), so the view gets the prior value along with the outcome. Every callback skips
 * the view when mView is null. Only some requests hand their return value to addDisposable. Two
 * setters post to the UI thread through HttpUtils.runOnUiThread; the other callbacks call the view
 * directly from wherever the reply arrives.
 */
package com.symelio.stavix.module.ipcsettings.configv2;

import com.lzy.okgo.utils.HttpUtils;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.NoDisturbingBean;
import com.symelio.mkiot.NativeBean.StatusLedBean;
import com.symelio.mkiot.NativeBean.StorageInfoBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.module.ipcsettings.base.BaseSettingsPresenter;

class ItemDevConfigPresenter extends BaseSettingsPresenter<IItemDevConfigView> {

    public ItemDevConfigPresenter(IItemDevConfigView view) {
        super(view);
    }

    public void getRingerSwitch( final int itemId, String deviceId) {
        // The reply has no body (Void), so the numeric result itself is cast to int and passed to
        // the view as the switch value.
        addDisposable(IPCManager.getRingerSwitch(deviceId, 1, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long result, Void response) {
                if (mView != null)
                    mView.getResultView(itemId, (int) result);
            }
        }));
    }

    public void setRingerSwitch(final int itemId, String deviceId, int   newSelected,int oldSelected) {
        // Only newSelected goes to the device; oldSelected is captured by the callback and
        // returned unchanged beside the result code.
        addDisposable(IPCManager.setRingerSwitch(deviceId, 1, newSelected, new OnResponseListener<Integer>() {
            @Override
            public void onResponse(long result, Integer response) {
                if (mView != null)
                    mView.setResultView(itemId, (int) result, oldSelected);
            }
        }));
    }

    public void getStatusLed( final int itemId, String deviceId) {
        // This request's return value is not passed to addDisposable, unlike the ringer calls.
        IPCManager.getStatusLed(deviceId, new OnResponseListener<StatusLedBean>() {
            @Override
            public void onResponse(long result, StatusLedBean response) {
                if (mView != null) {
                    // A code of 0 means the view receives the LED flag; any other code is passed
                    // on in its place. For example, code 0 with flag 1 gives 1, and code -3 gives
                    // -3.
                    if (response.getCode() == 0) {
                        result = response.getFlag();
                    } else {
                        result = response.getCode();
                    }

                    mView.getResultView(itemId, (int) result);
                }
            }
        });
    }

    public void setStatusLed(final int itemId, String deviceId, int newSelected ,int type, int oldSelected) {
        // The native int result goes to the view as is, with oldSelected for comparison;
        // newSelected and type are only sent.
        DeviceConnApi.setStatusLed(deviceId, newSelected, type, new DeviceConnApi.INativeCallback<Integer>() {
            @Override
            public void onResult(int result, Integer response) {
                if (mView != null) {
                    mView.setResultView(itemId, result, oldSelected);
                }

            }
        });
    }

    public void setTalkBackVolume(final int itemId, String deviceId, int newSelected ,int oldSelected) {
        DeviceConnApi.setTalkBackVolume(deviceId, 1, newSelected, new DeviceConnApi.INativeCallback<Integer>() {
            @Override
            public void onResult(int result, Integer response) {
                // The native callback is posted to the UI thread before the view is touched; here
                // the view receives the callback's response value, not result, as its code.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.setResultView(itemId, response, oldSelected);
                        }
                    }
                });
            }
        });
    }

    public void getTalkBackVolume( final int itemId, String deviceId) {
        // As with the ringer read, the Void reply means the result code is the value shown.
        IPCManager.getTalkBackVolume(deviceId, 1, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long result, Void response) {
                if (mView != null) {
                    mView.getResultView(itemId, (int) result);
                }
            }
        });
    }


    public void getDeviceStoragestate(String strDeviceid) {
        KLog.d("getDeviceStoragestate");
        // The two callbacks are exclusive outcomes: onError hands the view null, so
        // getStorageState must treat null as failure, while onSuccess calls toString on the bean
        // and therefore needs it non-null.
        DeviceConnApi.getStorageInfo(strDeviceid, 1, new DeviceConnApi.IGetStorageInfoCallback() {

            @Override
            public void onError() {
                KLog.e("getStorageInfo onError");
                if (mView != null) {
                    mView.getStorageState(null);
                }
            }

            @Override
            public void onSuccess(StorageInfoBean storageInfoBean) {
                KLog.e("getStorageInfo onSuccess storageInfoBean=" + storageInfoBean.toString());
                if (mView != null) {
                    mView.getStorageState(storageInfoBean);
                }
            }
        });
    }

    public void onSetEventRecTime(final int itemId, String strDeviceId, int newRecordTime, int oldRecordTimer) {

        // Same UI-thread posting as setTalkBackVolume, again passing the response value together
        // with oldRecordTimer.
        DeviceConnApi.setEventRecTime(strDeviceId, 1, newRecordTime, new DeviceConnApi.INativeCallback<Integer>() {
            @Override
            public void onResult(int result, Integer response) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.setResultView(itemId, response, oldRecordTimer);
                        }

                    }
                });
            }
        });
    }

    public void getEventRecTime(final int itemId, String strDeviceId) {

        IPCManager.getEventRecTime(strDeviceId, 1, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long result, Void response) {
                if (mView != null) {
                    mView.getResultView(itemId, (int) result);
                }
            }
        });

    }

    /**
     * 获取IPC设备免打扰设置
     */
    public void getNoDisturbing(String deviceId) {
        // The result code is only logged; the bean goes to the view whatever the code is, so the
        // view may receive a null or partial bean.
        addDisposable(IPCManager.getNoDisturbing(deviceId, 1, new OnResponseListener<NoDisturbingBean>() {

            @Override
            public void onResponse(long result, NoDisturbingBean response) {
                KLog.i("getNoDisturbing errorCode =" + result + ", response=" + response);
                if (mView != null)
                    mView.getNoDisturbingBean(response);
            }
        }));
    }


    /**
     * Sends the plan fields of planBean unchanged and replaces only the value in selectedId. planBean's current
     * getJingleStatus() goes back as the old value for the view to restore on failure. planBean must be
     * non-null.
     */
    public void setNoDisturbing(final int itemId, String deviceId, NoDisturbingBean planBean, int selectedId) {
        KLog.i("setNoDisturbing planBean =" + planBean + ", newValue:" + selectedId);
        addDisposable(IPCManager.setNoDisturbing(deviceId, 1,
                planBean.getWeeks(), planBean.getStartTime(), planBean.getEndTime()
                , planBean.getStatus(), planBean.getPushStatus(),
                selectedId, new OnResponseListener<Void>() {

                    @Override
                    public void onResponse(long result, Void response) {
                        if (mView != null) {
                            // getJingleStatus is read when the reply arrives, from the same
                            // planBean object the caller passed in.
                            mView.setResultView(itemId, (int) result, planBean.getJingleStatus());
                        }
                    }
                }));
    }
}
