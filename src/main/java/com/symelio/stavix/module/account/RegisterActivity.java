/*
 * One screen serves three account flows, chosen by the intent action: register, find password, and
 * modify password. It collects an account (an email, or a phone number with a country code), a
 * verification code and a password. It checks them locally, then hands them to RegisterPresenter,
 * which reports back through getVerCodeResult, registerResult, resetPwdResult and logoutResult.
 * mIsEmailType picks the account validator and input style, and mTimeCount drives the countdown on
 * the get-code button. A successful registration saves credentials and tokens to shared
 * preferences and opens the main screen; a modify-password reset instead logs out and returns to
 * LoginActivity.
 */
package com.symelio.stavix.module.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.UserManager.VERCODE_TYPE;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.greendao.bean.PhoneCodeBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.DaoManager;
import com.symelio.stavix.widget.CountryTextView;
import com.symelio.stavix.widget.TimeCount;
import com.symelio.stavix.widget.VrActionBar;
import com.symelio.stavix.widget.sidebar.MembersEntity;

import melderel.userreg.UserRegResponse;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActionBarActivity<RegisterPresenter> implements IRegistView {

    @BindView(R.id.et_account)
     EditText mEtAccount;
    @BindView(R.id.et_password)
     EditText mEtPassword;
    @BindView(R.id.et_ver_code)
    EditText mVericodeEdit;
    @BindView(R.id.btn_get_code)
     Button mBtnGetCode;
    @BindView(R.id.btn_register)
     Button mBtnRegister;

    @BindView(R.id.tv_account_title)
    TextView mTvAccountTitle;
    @BindView(R.id.tv_change_type)
    TextView mTvChangeType;
    @BindView(R.id.cbAgreeProtocol)
    CheckBox mCbAgreeClause;
    @BindView(R.id.ll_clause)
    LinearLayout mClauseLayout;
    @BindView(R.id.tv_clause)
    TextView mTvClause;
    @BindView(R.id.tl_account)
    TextInputLayout mTlAccount;
    @BindView(R.id.tl_pwd)
    TextInputLayout mTlPassword;
    @BindView(R.id.tl_code)
    TextInputLayout mTlVerCode;
    @BindView(R.id.country_view)
    CountryTextView mCountryView;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_code_title)
    TextView mTvCodeTitle;
    @BindView(R.id.group_account)
    Group mGroupAccount;
    /**
     * 是否为邮箱界面
     */
    private boolean mIsEmailType = true;
    /**
     * 获取验证码的等待按钮
     */
    private TimeCount mTimeCount = null;
    /**
     * 当前选择的城市信息
     */
    private MembersEntity mCityEntity = null;
    /**
     * 跳转本界面的三种Action
     */
    public static final String ACTION_REGISTER = "register";
    /**
     * These action strings are compared with getIntent().getAction(). In initView, any non-null
     * action other than register and modify_password falls into the find-password branch.
     */
    public static final String ACTION_FIND_PWD = "find_password";
    public static final String ACTION_MODIFY_PWD = "modify_password";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new RegisterPresenter(this, this);
    }

    @Override
    protected void initView() {
        actionBar.showDividerLine(false);
        // The countdown runs 60 seconds, ticking every 1000 ms, on the get-code button. It is
        // started only by getVerCodeResult after the server accepts the request.
        mTimeCount = new TimeCount(mBtnGetCode, 60000, 1000);
        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtAccount.setFilters(InputFilterUtils.getUserNameInputFilter());
        mCountryView.setEditText(mEtAccount);
        // The "canBack" extra defaults to false, so a caller that omits it gets no back icon in
        // the action bar.
        boolean flag = getIntent().getBooleanExtra("canBack", false);
        if (flag) {
            actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        } else {
            actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.NONE_ICON);
        }
        // The clause row is hidden first and shown again only for the register action. A null
        // action skips all mode setup and keeps the layout's default texts.
        mClauseLayout.setVisibility(View.GONE);
        if (getIntent().getAction() != null) {
            if (getIntent().getAction().equals(ACTION_REGISTER)) {
                mTvChangeType.setText(R.string.str_phone_number_register);
                mClauseLayout.setVisibility(View.VISIBLE);
                mTvTitle.setText(R.string.register);
                actionBar.setTitleText("");
                mEtPassword.setHint(R.string.activity_login_input_pwd);
                mBtnRegister.setText(R.string.register);
            } else if (getIntent().getAction().equals(ACTION_MODIFY_PWD)) {
                mTvChangeType.setText(R.string.str_phone_number_reset_password);
                mTvAccount.setVisibility(View.VISIBLE);
                actionBar.showDividerLine(true);
                showAccount();
                actionBar.setTitleRes(R.string.activity_findpwd_modify_pwd);
                mEtPassword.setHint(R.string.activity_login_input_pwd);
                mEtAccount.setFocusable(false);
                mCountryView.setClickable(false);
                mBtnRegister.setText(R.string.sure);
                mCbAgreeClause.setChecked(true);
                mTvChangeType.setVisibility(View.GONE);
                mCountryView.setVisibility(View.GONE);
            } else {
                mTvChangeType.setText(R.string.str_phone_number_reset_password);
                mCbAgreeClause.setChecked(true);
                mTvTitle.setText(R.string.activity_findpwd_modify_pwd);
                actionBar.setTitleText("");
                mEtPassword.setHint(R.string.activity_login_input_pwd);
                mBtnRegister.setText(R.string.sure);
            }
        }
        // Clause text, focus validators and the country watcher are set up after the mode-specific
        // changes, so they see the final hints and visibility.
        initClause();
        dealVerifyCheck();
        dealUserNameCheck();
        // throttleFirst lets only the first click in each one-second window reach doRegister, so a
        // quick double tap sends one request.
        addDisposable(RxView
                .clicks(mBtnRegister)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> doRegister()));
    }

    /**
     * 显示用户名到提示栏
     *
     */
    private void showAccount() {
        // The stored USER_NAME defaults to an empty string. If AppUtil.isNum treats it as a
        // number, it is shown as a phone number with the default country's area code in bold. For
        // example, area code 44 and account 7700 give "+44 7700" with "+44" bold; anything else is
        // shown as plain text with the email icon.
        String account = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
        mCityEntity = MembersEntityUtils.getDefaultMembersEntity(MembersEntityUtils.MembersEntityType.COUNTRY);
        Drawable drawable = getDrawable(R.drawable.icon_email);
        if (AppUtil.isNum(account)) {
            drawable = getDrawable(R.drawable.icon_phone);
            Spanned text = Html.fromHtml("<strong>+" + mCityEntity.getAreaCode() + "</strong> " + account);
            mTvAccount.setText(text);
        } else {
            mTvAccount.setText(account);
        }
        mTvAccount.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // The account is also copied into the hidden edit field, because doRegister and
        // resetPwdResult read it from mEtAccount.
        mEtAccount.setText(account);
        mTvTitle.setVisibility(View.GONE);
        mGroupAccount.setVisibility(View.GONE);
        // group_account is hidden in this mode, so the code title is re-anchored below tv_account
        // with a 35dp top margin to keep the layout connected.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvCodeTitle.getLayoutParams();
        layoutParams.topToBottom = R.id.tv_account;
        layoutParams.topMargin = DensityUtil.dp2px(35);
        mTvCodeTitle.setLayoutParams(layoutParams);
    }

    /**
     * 处理用户服务协议和隐私协议
     */
    private void initClause() {
        String userTitle = getString(R.string.activity_register_agree_user);
        String secretTitle = getString(R.string.secret_agreement);
        String content = getString(R.string.activity_register_read_and_agree);
        String language = LanguageUtils.getAppLanguage(this);
        String[] contents;
        String left;
        // The agreement sentence must hold exactly two marked titles. With zh_CN, and 《 present,
        // it is split on 《 or 》; otherwise it is split on double quotes. For example, Read "Terms"
        // and "Privacy" splits into ["Read ", "Terms", " and ", "Privacy"]. Index 1 and index 3
        // become the two links. Fewer markers would leave contents[3] out of range.
        if (LanguageUtils.hasLanguage(this, language) && language.equals(getString(R.string.code_zh_CN)) && content.contains("《")) {
            contents = content.split("《|》");
            left = "《" + contents[1] + "》";
        } else {
            contents = content.split("\"");
            left = "\"" + contents[1] + "\"";
        }

        // The text is built in order: plain prefix, clickable user-agreement span, plain middle,
        // then clickable privacy span. Appending keeps each span attached to its own piece.
        mTvClause.append(contents[0]);
        SpannableString sp = new SpannableString(left);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            public void onClick(View widget) {
                ClauseActivity.startClauseActivity(RegisterActivity.this, userTitle, ClauseActivity.TYPE_USER);
            }

            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.newColorPrimaryDark));
            }
        };
        sp.setSpan(clickableSpan1, 0, left.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvClause.append(sp);
        mTvClause.append(contents[2]);
        String right = "";
        // The second title is wrapped in 《》 whenever the app language equals the zh_CN code. This
        // test checks only the language, not hasLanguage or the presence of 《.
        if (language.equals(getString(R.string.code_zh_CN))) {
            right = "《" + contents[3] + "》";
        } else {
            right = "\"" + contents[3] + "\"";
        }
        sp = new SpannableString(right);
        final String finalRight = right;
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            public void onClick(View widget) {
                ClauseActivity.startClauseActivity(RegisterActivity.this, secretTitle, ClauseActivity.TYPE_SECRET);
            }

            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.newColorPrimaryDark));
            }
        };
        sp.setSpan(clickableSpan2, 0, finalRight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvClause.append(sp);
        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // stops the tapped link from showing a colored background.
        mTvClause.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mTvClause.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.btn_get_code)
    public void sendVericode() {
        // For modify mode checkUserName returns true at once, since the account came from
        // preferences. Any action other than register requests a FIND_PASSWORD code, the modify
        // flow included.
        if (!checkUserName()) {
            return;
        }
        String phone = mEtAccount.getText().toString().trim();
        VERCODE_TYPE vercodeType =
                ACTION_REGISTER.equals(getIntent().getAction()) ? VERCODE_TYPE.REGISTER : VERCODE_TYPE.FIND_PASSWORD;
        // The waiting dialog opened here is closed in getVerCodeResult, whichever way the request
        // ends.
        showWaitingDialog();
        mPresenter.doGetVerCode(mCountryView.getCountryCode(), phone, vercodeType);
    }

    @Override
    public void getVerCodeResult(long rsp, VERCODE_TYPE vercodeType) {
        dismissWaitingDialog();
        // On success the resend countdown starts. On failure the timer is cancelled and onFinish
        // is called explicitly, so its finish handling runs at once even though the countdown was
        // stopped early.
        if (rsp == MkIot.RESPONSE_SUCCESS) {
            mTimeCount.start();
            if (vercodeType == VERCODE_TYPE.REGISTER) {
                ToastUtil.showToast(getString(R.string.activity_find_password_get_code_succ));
            } else if (vercodeType == VERCODE_TYPE.FIND_PASSWORD) {
                ToastUtil.showToast(getString(R.string.activity_find_password_get_code_succ));
            }
        } else {
            mTimeCount.cancel();
            mTimeCount.onFinish();
            showErrorToast(rsp);
        }
    }

    /**
     * 发起注册事件
     */
    public void doRegister() {
        // The account and code are trimmed but the password is not, so leading or trailing spaces
        // count toward its length.
        String account = mEtAccount.getText().toString().trim();
        String vercode = mVericodeEdit.getText().toString().trim();
        String pwd = mEtPassword.getText().toString();
        //关闭软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before any validation can return early, so it closes even when
        // input is rejected and the error toast appears.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mBtnRegister.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The checks run in a fixed order: account, then code, then empty password, then length.
        // Each failure returns at once, so only the first problem is reported.
        if (!checkUserName()) {
            return;
        }

        if (!checkVerCode()) {
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(R.string.activity_login_password_empty);
            mTlPassword.setError(getString(R.string.activity_login_password_empty));
            return;
        } else {
            mTlPassword.setErrorEnabled(false);
        }

        // Both branches need at least 8 characters: "abc12345" passes and "abc1234" fails. Only
        // registration marks the password field with an error and requires the agreement box. The
        // reset branch shows just a toast and calls doResetPassWord.
        if (ACTION_REGISTER.equals(getIntent().getAction())) {
            if (pwd.length() < 8) {
                ToastUtil.showToast(R.string.activity_device_settings_name_limit);
                mTlPassword.setError(getString(R.string.activity_device_settings_name_limit));
                return;
            } else {
                mTlPassword.setErrorEnabled(false);
            }
            if (!mCbAgreeClause.isChecked()) {
                ToastUtil.showToast(getString(R.string.activity_register_read_and_agree));
                return;
            }
            showWaitingDialog(getString(R.string.activity_register_dialog_tip));
            mPresenter.doRegister(mCountryView.getCountryCode(), account, pwd, vercode);
        } else {
            if (pwd.length() < 8) {
                ToastUtil.showToast(R.string.activity_device_settings_name_limit);
                return;
            }
            showWaitingDialog();
            mPresenter.doResetPassWord(mCountryView.getCountryCode(), account, pwd, vercode);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks from updating the button after the activity is
        // gone. Nulling the field prevents a second cancel.
        super.onDestroy();
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        if (mCountryView != null) {
            mCountryView.stopView();
        }
    }

    @Override
    public void registerResult(long rsp, UserRegResponse userRegResponse) {
        dismissWaitingDialog();
        if (rsp == MkIot.RESPONSE_SUCCESS) {
            // AUTO_LOGIN is set to true first, so the next launch can sign in with the credentials
            // and tokens saved below.
            SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "AUTO_LOGIN", true);
            String account = mEtAccount.getText().toString().trim();
            String password = mEtPassword.getText().toString();
            mCountryView.savePhoneCodesql(account, password);
            DeviceConnApi.userSetUserId(userRegResponse.getUserId());
            String loginName;
            if (AppUtil.isNum(account)) {
                //手机登录
                System.currentTimeMillis();
                loginName = mCountryView.getCountryCode() + "-" + account;
            } else {
                loginName = account;
            }
            MkIot.getInstance()
                    .setUserName(loginName)
                    .setRefreshToken(userRegResponse.getRefreshToken())
                    .setTokenExpiredTime(userRegResponse.getExpiredTime());
            // USER_PIC_URL is cleared so no earlier avatar stays with the new account.
            // COUNTRY_USER_NAME keeps the prefixed form, while USER_NAME keeps the raw account.
            SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_PIC_URL", "");
            SharedPreferenceUtil.putString("USERINFO_SFDDER", "COUNTRY_USER_NAME", loginName);
            SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NAME", account);
            SharedPreferenceUtil.putString("USERINFO_SFDDER", "PASSWORD", password);
            SharedPreferenceUtil.putInt("USERINFO_SFDDER", "USR_ID", userRegResponse.getUserId());
            SharedPreferenceUtil.putString("USERINFO_SFDDER", "ACCESS_TOKEN", userRegResponse.getAccessToken());
            SharedPreferenceUtil.putString("USERINFO_SFDDER", "REFRESH_TOKEN", userRegResponse.getRefreshToken());
            SharedPreferenceUtil.putLong("USERINFO_SFDDER", "EXPIRED_TIME", userRegResponse.getExpiredTime());
            // The local database tables are rebuilt before the main screen opens.
            DaoManager.getInstance().reCreateAllDbTables();
            ToastUtil.showToast(getString(R.string.activity_register_suc));
            AppUtil.errorUtilGoToMain(this);
        } else {
            showErrorToast(rsp);
        }
    }

    @Override
    public void resetPwdResult(long rsp) {
        if (rsp == MkIot.RESPONSE_SUCCESS) {
            SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NAME",
                    mEtAccount.getText().toString().trim());
            SharedPreferenceUtil.remove("USERINFO_SFDDER", "PASSWORD");
            ToastUtil.showToast(getString(R.string.activity_find_password_modify_suc));
            if (ACTION_MODIFY_PWD.equals(getIntent().getAction())) {
                mPresenter.logout();
            } else {
                this.finish();
            }
        } else {
            dismissWaitingDialog();
            showErrorToast(rsp);
        }
    }

    @Override
    public void logoutResult(long rsp) {
        // A successful logout clears the DNS query and pauses device reconnection, marks the app
        // as logged out and disables auto-login. It then replaces this screen with LoginActivity.
        if (rsp == MkIot.RESPONSE_SUCCESS) {
            MkIot.getInstance().dnsQuery(null);
            MkIot.getInstance().getDeviceManager().puaseReconn(true);
            SmartHomeApplication.mIsUserLogin = false;
            SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "AUTO_LOGIN", false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            dismissWaitingDialog();
            showErrorToast(rsp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The clause result is only logged here. The type defaults to 1 and agree defaults to
        // false, and the agreement checkbox is not changed.
        if (resultCode == ClauseActivity.CLAUSE_RESULT && requestCode == ClauseActivity.CLAUSE_REQUEST) {
            int type = data.getIntExtra("type", 1);
            boolean agree = data.getBooleanExtra("agree", false);
            KLog.d("get type :" + type + " agree :" + agree);
        }
    }

    /**
     * The code must be non-empty and at least 6 characters; longer codes pass. For example,
     * "12345" is rejected with the verify-code error. A valid code clears the field's error state.
     */
    private boolean checkVerCode() {
        String vercode = mVericodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(vercode)) {
            ToastUtil.showToast(R.string.activity_find_password_code);
            mTlVerCode.setError(getString(R.string.activity_find_password_code));
            return false;
        } else if (vercode.length() < 6) {
            ToastUtil.showToast(R.string.activity_find_password_verify_code_error);
            mTlVerCode.setError(getString(R.string.activity_find_password_verify_code_error));
            return false;
        } else {
            mTlVerCode.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * The code is validated whenever its field loses focus, so errors show before the register
     * button is pressed.
     */
    private void dealVerifyCheck() {
        mVericodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkVerCode();
                }
            }
        });
    }

    /**
     * In modify mode the account is fixed, so the check is skipped. Otherwise && binds tighter
     * than ||, so the test reads: email mode with an invalid email, or phone mode with an invalid
     * phone number.
     */
    private boolean checkUserName() {
        if (getIntent().getAction().equals(ACTION_MODIFY_PWD)) {
            return true;
        }
        String account = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(R.string.activity_login_username_empty);
            mTlAccount.setError(getString(R.string.activity_login_username_empty));
            return false;
        } else if (mIsEmailType && !AppUtil.checkEmail(account) || !mIsEmailType && !AppUtil.checkPhone(account)) {
            ToastUtil.showToast(R.string.activity_find_password_phone_error_retry);
            mTlAccount.setError(getString(R.string.activity_find_password_phone_error_retry));
            return false;
        } else {
            mTlAccount.setErrorEnabled(false);
            return true;
        }
    }

    private void dealUserNameCheck() {
        // Any change to the account text clears the password field; the other watcher callbacks
        // are deliberately empty.
        mCountryView.addTextChangedListener(new CountryTextView.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEtPassword.setText("");
            }

            @Override
            public void onPhoneBean(PhoneCodeBean phoneCodeBean) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The account is validated when its field loses focus, the same way as the code field.
        mEtAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkUserName();
                }
            }
        });

    }

    @OnClick(R.id.tv_change_type)
    public void changeUiType() {
        mIsEmailType = !mIsEmailType;
        mEtAccount.setText("");
        mEtPassword.setText("");
        if (mIsEmailType) {
            mCountryView.setVisibility(View.GONE);
            Drawable drawable = getDrawable(R.drawable.icon_email);
            mTvAccountTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvAccountTitle.setText(R.string.str_email);
            mEtAccount.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
            mEtAccount.setHint(R.string.str_input_email);
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            drawable = getDrawable(R.drawable.icon_phone_line);
            mTvChangeType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if (getIntent().getAction().equals(ACTION_REGISTER)) {
                mTvChangeType.setText(R.string.str_phone_number_register);
            } else {
                mTvChangeType.setText(R.string.str_phone_number_reset_password);
            }
        } else {
            mCountryView.setVisibility(View.VISIBLE);
            // In phone mode the account's left padding tracks the country view's width after every
            // layout pass, so typed digits start after the country code. Email mode uses a fixed
            // 5dp padding instead.
            mCountryView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight,
                                                    oldBottom) -> mEtAccount.setPadding(mCountryView.getWidth(), 0, 0
                    , 0));
            Drawable drawable = getDrawable(R.drawable.icon_phone);
            mTvAccountTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvAccountTitle.setText(R.string.str_phone);
            mEtAccount.setHint(R.string.str_input_phone);
            mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            drawable = getDrawable(R.drawable.icon_email_line);
            mTvChangeType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if (getIntent().getAction().equals(ACTION_REGISTER)) {
                mTvChangeType.setText(R.string.str_email_register);
            } else {
                mTvChangeType.setText(R.string.str_email_reset_password);
            }
        }
    }
}
