/*
 * Builds the parameters handed to the H5 pages. getUrlParam gives a lang query string for URLs.
 * sendDataToJsParam gives a javascript: URL that calls a named page function with one JSON object.
 * That object holds the stored access token, status bar height in dp, the device, server and
 * service ids, the client id and the app language.
 */
package com.symelio.stavix.module.addedservices;

import android.content.Context;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.utils.Constants;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数工具类
 * js交互数据
 */
public class ParamUtil {


    /**
     * 设置传到h5中的参数
     */
    public static String getUrlParam(Context context) {

        String language = LanguageUtils.getAppLanguage(context);
        return "lang=" + language;
    }

    public static String sendDataToJsParam(Context context, String fun, String deviceID, String server, String serviceId) {
        try {
            JSONObject jsonObject = new JSONObject();
            String accessToke = SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
            jsonObject.put("token", accessToke);
            // px2dp turns the status bar's pixel height into dp, so the value sent follows screen
            // density rather than raw pixels.
            int top = DensityUtil.px2dp(StatusBarUtil.getStatusBarHeight(context));
            jsonObject.put("height", top); //高度
            jsonObject.put("deviceID", deviceID);
            jsonObject.put("server", server);
            jsonObject.put("serviceId", serviceId);
            jsonObject.put("clientId", Constants.CLIENT_ID);
            String lang = LanguageUtils.getAppLanguage(context);
            jsonObject.put("lang", lang);
            // JSONObject's toString gives the object literal. With fun set to
            // jsGetTokenAndDeviceID the result is javascript:jsGetTokenAndDeviceID({...}), ready
            // to pass to WebView.loadUrl.
            String urlJS = "javascript:" + fun + "(" + jsonObject + ")";
            KLog.e("ParamUtil sendDataToJsParam: " + fun);
            return urlJS;
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers get null when building the JSON fails.
            return null;
        }
    }
}
