package com.symelio.stavix.utils;

import android.content.Context;

import com.symelio.stavix.R;

/**
 * Turns the cloud's and the devices' result codes into messages. A code whose text the app has
 * is shown as string error_code_&lt;code&gt;; a code that ends the login session goes back to the
 * login page instead of a message.
 */
public class ErrorUtils {

    private static final int SUCCESS = 0;
    /** From ExceptionHandle: no connection to the server. */
    private static final int NETWORK_ERROR = -1;
    /** From ExceptionHandle: the answer could not be parsed. */
    private static final int PARSE_ERROR = -2;
    /** From ExceptionHandle: the request timed out. */
    private static final int TIMEOUT_ERROR = 6115;
    /** The account was logged in on another phone. */
    private static final int KICKED_OUT = 608;

    /**
     * @return the string id of the message for errorCode, or 0 when nothing is to be shown (success,
     * or a code that went back to the login page)
     */
    public static int getErrorMsg(Context context, int errorCode) {
        if (errorCode == SUCCESS) {
            return 0;
        }
        if (launch2LoginError(errorCode)) {
            return 0;
        }
        switch (errorCode) {
            case NETWORK_ERROR:
                return R.string.network_connect_err;
            case TIMEOUT_ERROR:
                return R.string.tips_reason_timeout;
            case PARSE_ERROR:
                return R.string.error_code_unknown;
            default:
                break;
        }
        if (errorCode > 0) {
            int resId = context.getResources().getIdentifier("error_code_" + errorCode, "string",
                    context.getPackageName());
            if (resId != 0) {
                return resId;
            }
        }
        return R.string.error_code_unknown;
    }

    /**
     * Goes back to the login page when errorCode ends the session.
     *
     * @return true when it did
     */
    public static boolean launch2LoginError(int errorCode) {
        if (errorCode == KICKED_OUT) {
            AppUtil.errorUtilGoToLogin(R.string.error_code_608);
            return true;
        }
        return false;
    }

    /**
     * Toasts the state of a device's memory card when it cannot be used: 0 and 1 are usable and
     * show nothing, 2 and 3 mean no card or a damaged card, -1 means the state could not be read.
     */
    public static void toastSdStatus(int sdStatus) {
        ToastUtil.showToast(getSdStatusMsg(sdStatus));
    }

    /**
     * @return the string id for a memory card state, 0 for a usable card
     */
    private static int getSdStatusMsg(int sdStatus) {
        switch (sdStatus) {
            case 0:
            case 1:
                return 0;
            case 2:
            case 3:
                return R.string.no_sdcard_or_damage;
            case -1:
                return R.string.get_data_failed;
            default:
                return R.string.activity_device_settings_exception;
        }
    }
}
