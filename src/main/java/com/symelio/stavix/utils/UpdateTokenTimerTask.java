/*
 * A TimerTask that refreshes the signed-in user's session tokens. run reads the stored user name
 * from preferences and, for numeric names, prefixes the area code found in the local phone-code
 * store; doUpdate then sends that name and the stored refresh token to the MkIot user manager. On
 * success the callback pushes the new tokens and user id into MkIot and DeviceConnApi, writes them
 * back to the "USERINFO_SFDDER" preferences and posts a sticky TokenUpdateEvent. On failure it
 * shows a toast with the matching error message.
 */
package com.symelio.stavix.utils;

import android.content.Context;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.eventbus.TokenUpdateEvent;
import com.symelio.stavix.greendao.bean.PhoneCodeBean;
import com.symelio.stavix.utils.dbutil.PhoneCodeManager;

import melderel.userrefreshtoken.UserRefreshTokenResponse;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class UpdateTokenTimerTask extends TimerTask {

    private final Context context;

    public UpdateTokenTimerTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String userName = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
        KLog.e("hml UpdateTokenTimerTask  run :" + userName);
        // Numeric names get their stored area code as a prefix: name "12345" with area code "1" is
        // sent as "1-12345"; if no phone-code record exists, no refresh is attempted at all.
        if (AppUtil.isNum(userName)) {
            // Phone number accounts are prefixed with their area code
            PhoneCodeBean bean = PhoneCodeManager.getInstance().queryCodeByPhone(userName);
            if (bean != null) {
                String area = bean.getArea_code();
                // The name is re-read from the same preference key, so it holds the same value as
                // the original userName.
                userName = area + "-" + SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
                if (ObjUtil.notEmpty(userName)) {
                    doUpdate(userName);
                }
            }
        } else {
            // Names that are not numeric are sent unchanged.
            doUpdate(userName);
        }
    }

    /**
     * The request is asynchronous; the listener runs when the server answers, and userName is
     * final so the callback can store the exact name that was sent.
     */
    private void doUpdate(final String userName) {
        String refresh_token = SharedPreferenceUtil.getString("USERINFO_SFDDER", "REFRESH_TOKEN", "");
        MkIot.getInstance().getUserManager().refreshToken(userName, refresh_token,
                new OnResponseListener<UserRefreshTokenResponse>() {
                    @Override
                    public void onResponse(long resultCode, UserRefreshTokenResponse userRefreshTokenResponse) {
                        // resultCode is a long, so the success constant is compared through its
                        // long value.
                        if (resultCode == MkIot.RESPONSE_SUCCESS.longValue()) {
                            MkIot.getInstance().setUserName(userName)
                                    .setRefreshToken(userRefreshTokenResponse.getRefreshToken())
                                    .setTokenExpiredTime(userRefreshTokenResponse.getExpiredTime());
                            SharedPreferenceUtil.putInt("USERINFO_SFDDER", "USR_ID", userRefreshTokenResponse.getUserId());
                            DeviceConnApi.userSetUserId(userRefreshTokenResponse.getUserId());
                            MkIot.getInstance().setAccessToken(userRefreshTokenResponse.getAccessToken(), userRefreshTokenResponse.getUserId());
                            MkIot.getInstance().setCloudStorageToken(userRefreshTokenResponse.getAccessToken());
                            SharedPreferenceUtil.putString("USERINFO_SFDDER", "ACCESS_TOKEN", userRefreshTokenResponse.getAccessToken());
                            DeviceConnApi.setCloudStorageAccessToken(userRefreshTokenResponse.getAccessToken());
                            // Replacing the stored refresh token means the next run of this task
                            // sends the newly issued one.
                            SharedPreferenceUtil.putString("USERINFO_SFDDER", "REFRESH_TOKEN", userRefreshTokenResponse.getRefreshToken());
                            SharedPreferenceUtil.putLong("USERINFO_SFDDER", "EXPIRED_TIME", userRefreshTokenResponse.getExpiredTime());
                            // Sticky posting keeps the event so subscribers that register later
                            // still receive it.
                            EventBus.getDefault().postSticky(new TokenUpdateEvent());
                        } else {
                            // The long result code is narrowed to int for the error-message
                            // lookup, the only place context is used.
                            ToastUtil.showToast(ErrorUtils.getErrorMsg(context, (int) resultCode));
                        }
                    }
                });
    }

}
