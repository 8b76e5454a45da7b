/*
 * Drives one colour LED light, either live or as part of a scene or automation: users switch it,
 * drag a brightness slider, pick preset, custom or random colours, and the view model sends the
 * matching command. In control mode each successful send can start a DeviceSwitchCheckExecutor,
 * and updateDoorBellData compares the next status list against the pending mChangeType before
 * closing the waiting dialog. In scene modes, init reads the stored commands and getSiotBean
 * rebuilds them when the right action runs. Status lists hold the on flag at index 2, brightness
 * at 3 and H, S, L at 4 to 6, with S and L as percentages. oldColor and oldBrightness hold the
 * last confirmed state, which failed sends roll back to.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.led;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.module.automation.deviceaction.DeviceActionActivity;
import com.symelio.stavix.module.automation.utils.AutomationUtilsKt;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckExecutor;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckHandler;
import com.symelio.stavix.module.devicesetting.IDeviceSwitchCheckService;
import com.symelio.stavix.module.devicesetting.TimeOutCfg;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo;
import com.symelio.stavix.module.ipcsettings.upgrade.NewRomUpdateActivity;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.IVersionGetView;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.colorpicker.ColorPickerView;
import com.symelio.stavix.utils.colorpicker.ColorPickerViewListener;
import com.xw.repo.BubbleSeekBar;

import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import iotdevice.devicestatusget.DeviceStatusInfo;
import iotdevice.devicesubdevcfgget.SubDevConfig;
import iotdevice.deviceverget.DeviceVer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the shared state that the click handlers, view model observers and status verification
 * read and write, so that a reply is checked against the change that was actually sent.
 */
public class DeviceLedFragment extends BaseDeviceFragment<DeviceLedViewModel> implements IDeviceSwitchCheckService, IVersionGetView {
	/**
	 * Kind of change awaiting confirmation; updateDoorBellData picks its comparison from it, and
	 * setSwitch uses it to choose which mode button is highlighted.
	 */
	public enum ChangeType {
		SWITCH, BRIGHTNESS, COLOR, REFRESH, READ, ROMANTIC, RANDOM
	}

	/**
	 * Colours of the three preset buttons; setLedColor also compares any new colour against them
	 * to decide which preset to highlight.
	 */
	private final int mRefreshColor = Color.parseColor("#5ec7fb");

	private final int mReadColor = Color.parseColor("#ffee00");

	private final int mRomanticColor = Color.parseColor("#ff93bb");

	/**
	 * Tolerance for matching reported values with sent ones and colours with presets;
	 * getTimeOutCfg replaces the default 10 with the configured deviation.
	 */
	private int mFailover = 10;

	/**
	 * Slider brightness from 0 to 100; it also sets the preview alpha in getBackgroundColor.
	 */
	private int mBrightness = 0;

	/**
	 * Last colour and brightness confirmed by init or a device status report; failed sends restore
	 * these values.
	 */
	private int oldColor;

	private int oldBrightness = 0;

	/**
	 * Current on/off state as shown in the UI; every colour and brightness action is refused while
	 * it is false.
	 */
	private boolean isChecked = false;

	/**
	 * Whether random mode is on; randomColor toggles it, and setSwitch clears it for any type
	 * other than RANDOM.
	 */
	private boolean mIsRandom = false;

	/**
	 * Time in milliseconds of the last colour send, used by selectColorClick to allow at most one
	 * send per second.
	 */
	private long mLastSetTime = 0;

	private ChangeType mChangeType = ChangeType.COLOR;

	/**
	 * Status poller started after a successful send when a timeout is configured;
	 * updateDoorBellData shuts it down and clears it.
	 */
	private DeviceSwitchCheckExecutor poolExecutor;

	/**
	 * H, S and L of the last colour sent (hue in degrees, S and L as 0 to 100), kept so
	 * updateDoorBellData can check the reported colour.
	 */
	private List<Integer> intListHsl = new ArrayList<>();

	/**
	 * Preview swatch in the colour picker dialog, repainted while the user drags.
	 */
	private View selectView;

	/**
	 * Formats a colour as eight uppercase hex digits in AARRGGBB order; opaque white gives
	 * "FFFFFFFF". Used only for logging.
	 */
	public static String getHexCode(@ColorInt int color) {
		int a = Color.alpha(color);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		return String.format(LanguageUtils.getSystemLocale(), "%02X%02X%02X%02X", a, r, g, b);
	}

	@BindView(R.id.led_on_off)
	ImageView mOnOffView;

	@BindView(R.id.led_color)
	ImageView mLedColorView;

	@BindView(R.id.led_device)
	ImageView mLedDevice;

	@BindView(R.id.led_color_blue)
	TextView mBlueBtn;

	@BindView(R.id.led_color_self_define)
	TextView mColourBtn;

	@BindView(R.id.led_color_see)
	TextView mSeeBtn;

	@BindView(R.id.led_color_fant)
	TextView mFantBtn;

	@BindView(R.id.led_color_random)
	TextView mTvRandomColor;

	@BindView(R.id.fragment_device_led_brightness)
	BubbleSeekBar ledBrightness;

	@BindView(R.id.ll_bottom)
	HorizontalScrollView mVBottom;

	/**
	 * On gaining focus, measures the space between the bottom of the power button and the top of
	 * the bottom scroll bar. If it is under 60 px, it reduces the button's top margin to 35dp and
	 * fixes the bar height at 126dp so both fit. It waits for focus because screen positions are
	 * only valid once layout is done.
	 */
	@Override
	public void parentFocusChanged(boolean focus) {
		if (focus) {
			int[] location = new int[2];
			mOnOffView.getLocationOnScreen(location);
			int[] location2 = new int[2];
			mVBottom.getLocationOnScreen(location2);
			int top = location[1] + mOnOffView.getHeight();
			if ((location2[1] - top) < 60) {
				RelativeLayout.LayoutParams offParam = (RelativeLayout.LayoutParams) mOnOffView.getLayoutParams();
				offParam.topMargin = DensityUtil.dp2px(35);
				mOnOffView.setLayoutParams(offParam);

				ConstraintLayout.LayoutParams bottomParam = (ConstraintLayout.LayoutParams) mVBottom.getLayoutParams();
				bottomParam.height = DensityUtil.dp2px(126);
				mVBottom.setLayoutParams(bottomParam);
			}
		}
	}

	/**
	 * Creates the view model scoped to this fragment through the application-wide
	 * AndroidViewModelFactory.
	 */
	@Override
	protected DeviceLedViewModel createViewModel() {
		ViewModelProvider viewModelProvider = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication()));
		return viewModelProvider.get(DeviceLedViewModel.class);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_device_led;
	}

	@Override
	protected boolean useEventBus() {
		return true;
	}

	/**
	 * Colour shown and sent; it starts white, and init, status reports, presets and the picker
	 * replace it.
	 */
	private int mColor;
	/**
	 * Sets up the page by mode. Automation-action mode loads the command list from rhsInfoBuilder.
	 * Scene add/edit mode seeds a default switch-on, brightness and HSL command set when none
	 * exists yet, then loads the first scene's commands. Random colour is hidden in both modes
	 * because getSiotBean can't express it. Control mode instead gets its state from
	 * observerDeviceStatus.
	 */
	@Override
	protected void initView() {
		super.initView();
		mColor = getResources().getColor(R.color.white);
		if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals(DeviceActionActivity.DEVICE_ACTION_TAG)) {
			init(rhsInfoBuilder != null ? rhsInfoBuilder.getCmd().getCmdsList() : null);
			mTvRandomColor.setVisibility(View.GONE);
		} else if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_add") || viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_edit")) {
			if (viewModel.getSceneCmdInfos().getValue() == null) {
				SIOTCMD.Builder builder = SIOTCMD.newBuilder();
				builder.addCmds(AutomationUtilsKt.defaultLEDSwitchYCMD(true));
				builder.addCmds(AutomationUtilsKt.defaultLightYCMD());
				builder.addCmds(AutomationUtilsKt.defaultHlsYCMD());
				ArrayList<SIOTCMD> siotcmds = new ArrayList<>();
				siotcmds.add(builder.build());
				viewModel.getSceneCmdInfos().setValue(siotcmds);
			}
			init(viewModel.getSceneCmdInfos().getValue().get(0).getCmdsList());
			KLog.e("====  "+new Gson().toJson(viewModel.getSceneCmdInfos().getValue()));
			mTvRandomColor.setVisibility(View.GONE);
		}

		// While dragging, only the preview changes: setLedColor repaints with the new mBrightness,
		// which alters the alpha from getBackgroundColor. A command is sent only when the finger
		// lifts.
		ledBrightness.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
			@Override
			public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
				mBrightness = i;
				float[] hsl = new float[3];
				ColorUtils.colorToHSL(mColor, hsl);
				if (mBrightness / 100f > 0.9f)
					hsl[2] = 0.9f;
				setLedColor(mColor);
			}

			@Override
			public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
				KLog.d("onStop");
				if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
					ToastUtil.showToast(R.string.activity_device_settings_device_offline);
					mBrightness = oldBrightness;
					ledBrightness.setProgress(mBrightness);
					return;
				}
				if (!isChecked) {
					ToastUtil.showToast(R.string.led_closed);
					mBrightness = oldBrightness;
					ledBrightness.setProgress(mBrightness);
					return;
				}

				onRefreshEnable(true);
				// Clamps the value sent to 1 to 99: 0 becomes 1 and 100 becomes 99, and
				// mBrightness keeps the clamped value that verification compares against.
				mBrightness = mBrightness == 0 ? ++mBrightness : mBrightness;
				mBrightness = mBrightness == 100 ? mBrightness - 1 : mBrightness;
				List<Integer> intList = new ArrayList<>();
				intList.add(mBrightness);
				showWaitingDialog();
				mChangeType = ChangeType.BRIGHTNESS;
				viewModel.setBrightness(viewModel.getOperateBaseInfo().getValue().getMProdtCode(), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), intList);
			}

			@Override
			public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
			}
		});
		// Nudges the bottom bar 30 px to the right after 100 ms; the null check covers the bound
		// view being gone by then.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mVBottom != null) {
					mVBottom.smoothScrollBy(30,0);
				}
			}
		}, 100);
	}

	@Override
	public void onRightAction() {
		getSiotBean();
		deviceOpen = isChecked ? 1 : 0;
		super.onRightAction();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 110:
				if (12954 == resultCode) {
					mActivity.finish();
				}
				if (resultCode == 0x04A2) {
					mActivity.finish();
				}
				break;
			case 1295:
				if (resultCode == 0x07A1) {
					mActivity.setResult(Activity.RESULT_OK, data);
					mActivity.finish();
				}
				break;
		}
	}

	/**
	 * Restores the UI from stored scene commands and does nothing on null or empty input. 201 sets
	 * the switch, 206 sets the brightness, and 205 carries H in degrees with S and L as
	 * percentages. For example (200, 50, 60) becomes HSL 200, 0.5, 0.6. Both brightness and colour
	 * also become the rollback baselines.
	 */
	private void init(List<YCMD> cmdList) {
		if (cmdList == null || cmdList.size() == 0) return;
		for (YCMD ycmd : cmdList) {
			switch (ycmd.getCmdid()) {
				case 201:
					setSwClick(ycmd.getArgInt32(0) == 1);
					break;
				case 206:
					mBrightness = ycmd.getArgInt32(0);
					ledBrightness.setProgress(mBrightness);
					oldBrightness = mBrightness;
					break;
				case 205:
					float h = ycmd.getArgInt32(0);
					float s = ycmd.getArgInt32(1) / 100f;
					float l = ycmd.getArgInt32(2) / 100f;
					mColor = ColorUtils.HSLToColor(new float[]{h, s, l});
					KLog.d("LED_COLOR", "情景 → 转换前：H:" + h + " S:" + s + " V:" + l);
					setLedColor(mColor);
					oldColor = mColor;
					break;
			}
		}

	}

	/**
	 * Rebuilds the scene commands. The switch command 201 is always included; brightness 206 and
	 * HSL 205 are added only while the light is on, so a scene that turns the light off carries no
	 * colour. The result goes to assembly.
	 */
	private void getSiotBean() {
		List<YCMD> sceneCmds = new ArrayList<>();
		{
			List<Integer> intBooleanList = new ArrayList<>();
			intBooleanList.add(isChecked ? 1 : 0);
			YCMD ycmd = DeviceManager.buildYCmdInt(201, intBooleanList);
			sceneCmds.add(ycmd);
		}
		if (isChecked) {
			// LED亮度设置
			mBrightness = (mBrightness == 0) ? ++mBrightness : mBrightness;
			mBrightness = (mBrightness == 100) ? mBrightness - 1 : mBrightness;
			List<Integer> intBrightList = new ArrayList<>();
			intBrightList.add(mBrightness);
			YCMD brightCmd = DeviceManager.buildYCmdInt(206, intBrightList);
			sceneCmds.add(brightCmd);
			// LED色彩设置
			float[] hsl = new float[3];
			ColorUtils.colorToHSL(mColor, hsl);

			// This local list hides the field of the same name, so building a scene leaves the
			// values used for live verification untouched.
			List<Integer> intListHsl = new ArrayList<>();
			int h0 = Math.round(hsl[0]);
			intListHsl.add(h0);
			// S and L go from fractions to whole percentages; white, for example, is HSL (0, 0, 1)
			// and is stored as [0, 0, 100].
			int s0 = Math.round(hsl[1] * 100);
			intListHsl.add(s0);
			int v0 = Math.round(hsl[2] * 100);
			intListHsl.add(v0);
			KLog.d("LED_COLOR", "情景 → 转换后：H:" + h0 + " S:" + s0 + " V:" + v0);
			YCMD hslcmd = DeviceManager.buildYCmdInt(205, intListHsl);
			sceneCmds.add(hslcmd);
		}
		assembly(sceneCmds);
	}

	@Override
	protected void initPresenterData() {
		if ("CWLB".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
			if (viewModel.getOperateBaseInfo().getValue().getMDevOwnerType() == 1) {
				ApiNetUtil.checkFirmVersionUpdate(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), this);
			}
		}
	}

	@OnClick(R.id.led_on_off)
	public void onSWViewClicked(View view) {
		if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
			ToastUtil.showToast(R.string.activity_device_settings_device_offline);
			return;
		}
		setSwClick(!isChecked);
		List<Integer> openCMDList = new ArrayList<>();
		openCMDList.add(isChecked ? 1 : 0);
		showWaitingDialog();
		mChangeType = ChangeType.SWITCH;
		viewModel.setSwitchStatus(viewModel.getOperateBaseInfo().getValue().getMProdtCode(), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), openCMDList);
	}

	/**
	 * Sets isChecked and swaps the device and power images. Turning off also hides the colour
	 * overlay and resets every mode icon to its normal state, so no preset stays highlighted while
	 * the light is off.
	 */
	private void setSwClick(boolean check) {
		KLog.e("========" + "setSwClick" + "========" + check);
		isChecked = check;
		if (isChecked) {
			mLedDevice.setImageResource(R.drawable.device_rgblight_on);
			mLedColorView.setVisibility(View.VISIBLE);
			mOnOffView.setImageResource(R.drawable.button_power_on);
		} else {
			Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_fresh_normal, null);
			mBlueBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

			drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_reading_normal, null);
			mSeeBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

			drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_romantic_normal, null);
			mFantBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

			drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_random_normal, null);
			mTvRandomColor.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

			drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_custom_normal, null);
			mColourBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

			mLedDevice.setImageResource(R.drawable.device_rgblight_off);
			mLedColorView.setVisibility(View.GONE);
			mOnOffView.setImageResource(R.drawable.button_power_off);
		}
	}

	@Override
	public void versionGetResult(long result, DeviceVer data) {
		if (result == MkIot.RESPONSE_SUCCESS) {
			if (!ObjUtil.notNull(data) || !notExitState()) {
				return;
			}
			if ((data.getRomFlag() == 1) && (viewModel.getOperateBaseInfo().getValue().getMDevOwnerType() == 1) && "page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
				if (NewRomUpdateActivity.deviceNeedUpdate(data.getUpgradeStatus())) {
					((DeviceOperationActivity) mActivity).setSmallBall(View.VISIBLE);
				}
				if ("CWLB".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
					if (viewModel.getOperateBaseInfo().getValue().getOnline() == 2) {
						showRomUpdateDialog(data);
					}
				} else if ("CHLL".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
					if (viewModel.getOperateBaseInfo().getValue().getMHubOnline() == 2) {
						viewModel.getOperateBaseInfo().getValue().getOnline();
					}
				}
			}
		} else {
			KLog.e("versionGetResult error");
			showErrorToast(result);
		}
	}

	@OnClick(R.id.led_color_blue)
	public void onMBlueBtnClicked() {
		if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
			ToastUtil.showToast(R.string.activity_device_settings_device_offline);
			return;
		}
		if (!isChecked) {
			ToastUtil.showToast(R.string.led_closed);
			return;
		}
		mChangeType = ChangeType.REFRESH;
		setLedColor(mRefreshColor);
		selectColorClick();
	}

	@OnClick(R.id.led_color_see)
	public void onMSeeBtnClicked() {
		if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
			ToastUtil.showToast(R.string.activity_device_settings_device_offline);
			return;
		}
		if (!isChecked) {
			ToastUtil.showToast(R.string.led_closed);
			return;
		}
		mChangeType = ChangeType.READ;
		setLedColor(mReadColor);
		selectColorClick();
	}

	@OnClick(R.id.led_color_fant)
	public void onMFantBtnClicked() {
		if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
			ToastUtil.showToast(R.string.activity_device_settings_device_offline);
			return;
		}
		if (!isChecked) {
			ToastUtil.showToast(R.string.led_closed);
			return;
		}
		mChangeType = ChangeType.ROMANTIC;
		setLedColor(mRomanticColor);
		selectColorClick();
	}

	@OnClick(R.id.led_color_self_define)
	public void onMColourBtnClicked() {
		if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
			ToastUtil.showToast(R.string.activity_device_settings_device_offline);
			return;
		}
		if (!isChecked) {
			ToastUtil.showToast(R.string.led_closed);
			return;
		}
		setSwitch(ChangeType.COLOR);

		setDialog();
	}

	@OnClick(R.id.led_color_random)
	public void randomColor() {
		if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
			ToastUtil.showToast(R.string.activity_device_settings_device_offline);
			return;
		}
		if (!isChecked) {
			ToastUtil.showToast(R.string.led_closed);
			return;
		}
		showWaitingDialog();
		mIsRandom = !mIsRandom;
		mChangeType = mIsRandom ? ChangeType.RANDOM : ChangeType.SWITCH;
		viewModel.randomColor(viewModel.getOperateBaseInfo().getValue().getMProdtCode(), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), mIsRandom);
		// With SWITCH, every mode button goes back to normal; with RANDOM, only the random button
		// is highlighted.
		setSwitch(mIsRandom ? ChangeType.RANDOM : ChangeType.SWITCH);
	}

	/**
	 * Highlights the chosen mode's text and top icon and shows all others as normal. Every type
	 * except RANDOM clears mIsRandom, so after picking another mode the next random tap turns
	 * random mode back on.
	 */
	private void setSwitch(ChangeType type) {
		KLog.e("========" + "setSwitch" + "========" + type);
		mBlueBtn.setTextColor(mActivity.getColor(type == ChangeType.REFRESH ? R.color.newMainTextColor : R.color.newSubTextColor));
		mSeeBtn.setTextColor(mActivity.getColor(type == ChangeType.READ ? R.color.newMainTextColor : R.color.newSubTextColor));
		mFantBtn.setTextColor(mActivity.getColor(type == ChangeType.ROMANTIC ? R.color.newMainTextColor : R.color.newSubTextColor));
		mTvRandomColor.setTextColor(mActivity.getColor(type == ChangeType.RANDOM ? R.color.newMainTextColor : R.color.newSubTextColor));
		mColourBtn.setTextColor(mActivity.getColor(type == ChangeType.COLOR ? R.color.newMainTextColor : R.color.newSubTextColor));
		Drawable drawable;
		switch (type) {
			case REFRESH:
				mIsRandom = false;
				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_fresh_focus, null);
				mBlueBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_reading_normal, null);
				mSeeBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_romantic_normal, null);
				mFantBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_random_normal, null);
				mTvRandomColor.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_custom_normal, null);
				mColourBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				break;
			case READ:
				mIsRandom = false;
				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_fresh_normal, null);
				mBlueBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_reading_focus, null);
				mSeeBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_romantic_normal, null);
				mFantBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_random_normal, null);
				mTvRandomColor.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_custom_normal, null);
				mColourBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				break;
			case ROMANTIC:
				mIsRandom = false;
				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_fresh_normal, null);
				mBlueBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_reading_normal, null);
				mSeeBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_romantic_focus, null);
				mFantBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_random_normal, null);
				mTvRandomColor.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_custom_normal, null);
				mColourBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				break;
			case RANDOM:
				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_fresh_normal, null);
				mBlueBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_reading_normal, null);
				mSeeBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_romantic_normal, null);
				mFantBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_random_focus, null);
				mTvRandomColor.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_custom_normal, null);
				mColourBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				break;
			case COLOR:
				mIsRandom = false;
				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_fresh_normal, null);
				mBlueBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_reading_normal, null);
				mSeeBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_romantic_normal, null);
				mFantBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_random_normal, null);
				mTvRandomColor.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_custom_focus, null);
				mColourBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				break;
			case SWITCH:
				mIsRandom = false;
				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_fresh_normal, null);
				mBlueBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_reading_normal, null);
				mSeeBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_romantic_normal, null);
				mFantBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_random_normal, null);
				mTvRandomColor.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

				drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_light_custom_normal, null);
				mColourBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				break;
		}
	}

	/**
	 * Repaints the colour overlay and highlights a preset when the colour is within mFailover of
	 * it in every HSL channel; the presets are checked in the order refresh, read, romantic. Hue
	 * is in degrees while S and L are fractions from 0 to 1, so with a tolerance of 10 the hue
	 * decides the match. If no preset matches, the current mChangeType is kept.
	 */
	private void setLedColor(@ColorInt int color) {
		if (!viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_control")) {
			this.mColor = color;
		}
		float[] hsl = new float[3];
		ColorUtils.colorToHSL(color, hsl);

		float[] hslFresh = new float[3];
		ColorUtils.colorToHSL(mRefreshColor, hslFresh);

		float[] hslRead = new float[3];
		ColorUtils.colorToHSL(mReadColor, hslRead);

		float[] hslRomantic = new float[3];
		ColorUtils.colorToHSL(mRomanticColor, hslRomantic);

		if (mFailover >= Math.abs(hsl[0] - hslFresh[0]) && mFailover >= Math.abs(hsl[1] - hslFresh[1]) && mFailover >= Math.abs(hsl[2] - hslFresh[2])) {
			mChangeType = ChangeType.REFRESH;
			setSwitch(mChangeType);
		} else if (mFailover >= Math.abs(hsl[0] - hslRead[0]) && mFailover >= Math.abs(hsl[1] - hslRead[1]) && mFailover >= Math.abs(hsl[2] - hslRead[2])) {
			mChangeType = ChangeType.READ;
			setSwitch(mChangeType);
		} else if (mFailover >= Math.abs(hsl[0] - hslRomantic[0]) && mFailover >= Math.abs(hsl[1] - hslRomantic[1]) && mFailover >= Math.abs(hsl[2] - hslRomantic[2])) {
			mChangeType = ChangeType.ROMANTIC;
			setSwitch(mChangeType);
		}else{
			setSwitch(mChangeType);
		}
		// mColor is set here in every mode, so the preview and later sends always use the colour
		// just passed in.
		this.mColor = color;
		mLedColorView.setBackgroundColor(getBackgroundColor());
	}

	/**
	 * Gives the preview the current colour with alpha taken from brightness plus 20 percent,
	 * capped at full. For example, brightness 50 gives 0.7 and alpha 179; brightness 80 or more
	 * gives 255.
	 */
	private int getBackgroundColor() {
		final int color = this.mColor;
		KLog.d("LED_COLOR", "View背景色 转换前：" + getHexCode(color));
		final float colorPercent = 20 + mBrightness;
		final float viewSaturation = Math.min(colorPercent / 100, 1);
		final int newColor = Color.argb(Math.round(255 * viewSaturation), Color.red(color), Color.green(color), Color.blue(color));
		KLog.d("LED_COLOR", "View背景色 转换后：" + getHexCode(newColor));
		return newColor;
	}

	/**
	 * Opens a full-width colour picker anchored to the bottom of the screen, sized to the
	 * content's unconstrained measured height. A new dialog is built on every call.
	 */
	private void setDialog() {
		Dialog mColorDialog = new Dialog(mActivity, R.style.BottomDialog);
		View contentView = LayoutInflater.from(mActivity).inflate(R.layout.led_bottom_dialog, null);
		FrameLayout mSelectColorDialog = (FrameLayout) contentView;
		TextView sureBtn = mSelectColorDialog.findViewById(R.id.color_picker_sure);
		ColorPickerView colorPickerView = mSelectColorDialog.findViewById(R.id.color_picker_view);
		selectView = mSelectColorDialog.findViewById(R.id.color_select_view);
		KLog.d("color:" + this.mColor);
		mColorDialog.setContentView(mSelectColorDialog);
		Window dialogWindow = mColorDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);            //可设置dialog的位置
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();     //获取对话框当前的参数值
		lp.x = 0;                                            //新位置X坐标
		lp.y = 0;                                            //新位置Y坐标
		lp.width = getResources().getDisplayMetrics().widthPixels; //宽度
		contentView.measure(0, 0);
		lp.height = contentView.getMeasuredHeight();                        //高度
		lp.alpha = 9.0f;                                            //透明度
		dialogWindow.setAttributes(lp);
		mColorDialog.show();
		colorPickerView.setColorListener(new ColorPickerViewListener() {
			@Override
			public void onColorChanged(@ColorInt int color, boolean fromUser) {
				if (fromUser) {
					mColor = color;
					selectView.setBackgroundColor(getBackgroundColor());
				}
			}

			@Override
			public void onStop() {
				KLog.d("onStop:");
				setLedColor(mColor);
				mChangeType = ChangeType.COLOR;
				selectColorClick();
			}
		});
	}

	/**
	 * Converts mColor to whole-number H, S and L, saves them in intListHsl for verification, and
	 * sends them to the first sub-device. For example, 0xff5ec7fb gives about [200, 95, 68]. Sends
	 * closer than one second apart are dropped without a waiting dialog, so only the first of a
	 * burst reaches the device.
	 */
	private void selectColorClick() {
		float[] hsl = new float[3];
		ColorUtils.colorToHSL(mColor, hsl);
		intListHsl.clear();
		int h0 = Math.round(hsl[0]);
		intListHsl.add(h0);
		int s0 = Math.round(hsl[1] * 100);
		intListHsl.add(s0);
		mColor = ColorUtils.HSLToColor(hsl);
		int v0 = Math.round(hsl[2] * 100);
		intListHsl.add(v0);
		KLog.d("LED_COLOR", "设置 → 转换后：H:" + h0 + " S:" + s0 + " V:" + v0);
		final long currentTimeMillis = System.currentTimeMillis();
		if (mLastSetTime == 0 || currentTimeMillis - mLastSetTime > 1000) {
			mLastSetTime = currentTimeMillis;
			showWaitingDialog();
			viewModel.setColor(viewModel.getOperateBaseInfo().getValue().getMProdtCode(), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), intListHsl);
		}
	}

	/**
	 * A sticky device-update result is removed so it isn't delivered again, and then the host
	 * activity is closed.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(DeviceEvent event) {
		if (event != null) {
			switch (event.getEventType()) {
				case Device_Update_Result:
					EventBus.getDefault().removeStickyEvent(event);
					mActivity.finish();
					break;
			}
		}
	}

	@Override
	public void observerDeviceStatus() {
		viewModel.getRandomColorCode().observe(getViewLifecycleOwner(), longValue -> dismissWaitingDialog());
		viewModel.getSetColorCode().observe(getViewLifecycleOwner(), longValue -> {
			if (longValue.equals(MkIot.RESPONSE_SUCCESS)) {
				if (deviceTimeOut == 0) {
					dismissWaitingDialog();
				} else {
					poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(this), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut, viewModel.getOperateBaseInfo().getValue().getMProdtCode());
					poolExecutor.execute();
				}
			} else {
				dismissWaitingDialog();
				setLedColor(oldColor);
				showErrorToast(longValue);
			}
		});

		viewModel.getSetBrightnessCode().observe(getViewLifecycleOwner(), longValue -> {
			if (longValue.equals(MkIot.RESPONSE_SUCCESS)) {
				if (deviceTimeOut == 0) {
					dismissWaitingDialog();
				} else {
					poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(this), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut, viewModel.getOperateBaseInfo().getValue().getMProdtCode());
					poolExecutor.execute();
				}
			} else {
				dismissWaitingDialog();
				ledBrightness.setProgress(oldBrightness);
				showErrorToast(longValue);
			}
		});

		viewModel.getSetSwitchStatusCode().observe(getViewLifecycleOwner(), longValue -> {
			if (longValue.equals(MkIot.RESPONSE_SUCCESS)) {
				if (deviceTimeOut == 0) {
					dismissWaitingDialog();
				} else {
					poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(this), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut, viewModel.getOperateBaseInfo().getValue().getMProdtCode());
					poolExecutor.execute();
				}
			} else {
				dismissWaitingDialog();
				setSwClick(!isChecked);
				showErrorToast(longValue);
			}
		});

		// Copies the reported online state. When both hub and device are online, it reads the
		// status command 100 with at least seven values into the UI and the rollback baselines.
		// Otherwise it shows the light off at brightness 0.
		viewModel.getDeviceStatusInfo().observe(getViewLifecycleOwner(), new Observer<DeviceStatusInfo>() {
			@Override
			public void onChanged(DeviceStatusInfo data) {
				KLog.e("setStatusNowData " + new Gson().toJson(data));
				if (data != null && data.getLastCmdList() != null) {
					viewModel.getOperateBaseInfo().getValue().setOnline(data.getOnline());
					if (viewModel.getOperateBaseInfo().getValue().getMHubOnline() == 2) {
						if (viewModel.getOperateBaseInfo().getValue().getOnline() == 2) {
							for (YCMD ycmd : data.getLastCmdList()) {
								if (ycmd.getCmdid() == 100) {
									Log.d("LED_CONTROL", "\n" + ycmd.toString());
									List<Integer> integerList = ycmd.getArgInt32List();
									if (integerList.size() >= 7) {
										// While random mode is pending, the reported colour
										// changes on its own, so only the random highlight is
										// refreshed and the stored colour is left alone.
										if (mChangeType == ChangeType.RANDOM) {
											setSwitch(ChangeType.RANDOM);
										} else {
											mBrightness = integerList.get(3);
											float[] hsl = new float[3];
											ColorUtils.colorToHSL(mColor, hsl);
											Log.d("LED_COLOR", "情景 → 设置前：H:" + hsl[0] + " S:" + hsl[1] + " V:" + hsl[2]);

											float h = integerList.get(4);
											float s = integerList.get(5) / 100f;
											float v = integerList.get(6) / 100f;
											mColor = ColorUtils.HSLToColor(new float[]{h, s, v});
											Log.d("LED_COLOR", "情景 → 获取后：H:" + h + " S:" + s + " V:" + v);
											oldBrightness = mBrightness;
											oldColor = mColor;
											// The switch state is applied before the colour so the
											// overlay's visibility matches the on flag when
											// setLedColor repaints it.
											boolean isOpen = integerList.get(2) == 1;
											setSwClick(isOpen);
											ledBrightness.setProgress(mBrightness);
											setLedColor(mColor);
										}
									}
								}
							}
						} else {
							setSwClick(false);
							mBrightness = 0;
							oldBrightness = 0;
							ledBrightness.setProgress(mBrightness);
						}
					} else {
						setSwClick(false);
						mBrightness = 0;
						oldBrightness = 0;
						ledBrightness.setProgress(mBrightness);
					}
				}
			}
		});
	}

	@Override
	public void getTimeOutCfg(SubDevConfig value) {
		super.getTimeOutCfg(value);
		TimeOutCfg timeOutCfg = TimeOutCfg.parseString(value.getConfig());
		if (timeOutCfg != null) {
			deviceTimeOut = timeOutCfg.getTimeout();
			mFailover = timeOutCfg.getDeviation();
		}
	}

	@Override
	public void updateDoorBellData(boolean isSuccess, ArrayList<Integer> data) {
		KLog.e("updateDoorBellData " + mChangeType + "  " + mFailover + " " + new Gson().toJson(data));
		if (isSuccess) {
			if (data.size() >= 7) {
				boolean isOk = false;
				switch (mChangeType) {
					case SWITCH:
						isOk = isChecked == (data.get(2) == 1);
						break;
					case BRIGHTNESS:
						KLog.e("mBrightness " + mBrightness);
						isOk = (mFailover >= Math.abs(mBrightness - data.get(3)));
						break;
					case COLOR:
					case REFRESH:
					case READ:
					case ROMANTIC:
						int h = Math.abs(intListHsl.get(0) - data.get(4));
						int s = Math.abs(intListHsl.get(1) - data.get(5));
						int v = Math.abs(intListHsl.get(2) - data.get(6));
						isOk = (mFailover >= h && mFailover >= s && mFailover >= v);
						break;
					case RANDOM:
						isOk = true;
						break;
				}

				if (isOk) {
					if (poolExecutor != null) {
						poolExecutor.shutdown();
						poolExecutor = null;
					}
					dismissWaitingDialog();
					pullToRefreshDeviceInfo();
				}
			}
		} else {
			if (poolExecutor != null) {
				poolExecutor.shutdown();
				poolExecutor = null;
			}
			dismissWaitingDialog();
			pullToRefreshDeviceInfo();
			ToastUtil.showToast(R.string.tips_reason_timeout);
		}
	}
}
