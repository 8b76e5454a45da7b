/*
 * Parses platform device configuration JSON into IPCCBean objects with Gson, with
 * IntegerDefault0Adapter registered for both Integer and int so every integer field goes through
 * it. The list parser never works on an empty input: after a toast and an error log it parses a
 * built-in one-entry config instead. The single-conf parser has no such fallback.
 */
package com.symelio.stavix.module.ipcsettings.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.utils.ToastUtil;

public class ConfigParseUtil {

    public static IPCCBean[] parsDeviceConfList(String requestStr) {

        // TextUtils.isEmpty is true for both null and "", so either one yields the built-in IPCC
        // entry with class 1, pipc_dv 1 and every other capability 0, and the caller still gets a
        // one-element array.
        if(TextUtils.isEmpty(requestStr)){
            ToastUtil.showToast("Platform Conf data error");
            KLog.e("Platform Conf data error error error");
            requestStr =  "[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"chans\":0,\"dec\":0,\"pipc_dv\":1,\"audio\":0,\"mic\":0,\"speaker\":0,\"sdcard\":0,\"yun\":0,\"ptzctrl\":0}}]";
        }
        //默认值为0
        Gson gson = new GsonBuilder()
                //在Gson解析时,int型的值解析,int为null时,默认赋值为0
                .registerTypeAdapter(Integer.class,new IntegerDefault0Adapter())
                //在Gson解析时,int型的值解析,int为null时,默认赋值为0
                .registerTypeAdapter( int.class,new IntegerDefault0Adapter())
                //解析
                .create();
        IPCCBean[] ipccBeans = gson.fromJson(requestStr, IPCCBean[].class);

        return ipccBeans;
    }

    public static  IPCCBean.ConfBean parsDeviceConf(String requestStr){
        Gson gson = new GsonBuilder()
                //在Gson解析时,int型的值解析,int为null时,默认赋值为0
                .registerTypeAdapter(Integer.class,new IntegerDefault0Adapter())
                //在Gson解析时,int型的值解析,int为null时,默认赋值为0
                .registerTypeAdapter( int.class,new IntegerDefault0Adapter())
                //解析
                .create();
        // A null or empty string makes Gson return null here rather than throw, so callers must
        // handle a null ConfBean.
        IPCCBean.ConfBean ipccBeans = gson.fromJson(requestStr, IPCCBean.ConfBean.class);

        return ipccBeans;
    }
}
