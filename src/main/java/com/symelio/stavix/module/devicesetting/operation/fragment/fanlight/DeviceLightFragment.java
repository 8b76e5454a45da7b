/*
 * Drives the control screen for a light, using the product code and page type in the view model's
 * OperateBaseInfo to choose status-list indexes, slider ranges and visible rows. It then draws the
 * switch, brightness and colour temperature from incoming DeviceStatusInfo. Taps and slider
 * releases send commands through DeviceLightViewModel over Wi-Fi or through BlueToothViewModel
 * over Bluetooth, depending on the fanLight mode that arrives as a sticky event. After a
 * successful Wi-Fi response with a non-zero deviceTimeOut, a DeviceSwitchCheckExecutor polls the
 * device and calls updateDoorBellData, which compares the reported values with the local status,
 * brightness and temperature before closing the waiting dialog. onRightAction builds an automation
 * command from the same three fields.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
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
import com.symelio.stavix.module.automation.deviceaction.DeviceActionActivity;
import com.symelio.stavix.module.automation.utils.AutomationUtilsKt;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckExecutor;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckHandler;
import com.symelio.stavix.module.devicesetting.IDeviceSwitchCheckService;
import com.symelio.stavix.module.devicesetting.operation.fragment.fanlight.bluetooth.BlueToothViewModel;
import com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch.CMSWDataBean;
import com.symelio.stavix.module.devicesetting.operation.fragment.smartswitch.DeviceLightViewModel;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo;
import com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket.WifiSocketTimerActivity;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.DSActionBar;
import com.xw.repo.BubbleSeekBar;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import iotdevice.devicestatusget.DeviceStatusInfo;
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

/**
 * 智慧照明
 */
public class DeviceLightFragment extends BaseDeviceFragment<DeviceLightViewModel> implements IDeviceSwitchCheckService {
    @BindView(R.id.fragment_device_light_image)
    ImageView lightImage;
    @BindView(R.id.fragment_device_light_switch)
    AppCompatImageView lightSwitch;
    //渐变时间
    @BindView(R.id.fragment_device_light_duration)
    TextView lightDuration;
    //定时计划
    @BindView(R.id.fragment_device_light_timer)
    TextView lightTimer;

    //定时ll
    @BindView(R.id.fragment_device_light_timer_ll)
    RelativeLayout timerLayout;
    @BindView(R.id.fragment_device_light_arrow)
    AppCompatImageView timerArrow;
    //色温
    @BindView(R.id.device_light_temperature_iv)
    AppCompatImageView colorTemp;
    //亮度
    @BindView(R.id.device_light_brightness_iv)
    AppCompatImageView brightnessView;
    //色温拖动条
    @BindView(R.id.device_light_temperature_progress)
    BubbleSeekBar colorTempSlider;
    //亮度拖动条
    @BindView(R.id.device_light_brightness_progress)
    BubbleSeekBar brightnessSlider;
    //当前选中色温
    @BindView(R.id.tcSelectTemper)
    TextView tcSelectTemper;
    //当前选中亮度
    @BindView(R.id.tcSelectBrightness)
    TextView tcSelectBrightness;

    @BindView(R.id.fragment_device_light_fade_ll)
    LinearLayout fadeLL;

    @BindView(R.id.fragment_device_light_temp_ll)
    LinearLayout tempLL;

    /**
     * Last status passed to setStatusData. It is kept so onControlTypeEvent can redraw it for a
     * new control mode, and it stays null until the first non-null status arrives.
     */
    private DeviceStatusInfo statusInfo;

    /**
     * Options for the fade-time picker, filled by getActionData with ids 0 to 30. Id 0 is shown as
     * the generic fade-in label rather than as a number.
     */
    private final List<PickViewString> timeList = new ArrayList<>();
    /**
     * Panel bindings from lightColorPanelBind, cleared on every response and refilled only on
     * success. Only the first entry's sub-device ids are passed to DeviceMatchActivity.
     */
    private final ArrayList<MultSwitchKeyGetProto.MultSwitchKeyInfo> bindDevices = new ArrayList<>();
    //开关状态
    private int status = 1;
    //色温
    private int temperature = 1;
    //亮度
    private int brightness = 1;

    /**
     * Mirrors status == 1 and is set only by updateViewSwitch. getSiotBean and onRightAction read
     * it to choose between the live values and the product's default command.
     */
    private boolean isChecked = false;

    /**
     * Control channel, starting as Wifi and replaced by each FanLightEvent. Every command path
     * branches on it, and any value other than Wifi or Bluetooth produces the
     * Bluetooth-disconnected toast.
     */
    private DSActionBar.FanLight fanLight = DSActionBar.FanLight.Wifi;

    /**
     * Bluetooth view model, created only for CWFL on pages other than action, add or edit. It
     * stays null otherwise, and onControlTypeEvent returns early in that case.
     */
    private BlueToothViewModel mViewModel;

    /**
     * Current status-check poller. Each successful Wi-Fi response shuts down the previous one
     * before starting another, and updateDoorBellData shuts it down and clears it when the check
     * ends.
     */
    private DeviceSwitchCheckExecutor poolExecutor;

    /**
     * Puts the OperateBaseInfo into the arguments Bundle under the "OperateBaseInfoArgs" key, so
     * the value must be Serializable.
     */
    public static DeviceLightFragment newInstance(OperateBaseInfo operateBaseInfo) {
        Bundle args = new Bundle();
        DeviceLightFragment fragment = new DeviceLightFragment();
        args.putSerializable("OperateBaseInfoArgs", operateBaseInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initPresenterData() {
        super.initPresenterData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if ("CR2P".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CRSP".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
            viewModel.lightColorPanelBind(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
        }
    }

    @Override
    protected DeviceLightViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())).get(DeviceLightViewModel.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_light;
    }

    @Override
    protected void initView() {
        super.initView();

        if (ProductCodeDevice.is2_4Light(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
            // These indexes are written to fields on DeviceFanLightFragment, and setStatusData and
            // checkData read them from there. They must be set before any status or check result
            // arrives.
            DeviceFanLightFragment.LightSwitch = 2;//开关状态索引
            DeviceFanLightFragment.LightBrightness = 4;//亮度索引
            DeviceFanLightFragment.LightColorTemp = 5;//色温索引
            this.brightnessSlider.getConfigBuilder()
                    .min(1)
                    .max(10)
                    .build();
            this.colorTempSlider.getConfigBuilder()
                    .min(1)
                    .max(10)
                    .build();
            // CRSL and CRSP hide the colour temperature row. These are also the codes for which
            // checkData ignores temperature.
            if ("CRSL".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CRSP".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                tempLL.setVisibility(View.GONE);
            }
            // For CRSL and CR2L the fade row is hidden, the arrow is shown, and the timer label
            // loses horizontal centring and takes a fixed 48 dp height.
            if ("CRSL".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CR2L".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                fadeLL.setVisibility(View.GONE);
                timerArrow.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lightTimer.getLayoutParams();
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.height = DensityUtil.dp2px(48);
                lightTimer.setLayoutParams(params);

            }
            // For CR2P and CRSP the fade row is reused as the configure-device entry.
            // onViewClicked opens DeviceMatchActivity for these codes instead of the fade picker.
            if ("CR2P".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CRSP".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                lightDuration.setText(R.string.str_multi_switch_configure_device);
            }
        } else {
            // Non-2.4G lights hold colour temperature before brightness in the status list, the
            // reverse of the 2.4G order.
            DeviceFanLightFragment.LightSwitch = 5;//开关状态索引
            DeviceFanLightFragment.LightColorTemp = 6;//色温索引
            DeviceFanLightFragment.LightBrightness = 7;//亮度索引
            this.brightnessSlider.getConfigBuilder()
                    .min(1)
                    .max(10)
                    .build();
            this.colorTempSlider.getConfigBuilder()
                    .min(1)
                    .max(11)
                    .build();
            // Tag 0 is the starting fade time that the brightness listener and the fade picker
            // pass to setLightBrightness. The picker later replaces it with the chosen id.
            lightDuration.setText(R.string.str_fade_in_time);
            lightDuration.setTag(0);
        }

        // Device-action pages only hide the fade and timer rows.
        if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals(DeviceActionActivity.DEVICE_ACTION_TAG)) {
            fadeLL.setVisibility(View.GONE);
            timerLayout.setVisibility(View.GONE);
        } else if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_add") ||
                viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_edit")) {
            fadeLL.setVisibility(View.GONE);
            timerLayout.setVisibility(View.GONE);

            // Add and edit pages that have no scene commands yet get one SIOTCMD wrapping the
            // product's default command, so the scene list is non-null after this step.
            if (viewModel.getSceneCmdInfos().getValue() == null) {
                SIOTCMD.Builder builder = SIOTCMD.newBuilder();
                builder.addCmds(AutomationUtilsKt.default2_4LightYCMD(viewModel.getOperateBaseInfo().getValue().getMProdtCode()));
                ArrayList<SIOTCMD> cmds = new ArrayList<>();
                cmds.add(builder.build());
                viewModel.getSceneCmdInfos().setValue(cmds);
            }
        } else if ("CWFL".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
            //CWFL 支持蓝牙控制，初始化蓝牙 ViewModel
            initBlueToothDB();
        }

        // Builds the fade-time options and then attaches the slider listeners.
        getActionData();
        setOnListener();
    }

    /**
     * Both sliders act only on finger release (getProgressOnActionUp). onProgressChanged and
     * getProgressOnFinally are empty, so dragging alone sends nothing.
     */
    private void setOnListener() {

        brightnessSlider.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // While the light is off, a drag is undone by snapping the slider back to the
                // stored brightness, and no command is sent.
                if (status == 0) {
                    updateViewBrightness(brightness);
                    return;
                }
                // brightness is updated before sending, so checkData later compares against the
                // value just requested.
                brightness = progress;
                tcSelectBrightness.setText(String.valueOf(brightness));
                if (fanLight == DSActionBar.FanLight.Wifi) {
                    showWaitingDialog();
                    // CWFL has its own brightness call that also carries the fade time from the
                    // duration tag. Other products resend status, brightness and temperature
                    // together through set2_4GLight.
                    if ("CWFL".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                        viewModel.setLightBrightness(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), brightness, (Integer) lightDuration.getTag());
                    } else {
                        viewModel.set2_4GLight(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), viewModel.getOperateBaseInfo().getValue().getMProdtCode(), status, brightness, temperature);
                    }

                } else if (fanLight == DSActionBar.FanLight.Bluetooth) {
                    // The Bluetooth path shows no waiting dialog and starts no status check.
                    mViewModel.lightBrightness(brightness);
                } else {
                    ToastUtil.showToast(R.string.str_bluetooth_disconnect);
                }
            }
        });

        colorTempSlider.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                // Same rule as for brightness: an off light rejects the change and restores the
                // stored temperature.
                if (status == 0) {
                    updateViewTemperature(temperature);
                    return;
                }
                temperature = progress;
                tcSelectTemper.setText(String.valueOf(temperature));
                if (fanLight == DSActionBar.FanLight.Wifi) {
                    showWaitingDialog();
                    // CWFL uses setLightColorTemp, which takes no fade time. Other products resend
                    // the full triple.
                    if ("CWFL".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                        viewModel.setLightColorTemp(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), temperature);
                    } else {
                        viewModel.set2_4GLight(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), viewModel.getOperateBaseInfo().getValue().getMProdtCode(), status, brightness, temperature);
                    }
                } else if (fanLight == DSActionBar.FanLight.Bluetooth) {
                    mViewModel.lightColorTemp(temperature);
                } else {
                    ToastUtil.showToast(R.string.str_bluetooth_disconnect);
                }
            }
        });

        // Calls setCanPull(true) on touch down and setCanPull(false) on touch up, bracketing the
        // drag. Returning false lets the slider still handle the touch itself.
        colorTempSlider.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setCanPull(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setCanPull(false);
            }
            v.performClick();
            return false;
        });

        // Same touch handling as the colour temperature slider.
        brightnessSlider.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setCanPull(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setCanPull(false);
            }
            v.performClick();
            return false;
        });
    }

    @Override
    public void onRightAction() {
        getSiotBean();
        deviceOpen = isChecked ? 1 : 0;
        super.onRightAction();
    }

    /**
     * With the light on, this builds one command 0xd1 whose int arguments are status, brightness
     * and, only for CR2L, CR2P and CWFL, temperature. For example, status 1, brightness 6 and
     * temperature 4 give [1, 6, 4] on CR2L but [1, 6] on CRSL. With the light off it falls back to
     * AutomationUtilsKt's default command for the product code. Either list is handed to assembly.
     */
    private void getSiotBean() {
        List<YCMD> commands = new ArrayList<>();
        List<Integer> params = new ArrayList<>();
        if (isChecked) {
            KLog.e("====status  :" + status);
            KLog.e("====brightness  :" + brightness);
            KLog.e("====temperature  :" + temperature);
            params.add(status);
            params.add(brightness);

            if ("CR2L".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CR2P".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CWFL".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                params.add(temperature);
            }
            commands.add(DeviceManager.buildYCmdInt(0xd1, params));
        } else {
            commands.add(AutomationUtilsKt.default2_4LightYCMD(viewModel.getOperateBaseInfo().getValue().getMProdtCode()));
        }

        assembly(commands);
    }

    /**
     * Only a status of exactly 1 counts as on. Any other value shows the off icons, grey text and
     * disabled slider colours. CR2P and CRSP show the configuration icon on the duration row
     * because that row is their configure-device entry.
     */
    private void updateViewSwitch(int _status) {
        isChecked = (_status == 1);

        if (isChecked) {
            lightImage.setImageResource(R.drawable.device_lamp_on);
            lightSwitch.setImageResource(R.drawable.button_power_on);
            brightnessView.setImageResource(R.drawable.icon_brightness);
            colorTemp.setImageResource(R.drawable.icon_colortemp);
            if ("CR2P".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CRSP".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                lightDuration.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_configuration, null), null, null, null);
            } else {
                lightDuration.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.lamp_time, null), null, null, null);
            }
            lightTimer.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.lamp_clock, null), null, null, null);
            lightDuration.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newMainTextColor, null));

            brightnessSlider.setSecondTrackColor(ResourcesCompat.getColor(getResources(), R.color.fan_light_color, null));
            brightnessSlider.setThumbColor(ResourcesCompat.getColor(getResources(), R.color.fan_light_color, null));
            colorTempSlider.setSecondTrackColor(ResourcesCompat.getColor(getResources(), R.color.temperatureColor, null));
            colorTempSlider.setThumbColor(ResourcesCompat.getColor(getResources(), R.color.temperatureColor, null));
        } else {
            lightImage.setImageResource(R.drawable.device_lamp_off);
            lightSwitch.setImageResource(R.drawable.button_power_off);
            brightnessView.setImageResource(R.drawable.icon_brightness_disable);
            colorTemp.setImageResource(R.drawable.icon_colortemp_disable);
            if ("CR2P".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CRSP".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                lightDuration.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_configuration_off, null), null, null, null);
            } else {
                lightDuration.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.lamp_time_off, null), null, null, null);
            }
            lightTimer.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.lamp_clock_off, null), null, null, null);
            lightDuration.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null));
            brightnessSlider.setSecondTrackColor(ResourcesCompat.getColor(getResources(), R.color.progressBarDisable, null));
            brightnessSlider.setThumbColor(ResourcesCompat.getColor(getResources(), R.color.progressBarDisable, null));
            colorTempSlider.setSecondTrackColor(ResourcesCompat.getColor(getResources(), R.color.progressBarDisable, null));
            colorTempSlider.setThumbColor(ResourcesCompat.getColor(getResources(), R.color.progressBarDisable, null));
        }
    }

    /**
     * Updates the label and slider without sending anything. It serves both incoming status and
     * the undo of a rejected drag.
     */
    private void updateViewBrightness(int _brightness) {
        tcSelectBrightness.setText(String.valueOf(_brightness));
        brightnessSlider.setProgress(_brightness);
    }

    /**
     * Temperature counterpart of updateViewBrightness. It sends nothing.
     */
    private void updateViewTemperature(int _temperature) {
        tcSelectTemper.setText(String.valueOf(_temperature));
        colorTempSlider.setProgress(_temperature);

    }

    @Override
    public void observerDeviceStatus() {
        this.viewModel.getDeviceStatusInfo().observe(getViewLifecycleOwner(), deviceStatusInfo -> {
            // Null status values are ignored, which leaves the last drawn state in place.
            if (deviceStatusInfo != null) {
                setStatusData(deviceStatusInfo);
            }
        });

        // On success with deviceTimeOut 0 the dialog closes at once. With a non-zero timeout a
        // DeviceSwitchCheckExecutor starts, and its DeviceSwitchCheckHandler reports to
        // updateDoorBellData. On failure the dialog closes, an error toast shows and device info
        // is refreshed.
        this.viewModel.getSetLightSwitchCode().observe(getViewLifecycleOwner(), responseCode -> {
            if (responseCode.equals(MkIot.RESPONSE_SUCCESS)) {
                if (deviceTimeOut == 0) {
                    dismissWaitingDialog();
                } else {
                    if (poolExecutor != null) {
                        poolExecutor.shutdown();
                    }
                    // Only one poller runs at a time. The previous one is shut down first so two
                    // checks cannot both report to updateDoorBellData.
                    poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(this), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut, viewModel.getOperateBaseInfo().getValue().getMProdtCode());
                    poolExecutor.execute();
                }
            } else {
                dismissWaitingDialog();
                showErrorToast(responseCode);
                pullToRefreshDeviceInfo();
            }
        });

        // Same success and failure handling as the switch observer, applied to brightness results.
        this.viewModel.getSetLightBrightnessCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long responseCode) {
                if (responseCode.equals(MkIot.RESPONSE_SUCCESS)) {
                    if (deviceTimeOut == 0) {
                        dismissWaitingDialog();
                    } else {
                        if (poolExecutor != null) {
                            poolExecutor.shutdown();
                        }
                        poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(DeviceLightFragment.this), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut, viewModel.getOperateBaseInfo().getValue().getMProdtCode());
                        poolExecutor.execute();
                    }
                } else {
                    dismissWaitingDialog();
                    showErrorToast(responseCode);
                    pullToRefreshDeviceInfo();
                }
            }
        });

        // Same success and failure handling as the switch observer, applied to colour temperature
        // results.
        this.viewModel.getSetLightColorTempCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long responseCode) {
                if (responseCode.equals(MkIot.RESPONSE_SUCCESS)) {
                    if (deviceTimeOut == 0) {
                        dismissWaitingDialog();
                    } else {
                        if (poolExecutor != null) {
                            poolExecutor.shutdown();
                        }
                        poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(DeviceLightFragment.this), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut, viewModel.getOperateBaseInfo().getValue().getMProdtCode());
                        poolExecutor.execute();
                    }
                } else {
                    dismissWaitingDialog();
                    showErrorToast(responseCode);
                    pullToRefreshDeviceInfo();
                }
            }
        });

        viewModel.getLightColorPanelBindCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                // The list is cleared first, so a failed query leaves it empty and the configure
                // screen then starts with no bound sub-devices.
                bindDevices.clear();
                if (MkIot.RESPONSE_SUCCESS.equals(code)) {
                    bindDevices.addAll(viewModel.getLightColorPanelBindList());
                } else {
                    showErrorToast(code);
                }
            }
        });
    }

    /**
     * Stores the status and copies its online value into OperateBaseInfo, which the offline checks
     * in onViewClicked read. In Wi-Fi mode, if the hub online value or the device online value is
     * not 2, the screen is forced off with brightness and temperature 1 and the status list is not
     * read. Otherwise the first 0x64 command supplies the values at the indexes chosen in
     * initView. For example, with indexes 2, 4 and 5, a list [0, 0, 1, 0, 7, 3] gives status 1,
     * brightness 7 and, for CR2L, CR2P or CWFL, temperature 3.
     */
    void setStatusData(DeviceStatusInfo deviceStatusInfo) {
        this.statusInfo = deviceStatusInfo;

        viewModel.getOperateBaseInfo().getValue().setOnline(deviceStatusInfo.getOnline());

        // The reset applies only in Wi-Fi mode. In Bluetooth mode the status list is read even
        // when the online values are not 2.
        if (((viewModel.getOperateBaseInfo().getValue().getMHubOnline() != 2 || viewModel.getOperateBaseInfo().getValue().getOnline() != 2) && fanLight == DSActionBar.FanLight.Wifi)) {
            temperature = 1;
            brightness = 1;
            status = 0;
            updateViewTemperature(temperature);
            updateViewBrightness(brightness);
            updateViewSwitch(status);
            return;
        }

        // If no 0x64 command is present, nothing changes and the previous values stay on screen.
        for (YCMD ycmd : deviceStatusInfo.getLastCmdList()) {
            if (ycmd.getCmdid() == 0x64) {
                List<Integer> _status = ycmd.getArgInt32List();
                status = _status.get(DeviceFanLightFragment.LightSwitch);
                brightness = _status.get(DeviceFanLightFragment.LightBrightness);
                // Other products keep their previous temperature, which is still redrawn below.
                if ("CR2L".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CR2P".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CWFL".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                    temperature = _status.get(DeviceFanLightFragment.LightColorTemp);
                }
                updateViewTemperature(temperature);
                updateViewBrightness(brightness);
                updateViewSwitch(status);
                return;
            }
        }
    }

    @OnClick({R.id.fragment_device_light_fade_ll, R.id.fragment_device_light_switch, R.id.fragment_device_light_timer_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_device_light_fade_ll:
                // Only owner type 1 may use the fade or configure row. Any other owner type gets
                // the no-access toast.
                if (viewModel.getOperateBaseInfo().getValue().getMDevOwnerType() == 1) {

                    if ("CR2P".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CRSP".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                        CMSWDataBean cmswDataBean = new CMSWDataBean();
                        cmswDataBean.setKeyName(viewModel.getOperateBaseInfo().getValue().getMDevName());
                        cmswDataBean.setIndex(0);
                        // With no binding result, the configure screen starts with an empty id
                        // list. Otherwise it gets the first binding's sub-device ids, with key
                        // index 0 and the device name as key name.
                        if (ObjUtil.isEmpty(bindDevices)) {
                            cmswDataBean.setBindSubDeviceIds(new ArrayList<>());
                        } else {
                            cmswDataBean.setBindSubDeviceIds(bindDevices.get(0).getSubDeviceIdsList());
                        }

                        DeviceMatchActivity.startActivity(requireActivity(), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), viewModel.getOperateBaseInfo().getValue().getMProdtCode(), cmswDataBean);
                    } else {
                        // The fade picker opens only when the online value is 2 or the mode is not
                        // Wi-Fi. Otherwise the offline toast shows.
                        if ((viewModel.getOperateBaseInfo().getValue().getOnline() == 2 || fanLight != DSActionBar.FanLight.Wifi)) {
                            OptionPicker picker = OptionsPickUtil.getPickerView(mActivity, new OptionPicker.OnOptionSelectListener() {
                                @Override
                                public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] options) {
                                    // Picker id 0 shows the generic fade-in label, and any other
                                    // id shows its seconds label. The id is stored as the tag so
                                    // later CWFL brightness commands reuse it.
                                    PickViewString pickViewString = (PickViewString) options[0];
                                    if (pickViewString.id == 0) {
                                        lightDuration.setText(R.string.str_fade_in_time);
                                    } else {
                                        lightDuration.setText(pickViewString.name);
                                    }
                                    lightDuration.setTag(pickViewString.id);
                                    if (fanLight == DSActionBar.FanLight.Wifi) {
                                        // Choosing a fade time resends the current brightness at
                                        // once with the new fade time, without showing the waiting
                                        // dialog.
                                        viewModel.setLightBrightness(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), brightness, (Integer) lightDuration.getTag());
                                    } else if (fanLight == DSActionBar.FanLight.Bluetooth) {
                                        mViewModel.lightDuration((Integer) lightDuration.getTag());
                                    } else {
                                        ToastUtil.showToast(R.string.str_bluetooth_disconnect);
                                    }
                                }
                            }, 1, false);
                            picker.setData(timeList);
                            // Preselects by matching the row's current label text against the
                            // option names.
                            picker.setSelectedWithValues(lightDuration.getText().toString());
                            picker.show();
                        } else {
                            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                        }
                    }
                } else {
                    ToastUtil.showToast(R.string.no_access);
                }
                break;
            case R.id.fragment_device_light_switch:
                // In Wi-Fi mode an offline device rejects the tap before the local status changes.
                // Bluetooth mode skips this check.
                if ((viewModel.getOperateBaseInfo().getValue().getOnline() != 2 && fanLight == DSActionBar.FanLight.Wifi)) {
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }

                // The status is flipped and redrawn before any response arrives. A failed Wi-Fi
                // response later triggers pullToRefreshDeviceInfo through the observer.
                if (status == 0) {
                    status = 1;
                } else {
                    status = 0;
                }
                updateViewSwitch(status);
                if (fanLight == DSActionBar.FanLight.Wifi) {

                    showWaitingDialog();
                    if ("CWFL".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                        // CWFL sends the new status with a final argument of 1. Other products
                        // send the current brightness and temperature along with the new status.
                        viewModel.setLightSwitch(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), status, 1);
                    } else {
                        viewModel.set2_4GLight(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), viewModel.getOperateBaseInfo().getValue().getMProdtCode(), status, brightness, temperature);
                    }
                } else if (fanLight == DSActionBar.FanLight.Bluetooth) {
                    // Bluetooth sends a toggle and does not pass the local status value.
                    mViewModel.lightOpenClose();
                } else {
                    ToastUtil.showToast(R.string.str_bluetooth_disconnect);
                }
                break;
            case R.id.fragment_device_light_timer_ll:
                // The timer row opens regardless of online state or owner type, and the current
                // online value is passed on to the timer screen.
                WifiSocketTimerActivity.gotoTimerPlanActivity(requireContext(), viewModel.getOperateBaseInfo().getValue().getOnline(), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), viewModel.getOperateBaseInfo().getValue().getMProdtCode(), 1);
                break;
        }
    }

    /**
     * Produces 31 options with ids 0 through 30. Each label is the number followed by the
     * localized seconds string, e.g. id 5 becomes "5" plus that suffix.
     */
    private void getActionData() {
        for (int i = 0; i < 31; i++) {
            timeList.add(new PickViewString(i, i + getString(R.string.activity_device_settings_seconds)));
        }
    }

    /**
     * Compares the polled list with the locally requested values at the indexes set in initView.
     * CRSL and CRSP compare only switch and brightness, and other products also compare
     * temperature. For example, with indexes 5, 6 and 7 and local status 1, temperature 4 and
     * brightness 8, a list whose entries 5, 6 and 7 are 1, 4 and 8 passes.
     */
    private boolean checkData(ArrayList<Integer> param) {
        if ("CRSL".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "CRSP".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
            return param.get(DeviceFanLightFragment.LightSwitch) == status && param.get(DeviceFanLightFragment.LightBrightness) == brightness;
        }
        return param.get(DeviceFanLightFragment.LightSwitch) == status && param.get(DeviceFanLightFragment.LightColorTemp) == temperature && param.get(DeviceFanLightFragment.LightBrightness) == brightness;
    }

    /**
     * 校验指令
     *
     * @param isSuccess 是否成功
     * @param param     待校验的参数
     */
    @Override
    public void updateDoorBellData(boolean isSuccess, ArrayList<Integer> param) {
        // A success with an empty list returns without stopping the poller. A success that fails
        // checkData also leaves the poller running, so only a matching report or a failure ends
        // the wait.
        if (isSuccess) {
            if (param.size() == 0) {
                return;
            }
            KLog.e("=======need   status :" + status + " temperature :" + temperature + " brightness :" + brightness + "  index:" + DeviceFanLightFragment.LightSwitch + " " + DeviceFanLightFragment.LightColorTemp + " " + DeviceFanLightFragment.LightBrightness);
            String paramJson = new Gson().toJson(param);
            KLog.e("==param  :" + paramJson);
            if (checkData(param)) {
                if (poolExecutor != null) {
                    poolExecutor.shutdown();
                    poolExecutor = null;
                }
                // After a match, the dialog closes and device info is refreshed once a one-second
                // timer fires. The subscription is handed to addDisposable.
                addDisposable(Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dismissWaitingDialog();
                        pullToRefreshDeviceInfo();
                    }
                }));
            }
        } else {
            // On failure the poller is stopped and dropped, the dialog closes, device info is
            // refreshed and the timeout toast is shown.
            if (poolExecutor != null) {
                poolExecutor.shutdown();
                poolExecutor = null;
            }
            dismissWaitingDialog();
            pullToRefreshDeviceInfo();
            ToastUtil.showToast(R.string.tips_reason_timeout);
        }
    }

    /**
     * Sticky delivery on the main thread means the last posted mode reaches the fragment when it
     * registers. Redrawing the cached status applies or lifts the Wi-Fi offline reset for the new
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onControlTypeEvent(DSActionBar.FanLightEvent event) {
        fanLight = event.getFanLight();
        if (statusInfo != null) {
            this.setStatusData(statusInfo);
        }
        // Without the Bluetooth view model (non-CWFL products, or action, add and edit pages),
        // only the mode and the view are updated.
        if (mViewModel == null) {
            return;
        }
        // Switching to Bluetooth starts a ParingTimeTask executor, and any other mode calls
        // unParingDevice.
        if (fanLight == DSActionBar.FanLight.Bluetooth) {
            ParingTimeTask.paringTimeExecutor(mViewModel).execute();
        } else {
            mViewModel.unParingDevice();
        }
    }

    private void initBlueToothDB() {
        // The activity is the owner, so the BlueToothViewModel is shared within that activity
        // rather than tied to this fragment.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication());
        mViewModel = new ViewModelProvider(mActivity, factory).get(BlueToothViewModel.class);
    }
}
