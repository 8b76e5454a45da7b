/*
 * Second step of changing the account: the user enters a new phone number or email of the same
 * kind as the old account, requests a code for it, then submits old and new credentials through
 * ModifyPhoneTwoPresenter. On success it saves the new account name locally, sets RESULT_OK and
 * finishes, which also closes the first step. All validation runs here before any request is sent.
 */
package com.symelio.stavix.module.modifyphone;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.UserManager;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CountryTextView;
import com.symelio.stavix.widget.TimeCount;

public class ModifyPhoneTwoActivity extends BaseActionBarActivity<ModifyPhoneTwoPresenter> implements IModifyPhoneTwoView {

    @BindView(R.id.tv_account_title)
    TextView mTvAccountTitle;
    @BindView(R.id.tv_code_title)
    TextView mTvCodeTitle;
    @BindView(R.id.country_view)
    CountryTextView mCountryView;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.tl_account)
    TextInputLayout mTlAccount;
    @BindView(R.id.et_ver_code)
    EditText mVericodeEdit;
    @BindView(R.id.tl_code)
    TextInputLayout mTlVerCode;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;
    /**
     * The old account, its code and its area code come from the first step's intent in initView.
     */
    private String oldPhone;
    private String oldCode;
    private int oldAreaCode;
    private TimeCount mTimeCount = null;

    /**
     * Decided in initView from whether the old account is numeric; it picks phone or email
     * validation and the matching input layout.
     */
    private boolean mIsEmailType = true;

    @Override
    protected void initView() {
        mEtAccount.setFilters(InputFilterUtils.getUserNameInputFilter());
        actionBar.setTitleRes(R.string.activity_account_management_modify_account);
        // Falls back to 86 when the extra is absent.
        oldAreaCode = getIntent().getIntExtra("oldAreaCode", 86);
        oldPhone = getIntent().getStringExtra("oldPhone");
        oldCode = getIntent().getStringExtra("oldCode");
        mCountryView.setEditText(mEtAccount);
        if (AppUtil.isNum(oldPhone)) {
            //输入的是手机号
            mIsEmailType = false;
            mCountryView.setVisibility(View.VISIBLE);
            // Left padding follows the country view's width on every layout, so typed digits start
            // after the country prefix.
            mCountryView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> mEtAccount.setPadding(mCountryView.getWidth(), 0, 0, 0));
            Drawable drawable = getDrawable(R.drawable.icon_phone);
            mTvAccountTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvAccountTitle.setText(R.string.str_phone);
            mEtAccount.setHint(R.string.str_input_phone);
            mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            mIsEmailType = true;
            mCountryView.setVisibility(View.GONE);
            Drawable drawable;
            //输入的是邮箱
            drawable = getDrawable(R.drawable.icon_email);
            mTvAccountTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvAccountTitle.setText(R.string.str_email);
            // Without a country prefix, only a 5dp left padding is kept.
            mEtAccount.setPadding(DensityUtil.dp2px(5.0F), 0, 0, 0);
            mEtAccount.setHint(R.string.str_input_email);
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    @Override
    protected void initPresenterData() {
        mTimeCount = new TimeCount(mBtnGetCode, 60 * 1000L, 1000L);
        mPresenter = new ModifyPhoneTwoPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_phone_set;
    }

    /**
     * One handler serves both buttons, switching on the clicked view's id.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                String userName = mEtAccount.getText().toString().trim();
                // The countdown starts only after the account passes validation and the request
                // has been made.
                if (checkUserName()) {
                    // Sends the old area code and account with the chosen country code and the new
                    // account, using the MODIFY_PHONE_NEW code type.
                    mPresenter.onGetCodeModifyPhone(oldAreaCode, oldPhone, mCountryView.getCountryCode(), userName, UserManager.VERCODE_TYPE.MODIFY_PHONE_NEW);
                    mTimeCount.start();
                }
                break;
            case R.id.btn_next_step:
                // The account is validated before the code, and the first failure shows its error
                // and stops.
                if (!checkUserName()) {
                    return;
                }
                if (!checkVerCode()) {
                    return;
                }
                // Carries the first step's verified oldCode together with the new account and its
                // code.
                mPresenter.changePhone(oldAreaCode, oldPhone, oldCode, mCountryView.getCountryCode(), mEtAccount.getText().toString().trim(), mVericodeEdit.getText().toString().trim());
                break;
        }
    }

    /**
     * 校验用户名
     */
    private boolean checkUserName() {
        String userName = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast(R.string.activity_login_username_empty);
            mTlAccount.setError(getString(R.string.activity_login_username_empty));
            return false;
        }

        // The new account must match the old kind, e.g. an all-digit old account means the entry
        // must pass checkPhone, otherwise checkEmail.
        if ((mIsEmailType && !AppUtil.checkEmail(userName)) || (!mIsEmailType && !AppUtil.checkPhone(userName))) {
            ToastUtil.showToast(R.string.activity_find_password_phone_error_retry);
            mTlAccount.setError(getString(R.string.activity_find_password_phone_error_retry));
            return false;
        }
        // Clears any earlier error shown on the field.
        mTlAccount.setErrorEnabled(false);
        return true;
    }

    /**
     * 校验验证码
     */
    private boolean checkVerCode() {
        String code = mVericodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(R.string.activity_find_password_code);
            mTlVerCode.setError(getString(R.string.activity_find_password_code));
            return false;
        }
        // Rejects fewer than six characters; longer codes pass here, while the first step requires
        // exactly six.
        if (code.length() < 6) {
            ToastUtil.showToast(R.string.activity_find_password_verify_code_error);
            mTlVerCode.setError(getString(R.string.activity_find_password_verify_code_error));
            return false;
        }
        mTlVerCode.setErrorEnabled(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the countdown and the country view are stopped when the screen is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        if (mCountryView != null) {
            mCountryView.stopView();
        }
    }

    @Override
    public void getVerifyCodeResult(long result) {
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            ToastUtil.showToast(getString(R.string.activity_find_password_get_code_succ));
        } else {
            showErrorToast(result);
            // On failure the countdown is stopped and onFinish runs at once, after the error
            // toast.
            mTimeCount.cancel();
            mTimeCount.onFinish();
        }
    }

    @Override
    public void phoneChangeResult(long result) {
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            // The new account replaces the saved USER_NAME that the first step and its presenter
            // read, and auto login is turned on.
            SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NAME", mEtAccount.getText().toString().trim());
            SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "AUTO_LOGIN", true);
            ToastUtil.showToast(R.string.activity_ipc_change_name_suc);
            mCountryView.updateUserName(mEtAccount.getText().toString().trim(), oldPhone);
            // RESULT_OK is what makes ModifyPhoneOneActivity finish as well.
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            showErrorToast(result);
        }
    }
}
