/*
 * Requests verification codes and submits a phone-number change through the IoT user manager, then
 * passes each return code to the view. Both calls turn a country code and a number into an account
 * with getRealName. Results reach the view only while mView is non-null, so a callback that
 * arrives after the view detaches is dropped.
 */
package com.symelio.stavix.module.modifyphone;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.UserManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class ModifyPhoneTwoPresenter extends BasePresenter<IModifyPhoneTwoView> {
    public ModifyPhoneTwoPresenter(IModifyPhoneTwoView view) {
        super(view);
    }

    /**
     * 获取修改手机号所需的新旧手机号验证码
     */
    public void onGetCodeModifyPhone(int oldCountryCode, String oldPhone, int newCountryCode, String newPhone, UserManager.VERCODE_TYPE type) {
        // The app's current language is sent with the code request.
        String lang = LanguageUtils.getAppLanguage(SmartHomeApplication.getApplication());
        // The old account goes first and the new account second, so one request covers both
        // numbers.
        List<String> accountList = new ArrayList<>();
        accountList.add(getRealName(oldCountryCode, oldPhone));
        accountList.add(getRealName(newCountryCode, newPhone));
        mkIot.getVerCode(accountList, type, lang, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long ret, Void data) {
                // The view can be gone by the time the server answers, so the callback checks it
                // first.
                if (ObjUtil.notNull(mView)) {
                    mView.getVerifyCodeResult(ret);
                }
            }
        });
    }

    /**
     * 修改手机号
     *
     * @param oldAccount    旧手机号
     * @param newAccount    新手机号
     * @param oldcode       旧手机号验证码
     * @param newCode       新手机号验证码
     */
    public void changePhone(int oldCountryCode, String oldAccount, String oldcode, int newCountryCode, String newAccount, String newCode) {
        // The cast is there because phoneChange is called on the concrete UserManager.
        UserManager userManager = (UserManager) mkIot.getUserManager();
        userManager.phoneChange(getRealName(oldCountryCode, oldAccount), oldcode, getRealName(newCountryCode, newAccount), newCode, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long ret, Void data) {
                if (ObjUtil.notNull(mView)) {
                    mView.phoneChangeResult(ret);
                }
            }
        });
    }

}
