/*
 * Sets up the device connection SDK. It selects a region, initialises the SDK with the client
 * credentials and a stored debug-server flag, enables cloud storage, and restores saved login
 * credentials. It also decides, from a firmware version code and the device's product data,
 * whether the device uses the newer talk SDK.
 */
package com.symelio.stavix.utils;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.module.home.bean.IPCCBean;

public class SDKUtil {

    public static void initConnSDKRegionEU() {
        DeviceConnApi.setRegion(2);
    }

    public static void initConnSDK() {
        String[] hostAddress = new String[0];

        // Reads false when the flag has never been stored.
        boolean debugServer = SharedPreferenceUtil.getBoolean("USERINFO_SFDDER", "debug_server", false);
        if(CompanyUtil.isXSARIUS()) {

            MkIot.getInstance().mkInit(Constants.CLIENT_ID, Constants.CLIENT_SEC_KEY, hostAddress, "", debugServer);
        } else {
            MkIot.getInstance().mkInit(Constants.CLIENT_ID, Constants.CLIENT_SEC_KEY, hostAddress, "", debugServer);
        }
        KLog.i("SDKUtil initConnSDK... CompanyUtil.isXSARIUS()=" + CompanyUtil.isXSARIUS());

        // The result only reaches the log, and initialisation carries on without waiting for it.
        IPCManager.setCloudStorageEnable(true, new DeviceConnApi.IResponseCallback(){
            @Override
            public void onError() {
                KLog.d("cloud setCloudStorageEnable onError");
            }

            @Override
            public void onSuccess() {
                KLog.d("cloud setCloudStorageEnable onSuccess");
            }
        });


        String password = SharedPreferenceUtil.getString("USERINFO_SFDDER", "PASSWORD", "");
        String countryUserName = SharedPreferenceUtil.getString("USERINFO_SFDDER", "COUNTRY_USER_NAME", "");
        // User info goes to the SDK only when both stored values are non-empty, so a launch
        // without a saved login skips this step.
        if (ObjUtil.notEmpty(countryUserName) && ObjUtil.notEmpty(password)) {
            KLog.i("DeviceConnApi setUserInfo...");

            MkIot.getInstance().setUserInfo(countryUserName, password);
        }
    }

    //check device talk sdk is old or new ?
    public static final int DEV_SDK_BUILD_CODE_TALK = 894;
    /**
     * The two doorbell product codes and LiteOS devices return false whatever the version.
     * Otherwise the result is versionCode >= 894, so 900 gives true and 893 gives false. A null
     * bean goes straight to the version check. A non-null bean with another product code must have
     * a non-null conf, since getConf() is dereferenced directly.
     */
    public static boolean isNewTalkSdk(int versionCode, IPCCBean IPCCBean) {
        boolean isNewTalk = false;
        if (IPCCBean != null) {
            if ("VZDB".equals(IPCCBean.getProdt_code()) || "VZMJ".equals(IPCCBean.getProdt_code())) {//doorbell proc
                isNewTalk = true;
            } else if(IPCCBean.getConf().getLiteos() != 0) {//liteos proc
                isNewTalk = true;
            }
            if (isNewTalk)//doorbell or liteos proc is not decided by the version code
                return false;
        }

        return versionCode >= DEV_SDK_BUILD_CODE_TALK ? true : false;
    }

}
