/*
 * Login screen that reads an account and a password, validates the account as an email address or
 * a phone number, and passes both with the country code to the presenter, which answers through
 * loginResult. On success, storeUserInfo writes the name, password, tokens and user id to shared
 * preferences and the IoT client, the database tables are recreated, and the main tab screen
 * replaces this one. onResume refills the fields from the saved credentials unless the country
 * view was just clicked. The mIsEmailType flag drives both the account validation and the layout
 * switch in changeAccountUIType. Tapping the version label five times quickly reveals a server
 * switch that restarts the process.
 */
package com.symelio.stavix.module.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.greendao.bean.PhoneCodeBean;
import com.symelio.stavix.module.adddevice.apAdd.ApListActivity;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CleanCacheUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.WifiUtil;
import com.symelio.stavix.utils.dbutil.DaoManager;
import com.symelio.stavix.utils.dbutil.DeviceUpdateLogManager;
import com.symelio.stavix.widget.CountryTextView;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.CustomPopWindow;
import com.symelio.stavix.widget.SettingItemView;

import jalnodor.appverlistv2.VerCheckResponse;

import melderel.userlogin.UserLoginResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {
    @BindView(R.id.tl_account)
    TextInputLayout mTlAccount;
    @BindView(R.id.tl_pwd)
    TextInputLayout mTlPassword;
    @BindView(R.id.et_account)
    TextInputEditText mEtAccount;
    @BindView(R.id.et_password)
    TextInputEditText mEtPassword;
    @BindView(R.id.btn_login)
    Button loginButton;
    /**
     * Last account and password read from the fields or from preferences; loginResult stores
     * exactly these values, so they must still hold what doLogin sent to the presenter.
     */
    private String userName;
    private String passWord;
    @BindView(R.id.siv_changeToDebug)
    SettingItemView mItemChangeServer;
    @BindView(R.id.activity_login_country)
    CountryTextView mCountryView;
    /**
     * 判断当前输入类型是邮箱还是手机号
     */
    private boolean mIsEmailType = true;
    /**
     * 本地网络
     */
    @BindView(R.id.tv_local_net)
    TextView mTvLocalNet;

    @BindView(R.id.tv_account_title)
    TextView mTvAccountTitle;
    @BindView(R.id.tv_change_type)
    TextView mTvChangeType;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms lets
     * the activity handle back normally.
     */
    private long mExitTime;
    /**
     * Popup for the saved account list; handleListView dismisses it, if it is set, once an account
     * is picked.
     */
    private CustomPopWindow mPopPhoneSelect;

    /**
     * Set when the country view is clicked, so that the next onResume skips reloading the saved
     * credentials and leaves the current input as it is.
     */
    private boolean goSelectPage = false;

    @Override
    protected void initPresenterData() {
        // The activity acts as both the context and the ILoginView for the presenter, so results
        // come back into loginResult below.
        mPresenter = new LoginPresenter(this, this);
        CleanCacheUtil.delUnusedFile(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed once and reset here, so that later resumes reload the saved
        // credentials again.
        if (goSelectPage) {
            goSelectPage = false;
            return;
        }
        // The application holds a reference to this activity while it is shown; onDestroy sets it
        // back to null.
        SmartHomeApplication.getApplication().setLoginActivity(this);
        userName = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
        passWord = SharedPreferenceUtil.getString("USERINFO_SFDDER", "PASSWORD", "");
        mCountryView.setResume();
        // The saved name picks the mode: a name AppUtil.isNum accepts is treated as a phone
        // number, anything else as an email. The UI is switched before the text is set, so the
        // input type and the country view already match it.
        if (ObjUtil.notEmpty(userName)) {
            mIsEmailType = !AppUtil.isNum(userName);
            changeAccountUIType();
            mEtAccount.setText(userName);
        }
        if (ObjUtil.notEmpty(passWord)) {
            mEtPassword.setText(passWord);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmartHomeApplication.getApplication().setLoginActivity(null);
        if (mCountryView != null) {
            mCountryView.stopView();
        }
    }

    @Override
    protected void initView() {
        mTlAccount.setError("_"); // 设置错误信息占位符
        mTlAccount.setErrorEnabled(false);
        mCountryView.setEditText(mEtAccount);
        mEtAccount.setFilters(InputFilterUtils.getUserNameInputFilter());
        // Installs the focus check on the account field and the watcher on the password field.
        dealUserNameCheck();

        mEtAccount.requestFocus();

        // The end icon clears both fields and removes the saved credentials, so the next onResume
        // leaves the fields empty.
        mTlAccount.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtAccount.requestFocus();
                mEtAccount.setText("");
                mEtPassword.setText("");
                SharedPreferenceUtil.remove("USERINFO_SFDDER", "USER_NAME");
                SharedPreferenceUtil.remove("USERINFO_SFDDER", "PASSWORD");
            }
        });

        mCountryView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSelectPage = true;
            }
        });

        // The switch mirrors the stored debug_server flag. On a change, the new value is written
        // before the process is killed, so the next launch reads it.
        mItemChangeServer.setChecked(SharedPreferenceUtil.getBoolean("USERINFO_SFDDER", "debug_server", false));
        mItemChangeServer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "debug_server", isChecked);
                // 切换服务器后重启进程使其生效
                Process.killProcess(Process.myPid());
            }
        });

        if (CompanyUtil.isDMCorNGM()) {
            hideLocalAP();
        }

        // Login clicks are throttled to the first in every 2 seconds, so a double tap sends a
        // single request.
        addDisposable(RxView.clicks(loginButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> doLogin()));

        // A non-empty kickOutStr extra in the launching intent is shown in a tip dialog as soon as
        // the screen opens.
        String kickOutStr = getIntent().getStringExtra("kickOutStr");
        if (!ObjUtil.isEmpty(kickOutStr)) {
            showTipDialog(kickOutStr);
        }

    }

    private void hideLocalAP() {
        mTvLocalNet.setVisibility(View.GONE);
    }

    private void showTipDialog(final String tip) {
        // The dialog is inflated with no parent, dimmed to 0.3 and cancelable; its confirm button
        // only dismisses it.
        LinearLayout tipView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_tip, null);
        final CustomDialog customDialog = new CustomDialog(this, tipView, R.style.MyDialog);
        TextView tv_tip = tipView.findViewById(R.id.tv_message);
        tv_tip.setText(tip);
        TextView tv_confirm = tipView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setDim(0.3f);
        customDialog.setCancelable(true);
        customDialog.show();
    }

    @OnClick(R.id.btn_register)
    public void register() {
        // forgetPassword opens the same RegisterActivity with the same canBack extra, so the
        // intent action string is what tells the two flows apart.
        Intent intent = new Intent();
        intent.putExtra("canBack", true);
        intent.setAction("register");
        intent.setClass(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    public void doLogin() {
        // The account is trimmed but the password is not, so leading or trailing spaces count as
        // part of the password.
        userName = mEtAccount.getText().toString().trim();
        passWord = mEtPassword.getText().toString();

        // The keyboard is hidden before any validation, whichever branch follows.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(loginButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Checks run in order: account format, then empty password, then network. Only when all
        // three pass is the waiting dialog shown and the presenter called, and loginResult
        // dismisses that dialog again.
        if (checkUserName()) {  // 判断邮箱或手机号是否合法
            if (TextUtils.isEmpty(passWord)) {  // 判断空密码
                mTlPassword.setError(getString(R.string.activity_login_password_empty));
                ToastUtil.showToast(R.string.activity_login_password_empty);
            } else {
                // 判断网络连通性
                if (WifiUtil.isNetworkAvailable(this)) {
                    showWaitingDialog(getString(R.string.logining));
                    mPresenter.doLogin(mCountryView.getCountryCode(), userName, passWord);
                } else {
                    ToastUtil.showToast(R.string.network_connect_err);
                }
            }
        }
    }


    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {
        Intent intent = new Intent();
        intent.putExtra("canBack", true);
        intent.setAction("find_password");
        intent.setClass(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_local_net)
    public void startApListActivity() {
        ApListActivity.startApListActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because mExitTime starts at 0, the first back press always shows the toast and consumes
        // the key. Example: a press at 10000 ms stores that time; a press at 11500 ms (1500 ≤
        // 2000) falls through to the default handling; a press at 12500 ms would show the toast
        // again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.showToast(R.string.press_the_exit_program_again);
                mExitTime = System.currentTimeMillis();
                return true;
            } else {
                KLog.d("第二次按键，退出系统");
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void loginResult(long errCode, UserLoginResponse userLoginResponse) {
        KLog.e("loginResult   :" + errCode);
        dismissWaitingDialog();
        // storeUserInfo uses the userName and passWord that doLogin set. The stored update log for
        // this user id is then deleted and AUTO_LOGIN is set before the main screen replaces this
        // one. Any other code goes to showErrorToast.
        if (errCode == MkIot.RESPONSE_SUCCESS) {
            storeUserInfo(mCountryView, userName, passWord, userLoginResponse);

            DeviceUpdateLogManager.deleteUpdateLog(userLoginResponse.getUserId());
            AppUtil.setLogin();
            SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "AUTO_LOGIN", true);
            startActivity(new Intent(LoginActivity.this, TabMainActivity.class));
            this.finish();
        } else {
            showErrorToast(errCode);
        }
    }

    /**
     * Returns false without touching the layout when the view is not bound. Otherwise it re-reads
     * the trimmed account into userName. Email mode needs AppUtil.checkEmail to pass and phone
     * mode needs AppUtil.checkPhone, and both failures show the same error text.
     */
    private boolean checkUserName() {
        if (mEtAccount == null) {
            return false;
        }
        userName = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) { // 判空
            mTlAccount.setError(getString(R.string.activity_login_username_empty));
            return false;
        } else if ((mIsEmailType && !AppUtil.checkEmail(userName)) || (!mIsEmailType && !AppUtil.checkPhone(userName))) {
            mTlAccount.setError(getString(R.string.activity_find_password_phone_error_retry));
            return false;
        } else {
            // The error is cleared and then disabled, so the layout drops the error space that
            // initView reserved.
            mTlAccount.setError("");
            mTlAccount.setErrorEnabled(false);
            return true;
        }
    }

    private void dealUserNameCheck() {
        // The account is validated each time the field loses focus. The country watcher is
        // attached only once, on the first focus change of either kind, guarded by
        // mCountryWatcherAdded.
        mEtAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkUserName();
                }
                if (mCountryView != null && !mCountryWatcherAdded) {
                    mCountryWatcherAdded = true;
                    mCountryView.addTextChangedListener(new CountryTextView.TextWatcher() {
                        @Override
                        public void onPhoneBean(PhoneCodeBean phoneCodeBean) {
                            // A chosen saved entry fills the password field only when passWord
                            // already holds a non-empty value.
                            if (ObjUtil.notEmpty(passWord)) {
                                mEtPassword.setText(phoneCodeBean.getPassword());
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Any change to the country text clears the password field.
                            mEtPassword.setText("");
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once a password is typed, its error is hidden and the mode is derived again from
                // the account text, so an account typed in the other format switches the layout
                // without clearing the account.
                if (ObjUtil.notEmpty(mEtPassword.getText().toString())) {
                    mTlPassword.setErrorEnabled(false);
                    if (ObjUtil.notEmpty(mEtAccount.getText().toString())) {
                        mIsEmailType = !AppUtil.isNum(mEtAccount.getText().toString());
                        changeAccountUIType();
                    }
                }
            }
        });

    }

    /**
     * Time of the previous tap on the version label, used with mClickTimes by showChangeToDebug.
     */
    private long mLastClickTime = 0;
    private int mClickTimes;
    /**
     * Keeps the country watcher in dealUserNameCheck from being added more than once.
     */
    private boolean mCountryWatcherAdded = false;
    /**
     * Each time the country view is laid out, the account field's left padding is set to the
     * country view's width, so typed digits start after the code.
     */
    private final View.OnLayoutChangeListener mCountryLayoutListener = (v, left1, top1, right1, bottom1, oldLeft1, oldTop1, oldRight1, oldBottom1) ->
            mEtAccount.setPadding(mCountryView.getWidth(), 0, 0, 0);

    /**
     * 在手机号登录与邮箱登录之间切换UI
     */
    @OnClick(R.id.tv_change_type)
    public void changeUiType() {
        // Switching mode clears both fields, because the old text would not fit the new
        // validation.
        mIsEmailType = !mIsEmailType;
        mEtAccount.setText("");
        mEtPassword.setText("");
        changeAccountUIType();
    }

    private void changeAccountUIType() {
        // Email mode hides the country view and sets a fixed 5 dp padding, replacing the
        // width-based padding from the layout listener.
        if (mIsEmailType) {
            mCountryView.setVisibility(View.GONE);
            Drawable drawable = getDrawable(R.drawable.icon_email);
            mTvAccountTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvAccountTitle.setText(R.string.str_email);
            mEtAccount.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
            mEtAccount.setHint(R.string.str_input_email);
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            Drawable drawablePhoneLine = getDrawable(R.drawable.icon_phone_line);
            mTvChangeType.setCompoundDrawablesWithIntrinsicBounds(drawablePhoneLine, null, null, null);
            mTvChangeType.setText(R.string.str_phone_number_login);
        } else {
            mCountryView.setVisibility(View.VISIBLE);
            // Removing the listener before adding it keeps exactly one copy, however often the
            // mode switches to phone.
            mCountryView.removeOnLayoutChangeListener(mCountryLayoutListener);
            mCountryView.addOnLayoutChangeListener(mCountryLayoutListener);
            Drawable drawable = getDrawable(R.drawable.icon_phone);
            mTvAccountTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvAccountTitle.setText(R.string.str_phone);
            mEtAccount.setHint(R.string.str_input_phone);
            mEtAccount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
            Drawable drawableEmailLine = getDrawable(R.drawable.icon_email_line);
            mTvChangeType.setCompoundDrawablesWithIntrinsicBounds(drawableEmailLine, null, null, null);
            mTvChangeType.setText(R.string.str_email_login);
        }
    }

    @OnClick(R.id.tv_version)
    public void showChangeToDebug(View view) {
        // A tap counts up while it follows the previous one within 500 ms; a slower tap restarts
        // the count at 1. Example: five taps 300 ms apart reach 5 and show the server switch,
        // while a 600 ms gap before the fifth tap resets the count to 1.
        long nowClickTime = System.currentTimeMillis();
        if (mLastClickTime == 0) {
            mClickTimes++;
        } else {
            if ((nowClickTime - mLastClickTime) <= 500) {
                mClickTimes++;
            } else {
                mClickTimes = 1;
            }
        }
        mLastClickTime = nowClickTime;
        if (mClickTimes >= 5) {
            mItemChangeServer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_select)
    public void showPhoneList() {
    }

    /**
     * Lists saved accounts, binding each entry's phone value to its row text.
     */
    class PhoneSelectAdapter extends BaseQuickAdapter<PhoneCodeBean, BaseViewHolder> {

        public PhoneSelectAdapter(List<PhoneCodeBean> data) {
            super(R.layout.item_phone_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhoneCodeBean item) {
            helper.setText(R.id.tv_content, item.getPhone());
        }
    }

    /**
     * When an entry is picked, the mode is derived from its account and the UI is switched before
     * the text is set. Its password is copied into passWord as well as the field, so a later check
     * of passWord sees it. The popup is dismissed even when the item is null.
     */
    private void handleListView(View view, List<PhoneCodeBean> groupUsers) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(LoginActivity.this));
        PhoneSelectAdapter phoneSelectAdapter = new PhoneSelectAdapter(groupUsers);
        recyclerView.setAdapter(phoneSelectAdapter);
        phoneSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneCodeBean phoneCodeBean = (PhoneCodeBean) adapter.getItem(position);
                if (phoneCodeBean != null) {
                    mIsEmailType = !AppUtil.isNum(phoneCodeBean.getPhone());
                    changeAccountUIType();
                    mEtAccount.setText(phoneCodeBean.getPhone());
                    passWord = phoneCodeBean.getPassword();
                    mEtPassword.setText(passWord);
                }
                if (mPopPhoneSelect != null) {
                    mPopPhoneSelect.dissmiss();
                }
            }
        });
    }

    /**
     * Static, so any screen holding a CountryTextView can store a login. A numeric input gets the
     * country code and a dash as a prefix: for a code of 86 and the input 13800000000, the name
     * becomes 86-13800000000. An email is kept exactly as typed.
     */
    public static void storeUserInfo(CountryTextView countryTextView, String inputUserName, String password, UserLoginResponse userLoginResponse) {
        String countryUserName = inputUserName;

        // 判断用户输入的是邮箱还是手机号
        if (AppUtil.isNum(inputUserName)) {
            System.currentTimeMillis();
            countryUserName = countryTextView.getCountryCode() + "-" + inputUserName;
        }
        // The saved account list keeps the raw input without the country prefix, together with its
        // password.
        countryTextView.savePhoneCodesql(inputUserName, password);

        KLog.d("storeUserInfo userName=" + inputUserName);
        KLog.d("storeUserInfo countryUserName=" + countryUserName);

        //由于多用户登录若不相同，则清掉已设置的头像，若是自动之前登录会导致使用之前缓存的头像
        if (userLoginResponse.getUserId() != SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0)) {
            SharedPreferenceUtil.remove("USERINFO_SFDDER", "USER_PIC_URL");
        }
        // 记录服务器返回的新的refreshToken，为重连做准备
        // 同时，更新 MkIot中的refreshToken和tokenExpiredTime 存储，为断线重连后，认证做准备
        MkIot.getInstance()
                .setUserName(countryUserName)
                .setRefreshToken(userLoginResponse.getRefreshToken())
                .setTokenExpiredTime(userLoginResponse.getExpiredTime());

        // Both forms of the name are kept: the prefixed one is used with the IoT client, and
        // onResume reads USER_NAME back into the account field.
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "COUNTRY_USER_NAME", countryUserName);
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NAME", inputUserName);
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "PASSWORD", password);
        SharedPreferenceUtil.putInt("USERINFO_SFDDER", "USR_ID", userLoginResponse.getUserId());
        // The user id is also handed to DeviceConnApi right after it is stored.
        DeviceConnApi.userSetUserId(userLoginResponse.getUserId());
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "ACCESS_TOKEN", userLoginResponse.getAccessToken());
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "REFRESH_TOKEN", userLoginResponse.getRefreshToken());
        SharedPreferenceUtil.putLong("USERINFO_SFDDER", "EXPIRED_TIME", userLoginResponse.getExpiredTime());
        // The database tables are rebuilt only after the new identity has been stored.
        DaoManager.getInstance().reCreateAllDbTables();
    }

    @Override
    public void checkUpdateResult(long errCode, VerCheckResponse verCheckResponse) {
    }

}
