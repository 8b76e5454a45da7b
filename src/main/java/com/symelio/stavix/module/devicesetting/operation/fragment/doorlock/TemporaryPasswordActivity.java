/*
 * Lets the user view, create, copy, freeze or delete a door lock's single temporary password,
 * talking to the lock only through TempPwdPresenter and getting answers back through the
 * ITempPwdView callbacks below. Loading starts in initPresenterData with getUserList. Saving goes
 * through addUser, then userMgrResult, then checkUserAdded, and ends in checkUserResult. Deleting
 * runs checkDoorActive, a confirm dialog, delUser and delUserResult, then checkUserAdded again.
 * mTempUser is the shared state: the user-list and check results set it, and freeze and delete
 * read it. setHasPassword switches the screen between its entry layout and its display layout.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;

import iotdevice.devicedoorlockuserget.User;

import java.security.SecureRandom;
import java.util.List;

/**
 * 临时密码
 */
public class TemporaryPasswordActivity extends BaseActionBarActivity<TempPwdPresenter> implements ITempPwdView {

    @BindView(R.id.iv_temp_pwd_bg)
    ImageView mIvTempPwdBg;
    @BindView(R.id.et_input_password)
    EditText mEtInputPassWord;
    @BindView(R.id.btn_random_pwd)
    TextView mTvRandomPwd;
    @BindView(R.id.tv_temp_pwd_tip)
    TextView mTvTempPwdTip;
    @BindView(R.id.cl_temp_valid_date)
    View mVTempValidDate;
    @BindView(R.id.tv_temp_pwd_state)
    TextView mTvTempPwdState;
    @BindView(R.id.tv_temp_pwd_valid_date)
    TextView mTvTempPwdValidDate;
    @BindView(R.id.group_temp_pwd_operate)
    Group mGroupOperate;
    @BindView(R.id.tv_temp_pwd_copy)
    TextView mTvTempPwdCopy;
    @BindView(R.id.tv_temp_pwd_del)
    TextView mTvTempPwdDel;
    @BindView(R.id.tv_temp_pwd_freeze)
    TextView mTvTempPwdFreeze;

    /**
     * Device and sub-device ids read from the launching intent; they go unchanged into every
     * presenter call.
     */
    private String mDevId;
    private String mSubDevId;
    /**
     * The lock's temporary-password user, or null when the lock has none. Freeze and delete do
     * nothing while it is null.
     */
    private DoorLockUser mTempUser;
    /**
     * Timeout handed to the presenter for operaUser and checkUserAdded. It stays 12 unless the
     * intent's "device_time_out" extra supplies another value.
     */
    private int mDeviceTimeout = 12;

    /**
     * Read once from the intent in initView and not changed anywhere in this class. Save, delete
     * and freeze each stop with an offline toast while it is false.
     */
    private boolean mOnline = false;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_temporary_password;
    }

    @Override
    protected void initView() {
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        // Numeric-only keyboard, so the random generator and manual entry both produce digit
        // strings.
        mEtInputPassWord.setInputType(InputType.TYPE_CLASS_NUMBER);
        mDeviceTimeout = getIntent().getIntExtra("device_time_out", 12);
        mOnline = getIntent().getBooleanExtra("DEVICE_ONLINE",false);
        // Starts in the editable, no-password layout. getUserListResult switches it once the
        // lock's user list arrives.
        setHasPassword(false);
        actionBar.setTitleRes(R.string.str_temp_pwd);
        actionBar.showDividerLine(false);
        actionBar.setBackgroundColorResource(R.color.transparent);
        // The save button checks, in order, that the device is online, that the field is not empty
        // and that it holds at least seven characters. Only then does it send the password.
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mOnline){
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                String pwd = mEtInputPassWord.getText().toString();
                if(TextUtils.isEmpty(pwd)){
                    ToastUtil.showToast(R.string.activity_login_password_empty);
                    return;
                }if(pwd.length() < 7){
                    ToastUtil.showToast(R.string.str_input_lock_pwd);
                    return;
                }
                // This waiting dialog stays up through userMgrResult and is closed there on
                // failure, or in checkUserResult on success.
                showWaitingDialog();
                mPresenter.addUser(mDevId,mSubDevId,pwd);
            }
        });
        mEtInputPassWord.clearFocus();
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new TempPwdPresenter(this);
        // Closed in getUserListResult on both the success and the error branch.
        showWaitingDialog();
        mPresenter.getUserList(mDevId,mSubDevId);
    }

    @OnClick({R.id.btn_random_pwd, R.id.tv_temp_pwd_copy, R.id.tv_temp_pwd_del, R.id.tv_temp_pwd_freeze})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_random_pwd:
                // eight-digit random password
                double temp = new SecureRandom().nextDouble() * 9 + 1;
                // nextDouble is in [0,1), so temp is in [1,10) and the product is in [10000000,
                // 100000000). For example, 0.5 gives 5.5 and then "55000000".
                String randomPwd = String.valueOf((int) (temp * 10000000));
                mEtInputPassWord.setText(randomPwd);
                // Locks the field and shows it in the same large, borderless style as a saved
                // password. Nothing reaches the lock until the save button is pressed.
                mEtInputPassWord.setTextSize(36);
                mEtInputPassWord.setEnabled(false);
                mEtInputPassWord.setBackgroundColor(0);
                break;
            case R.id.tv_temp_pwd_copy:
                String pwd = mEtInputPassWord.getText().toString();
                if(TextUtils.isEmpty(pwd)){
                    ToastUtil.showToast(R.string.activity_login_password_empty);
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // Puts the field's current text on the clipboard under the label "lock_pwd". A
                    // null clipboard service skips both the copy and the success toast.
                    ClipData clip = ClipData.newPlainText("lock_pwd", mEtInputPassWord.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.showToast(R.string.order_list_copy_success);
                }
                break;
            case R.id.tv_temp_pwd_del:
                if(!mOnline){
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                // Deletion waits for checkDeviceActive; the confirm dialog opens only if the
                // presenter reports the lock as active.
                mPresenter.checkDoorActive(mDevId,mSubDevId);
                break;
            case R.id.tv_temp_pwd_freeze:
                if(!mOnline){
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                // Toggles freezing: an enable value of 6 sends status 5, and any other value sends
                // 6. operaResult applies the sent status locally once it succeeds.
                if(mTempUser != null){
                    // enable value 6 marks the password as frozen
                    int status = mTempUser.getEnable() == 6 ? 5 : 6;
                    showWaitingDialog();
                    mPresenter.operaUser(mDevId,mSubDevId,status, mTempUser,mDeviceTimeout);
                }
                break;
        }
    }

    /**
     * Holds the most recently built delete dialog so that delUserResult can dismiss it.
     */
    private CustomDialog mDelDialog;

    /**
     * A successful call with an inactive lock shows the str_up_lock prompt and opens no dialog; a
     * failed call shows the error toast for the code.
     */
    @Override
    public void checkDeviceActive(long code, boolean isActive) {
        if(code == MkIot.RESPONSE_SUCCESS){
            if(isActive){
                showDelDialog();
            }else {
                ToastUtil.showToast(R.string.str_up_lock);
            }
        }else {
            showErrorToast(code);
        }
    }

    /**
     * Builds a new dialog on each call. Cancel only dismisses it, while confirm leaves it open and
     * starts delUser, and delUserResult dismisses it on success.
     */
    private void showDelDialog() {
        LinearLayout dialogCreateSession = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_delete_device,
                null);
        mDelDialog = new CustomDialog(this, dialogCreateSession, R.style.MyDialog);

        Button dialogCancel = (Button) dialogCreateSession.findViewById(R.id.btn_dialog_cancel);
        Button dialogSure = (Button) dialogCreateSession.findViewById(R.id.btn_dialog_sure);

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDelDialog.dismiss();
            }
        });
        dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mTempUser != null){
                    showWaitingDialog();
                    mPresenter.delUser(mDevId, mSubDevId, mTempUser.getUserId());
                }
            }
        });
        mDelDialog.show();
    }

    @Override
    public void operaResult(long code, DoorLockUser doorLockUser,boolean ack,int status) {
        // The waiting dialog from the freeze click is closed first, whatever the outcome.
        dismissWaitingDialog();
        if(code == MkIot.RESPONSE_SUCCESS){
            if(mTempUser != null){
                // The new status is stored and the freeze label redrawn only when the returned
                // user does not equal mTempUser and ack is false. Every other successful reply
                // shows the set_alarm_fail toast.
                if(!mTempUser.equals(doorLockUser) && !ack){
                    mTempUser.setEnable(status);
                    judgeFreeze(mTempUser.getEnable() == 6);
                    ToastUtil.showToast(R.string.activity_family_member_do_suc);
                }else {
                    ToastUtil.showToast(R.string.set_alarm_fail);
                }
            }
        }else {
            showErrorToast(code);
        }
    }

    /**
     * Redraws the freeze button's text and icon and the status line for the given state. It leaves
     * visibility alone, which setHasPassword controls.
     */
    private void judgeFreeze(boolean freeze){
        if(freeze){
            mTvTempPwdFreeze.setText(R.string.str_unfreeze);
            // The status template holds the placeholder "XXXX", which is swapped for the frozen or
            // in-effect label.
            mTvTempPwdState.setText(getString(R.string.str_doorlock_temp_status)
                    .replace("XXXX",getString(R.string.str_frozen)));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_lock_unfreeze);
            mTvTempPwdFreeze.setCompoundDrawablesWithIntrinsicBounds(null,
                    drawable, null, null);
        }else {
            mTvTempPwdFreeze.setText(R.string.str_freeze);
            mTvTempPwdState.setText(getString(R.string.str_doorlock_temp_status)
                    .replace("XXXX",getString(R.string.str_in_effect)));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_lock_freeze);
            mTvTempPwdFreeze.setCompoundDrawablesWithIntrinsicBounds(null,
                    drawable, null, null);
        }
    }

    /**
     * true gives the display layout: taller background ratio (12:10), read-only large text, copy,
     * delete and freeze shown, random hidden, right button with no icon. false reverses each of
     * these and gives the finish icon back to the right button.
     */
    private void setHasPassword(boolean hasPassword){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvTempPwdBg.getLayoutParams();
        if(hasPassword){
            layoutParams.dimensionRatio = "h,12:10";
            mIvTempPwdBg.setLayoutParams(layoutParams);
            mIvTempPwdBg.setImageResource(R.drawable.temp_password_freeze_bg);
            mEtInputPassWord.setTextColor(getResources().getColor(R.color.lock_freeze_color));
            mTvRandomPwd.setVisibility(View.GONE);
            mTvTempPwdCopy.setVisibility(View.VISIBLE);
            mTvTempPwdDel.setVisibility(View.VISIBLE);
            mTvTempPwdFreeze.setVisibility(View.VISIBLE);
            mVTempValidDate.setVisibility(View.VISIBLE);
            mEtInputPassWord.setTextSize(36);
            mEtInputPassWord.setEnabled(false);
            mEtInputPassWord.setBackgroundColor(0);
            actionBar.setRightButtonResource(0);
        }else {
            layoutParams.dimensionRatio = "h,12:9";
            mIvTempPwdBg.setLayoutParams(layoutParams);
            mIvTempPwdBg.setImageResource(R.drawable.temp_password_bg);
            mEtInputPassWord.setTextColor(getResources().getColor(R.color.text_very_black));
            mTvRandomPwd.setVisibility(View.VISIBLE);
            mTvTempPwdCopy.setVisibility(View.GONE);
            mTvTempPwdDel.setVisibility(View.GONE);
            mTvTempPwdFreeze.setVisibility(View.GONE);
            mVTempValidDate.setVisibility(View.INVISIBLE);
            mEtInputPassWord.setTextSize(15);
            mEtInputPassWord.setEnabled(true);
            mEtInputPassWord.setBackgroundResource(R.drawable.shape_temp_pwd);
            actionBar.setRightButtonResource(R.drawable.icon_finish);
        }
    }

    @Override
    public void userMgrResult(long code, boolean result) {
        if(code == MkIot.RESPONSE_SUCCESS){
            if(result){
                showWaitingDialog();
                // The add was accepted, so the waiting dialog stays up while checkUserAdded with
                // isAdd true confirms the user on the lock; the answer comes back in
                // checkUserResult.
                mPresenter.checkUserAdded(mDevId,mSubDevId,true, mDeviceTimeout);
            }else {
                dismissWaitingDialog();
                ToastUtil.showToast(R.string.str_up_lock);
            }
        }else {
            dismissWaitingDialog();
            showErrorToast(code);
        }
    }

    @Override
    public void delUserResult(long code, boolean result) {
        if(code == MkIot.RESPONSE_SUCCESS){
            if(result){
                if(mDelDialog != null){
                    mDelDialog.dismiss();
                }
                // The waiting dialog shown on confirm stays up until checkUserResult, which
                // receives isAdd false and finishes the screen if no user remains.
                mPresenter.checkUserAdded(mDevId,mSubDevId,false, mDeviceTimeout);
            }else {
                dismissWaitingDialog();
                ToastUtil.showToast(R.string.str_up_lock);
            }
        }else {
            dismissWaitingDialog();
            showErrorToast(code);
        }
    }

    /**
     * A timeout only shows a toast and changes no state. A returned user becomes mTempUser and
     * switches to the display layout. A null user finishes the screen after a delete; after an
     * add, it clears the field and returns to entry mode.
     */
    @Override
    public void checkUserResult(long code,DoorLockUser user, boolean isAdd, boolean isTimeout) {
        dismissWaitingDialog();
        if(code == MkIot.RESPONSE_SUCCESS){
            if(isTimeout){
                ToastUtil.showToast(R.string.tips_reason_timeout);
            }else {
                if (user != null) {
                    mTempUser = user;
                    judgeFreeze(mTempUser.getEnable() == 6);
                    setHasPassword(true);
                } else {
                    if (!isAdd) {
                        ToastUtil.showToast(R.string.delete_successful);
                        finish();
                    } else {
                        ToastUtil.showToast(R.string.activity_family_member_do_suc);
                        mTempUser = null;
                        setHasPassword(false);
                        mEtInputPassWord.setText("");
                        actionBar.setRightButtonText(R.string.str_save);
                    }
                }
            }
        }else {
            showErrorToast(code);
        }
    }

    /**
     * On success the list is iterated directly, so it must be non-null. On failure the screen
     * falls back to the entry layout.
     */
    @Override
    public void getUserListResult(long code, List<User> list) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            mTempUser = null;
            DoorLockUser doorLockUser;
            // Each user of type 5 overwrites mTempUser, so when several exist the last one in the
            // list is kept.
            for (User user : list) {
                // user type 5 holds the temporary password
                if(user.getUserType() == 5){
                    doorLockUser = new DoorLockUser(user.getUserId(), user.getUserType(),
                            user.getUserName(), user.getKeyCode(), user.getEnabled());
                    mTempUser = doorLockUser;
                }
            }
            dismissWaitingDialog();
            // Shows the stored password, or an empty field when none exists, before the freeze
            // state and the layout are applied.
            mEtInputPassWord.setText(mTempUser == null ? "" : mTempUser.getPassWord());
            judgeFreeze(mTempUser != null && mTempUser.getEnable() == 6);
            setHasPassword(mTempUser != null);
        } else {
            showErrorToast(code);
            dismissWaitingDialog();
            setHasPassword(false);
        }
    }

}
