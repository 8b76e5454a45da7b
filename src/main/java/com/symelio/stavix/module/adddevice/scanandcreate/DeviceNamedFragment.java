/*
 * Lets the user name a newly found device and then registers it, in one of two modes chosen by the
 * fragment arguments. When a CONTROL_DEVICE_TYPE is passed, a type icon is shown and Finish hands
 * the name, brand and match code to the InTitleActivity presenter. Without one, the product image
 * from PicBean is shown: Finish goes through the AddNewDeviceActivity presenter, while Continue
 * calls the user device manager directly. The shared ContinueAddEvent records which button was
 * chosen. After a successful direct add, the event is posted on EventBus and the product code is
 * saved locally, either from the arguments or by looking it up afterwards.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.PicBean;
import com.symelio.stavix.module.adddevice.manualAdd.LocalStrUtils;
import com.symelio.stavix.module.adddevice.manualAdd.ManualAddFragment;
import com.symelio.stavix.module.adddevice.scanandcreate.util.AddContinue;
import com.symelio.stavix.module.adddevice.scanandcreate.util.ContinueAddEvent;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.CONTROL_DEVICE_TYPE;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode.InTitleActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceNamedFragment extends BaseFragment {

	/**
	 * Bound from the layout by DeviceNamedFragment_ViewBinding, and only usable between bind and
	 * unbind.
	 */
	@BindView(R.id.device_intitle_edit)
	EditText mDeviceIntitle;
	@BindView(R.id.device_online_image)
	ImageView mDeviceOnlineImage;
	@BindView(R.id.fragment_device_named_continue)
	TextView continueTx;
	/**
	 * Id of the device being added, read from the "DEVICE_ID" argument and sent with every add
	 * request.
	 */
	private String mDeviceId = null;

	/**
	 * Null selects the plain-device path, and non-null selects the controller path with brand and
	 * match code.
	 */
	private CONTROL_DEVICE_TYPE mControllerDevType;
	private String matchCode;
	private String brandId;
	/**
	 * When empty, addDevice looks the product code up through checkDevice after a successful add
	 * instead of writing this value.
	 */
	private String mProduct_code = null;
	/**
	 * Bundle.getInt returns 0 when the key is absent. ManualAddFragment.checkAnyNewAdd uses this
	 * value to choose between stepping back and finishing the activity.
	 */
	private int requestCode;
	/**
	 * Carries the Continue or AddBack choice from doBindDevice, and the device id once addDevice
	 * succeeds.
	 */
	private ContinueAddEvent addEvent;
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_device_named;
	}

	@Override
	protected void initView() {
		// Limits what the user can type into the name field, using the filters InputFilterUtils
		// provides.
		mDeviceIntitle.setFilters(InputFilterUtils.getNameInputFilter20());
		// Created here so doBindDevice and the addDevice callback share one instance. The views
		// and this event must exist before initPresenterData or a click uses them.
		addEvent = new ContinueAddEvent();

	}

	@Override
	protected void initPresenterData() {

		Bundle bundle = getArguments();
		if (bundle != null) {
			// Stays null when the argument is missing, which makes the fragment take the
			// plain-device path everywhere below.
			mControllerDevType = (CONTROL_DEVICE_TYPE) bundle.getSerializable(CONTROL_DEVICE_TYPE.DEVICE_TYPE);
			mDeviceId = bundle.getString("DEVICE_ID");
			mProduct_code = bundle.getString("product_code");
			requestCode = bundle.getInt("requestCode");
			KLog.e("hml IntitleNameAddDeviceFragment deviceType :" + mControllerDevType + "   deviceId :"
					+ mDeviceId);
			if (mControllerDevType != null) {
				// Brand and match code are read only for controller devices, because only
				// userInfraredDeviceAdd sends them.
				matchCode = bundle.getString("matchCode");
				brandId = bundle.getString("brandId");
				// ATV, CTV and AUX all share the TV icon. A type not listed keeps whatever image
				// the layout sets.
				if (mControllerDevType == CONTROL_DEVICE_TYPE.ATV || mControllerDevType == CONTROL_DEVICE_TYPE.CTV) {
					mDeviceOnlineImage.setImageResource(R.drawable.ic_tv);
				} else if (mControllerDevType == CONTROL_DEVICE_TYPE.AUX) {
					mDeviceOnlineImage.setImageResource(R.drawable.ic_tv);
				} else if (mControllerDevType == CONTROL_DEVICE_TYPE.DVB || mControllerDevType == CONTROL_DEVICE_TYPE.STB) {
					mDeviceOnlineImage.setImageResource(R.drawable.ic_jidinghe);
				} else if (mControllerDevType == CONTROL_DEVICE_TYPE.DVD) {
					// DVD keeps the layout's default image
				} else if (mControllerDevType == CONTROL_DEVICE_TYPE.ARC) {
					mDeviceOnlineImage.setImageResource(R.drawable.ic_kongtiao);
				}
			} else {
				// A missing PicBean leaves the layout's default image, rather than failing.
				PicBean picBean = (PicBean) bundle.getSerializable("STATE_PIC_URL");
				if (picBean != null) {
					AppUtil.showAddDeviceImage(picBean.getOnline(), mDeviceOnlineImage);
				}
			}
			// Reads the "prodt_code" key, which is separate from the "product_code" read above. A
			// value of YHUB hides the Continue button, so only Finish remains.
			if ("YHUB".equals(bundle.getString("prodt_code"))) {
				continueTx.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Both buttons land here, and the trimmed name must be non-empty first. For example, "  Lamp "
	 * is sent as "Lamp", while "   " trims to "" and only shows a toast. Continue acts only when
	 * no controller type is set, and with a type it does nothing. Finish shows the waiting dialog
	 * and casts mActivity to the host expected for the mode, so the fragment must be hosted by
	 * that activity.
	 */
	@OnClick({R.id.fragment_device_named_continue, R.id.fragment_device_named_finish})
	public void doBindDevice(View view) {
		if (TextUtils.isEmpty(mDeviceIntitle.getText().toString().trim())) {
			ToastUtil.showToast(R.string.intitle_name_can_not_null);
			return;
		}
		switch (view.getId()) {
		case R.id.fragment_device_named_continue:
			if (mControllerDevType == null) {
				if (mActivity != null) {
					// The flag is set before the request, so the event posted later in addDevice
					// reports Continue.
					addEvent.setContinue(AddContinue.Continue);
					addDevice(mDeviceId, mDeviceIntitle.getText().toString().trim());
				}
			}
			break;
		case R.id.fragment_device_named_finish:
			KLog.d("s830 mControllerDevType="+mControllerDevType);
			if (mControllerDevType != null) {
				if (mActivity != null) {
					// AddBack is recorded even though this path never posts the event from this
					// fragment.
					addEvent.setContinue(AddContinue.AddBack);
					mActivity.showWaitingDialog();
					((InTitleActivity) mActivity).mPresenter.userInfraredDeviceAdd(mDeviceId, String.valueOf(mControllerDevType.getValue()),
							brandId, mDeviceIntitle.getText().toString().trim(), matchCode);
				}
			} else {
				if (mActivity != null) {
					addEvent.setContinue(AddContinue.AddBack);
					mActivity.showWaitingDialog();
					((AddNewDeviceActivity) mActivity).mPresenter.addDevice(mDeviceId, mDeviceIntitle.getText().toString().trim());
				}
			}
			break;
		}
	}
	/**
	 * Registers the device with the user device manager, passing "" and 0 for the remaining
	 * parameters. The callback is handed to addDisposable. On success, the product code is written
	 * locally, and then checkAnyNewAdd(requestCode) decides whether to post the event and press
	 * back, or finish the whole activity. Codes 917 and 918 get showErrorToast. Every other
	 * failure gets the generic add_device_fail toast, and both failure branches dismiss the
	 * waiting dialog.
	 */
	private void addDevice(String deviceId, String deviceName) {
		KLog.i("maunualadd addDevice deviceId:" + deviceId + ", deviceName:" + deviceName
				+ ", mProduct_code:" + mProduct_code + ", requestCode:" + requestCode);
		addDisposable(MkIot.getInstance().getUserDeviceManager()
				.addUserDevice(deviceId, deviceName, "", 0, (errorCode, response) -> {
					if (errorCode == MkIot.RESPONSE_SUCCESS.longValue()) {
						if (TextUtils.isEmpty(mProduct_code)) {
							// checkDevice is asynchronous, so the local write can finish after the
							// navigation below has already happened.
							checkDevice(deviceId);
						} else {
							LocalStrUtils.INSTANCE.writeLocalData(mProduct_code);
						}
						// The device id is set on the event only here, just before posting, so
						// listeners receive both the id and the Continue or AddBack flag together.
						if(ManualAddFragment.checkAnyNewAdd(requestCode)) {
							addEvent.setDeviceID(deviceId);
							EventBus.getDefault().post(addEvent);
							requireActivity().onBackPressed();
						}else {
							requireActivity().finish();
						}
					} else if (errorCode == 917L
							|| errorCode == 918L) {
						dismissWaitingDialog();
						showErrorToast(errorCode);
					} else {
						dismissWaitingDialog();
						ToastUtil.showToast(R.string.add_device_fail);
					}
				}));
	}

	/**
	 * Asks checkUserDeviceV2 about a one-element list holding this id. On success with at least
	 * one entry, it stores the product code of entry 0. A failure or an empty list writes nothing
	 * and shows nothing to the user.
	 */
	private void checkDevice(String device_id) {
		KLog.i("checkDevice deviceId:" + device_id + ", mProduct_code:" + mProduct_code);
		List<String> deviceIdList = new ArrayList<>();
		deviceIdList.add(device_id);

		MkIot.getInstance().getUserDeviceManager()
				.checkUserDeviceV2(deviceIdList, (errorCode, data) -> {
					KLog.i("checkDevice deviceId:" + device_id
							+ ", errorCode:" + errorCode + ", response:" + new Gson().toJson(data));
					if (errorCode == MkIot.RESPONSE_SUCCESS.longValue()) {
						if (data.getDeviceInfoList() != null && data.getDeviceInfoList().size() > 0) {
							String product_code = data.getDeviceInfo(0).getProductCode();
							LocalStrUtils.INSTANCE.writeLocalData(product_code);
						}
					}
				});
	}

}
