/*
 * Screen for entering a family (house) name and address. It serves three modes chosen by the
 * intent action: creating a house, changing an existing house's address, or handing an address
 * back to the caller. At start it reads a last-known coarse location if location permission is
 * held, and turns it into whole-degree coordinates when Done is pressed. Create and edit requests
 * go through AddFamilyPresenter, which calls back createHouseResult or houseEditResult, and those
 * callbacks dismiss the waiting dialog shown before the request. After a successful create it
 * opens FamilyAreaListActivity with request code 7777; in the central-device flow it stays open
 * until that screen returns result 6666.
 */
package com.symelio.stavix.module.family;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.UserFamilyChangedEvent;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.ToastUtil;

import iothelp.SOSHouseInfo;

import garrovex.houseList.HouseInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AddFamilyNameActivity extends BaseActionBarActivity<AddFamilyPresenter> implements IAddFamilyView, EasyPermissions.PermissionCallbacks {

	/**
	 * Request code passed to EasyPermissions and given back to onPermissionsGranted and
	 * onPermissionsDenied.
	 */
	private static final int REQUEST_PERMISSIONS_CODE = 1002;

	@BindView(R.id.tv_family_name)
	TextView mTvFamilyName;
	@BindView(R.id.et_family_name)
	EditText mEtFamilyName;
	@BindView(R.id.iv_delete)
	ImageView mIvDelete;
	@BindView(R.id.et_family_address)
	EditText mEtFamilyAddress;
	@BindView(R.id.tv_done)
	TextView mTvDone;

	/**
	 * Set from the DEVICE_CENTRAL_FIRST_ADD_TO_ROOM extra. When true, Done is labelled as a next
	 * step and a successful create keeps this screen open while rooms are set up.
	 */
	private boolean mIsCentralAddToRoom = false;
	private String mCentralDeviceId = null;

	/**
	 * Filled by getGpsInfo. It stays null when permission is missing or no enabled provider has a
	 * fix, and coordinates of 0 are then sent.
	 */
	private Location mLocation;
	public static final String ACTION_ADD = "family_add";
	public static final String ACTION_MODIFY = "family_modify";
	public static final String ACTION_HELP = "help_server";
	/**
	 * Intent action; a missing or empty action falls back to ACTION_ADD.
	 */
	private String mAction;
	/**
	 * House being edited, read from the houseInfo extra only in ACTION_MODIFY mode.
	 */
	private HouseInfo mHouseInfo;


	@Override
	protected void initView() {
		actionBar.setTitleRes(R.string.activity_my_family_new);
		// A request is made only when a location permission is missing. If both are already held,
		// no grant callback follows, so getGpsInfo is called directly.
		requestPermissions();
		mIsCentralAddToRoom = this.getIntent().getBooleanExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", false);
		if(mIsCentralAddToRoom){
			mCentralDeviceId = this.getIntent().getStringExtra("DEVICE_ID");
		}
		mAction = this.getIntent().getAction();
		mAction = TextUtils.isEmpty(mAction) ? ACTION_ADD : mAction;
		mEtFamilyName.setFilters(InputFilterUtils.getNameInputFilter20());
		mEtFamilyAddress.setFilters(InputFilterUtils.getAddressInputFilter());

		if (mIsCentralAddToRoom) {
			mTvDone.setText(R.string.next_step);
		}
		// In modify mode the name cannot be changed: the field is hidden, and the edit request
		// reuses the stored house name.
		if (ACTION_MODIFY.equals(mAction)) {
			mTvFamilyName.setVisibility(View.GONE);
			mEtFamilyName.setVisibility(View.GONE);
		}
		if (ACTION_MODIFY.equals(mAction)) {
			mHouseInfo = (HouseInfo) getIntent().getSerializableExtra("houseInfo");
			if (mHouseInfo != null) {
				mEtFamilyName.setText(mHouseInfo.getHouseName());
				mEtFamilyAddress.setText(mHouseInfo.getAddrName());
			}
		} else if (ACTION_HELP.equals(mAction)) {
			// Help mode fills in the name from a serialized SOSHouseInfo and locks the field. A
			// missing, empty or unparseable payload leaves the field blank and editable.
			byte[] bytes = getIntent().getByteArrayExtra("oldDataJson");
			if (bytes != null && bytes.length != 0) {
				try {
					SOSHouseInfo sosHouseInfo = SOSHouseInfo.parseFrom(getIntent().getByteArrayExtra("oldDataJson"));
					mEtFamilyName.setText(sosHouseInfo.getHouseName());
					mEtFamilyName.setEnabled(false);
				} catch (InvalidProtocolBufferException e) {
					e.printStackTrace();
				}
			}

		}
		mEtFamilyName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon shows for any non-empty text, but the Done background below
				// checks the trimmed text, so a name of only spaces shows the icon next to a
				// disabled-looking button. The button still takes clicks; onViewClicked checks the
				// name again.
				if (ObjUtil.notEmpty(mEtFamilyName.getText().toString())) {
					mIvDelete.setVisibility(View.VISIBLE);
				} else {
					mIvDelete.setVisibility(View.GONE);
				}

				String addressName = mEtFamilyName.getText().toString().trim();
				if (ObjUtil.isEmpty(addressName)) {
					mTvDone.setBackgroundResource(R.drawable.shape_rectangle_disable);
				} else {
					mTvDone.setBackgroundResource(R.drawable.selector_button);
				}
			}
		});
	}

	@Override
	protected void initPresenterData() {
		mPresenter = new AddFamilyPresenter((IAddFamilyView) this);
	}

	public void requestPermissions() {
		String[] perms = {
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION};
		if (!EasyPermissions.hasPermissions(this, perms)) {
			// Do not have permissions, request them now
			EasyPermissions.requestPermissions(this, getString(R.string.request_permission_location_tip),
					REQUEST_PERMISSIONS_CODE, perms);
		} else {
			getGpsInfo();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		// Reads the location once the grant arrives, because a read made before the grant finds
		// nothing.
		getGpsInfo();
		KLog.i("onPermissionsGranted requestCode->" + requestCode);
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		KLog.e("onPermissionsDenied requestCode->" + requestCode);
		// 权限被永久拒绝时引导用户去设置界面
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			// 使用AppSettingDialog显示提示权限被拒绝的对话框
			new AppSettingsDialog.Builder(this)
					.setTitle(R.string.request_permission_title)
					.setRationale(R.string.request_permission_location_tip)
					.setNegativeButton(R.string.str_cancel)
					.setPositiveButton(R.string.str_setting)
					.build()
					.show();
		}
	}

	@OnClick(R.id.tv_done)
	public void onViewClicked() {
		String familyName = mEtFamilyName.getText().toString().trim();
		String familyAddress = mEtFamilyAddress.getText().toString().trim();
		if (TextUtils.isEmpty(familyName)) {
			ToastUtil.showToast(R.string.error_code_100);
		} else {
			// The cast truncates toward zero, so 31.87 becomes 31 and -122.41 becomes -122. With
			// no location both values are 0.
			int latitude = mLocation == null ? 0 : (int) (mLocation.getLatitude());
			int longitude = mLocation == null ? 0 : (int) (mLocation.getLongitude());
			showWaitingDialog();
			if (ACTION_ADD.equals(mAction)) {
				mPresenter.createFamily(familyName, familyAddress, latitude, longitude);
			} else if (ACTION_MODIFY.equals(mAction)) {
				// Relies on mHouseInfo having come with the intent. It sends the stored house name
				// rather than the hidden field, so only the address and coordinates change.
				mPresenter.houseEdit(mHouseInfo.getHouseGuid(), mHouseInfo.getHouseName(),
						familyAddress, latitude, longitude);
			} else if (ACTION_HELP.equals(mAction)) {
				// Help mode sends no request. It returns the address text under ServerSettings
				// with result code -1, which is Activity.RESULT_OK.
				Intent result = new Intent();
				result.putExtra("ServerSettings", familyAddress);
				setResult(-1, result);
				finish();
			}
		}
	}

	@OnClick(R.id.iv_delete)
	public void clearNameEditText() {
		mEtFamilyName.setText("");
	}

	public void getGpsInfo() {
		try {
			//定位服务的客户端，通过它获取位置
			LocationManager locationManager;
			//位置提供器的名称，没有可用的提供器时为null
			String provider;
			Criteria criteria = new Criteria();
			// Asks for coarse, low-power criteria. getBestProvider(criteria, true) considers only
			// enabled providers and returns null when none fits; mLocation then keeps its previous
			// value.
			criteria.setAccuracy(Criteria.ACCURACY_COARSE);// 粗略精度
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗
			//获取系统的定位服务
			locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager != null) {
				//让系统自动选择最适合的位置提供器，返回最合适的位置提供器的名称
				provider = locationManager.getBestProvider(criteria, true);
				if (provider != null) {
					// getLastKnownLocation returns a cached fix without starting location updates,
					// and the fix may be null.
					mLocation = locationManager.getLastKnownLocation(provider);
				}
			}
		} catch (SecurityException e) {
			// Thrown when location permission is not held; mLocation is left unchanged.
			e.printStackTrace();
		}
	}


	@Override
	public void createHouseResult(long rtnSta, String houseId) {
		dismissWaitingDialog();
		if (rtnSta == MkIot.RESPONSE_SUCCESS) {
			// Both branches open the room list for the new house with role 1 and request code
			// 7777. The central-device branch keeps this screen open so onActivityResult can
			// finish it. The other branch posts a sticky UserFamilyChangedEvent for listeners that
			// register later, shows a toast and finishes at once.
			if (mIsCentralAddToRoom) {
				Intent intent = new Intent(this, FamilyAreaListActivity.class);
				intent.putExtra("familyName", getString(R.string.activity_my_family_info_rooms));
				intent.putExtra("familyId", houseId);
				intent.putExtra("role", 1);
				intent.putExtra("DEVICE_ID", mCentralDeviceId);
				intent.putExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", mIsCentralAddToRoom);
				intent.setAction("newFamily");
				startActivityForResult(intent, 7777);
			} else {
				Intent intent = new Intent(this, FamilyAreaListActivity.class);
				intent.putExtra("familyName", getString(R.string.activity_my_family_info_rooms));
				intent.putExtra("familyId", houseId);
				intent.putExtra("role", 1);
				intent.putExtra("DEVICE_ID", mCentralDeviceId);
				intent.putExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", mIsCentralAddToRoom);
				intent.setAction("newFamily");
				startActivityForResult(intent, 7777);
				EventBus.getDefault().postSticky(new UserFamilyChangedEvent());
				ToastUtil.showToast(R.string.str_add_success);
				finish();
			}
		} else {
			showErrorToast(rtnSta);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 6666 from the room list started with request 7777 is passed on to this screen's
		// caller before finishing, so the whole chain of screens closes together.
		if (resultCode == 6666 && requestCode == 7777) {
			setResult(resultCode);
			finish();
		}
	}


	@Override
	public void houseEditResult(long rtnSta, String houseId) {
		dismissWaitingDialog();
		if (rtnSta == MkIot.RESPONSE_SUCCESS) {
			ToastUtil.showToast(getString(R.string.str_edit_success));
			// Marks family info as changed through a static flag on FamilyMemberActivity rather
			// than through a result intent.
			FamilyMemberActivity.FAMILY_INFO_UPDATE = true;
			finish();
		} else {
			showErrorToast(rtnSta);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_add_family_name;
	}
}
