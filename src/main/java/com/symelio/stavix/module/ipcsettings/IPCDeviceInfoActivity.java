/*
 * Shows the details of a camera device and lets its owner rename it. initView reads the device id,
 * sub-device id, name and owner type from the intent extras. initPresenterData then asks the
 * presenter for the device details, and getDeviceInfo fills the rows from the reply. Tapping the
 * name row opens the rename screen for a result; onActivityResult shows the returned name and
 * saves it in shared preferences under the device id. The IP row stays hidden until the action bar
 * is long-pressed.
 */
package com.symelio.stavix.module.ipcsettings;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

/**
 * IPC设备信息
 */

public class IPCDeviceInfoActivity extends BaseActionBarActivity<IPCDeviceInfoPresenter> implements IIPCDeviceInfoView{

	/**
	 * Request code that links the rename screen started in onViewClicked to the result handled in
	 * onActivityResult.
	 */
	private static final int CHANGE_NAME_REQUEST_CODE = 1231;
	@BindView(R.id.activity_ipc_device_info_device_name)
	SettingItemView deviceName;
	@BindView(R.id.activity_ipc_device_info_owner)
	SettingItemView owner;
	@BindView(R.id.activity_ipc_device_info_device_id)
	SettingItemView deviceId;
	@BindView(R.id.activity_ipc_device_info_manufacture)
	SettingItemView manufacture;
	@BindView(R.id.activity_ipc_device_info_product_type)
	SettingItemView productType;
	@BindView(R.id.activity_ipc_device_info_device_room)
	SettingItemView devicePosition;
	@BindView(R.id.activity_ipc_device_info_device_ip)
	SettingItemView deviceip;

	/**
	 * The ids come from the intent and select the device for the details request and the rename
	 * screen; strDeviceName is the name currently shown and saved under "DEVICE_INFO".
	 */
	private String strDeviceId;
	private String strDeviceName;
	private String strSubDeviceId;
	private String strChangeName;
	private int deviceOwner;


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ipc_device_info;
	}

	@Override
	protected void initView() {
		// A missing string extra leaves its field null, and a missing owner type reads as 0.
		strDeviceId = getIntent().getStringExtra("DEVICE_ID");
		strDeviceName = getIntent().getStringExtra("DEVICE_NAME");
		strSubDeviceId = getIntent().getStringExtra("SUB_DEVICE_ID");
		deviceOwner = getIntent().getIntExtra("DEVICE_OWNER_TYPE",0);

		actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
		actionBar.setTitleRes(R.string.activity_ipc_settings_device_info);

		//如果设备不是自己的，不显示设备名字的右icon
		if (deviceOwner != 1) {

			// Only owner type 1 keeps the name row tappable; any other value, including the
			// default 0, hides its arrow and turns off clicks, so onViewClicked cannot run.
			deviceName.setRightIconShow(false);
			deviceName.setClickable(false);


		}

		// The IP row starts hidden; only the long-press listener below shows it, and once shown it
		// stays visible on this screen.
		deviceip.setVisibility(View.GONE);

		deviceId.setRightCanSelected(true);

		// 长按标题栏显示设备IP
		actionBar.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				deviceip.setVisibility(View.VISIBLE);
				// Returning false reports the long press as not consumed.
				return false;
			}
		});


	}

	@Override
	protected void initPresenterData() {
		mPresenter = new IPCDeviceInfoPresenter(this);
		// The request uses the ids read in initView, so initView must already have run.
		mPresenter.getUserDeviceInfo(strDeviceId, strSubDeviceId);
	}


	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for the rename request code is handled; a cancelled rename
		// keeps the old name.
		if(requestCode == CHANGE_NAME_REQUEST_CODE && resultCode == RESULT_OK) {
			strDeviceName = data.getStringExtra("deviceName");
			SharedPreferenceUtil.putString("DEVICE_INFO", strDeviceId, strDeviceName);

			deviceName.setSubtitle(strDeviceName);
		}
	}

	/** 设备信息 */
	@Override public void getDeviceInfo(long errorCode, UserDeviceDetailGetResponse response) {
		// A success code with a null response changes nothing; any other code only shows an error
		// toast.
		if (errorCode == MkIot.RESPONSE_SUCCESS) {
			if (ObjUtil.isNull(response)) return;
			deviceName.setSubtitle(strDeviceName);
			// The sub-device id wins when it is non-empty; when it is null or "", the main device
			// id is shown.
			deviceId.setSubtitle(ObjUtil.notEmpty(strSubDeviceId) ? strSubDeviceId : strDeviceId);
			owner.setSubtitle(response.getOwnerNick());

			AppUtil.checkCompanyName(this, manufacture, response);
			String productModel;
			// A missing or empty product model becomes "", so the row shows blank text.
			if (ObjUtil.notEmpty(response.getProductModel())) {
				productModel = response.getProductModel();
			}else {
				productModel = "";
			}

			this.productType.setSubtitle(productModel);
			 devicePosition.setSubtitle(AppUtil.getDeviceLocation(this, response.getHouseName(), response.getAreaName()));
			// An empty IP leaves the previous subtitle of the hidden row in place.
			if (ObjUtil.notEmpty(response.getDeviceLocalIp())) deviceip.setSubtitle(response.getDeviceLocalIp());

		} else showErrorToast(errorCode);
	}

	@Override
	public void changeDevNameResult(long errorCode){
		dismissWaitingDialog();

		// Code 0 copies strChangeName into the shown name and saves it; any other code shows the
		// error and puts the last saved name back in the subtitle.
		if (errorCode == 0){
			strDeviceName = strChangeName;
			SharedPreferenceUtil.putString("DEVICE_INFO", strDeviceId, strDeviceName);
		}else{
			showErrorToast(errorCode);
			deviceName.setSubtitle(strDeviceName);
		}
	}


	@OnClick(R.id.activity_ipc_device_info_device_name)
	public void onViewClicked(View view) {
			// Sends the device id and the current name under the key "nikeName"; the new name
			// comes back under "deviceName" in onActivityResult.
			Intent intent = new Intent(this, IPCChangeNameActivity.class);
			intent.setAction("device");
			intent.putExtra("DEVICE_ID", strDeviceId);
			intent.putExtra("nikeName", strDeviceName);
			startActivityForResult(intent, CHANGE_NAME_REQUEST_CODE);
	}


}
