/*
 * Wraps device calls from the MkIot SDK and the local caches they feed. userDeviceCategoryInfoGet
 * fetches one page of a user's devices, stores the full camera list in the local database and
 * converts each entry into a display bean. getUserMultiDevicePlayDb replaces the cached multi-play
 * list with a server result. checkFirmVersionUpdate requests a device's firmware version
 * asynchronously, and startRomUpdateActivity opens one of two upgrade screens, which
 * isOldUpdateFlag picks from that version's SDK number.
 */
package com.symelio.stavix.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.QUERY_DEVICE_TYPE;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.greendao.bean.DeviceInfoMultiGetBean;
import com.symelio.stavix.module.home.bean.DataConvertUtil;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.home.bean.IPCCDeviceDataBean;
import com.symelio.stavix.module.home.bean.NormalDeviceDataBean;
import com.symelio.stavix.module.ipcsettings.upgrade.IPCRomUpdateActivity;
import com.symelio.stavix.module.ipcsettings.upgrade.NewRomUpdateActivity;
import com.symelio.stavix.utils.dbutil.DeviceInfoMultiGetBeanManager;
import com.symelio.stavix.utils.dbutil.UserDeviceInfoManager;

import iotdevice.deviceverget.DeviceVer;
import iotdevice.deviceverget.QueryInfo;

import solrira.userdevicecategoryinfo.DeviceInfoV2;
import solrira.usermultideviceplayget.DeviceInfoMultiGet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ApiNetUtil {
    /**
     * Intent extra key that tells the upgrade screen whether it was opened from a dialog; set by
     * startRomUpdateActivity.
     */
    public static final String FromDialog = "FROM_DIALOG";

    /**
     * 用户设备数据获取
     *
     * @param list_type   查询分类
     * @param device_category 设备分类，6为智能摄像机
     * @return 个人用户设备数据
     */
    public static List<DeviceBaseBean> userDeviceCategoryInfoGet(int list_type, int device_category)
            throws Exception {

        // Asks for the first page with room for 1000 entries, so callers get up to that many
        // devices in one call.
        return userDeviceCategoryInfoGet(list_type, device_category, 1, 1000);
    }

    /**
     * @param page          当前页
     * @param page_size     每页记录数
     * @return 个人用户设备数据
     */
    public static List<DeviceBaseBean> userDeviceCategoryInfoGet(int list_type, int device_category, int page, int page_size) throws Exception {
        List<DeviceBaseBean> deviceBeanList = new ArrayList<>();

        // Returns the list directly rather than through a callback, so this method waits for it
        // before converting.
        List<DeviceInfoV2> categoryInfos = MkIot.getInstance().getUserDeviceManager().getUserDeviceCategoryInfo(list_type, device_category, page, page_size);

        KLog.i("userDeviceCategoryInfoGet list_type:" + list_type +
                ", device_category" + device_category +
                ", page:" + page + ", page_size:" + page_size);
        Log.e("categoryInfos :", new Gson().toJson(categoryInfos));

        // The local device table is refreshed only for list type ALL with category 6; other list
        // types or categories are converted but not stored.
        if (list_type == QUERY_DEVICE_TYPE.ALL.getType() && device_category == 6) {
            //同步设备信息到本地数据库
            UserDeviceInfoManager.insertUserDeviceInfo(categoryInfos);
        }
        // 智能摄像机转为IPCCDeviceDataBean，其他设备转为NormalDeviceDataBean
        if (device_category == 6) {
            // Output keeps the input order and size, with one bean per DeviceInfoV2.
            for(DeviceInfoV2 deviceInfoV2 : categoryInfos)
            {
                IPCCDeviceDataBean ipccDeviceDataBean = new IPCCDeviceDataBean();
                DataConvertUtil.convert(deviceInfoV2, ipccDeviceDataBean);

                deviceBeanList.add(ipccDeviceDataBean);

            }
        } else
        {

            for(DeviceInfoV2 deviceInfoV2 : categoryInfos)
            {
                NormalDeviceDataBean normalDeviceDataBean = new NormalDeviceDataBean();
                DataConvertUtil.convert(deviceInfoV2, normalDeviceDataBean);

                deviceBeanList.add(normalDeviceDataBean);
            }
        }
        return deviceBeanList;
    }

    /**
     * 数据入库
     */
    public static void getUserMultiDevicePlayDb(long code, final List<DeviceInfoMultiGet> deviceInfoMultiGets) {
        // Any other code leaves both the database and the saved id list untouched.
        if(code == MkIot.RESPONSE_SUCCESS.longValue()) {
            // Rows and the saved list are keyed by this id; 0 is used when no user id is stored.
            final int userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
           // 先删除数据库中缓存的轮播全部数据
            DeviceInfoMultiGetBeanManager.getInstance().deleteAll();
            ArrayList<String> serialNumberList = new ArrayList<>();
            if (ObjUtil.notEmpty(deviceInfoMultiGets)) {
                //deviceInfoMultiGets排序
                Collections.sort(deviceInfoMultiGets, new Comparator<DeviceInfoMultiGet>() {
                    @Override
                    public int compare(DeviceInfoMultiGet o1, DeviceInfoMultiGet o2) {
                        return o1.getSeqNum() - o2.getSeqNum();
                    }
                });
                for (DeviceInfoMultiGet deviceInfoMultiGet : deviceInfoMultiGets) {
                    KLog.i("multi_play getUserMultiDevicePlay deviceInfoMultiGet=" + deviceInfoMultiGet.toString());
                    DeviceInfoMultiGetBean deviceInfoMultiGetBean = new DeviceInfoMultiGetBean(userId,
                            deviceInfoMultiGet.getDeviceId(), deviceInfoMultiGet.getDeviceName(),
                            deviceInfoMultiGet.getSeqNum(), deviceInfoMultiGet.getOnline(), deviceInfoMultiGet.getProdtCode(0), deviceInfoMultiGet.getProductCode());
                    DeviceInfoMultiGetBeanManager.getInstance().insert(deviceInfoMultiGetBean);
                    // Collects device ids in sorted order for the preference copy.
                    serialNumberList.add(deviceInfoMultiGetBean.getDeviceId());
                }
            }
            //保存数据到本地
            MultiSpUtils.saveArray(SmartHomeApplication.getApplication(), String.valueOf(userId), serialNumberList);
        }
    }


    /**
     * Returns at once; the result arrives later in onResponse.
     */
    public static void checkFirmVersionUpdate(String serial_number,final String prodt_code, final IVersionGetView mView)
    {
        QueryInfo verQueryInfo = DeviceManager.buildQueryInfo(serial_number, prodt_code);
        MkIot.getInstance().getDeviceManager().getDeviceVersion(verQueryInfo, new OnResponseListener<List<DeviceVer>>() {
            @Override
            public void onResponse(long rsp_code, List<DeviceVer> deviceVers) {

                if(mView!=null){
                    KLog.e("versionGetResult :"+new Gson().toJson(deviceVers));
                    // Passes only the first DeviceVer, or null when ObjUtil reports the list
                    // empty, together with the raw response code; when mView is null the response
                    // is dropped.
                    mView.versionGetResult(rsp_code,ObjUtil.isEmpty(deviceVers)?null:deviceVers.get(0));
                }
            }
        });
    }


    /**
     * 启动固件升级界面
     */
    public static void startRomUpdateActivity(Context context,DeviceVer deviceVer,
                                              String prodt_code, IPCCBean ipccBean,boolean from_dialog){
        // Both screens get prodt_code, the camera bean and the dialog flag; only the version
        // extras differ.
        Intent intent=new Intent();
        Class gotoClazz;
        // The old screen gets the whole DeviceVer under "VerBean". The new screen gets the device
        // and sub-device ids plus the DeviceVer under Constants.PROTO_K_DEVICEVER.
        if (isOldUpdateFlag(deviceVer)) {
            gotoClazz = IPCRomUpdateActivity.class;
            intent.putExtra("VerBean", deviceVer);
        } else{
            gotoClazz = NewRomUpdateActivity.class;
            intent.putExtra("DEVICE_ID", deviceVer.getDeviceId());
            intent.putExtra("SUB_DEVICE_ID", deviceVer.getSubDeviceId());
            intent.putExtra(Constants.PROTO_K_DEVICEVER,deviceVer);
        }
        intent.setClass(context,gotoClazz);
        intent.putExtra("prodt_code", prodt_code);
        intent.putExtra("DEVICE_IPCC_BEAN",ipccBean);
        intent.putExtra(FromDialog,from_dialog);
        context.startActivity(intent);
    }


    /**
     * 是否使用老版本的固件升级
     */
    public static boolean isOldUpdateFlag(DeviceVer verBean) {
        // Any exception, such as parseLong failing on a non-numeric SdkVer like "1.3" or a null
        // verBean, is logged and yields false, which sends the caller to the new screen.
        try {
            // The check compares numbers: "1382" is old and "1400" is new. An empty
            // or null SdkVer counts as old.
            return TextUtils.isEmpty(verBean.getSdkVer())||Long.parseLong(verBean.getSdkVer()) < 1383;
        } catch (Exception e) {
            KLog.e("isOldUpdateFlag:"+e.toString());
        }
        return false;
    }

}
