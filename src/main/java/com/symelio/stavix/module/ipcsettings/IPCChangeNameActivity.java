/*
 * Single-line editor screen used to rename the user, a device, a hub sub-device, a switch key, a
 * house area, or a house's name or address, and to hand a brand, model or remote name back to the
 * caller. initView reads the intent action and extras to pick the input filter, title, hint and
 * starting text. The action bar's finish button checks the trimmed text, then either returns it
 * with setResult or sends it through IPCChangeNamePresenter and shows a waiting dialog. The
 * presenter answers through one of the IIPCChangeNameView methods below. Each one dismisses the
 * dialog and, on MkIot.RESPONSE_SUCCESS, may post sticky EventBus events, sets a result and
 * finishes.
 */
package com.symelio.stavix.module.ipcsettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.UserManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.DeviceChangedFamilyEvent;
import com.symelio.stavix.eventbus.DeviceChangedHomeEvent;
import com.symelio.stavix.eventbus.UserFamilyChangedEvent;
import com.symelio.stavix.module.family.FamilyMemberActivity;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.VrActionBar;

import iotdevice.devicehubdevicename.DeviceHubDeviceNameResponse;

import garrovex.houseList.HouseInfo;

import melderel.userattrset.Attr;

import org.greenrobot.eventbus.EventBus;

public class IPCChangeNameActivity extends BaseActionBarActivity<IPCChangeNamePresenter> implements IIPCChangeNameView {

    /**
     * Intent action string that selects device renaming, both in initView and in the finish-button
     * handler.
     */
    public static final String CHANGE_DEVICE_NAME = "device";
    public static final String CHANGE_HOUSE_ID = "house_id";
    public static final String CHANGE_AREA_ID = "area_id";
    /**
     * Intent action captured in initView; the finish-button listener switches on it again each
     * time it is tapped.
     */
    String action;

    @BindView(R.id.activity_ipc_change_name_name)
    AppCompatEditText nickName;
    @BindView(R.id.activity_ipc_change_name_right_icon)
    ImageView deleteName;

    /**
     * Ids are read from extras only for the actions that need them; for any other action these
     * fields stay null.
     */
    private String strHouseId;
    private String strDeviceId;
    private String strAreaId;
    private String mSubDevId;
    @BindView(R.id.activity_ipc_change_name_des)
    TextView mTextView;
    /**
     * Set only for modify_name and modify_address; houseEdit re-sends the fields that were not
     * edited (name or address, longitude, latitude) along with the edited one.
     */
    private HouseInfo mHouseInfo;
	/**
	 * Switch key position, taken from the key_index extra and 0 when that extra is absent.
	 */
	private int keyIndex;

    @Override
    protected void initView() {
        // Without an intent action nothing below runs, so no finish listener is installed and the
        // field keeps its layout defaults.
        if (getIntent().getAction() != null) {
            action = getIntent().getAction();
            // The finish listener is installed before the switch; the cases below may still
            // replace the title set just after.
            initActionBar();
            String intentName = getIntent().getStringExtra("nikeName");
            // Address editing gets its own filter; every other action uses the 20-character name
            // filter.
            if ("modify_address".equals(action)) {
                nickName.setFilters(InputFilterUtils.getAddressInputFilter());
            } else {
                nickName.setFilters(InputFilterUtils.getNameInputFilter20());
            }
            // Default title; the modify_name and modify_address cases overwrite it.
            actionBar.setTitleText(getString(R.string.activity_ipc_change_title));
            switch (action) {
                case "nike_name":
                    // The passed name goes through getTextByLength with a limit of 20 before
                    // display, and the cursor is placed at the end of that same text.
                    nickName.setText(InputFilterUtils.getTextByLength(20, intentName));
                    nickName.setSelection(InputFilterUtils.getTextByLength(20, intentName).length());
                    break;
                case CHANGE_DEVICE_NAME:
                    // An empty SUB_DEVICE_ID later decides between the plain device rename and the
                    // hub sub-device rename.
                    strDeviceId = getIntent().getStringExtra("DEVICE_ID");
                    mSubDevId =getIntent().getStringExtra("SUB_DEVICE_ID");
                    nickName.setText(InputFilterUtils.getTextByLength(20, intentName));;
                    nickName.setSelection(InputFilterUtils.getTextByLength(20, intentName).length());
                    break;
                case "area":
                    strHouseId = getIntent().getStringExtra("house_id");
                    strAreaId = getIntent().getStringExtra("area_id");
                    nickName.setText(InputFilterUtils.getTextByLength(20, intentName));
                    nickName.setSelection(InputFilterUtils.getTextByLength(20, intentName).length());
                    break;
                // Adding an area starts from an empty field; only the house id is read.
                case "add_house_area":
                    strHouseId = getIntent().getStringExtra("house_id");
                break;
                // These three only hand the text back to the caller, so no ids are read.
                case "brandName":
                case "brandModel":
                case "remoteName":
                    nickName.setText(InputFilterUtils.getTextByLength(20, intentName));
                    nickName.setSelection(InputFilterUtils.getTextByLength(20, intentName).length());
                    break;
				case "switch_key":
					strDeviceId = getIntent().getStringExtra("DEVICE_ID");
					mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
					keyIndex = getIntent().getIntExtra("key_index", 0);
					nickName.setText(InputFilterUtils.getTextByLength(20, intentName));
					nickName.setSelection(InputFilterUtils.getTextByLength(20, intentName).length());
					break;
                case "modify_name":
                    actionBar.setTitleText(getString(R.string.activity_my_family_info_name));
                    nickName.setHint(R.string.activity_house_input_family_name);
                    // The starting text comes from the serialized houseInfo extra, not from
                    // nikeName; the extra must be present because getHouseName is called on it
                    // directly.
                    mHouseInfo = (HouseInfo) getIntent().getSerializableExtra("houseInfo");
                    String houseName = mHouseInfo.getHouseName();
                    nickName.setText(InputFilterUtils.getTextByLength(20, houseName));
                    nickName.setSelection(InputFilterUtils.getTextByLength(20, houseName).length());
                    break;
                case "modify_address":
                    actionBar.setTitleText(getString(R.string.activity_my_family_info_address));
                    nickName.setHint(R.string.tips_input_family_address);
                    // Address mode uses a multi-line field of up to 5 lines with a 100 dp minimum
                    // height, and allows 100 characters instead of 20.
                    nickName.setSingleLine(false);
                    nickName.setMaxLines(5);
                    nickName.setMinHeight(DensityUtil.dp2px(100));
                    mHouseInfo = (HouseInfo) getIntent().getSerializableExtra("houseInfo");
                    String addrName = mHouseInfo.getAddrName();
                    nickName.setText(InputFilterUtils.getTextByLength(100, addrName));
                    nickName.setSelection(InputFilterUtils.getTextByLength(100, addrName).length());
                    break;
            }
        }
    }

    /**
     * Sets the back and finish buttons. The finish handler rejects empty trimmed text with a toast
     * specific to the action, then acts on the action.
     */
    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setRightButtonResource((R.drawable.icon_finish));
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cases that reject input or finish locally return early; cases that start a
                // presenter request break, so the waiting dialog below is shown.
                switch (action) {
                    case "nike_name":
                        if (TextUtils.isEmpty(getNikeName())) {
                            ToastUtil.showToast(R.string.activity_ipc_change_name_hint);
                            return;
                        }
                        // The nickname is wrapped as a LIKE_NAME user attribute; the reply arrives
                        // in editUserInfoResult.
                        Attr attr = UserManager.buildUserAttrStr(UserManager.MODIFY_USER_TYPE.LIKE_NAME, getNikeName());
                        mPresenter.modifyUserInfo(attr);
                        break;
                    // Local only: the text goes back in the brandName extra with RESULT_OK and no
                    // request is made, so the return also skips the waiting dialog.
                    case "brandName":
                        if (TextUtils.isEmpty(getNikeName())) {
                            ToastUtil.showToast(R.string.tips_input_brand_name);
                        } else {
                            Intent changeBarndIntent = new Intent();
                            changeBarndIntent.putExtra("brandName", getNikeName());
                            setResult(Activity.RESULT_OK, changeBarndIntent);
                            finish();
                        }
                        return;
                    case "brandModel":
                        if (TextUtils.isEmpty(getNikeName())) {
                            ToastUtil.showToast(R.string.tips_input_brand_model_name);
                        } else {
                            Intent changeBarndModelIntent = new Intent();
                            changeBarndModelIntent.putExtra("brandModel", getNikeName());
                            setResult(Activity.RESULT_OK, changeBarndModelIntent);
                            finish();
                        }
                        return;
                    case CHANGE_DEVICE_NAME:
                        if (TextUtils.isEmpty(getNikeName())) {
                            ToastUtil.showToast(R.string.tips_input_device_name);
                            return;
                        }
                        // With no sub-device id the top-level rename runs and replies through
                        // changeDevNameResult; otherwise the hub rename replies through
                        // changeSubDevNameResult.
                        if(TextUtils.isEmpty(mSubDevId)) {
                            mPresenter.changeDeviceName(strDeviceId, getNikeName());
                        } else {
                            mPresenter.changehubDeviceName(strDeviceId, mSubDevId, getNikeName());
                        }
                        break;
                    case "area":
                        if (TextUtils.isEmpty(getNikeName())) {
                            ToastUtil.showToast(R.string.activity_house_input_area_name);
                            return;
                        }
                        // The area keeps its id, and an empty string is passed as the background
                        // image.
                        mPresenter.houseAreaEdit(strHouseId, getNikeName(), strAreaId, "");
                        break;
                    case "add_house_area":
                        if (TextUtils.isEmpty(getNikeName())) {
                            ToastUtil.showToast(R.string.activity_house_input_area_name);
                            return;
                        }
                        // A new area always gets the bg_new.png background; the reply arrives in
                        // onHouseAreaAddCallback.
                        mPresenter.familyAreaAdd(strHouseId, getNikeName(), "bg_new.png");
                        break;
					case "switch_key":
						if (TextUtils.isEmpty(getNikeName())) {
							ToastUtil.showToast(R.string.tips_input_device_name);
							return;
						}
						// Renames one key of the sub-device; switchKeyNameCallback receives the
						// reply.
						mPresenter.switchKeyName(strDeviceId, mSubDevId, keyIndex, getNikeName());
						break;
                    case "remoteName":
                        if (TextUtils.isEmpty(getNikeName())) {
                            ToastUtil.showToast(R.string.tips_input_remote_name);
                        } else {
                            Intent changeRemoteIntent = new Intent();
                            changeRemoteIntent.putExtra("remoteName", getNikeName());
                            setResult(Activity.RESULT_OK, changeRemoteIntent);
                            finish();
                        }
                        return;
                    case "modify_name":
                        if (TextUtils.isEmpty(getNikeName())) {
                            ToastUtil.showToast(R.string.activity_house_input_family_name);
                            return;
                        }
                        // Only the house name changes; the address and coordinates are re-sent
                        // from the HouseInfo read at start.
                        mPresenter.houseEdit(mHouseInfo.getHouseGuid(),
                                getNikeName(), mHouseInfo.getAddrName(), mHouseInfo.getLongitude(), mHouseInfo.getLatitude());
                        break;
                    case "modify_address":
                        if (TextUtils.isEmpty(getNikeName())) {
                            ToastUtil.showToast(R.string.tips_input_family_address);
                            return;
                        }
                        // Only the address changes; the house name and coordinates are re-sent
                        // unchanged.
                        mPresenter.houseEdit(mHouseInfo.getHouseGuid(),
                                mHouseInfo.getHouseName(), getNikeName(), mHouseInfo.getLongitude(), mHouseInfo.getLatitude());
                        break;
                }

                // Each result callback below dismisses this dialog.
                showWaitingDialog();
            }
        });
    }

    @Override
    protected void initPresenterData() {
        // The presenter keeps this activity as its view for callbacks; the field then asks for
        // focus so the keyboard can be shown for it.
        mPresenter = new IPCChangeNamePresenter(this);
        nickName.setFocusable(true);
        nickName.requestFocus();
        // Passes the focus state as it is at this moment; if focus was not gained, the keyboard is
        // hidden instead.
        onFocusChange(nickName.isFocused());
    }

    private void onFocusChange(final boolean hasFocus) {
        // Delayed so the input method is ready when the screen opens
        new Handler().postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) nickName.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // With focus the soft keyboard is toggled, which opens it when it is closed; without
            // focus it is hidden for this field's window.
            if (hasFocus) {
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                inputMethodManager.hideSoftInputFromWindow(nickName.getWindowToken(), 0);
            }
        }, 100);
    }

    @OnClick(R.id.activity_ipc_change_name_right_icon)
    public void deleteNameClick() {
        nickName.setText("");
    }

    @Override
    public void changeDevNameResult(long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.notNull(nickName)) {
                EventBus.getDefault().postSticky(new DeviceChangedHomeEvent());
                EventBus.getDefault().postSticky(new DeviceChangedFamilyEvent());
                ToastUtil.showToast(getString(R.string.activity_ipc_change_name_suc));
                Intent intent = new Intent();
                intent.putExtra("deviceName", getNikeName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void changeSubDevNameResult(long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.notNull(nickName)) {
                EventBus.getDefault().postSticky(new DeviceChangedHomeEvent());
                EventBus.getDefault().postSticky(new DeviceChangedFamilyEvent());
                ToastUtil.showToast(getString(R.string.activity_ipc_change_name_suc));
                Intent intent = new Intent();
                intent.putExtra("deviceName", getNikeName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void onHouseAreaAddCallback(long code, String result) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS) {
            EventBus.getDefault().postSticky(new UserFamilyChangedEvent());
            ToastUtil.showToast(getString(R.string.str_add_success));
            FamilyMemberActivity.FAMILY_INFO_UPDATE = true;
            finish();
        } else {
            showErrorToast(code);
        }
    }

	@Override
	public void switchKeyNameCallback(long code, DeviceHubDeviceNameResponse response) {
		dismissWaitingDialog();
		if (code == MkIot.RESPONSE_SUCCESS) {
			if (null == nickName) {
				return;
			}
			ToastUtil.showToast(getString(R.string.activity_ipc_change_name_suc));
			setResult(112, new Intent());
			finish();
		} else {
			showErrorToast(code);
		}
	}

	@Override
    public void editUserInfoResult(long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS) {
            if (null == nickName) {
                return;
            }
            ToastUtil.showToast(getString(R.string.activity_ipc_change_name_suc));
            SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NICK_NAME", getNikeName());
            Intent intent = new Intent();
            intent.putExtra("nikeName", getNikeName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void houseEditResult(long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS && nickName != null) {
            EventBus.getDefault().postSticky(new UserFamilyChangedEvent());
            ToastUtil.showToast(getString(R.string.activity_ipc_change_name_suc));
            Intent intent = new Intent();
            intent.putExtra("nikeName", getNikeName());
            setResult(Activity.RESULT_OK, intent);
            FamilyMemberActivity.FAMILY_INFO_UPDATE = true;
            finish();
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void houseAreaEdit(long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS && nickName != null) {
            EventBus.getDefault().postSticky(new UserFamilyChangedEvent());
            ToastUtil.showToast(getString(R.string.activity_ipc_change_name_suc));
            Intent intent = new Intent();
            intent.putExtra("AreaName", getNikeName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showErrorToast(code);
        }
    }

    /**
     * Returns "" for empty text and otherwise the trimmed text, so a field holding only "   "
     * yields "" and fails every empty check in the finish handler.
     */
    private String getNikeName() {
        return TextUtils.isEmpty(nickName.getText()) ? "" : nickName.getText().toString().trim();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_change_name;
    }

}
