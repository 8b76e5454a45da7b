/*
 * Drives the screen that adds a new door lock user or edits or deletes an existing one on a
 * sub-device. The intent supplies the device ids, the online flag, the mode and, when editing, the
 * user. initView fills the form from these and wires a save button that validates the input and
 * calls one presenter method for the chosen user type. The presenter reports back through
 * userMgrResult or delUserResult, which set a result code and finish. mLockUser holds the edits,
 * and mOldLockUser is a snapshot of the loaded user used for unsaved-change checks. The begin and
 * end time rows keep their value as an Integer tag of seconds since midnight.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.automation.utils.TimePickerUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.EditNotSavedDialog;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.MkDefaultPickerDialog;
import com.symelio.stavix.widget.SettingItemView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * Acts as its own listener for the option picker (user type) and the time picker (guest end date),
 * and as the view that the presenter calls back.
 */
public class DoorLockUserMgrActivity extends BaseActionBarActivity<DoorLockUserMgrPresenter>
        implements OptionPicker.OnOptionSelectListener, TimePicker.OnTimeSelectListener, IDoorLockUserMgrView {
    /**
     * Intent extra key under which the caller passes the Serializable DoorLockUser to edit.
     */
    public static final String EXTRA_DOOR_LOCK_USER = "doorlock_user";
    @BindView(R.id.btn_del_user) Button mBtnDelUser;
    @BindView(R.id.siv_user_type) SettingItemView mSivUserType;
    @BindView(R.id.siv_end_date) SettingItemView mSivEndDate;
    @BindView(R.id.rl_userName) RelativeLayout mRlUserName;
    @BindView(R.id.et_input_name) EditText mEtInputName;
    @BindView(R.id.iv_clear) ImageView mIvClear;
    @BindView(R.id.rl_passWord) View mVgPassWord;
    @BindView(R.id.et_input_pwd) EditText mEtInputPwd;
    @BindView(R.id.iv_pwd_visible) ImageView mIvPwdVisible;
    @BindView(R.id.siv_begin_time) SettingItemView mSivBeginTime;
    @BindView(R.id.siv_end_time) SettingItemView mSivEndTime;
    /**
     * Device and sub-device ids from the intent, passed unchanged to every presenter call.
     */
    private String mDevId;
    private String mSubDevId;
    /**
     * User type choices: a PickViewString id is the numeric type and its name is the label shown;
     * list order decides which id a picker index maps to.
     */
    private ArrayList<PickViewString> mUserTypeList = new ArrayList<>();
    private OptionPicker pickerView;
    /**
     * True for add mode and false for edit mode; the mode decides which checks run on save and
     * whether the field watchers copy text into mLockUser.
     */
    private boolean mUserAddPage;
    private DoorLockUser mLockUser;
    /**
     * Current numeric user type: 0, 1, 2 or 4, the ids in mUserTypeList; 1 shows an end date row
     * and 2 shows begin and end time rows.
     */
    private int mUserType;
    private TimePickerUtil pickerUtil;
    /**
     * Whether the password is shown as plain text; toggled by the eye icon.
     */
    private boolean mNeedPwdVis = false;
    private boolean mOnline;
    /**
     * Set just before a save request, then read in userMgrResult to choose result code 444.
     */
    private boolean mOnlyEditName;
    /**
     * Snapshot of the user as loaded, compared field by field with mLockUser to detect edits; null
     * in add mode when no user came with the intent.
     */
    private DoorLockUser mOldLockUser;

    @Override
    protected void initView() {
        // The device ids and online flag are read once here; later saves and deletes refuse to run
        // while mOnline is false.
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mOnline = getIntent().getBooleanExtra("DEVICE_ONLINE", false);
        // With no "page_type" extra the screen opens in add mode.
        mUserAddPage = getIntent().getBooleanExtra("page_type", true);
        mLockUser = (DoorLockUser) getIntent().getSerializableExtra(EXTRA_DOOR_LOCK_USER);
        mEtInputName.setFilters(InputFilterUtils.getNameInputFilter20());
        // With no user in the intent an empty DoorLockUser is used and mOldLockUser stays null, so
        // code that reads the snapshot runs only in edit mode or checks it for null first.
        if (mLockUser == null) {
            mLockUser = new DoorLockUser();
        } else {
            mOldLockUser = new DoorLockUser(mLockUser.getUserId(), mLockUser.getUserType(), mLockUser.getUserName()
                    , mLockUser.getKeyCode(), mLockUser.getEnable());
        }
        // Add mode hides delete and makes the user type row look pickable; edit mode shows the
        // name row and delete button, and selectUserType ignores taps.
        if (mUserAddPage) {
            mBtnDelUser.setVisibility(View.GONE);
            mSivUserType.setRightIconShow(true);
            actionBar.setTitleRes(R.string.str_add_pwd_user);
        } else {
            mRlUserName.setVisibility(View.VISIBLE);
            mBtnDelUser.setVisibility(View.VISIBLE);
            mSivUserType.setRightIconShow(false);
            actionBar.setTitleRes(R.string.activity_multi_media_edit);
        }
        actionBar.setRightButtonText(R.string.str_save);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every save branch below waits for the device to be online and shows a toast
                // otherwise.
                if (!mOnline) {
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                String name = mEtInputName.getText().toString();
                String pwd = mEtInputPwd.getText().toString();
                // An empty name is rejected only when editing; in add mode an empty name goes to
                // the presenter as it is.
                if (!mUserAddPage && TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(R.string.activity_login_username_empty);
                    return;
                }
                // The full user update runs in add mode or for a user of key type "3"; other
                // existing users can only be renamed, in the else branch.
                if (mUserAddPage || "3".equals(mLockUser.getKeyType())) {
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.showToast(R.string.activity_login_password_empty);
                        return;
                    }
                    // The password must be at least 7 characters, so "123456" is rejected and
                    // "1234567" passes.
                    if (pwd.length() < 7) {
                        ToastUtil.showToast(R.string.str_input_lock_pwd);
                        return;
                    }
                    // For type 2 the end must come strictly after the begin, both built from the
                    // row tags through AppUtil.getRelateTime; equal times are rejected too.
                    if (mUserType == 2) {
                        Date beginDate = new Date(AppUtil.getRelateTime((int) mSivBeginTime.getTag()));
                        Date endDate = new Date(AppUtil.getRelateTime((int) mSivEndTime.getTag()));
                        if (endDate.compareTo(beginDate) <= 0) {
                            ToastUtil.showToast(R.string.str_end_time_after_start);
                            return;
                        }
                    }
                    // True only when editing, the name changed, and checkUserNotEdit finds every
                    // other field unchanged; the && order means mOldLockUser is never read in add
                    // mode. checkUserNotEdit also copies the time tags into mLockUser.
                    mOnlyEditName = !mUserAddPage && !mOldLockUser.getUserName().equals(mLockUser.getUserName()) && checkUserNotEdit();
                    showWaitingDialog();
                    // Type 1 sends the "yyyy-MM-dd" end date held in mLockUser, type 2 sends begin
                    // and end as "yyyyMMddHHmmss" strings, and types 0 and 4 go to the plain
                    // addUser call with the type itself.
                    if (mUserType == 1) {
                        mPresenter.addGuestUser(mDevId, mSubDevId, name, mLockUser.getEndTime(), pwd, mUserAddPage,
                                mLockUser.getUserId(), mOnlyEditName);
                    } else if (mUserType == 2) {
                        Date beginDate = new Date(AppUtil.getRelateTime((int) mSivBeginTime.getTag()));
                        SimpleDateFormat beginformatter = new SimpleDateFormat("yyyyMMddHHmmss");
                        String beginTime = beginformatter.format(beginDate);
                        Date endDate = new Date(AppUtil.getRelateTime((int) mSivEndTime.getTag()));
                        SimpleDateFormat endformatter = new SimpleDateFormat("yyyyMMddHHmmss");
                        String endTime = endformatter.format(endDate);
                        mPresenter.addNurseUser(mDevId, mSubDevId, name, beginTime, endTime, pwd, mUserAddPage,
                                mLockUser.getUserId(), mOnlyEditName);
                    } else {
                        mPresenter.addUser(mDevId, mSubDevId, mUserType, name, pwd, mUserAddPage,
                                mLockUser.getUserId(), mOnlyEditName);
                    }
                } else {
                    showWaitingDialog();
                    // A rename-only save always reports back as 444 in userMgrResult.
                    mOnlyEditName = true;
                    mPresenter.editUserName(mDevId, mSubDevId, mLockUser.getUserId(), name);
                }
            }
        });
        // The type list must be filled before the add branch below reads item 0 as the default
        // subtitle.
        initUserTypeData();
        pickerUtil = new TimePickerUtil(this, 3);
        if (!mUserAddPage) {
            // Edit mode fills the form from the loaded user; if the name is empty the user id is
            // shown in its place, for example id 5 shows "5".
            mUserType = mLockUser.getUserType();
            mEtInputName.setText(ObjUtil.isEmpty(mLockUser.getUserName()) ? String.valueOf(mLockUser.getUserId()) : mLockUser.getUserName());
            mEtInputPwd.setText(mLockUser.getPassWord());
            mSivUserType.setSubtitle(getUserTypeStr(mLockUser.getUserType()));
            // Users not of key type "3" get no password or type rows, which matches the
            // rename-only path on save.
            if (!"3".equals(mLockUser.getKeyType())) {
                mVgPassWord.setVisibility(View.GONE);
                mSivUserType.setVisibility(View.GONE);
            } else {
                changeUserTypeView();
            }
            // For type 1 the display end date is copied into both mLockUser and the snapshot, so
            // loading the form alone does not count as an unsaved change in onBackPressed.
            if (mUserType == 1) {
                String endDate = DateUtil.longToYearString(this, 1, mLockUser.getEndDate()
                        .getTime());
                mSivEndDate.setSubtitle(endDate);
                mLockUser.setEndTime(mLockUser.getShowEndDate());
                mOldLockUser.setEndTime(mLockUser.getEndTime());
            } else if (mUserType == 2) {
                // For type 2 the stored start and end seconds become both the visible text and the
                // tags that save and onBackPressed later read back.
                mSivBeginTime.setSubtitle(DateUtil.getDateFormatString(this, 3).format(new Date(AppUtil
                        .getRelateTime(mLockUser.getStartTimeSec()))));
                mSivBeginTime.setTag(mLockUser.getStartTimeSec());
                mSivEndTime.setSubtitle(DateUtil.getDateFormatString(this, 3).format(new Date(AppUtil
                        .getRelateTime(mLockUser.getEndTimeSec()))));
                mSivEndTime.setTag(mLockUser.getEndTimeSec());
            }
        } else {
            // Add mode starts on the first list entry, the general user.
            mSivUserType.setSubtitle(mUserTypeList.get(0).name);
            if (mUserType == 1) {
                String endDate = DateUtil.longToYearString(this, 1, new Date().getTime());
                mSivEndDate.setSubtitle(endDate);
                mLockUser.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            } else if (mUserType == 2) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                // Seconds since midnight for the current time, e.g. 14:30 gives 14*3600 + 30*60 =
                // 52200; begin and end both start at this value.
                int zoneOff = hour * 60 * 60 + minute * 60;
                mSivBeginTime.setSubtitle(DateUtil.getDateFormatString(this, 3).format(new Date(AppUtil.getRelateTime
                        (zoneOff))));
                mSivBeginTime.setTag(zoneOff);
                mSivEndTime.setSubtitle(DateUtil.getDateFormatString(this, 3).format(new Date(AppUtil.getRelateTime
                        (zoneOff))));
                mSivEndTime.setTag(zoneOff);
            }
        }
        // These watchers are attached after the prefill above, so the clear icon does not change
        // for the prefilled name until the first edit.
        mEtInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isEmpty = ObjUtil.isEmpty(mEtInputName.getText().toString());
                mIvClear.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only in edit mode is the typed name copied into mLockUser, where the snapshot
                // comparisons read it; add mode reads the field directly on save.
                if (!mUserAddPage) {
                    mLockUser.setUserName(mEtInputName.getText().toString());
                }
            }
        });
        mEtInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The password is copied only in edit mode, for the same snapshot comparisons.
                if (!mUserAddPage) {
                    mLockUser.setPassWord(mEtInputPwd.getText().toString());
                }
            }
        });
        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtInputName.setText("");
            }
        });
        mIvPwdVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNeedPwdVis = !mNeedPwdVis;
                setPwdVis();
            }
        });
    }

    /**
     * Swaps the password field between masked and plain text and changes the eye icon to match.
     */
    private void setPwdVis() {
        if (mNeedPwdVis) {
            mIvPwdVisible.setImageResource(R.drawable.login_icon_visible);
            mEtInputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvPwdVisible.setImageResource(R.drawable.login_icon_invisible);
            mEtInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation is swapped; an
        // EditText's text is Editable and so can be cast to Spannable.
        CharSequence text = mEtInputPwd.getText();
        if (text != null) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * Maps a numeric user type to its label; any type other than 0, 1, 2 or 4 gives an empty
     * string.
     */
    private String getUserTypeStr(int userType) {
        switch (userType) {
            case 0:
                return getString(R.string.str_general_user);
            case 1:
                return getString(R.string.str_guest);
            case 2:
                return getString(R.string.str_babysitter);
            case 4:
                return getString(R.string.str_intimidating_user);
            default:
                return "";
        }
    }

    /**
     * Called once from initView; calling it again would add every entry a second time.
     */
    private void initUserTypeData() {
        mUserTypeList.add(new PickViewString(0, getString(R.string.str_general_user)));
        mUserTypeList.add(new PickViewString(1, getString(R.string.str_guest)));
        mUserTypeList.add(new PickViewString(2, getString(R.string.str_babysitter)));
        // The fourth entry has id 4, not 3, so picker index 3 maps to user type 4 in
        // onOptionSelect.
        mUserTypeList.add(new PickViewString(4, getString(R.string.str_intimidating_user)));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_door_lock_user_mgr;
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new DoorLockUserMgrPresenter(this);
    }

    /**
     * The type can be changed only while adding a user.
     */
    @OnClick(R.id.siv_user_type)
    public void selectUserType() {
        if (mUserAddPage) {
            showPickView(mUserTypeList, mSivUserType);
        }
    }

    /**
     * A new picker is made on each call and preselects the entry whose label equals the row's
     * current subtitle.
     */
    private void showPickView(ArrayList<PickViewString> list, SettingItemView selectView) {
        pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
        pickerView.setData(list);
        pickerView.setSelectedWithValues(selectView.getSubtitle());
        pickerView.show();
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedIndex, OptionDataSet[] items) {
        // Looks up the chosen type by index, stores it in mUserType and mLockUser, then swaps the
        // visible rows before setting the subtitle.
        mUserType = mUserTypeList.get(selectedIndex[0]).id;
        mLockUser.setUserType(mUserType);
        changeUserTypeView();
        mSivUserType.setSubtitle(mUserTypeList.get(selectedIndex[0]).name);
        // Picking guest resets the end date to today; picking type 2 resets both times to the
        // current time of day, just as initView does in add mode.
        if (mUserType == 1) {
            String endDate = DateUtil.longToYearString(this, 1, new Date().getTime());
            mSivEndDate.setSubtitle(endDate);
            mLockUser.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            if (!mUserAddPage)
                mOldLockUser.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        } else if (mUserType == 2) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int zoneOff = hour * 60 * 60 + minute * 60;
            mSivBeginTime.setSubtitle(DateUtil.getDateFormatString(this, 3).format(new Date(AppUtil.getRelateTime
                    (zoneOff))));
            mSivBeginTime.setTag(zoneOff);
            mSivEndTime.setSubtitle(DateUtil.getDateFormatString(this, 3).format(new Date(AppUtil.getRelateTime
                    (zoneOff))));
            mSivEndTime.setTag(zoneOff);
        }
    }

    /**
     * Shows only the rows the type needs; the divider under the type row is hidden when no date or
     * time row follows it, and any other value leaves the rows as they are.
     */
    private void changeUserTypeView() {
        switch (mUserType) {
            case 0: // 普通用户
            case 4: // 胁迫用户
                mSivBeginTime.setVisibility(View.GONE);
                mSivEndTime.setVisibility(View.GONE);
                mSivEndDate.setVisibility(View.GONE);
                mSivUserType.showDivider(false);
                break;
            case 1: // 访客
                mSivBeginTime.setVisibility(View.GONE);
                mSivEndTime.setVisibility(View.GONE);
                mSivEndDate.setVisibility(View.VISIBLE);
                mSivUserType.showDivider(true);
                break;
            case 2:
                mSivBeginTime.setVisibility(View.VISIBLE);
                mSivEndTime.setVisibility(View.VISIBLE);
                mSivEndDate.setVisibility(View.GONE);
                mSivUserType.showDivider(true);
                break;
        }
    }

    @OnClick(R.id.siv_end_date)
    public void selectEndDate() {
        initDatePicker();
    }

    /**
     * Builds a date picker for the guest end date, ranging from now to December 31 one hundred
     * years ahead, since Calendar months count from 0 and 11 is December.
     */
    private void initDatePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 100, 11, 31);
        TimePicker timePicker = new TimePicker.Builder(this, 7, this)
                .setRangDate(startDate.getTime().getTime(), endDate.getTime().getTime())
                .dialog(new MkDefaultPickerDialog(this, R.color.colorPrimaryDark))
                .setTimeMinuteOffset(20)
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams layoutParams) {
                        OptionsPickUtil.updatePickerView(DoorLockUserMgrActivity.this, pickerView, layoutParams, true);
                    }
                })
                .setFormatter(new TimePicker.Formatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int type, int min, long value) {
                        // 时间选择器需要定制一下显示的文字效果
                        if (type == 1) {
                            // Type 1 shows the raw number, types 2 and 4 pad to two digits (7
                            // becomes "07"), and type 128 shows "am" for 0 and "pm" otherwise.
                            return "" + value;
                        }
                        if (type == 2) {
                            return String.format("%02d", value);
                        }
                        if (type == 4) {
                            return String.format("%02d", value);
                        }
                        if (type == 128) {
                            return value == 0 ? "am" : "pm";
                        }
                        return String.valueOf(value);
                    }
                }).create();
        try {
            // The picker opens on the stored "yyyy-MM-dd" end date; if that text does not parse,
            // the stack trace is printed and no picker appears.
            Date parseDate = new SimpleDateFormat("yyyy-MM-dd").parse(mLockUser.getEndTime());
            // For a guest whose end date has already passed, the picker opens on today, since
            // earlier dates lie outside its range.
            if (mUserType == 1 && new Date().compareTo(parseDate) > 0)
                parseDate = new Date();
            timePicker.setSelectedDate(parseDate.getTime());
            timePicker.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeSelect(TimePicker timePicker, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String end = DateUtil.longToYearString(this, 1, date.getTime());
        // Calendar months count from 0, so one is added and both parts are padded; March 5 gives
        // month index 2, which becomes "03", and the day becomes "05".
        String month = calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : String
                .valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : String
                .valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        mSivEndDate.setSubtitle(end);
        mLockUser.setEndTime(calendar.get(Calendar.YEAR) + "-" + month + "-" + day);
    }

    /**
     * TimePickerUtil takes the row itself and is expected to update its subtitle and seconds tag,
     * which save and onBackPressed read back.
     */
    @OnClick(R.id.siv_begin_time)
    public void selectBeginTime() {
        pickerUtil.timeSelectPicker(mSivBeginTime);
    }

    @OnClick(R.id.siv_end_time)
    public void selectEndTime() {
        pickerUtil.timeSelectPicker(mSivEndTime);
    }

    @OnClick(R.id.btn_del_user)
    public void delUser() {
        if (!mOnline) {
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
            return;
        }
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_delete_device, null);
        CustomDialog customDialog = new CustomDialog(this, inflate, R.style.MyDialog);
        Button cancel = (Button) inflate.findViewById(R.id.btn_dialog_cancel);
        Button sure = (Button) inflate.findViewById(R.id.btn_dialog_sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                showWaitingDialog();
                mPresenter.delUser(mDevId, mSubDevId, mLockUser.getUserId());
            }
        });
        customDialog.show();
    }

    @Override
    public void delUserResult(long errorCode, boolean isSuccess) {
        dismissWaitingDialog();
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            if (isSuccess) {
                setResult(333);
                finish();
            } else {
                ToastUtil.showToast(R.string.str_up_lock);
            }
        } else {
            showErrorToast(errorCode);
        }
    }

    @Override
    public void userMgrResult(boolean isAdd, long errorCode, boolean isSuccess) {
        dismissWaitingDialog();
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            if (isSuccess) {
                int resultCode = isAdd ? 222 : 111;
                setResult(mOnlyEditName ? 444 : resultCode);
                finish();
            } else {
                ToastUtil.showToast(R.string.str_up_lock);
            }
        } else {
            showErrorToast(errorCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Edit mode copies the time tags into mLockUser first so the comparison sees the chosen
        // times, then shows the unsaved-edit dialog unless the id, name, type, password, times and
        // end date all match the snapshot.
        if (!mUserAddPage) {
            if (mUserType == 2) {
                mLockUser.setStartTimeSec((int) mSivBeginTime.getTag());
                mLockUser.setEndTimeSec((int) mSivEndTime.getTag());
            }
            if (mOldLockUser != null && mLockUser != null && mOldLockUser.getUserId() == mLockUser.getUserId() &&
                    mOldLockUser.getUserName().equals(mLockUser.getUserName()) &&
                    mOldLockUser.getUserType() == mLockUser.getUserType() &&
                    mOldLockUser.getPassWord().equals(mLockUser.getPassWord()) &&
                    mOldLockUser.getStartTimeSec() == mLockUser.getStartTimeSec() &&
                    mOldLockUser.getEndTimeSec() == mLockUser.getEndTimeSec() &&
                    mOldLockUser.getEndTime().equals(mLockUser.getEndTime())) {
                super.onBackPressed();
            } else {
                EditNotSavedDialog.showEditCancelDialog(this);
            }
        } else {
            // Add mode always leaves without a check.
            super.onBackPressed();
        }
    }

    /**
     * Returns true when every compared field except the name matches the snapshot; it updates
     * mLockUser's start and end seconds from the row tags as a side effect.
     */
    private boolean checkUserNotEdit() {
        if (mUserType == 2) {
            mLockUser.setStartTimeSec((int) mSivBeginTime.getTag());
            mLockUser.setEndTimeSec((int) mSivEndTime.getTag());
        }
        if (mOldLockUser != null && mLockUser != null && mOldLockUser.getUserId() == mLockUser.getUserId() &&
                mOldLockUser.getUserType() == mLockUser.getUserType() &&
                mOldLockUser.getPassWord().equals(mLockUser.getPassWord()) &&
                mOldLockUser.getStartTimeSec() == mLockUser.getStartTimeSec() &&
                mOldLockUser.getEndTimeSec() == mLockUser.getEndTimeSec() &&
                mOldLockUser.getEndTime().equals(mLockUser.getEndTime())) {
            return true;
        } else {
            return false;
        }
    }
}
