/*
 * First step of changing the account: shows the stored account with its country prefix, requests a
 * code for it through ModifyPhonePresenter, and sends the entered code for checking. A successful
 * check with state 1 opens ModifyPhoneTwoActivity for a result, and this screen closes only when
 * that step reports RESULT_OK.
 */
package com.symelio.stavix.module.modifyphone;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.UserManager;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.TimeCount;
import com.symelio.stavix.widget.sidebar.MembersEntity;

import melderel.uservcodecheck.UserVcodeCheckResponse;

/**
 * @Explain 获取验证码后需要先进行一次验证码验证
 */
public class ModifyPhoneOneActivity extends BaseActionBarActivity<ModifyPhonePresenter> implements IModifyPhoneView

{

    @BindView(R.id.activity_modify_phone_old_phone)
    TextView oldPhone;
    @BindView(R.id.et_ver_code)
    EditText codeEdit;
    @BindView(R.id.activity_modify_phone_send_vericode)
    Button codeGet;
    private String strPhone;
    /**
     * Created in initPresenterData as a 60-second countdown ticking every second on the code
     * button, and cleared in onDestroy.
     */
    private TimeCount mTimeCount = null;
    private MembersEntity entity;

    @Override
    protected void initView() {
        actionBar.setTitleText(getResources().getString(R.string.activity_account_management_modify_account));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, defaulting to an empty string when nothing is stored.
        strPhone = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
        getCountries();
    }

    /**
     * 获取国际化国家
     */
    private void getCountries() {
        entity = MembersEntityUtils.getDefaultMembersEntity(MembersEntityUtils.MembersEntityType.COUNTRY);
        Drawable drawable = getDrawable(R.drawable.icon_email);
        // A purely numeric account is shown as a phone number with a bold prefix, e.g. area code
        // 86 puts "+86" before the number; anything else is shown plain with the email icon.
        if (AppUtil.isNum(strPhone)) {
            drawable = getDrawable(R.drawable.icon_phone);
            Spanned textAccount = Html.fromHtml("<strong>" + "+" + entity.getAreaCode() + "</strong> " + strPhone);
            oldPhone.setText(textAccount);
        } else {
            oldPhone.setText(strPhone);
        }
        oldPhone.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }


    @Override
    protected void initPresenterData() {
        mTimeCount = new TimeCount(codeGet, 60 * 1000L, 1000L);
        mPresenter = new ModifyPhonePresenter(this);
    }

    @OnClick(R.id.activity_modify_phone_send_vericode)
    public void getVerifyCode() {
        // The countdown starts before the request, and getModifyCodeResult stops it again on
        // failure.
        mTimeCount.start();
        mPresenter.getVerifyCode(entity.getAreaCode());
    }

    /**
     * 下一步按钮点击事件处理逻辑
     */
    @OnClick(R.id.activity_modify_phone_next_step)
    public void nextStep() {
        String code = codeEdit.getText().toString().trim();
        // Exactly six characters after trimming are required; the presenter's changePhone only
        // checks the code and changes nothing.
        if (code.length() == 6) {
            mPresenter.changePhone(entity.getAreaCode(), strPhone, code);
        } else {
            ToastUtil.showToast(R.string.activity_find_password_verify_code_error);
        }
    }

    @Override
    public void checkVerResult(long result, UserVcodeCheckResponse response) {
        // On success, any check state other than 1 does nothing and leaves the user on this
        // screen.
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            if (response.getCheckState() == 1L) { //修改手机状态为“1”则跳转到修改手机号界面。
                Intent intent = new Intent();
                intent.putExtra("oldPhone", strPhone);
                intent.putExtra("oldAreaCode", entity.getAreaCode());
                // The verified code is forwarded so the second step can send it along with the new
                // account.
                intent.putExtra("oldCode", codeEdit.getText().toString().trim());
                intent.setClass(this, ModifyPhoneTwoActivity.class);
                // 22234 is the request code that onActivityResult looks for.
                startActivityForResult(intent, 22234);
            }
        } else {
            showErrorToast(result);
        }
    }

    /**
     * 修改成功后关闭当前页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 22234 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed and drops the reference.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }


    @Override
    public void getModifyCodeResult(long result, UserManager.VERCODE_TYPE type) {
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            ToastUtil.showToast(getString(R.string.activity_find_password_get_code_succ));
        } else {
            // Stops the countdown and calls onFinish directly, so its end-of-countdown handling
            // runs now instead of after 60 seconds.
            mTimeCount.cancel();
            mTimeCount.onFinish();
            showErrorToast(result);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_phone;
    }
}
