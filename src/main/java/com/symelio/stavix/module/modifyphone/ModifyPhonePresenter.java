/*
 * Runs the first step's server calls through the mkIot client from BasePresenter and relays each
 * response to the IModifyPhoneView.
 */
package com.symelio.stavix.module.modifyphone;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.UserManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import melderel.uservcodecheck.UserVcodeCheckResponse;

public class ModifyPhonePresenter extends BasePresenter<IModifyPhoneView> {

    public ModifyPhonePresenter(IModifyPhoneView IModifyPhoneView) {
        super(IModifyPhoneView);
    }

    public void getVerifyCode(int areaCode) {
        // The account comes from the same stored USER_NAME that the activity shows, combined with
        // areaCode by getRealName.
        String strPhone = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
        final String appLanguage = LanguageUtils.getAppLanguage(SmartHomeApplication.getApplication());
        String username = getRealName(areaCode, strPhone);
        mkIot.getVerCode(username, UserManager.VERCODE_TYPE.MODIFY_PHONE, appLanguage, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long result, Void aVoid) {
                // Skipped when the view is null, so a response that arrives after detaching is
                // dropped.
                if (mView != null)
                    mView.getModifyCodeResult(result, UserManager.VERCODE_TYPE.MODIFY_PHONE);
            }
        });
    }

    public void changePhone(int areaCode, String oldPhone, String oldCode) {
        int bussinessType = 3;//3 修改手机号
        String username = getRealName(areaCode, oldPhone);
        // Only checks oldCode against the old account; the result goes to checkVerResult, and the
        // account itself is changed in the second step.
        mkIot.getUserManager().checkUserVcode(username, oldCode, bussinessType, new OnResponseListener<UserVcodeCheckResponse>() {
            @Override
            public void onResponse(long result, UserVcodeCheckResponse getObject) {
                if (ObjUtil.notNull(mView))
                    mView.checkVerResult(result, getObject);
            }
        });
    }


}
