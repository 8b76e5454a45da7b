/*
 * Shows and edits a camera's on-screen display settings for the device whose id comes in the
 * launching intent. Each start fetches the current settings into one shared SetOsdBean, which
 * fills the switches and the time-format subtitle. Every later change by the user edits that same
 * bean and sends the whole of it back through setOsdSetup. A bottom sheet offers three date
 * formats, and the position screen gets and returns the bean through request code 22.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.SetOsdBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SettingItemView;

import java.util.Date;

/**
 * OSD设置
 */
public class IpcDeviceOsdSetActivity extends BaseActionBarActivity implements View.OnClickListener {

	@BindView(R.id.siv_osd_12hours)
	SettingItemView mSivHourSystem;
	@BindView(R.id.siv_osd_show_week)
	SettingItemView mSivShowWeek;
	@BindView(R.id.siv_osd_custom_content)
	SettingItemView mSivCustomContent;
	@BindView(R.id.siv_osd_time_format)
	SettingItemView mSivTimeFormat;
	/**
	 * Holds the settings last read from the device or returned by the position screen, and stays
	 * null until getOsd succeeds. Every setter writes into it before the full object is sent.
	 */
	private SetOsdBean mOsdBean;
	@BindView(R.id.sheet_osd_set)
	BottomSheetLayout mSheetLayout;
	private String mDeviceId;
	private String mDeviceName;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ipc_device_osd_set;
	}

	@Override
	protected void initView() {
		actionBar.setTitleRes(R.string.osd_setup);
		mDeviceId = getIntent().getStringExtra("DEVICE_ID");
		mDeviceName = getIntent().getStringExtra("DEVICE_NAME");
	}

	@Override
	protected void initPresenterData() {
		// Either getOsd callback in onStart closes the dialog opened here.
		showWaitingDialog();
		mSivHourSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// isPressed filters out the setChecked calls made when onSuccess applies loaded
				// values, so showing the device's state does not send it straight back as a
				// change.
				if (buttonView.isPressed()) {
					mOsdBean.setHourFormat(isChecked ? 1 : 0);
					setOsdSetup();
				}
			}
		});

		mSivShowWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView.isPressed()) {
					mOsdBean.setShowWeek(isChecked ? 1 : 0);
					setOsdSetup();
				}

			}
		});

		mSivCustomContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView.isPressed()) {
					mOsdBean.setShowCustom1(isChecked ? 1 : 0);
					setOsdSetup();
				}

			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including a return from another screen, so the values are reloaded
		// from the device each time. On failure the screen closes, because there is no bean to
		// edit.
		DeviceConnApi.getOsd(mDeviceId, new DeviceConnApi.IGetOsdCallback() {
			@Override
			public void onError() {
				ToastUtil.showToast(R.string.get_data_failed);
				dismissWaitingDialog();
				finish();
			}

			@Override
			public void onSuccess(SetOsdBean bean) {
				dismissWaitingDialog();
				KLog.d(bean.toString());
				mOsdBean = bean;
				// The binding's unbind sets these views to null, so a reply that arrives after
				// that skips the view update but still keeps the bean.
				if (mSivTimeFormat != null) {
					mSivTimeFormat.setSubtitle(DateUtil.getDateFormat(mOsdBean.getShowFormat()).format(new Date()));
					mSivHourSystem.setChecked(mOsdBean.getHourFormat() == 1);
					mSivShowWeek.setChecked(mOsdBean.getShowWeek() == 1);
					mSivCustomContent.setChecked(mOsdBean.getShowCustom1() == 1);
				}

			}
		});
	}

	/**
	 * Sends the whole bean, not just the field that changed, and reports the outcome only by
	 * toast.
	 */
	private void setOsdSetup() {
		showWaitingDialog();

		DeviceConnApi.setOsd(mDeviceId, mOsdBean, new DeviceConnApi.IResponseCallback() {
			@Override
			public void onError() {
				dismissWaitingDialog();
				ToastUtil.showToast(R.string.set_alarm_fail);
			}

			@Override
			public void onSuccess() {
				dismissWaitingDialog();
				ToastUtil.showToast(R.string.setting_successful);
			}
		});
	}

	@OnClick(R.id.siv_osd_time_format)
	public void setOsdTimeFormat() {
		showSheetView();
	}

	private void showSheetView() {
		View sheetView = LayoutInflater.from(this).inflate(R.layout.layout_osd_time_format, null);
		TextView tvYmd = sheetView.findViewById(R.id.tv_ymd);
		TextView tvMdy = sheetView.findViewById(R.id.tv_mdy);
		TextView tvDmy = sheetView.findViewById(R.id.tv_dmy);
		TextView tvCancel = sheetView.findViewById(R.id.tv_cancel);
		// Each row previews today's date in the format code that the matching branch in onClick
		// stores, so each preview matches the saved value for codes 0, 1 and 4.
		tvYmd.setText(DateUtil.getDateFormat(0).format(new Date()));
		tvMdy.setText(DateUtil.getDateFormat(1).format(new Date()));
		tvDmy.setText(DateUtil.getDateFormat(4).format(new Date()));
		tvYmd.setOnClickListener(this);
		tvMdy.setOnClickListener(this);
		tvDmy.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		mSheetLayout.showWithSheetView(sheetView);
		mSheetLayout.setPeekOnDismiss(true);
	}

	@OnClick(R.id.siv_osd_display_position)
	public void setOsdDisplayPosition() {
		// With no loaded bean there is nothing to pass to the position screen, so the tap is
		// ignored.
		if (mOsdBean == null)
			return;
		Intent intent = new Intent(this, IpcDeviceOsdPositionSetActivity.class);
		intent.putExtra("DEVICE_ID", mDeviceId);
		intent.putExtra("DEVICE_NAME", mDeviceName);
		intent.putExtra("setOsdbean", mOsdBean);
		startActivityForResult(intent, 22);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and the result code must be 22. Any other result leaves the
		// current bean unchanged.
		if (requestCode == 22 && resultCode == 22) {
			if (data == null)
				return;
			mOsdBean = (SetOsdBean) data.getSerializableExtra("setOsdbean");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_ymd:
				// The subtitle changes before the device answers, and the sheet closes as soon as
				// the request starts rather than when it completes.
				mSivTimeFormat.setSubtitle(DateUtil.getDateFormat(0).format(new Date()));
				mOsdBean.setShowFormat(0);
				setOsdSetup();
				mSheetLayout.dismissSheet();
				break;
			case R.id.tv_mdy:
				mSivTimeFormat.setSubtitle(DateUtil.getDateFormat(1).format(new Date()));
				mOsdBean.setShowFormat(1);
				setOsdSetup();
				mSheetLayout.dismissSheet();
				break;
			case R.id.tv_dmy:
				mSivTimeFormat.setSubtitle(DateUtil.getDateFormat(4).format(new Date()));
				mOsdBean.setShowFormat(4);
				setOsdSetup();
				mSheetLayout.dismissSheet();
				break;
			case R.id.tv_cancel:
				mSheetLayout.dismissSheet();
				break;
		}
	}
}
