/*
 * Shows a fan's power, speed and direction, and sends changes either through DeviceFanViewModel
 * (the Wifi path) or through a BlueToothViewModel scoped to the host activity, depending on the
 * fanLight mode carried by a sticky EventBus event. Clicks and selector changes first update the
 * local status, speed and direction fields, then show a waiting dialog and send a command. When a
 * Wifi command succeeds and deviceTimeOut is non-zero, a DeviceSwitchCheckExecutor polls the
 * device and reports back through updateDoorBellData. That method closes the dialog once the
 * reported values match the local fields, or when the poll times out. Status updates from the view
 * model overwrite the three fields from arguments 2, 3 and 4 of command 100.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckExecutor;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckHandler;
import com.symelio.stavix.module.devicesetting.IDeviceSwitchCheckService;
import com.symelio.stavix.module.devicesetting.operation.fragment.fanlight.bluetooth.BlueToothViewModel;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo;
import com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket.WifiSocketTimerActivity;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.DSActionBar;
import com.symelio.stavix.widget.FanWindView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jalnodor.YCMD;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFanFragment extends BaseDeviceFragment<DeviceFanViewModel> implements IDeviceSwitchCheckService {

    @BindView(R.id.fragment_device_fan_image)
    ImageView deviceFanImage;
    @BindView(R.id.fragment_device_fan_switch)
    AppCompatImageView deviceFanSwitch;
    @BindView(R.id.fragment_device_fan_direction)
    AppCompatTextView deviceFanDirection;
    @BindView(R.id.fragment_device_fan_timer)
    AppCompatTextView deviceFanTimer;
    @BindView(R.id.fragment_device_fan_selector)
    FanWindView bubbleSeekBar;

    /**
     * The running status poll. It is created in observerDeviceStatus after a successful Wifi
     * command, and updateDoorBellData shuts it down and sets it to null once the state matches or
     * the poll times out.
     */
    private DeviceSwitchCheckExecutor poolExecutor;
    /**
     * Compared against argument 2 of the device's reported state, and toggled by the power button
     * before the command is sent.
     */
    private int status = 1;//1 开 0 关
    /**
     * Either 0 or 1, toggled by the direction button. It is compared against argument 4 of the
     * reported state.
     */
    private int direction = 1;
    /**
     * Compared against argument 3 of the reported state. It is overwritten by the selector value
     * and by command 100 updates.
     */
    private int speed = 1;//风扇档位
    /**
     * Selects the command channel. It stays Wifi until onControlTypeEvent changes it, and any
     * value other than Wifi or Bluetooth makes actions show the Bluetooth-disconnected toast
     * instead of sending anything.
     */
    private DSActionBar.FanLight fanLight = DSActionBar.FanLight.Wifi;

    /**
     * The device info travels as a serializable fragment argument under the "OperateBaseInfoArgs"
     * key.
     */
    public static DeviceFanFragment newInstance(OperateBaseInfo baseInfo) {
        Bundle args = new Bundle();
        DeviceFanFragment fragment = new DeviceFanFragment();
        args.putSerializable("OperateBaseInfoArgs", baseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenterData() {
        super.initPresenterData();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Scoped to this fragment, so this view model is dropped with the fragment.
     * BlueToothViewModel, in contrast, is scoped to mActivity.
     */
    @Override
    protected DeviceFanViewModel createViewModel() {
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())).
                get(DeviceFanViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        bubbleSeekBar.setOnSelectListener(new FanWindView.OnSelectListener() {
            @Override
            public void itemSelect(int mSelect) {
                // While the fan is off, a selection is undone by resetting the selector to 0, and
                // no command or stored speed change happens.
                if (status == 0) {
                    updateViewSpeed(0);
                    return;
                }
                // The speed is stored before sending so that updateDoorBellData can compare it
                // with the speed the device reports.
                speed = mSelect;
                if (fanLight == DSActionBar.FanLight.Wifi) {
                    showWaitingDialog();
                    // The Wifi path always targets the first sub-device id, so an empty sub-device
                    // list would throw here.
                    viewModel.setFanSpeed(viewModel.getOperateBaseInfo().getValue().getMDevId(),
                            viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), speed);
                } else if (fanLight == DSActionBar.FanLight.Bluetooth) {
                    // The Bluetooth path shows no waiting dialog and starts no status poll.
                    mViewModel.fanSpeed(speed);
                } else {
                    ToastUtil.showToast(R.string.str_bluetooth_disconnect);
                }
            }
        });

        // Assigns mViewModel, which the selector listener, the click handlers and
        // onControlTypeEvent all dereference.
        initBlueToothDB();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_fan;
    }

    private void updateViewSpeed(int speed) {
        // The null check covers calls made after unbind has cleared the selector field.
        if (bubbleSeekBar != null) {
            bubbleSeekBar.setSelect(speed);
        }
    }

    private void updateViewSwitch(int statusSwitch) {
        // Skips all view work once the fragment is in its exit state.
        if (isExitState()) {
            return;
        }
        if (statusSwitch == 0) {
            deviceFanImage.setImageResource(R.drawable.device_fan_off);
            deviceFanSwitch.setImageResource(R.drawable.button_power_off);
            bubbleSeekBar.setState(false);
        } else {
            deviceFanImage.setImageResource(R.drawable.device_fan_on);
            deviceFanSwitch.setImageResource(R.drawable.button_power_on);
            bubbleSeekBar.setState(true);
        }
    }

    private void updateViewDirection(int directionStatus) {
        // Direction 0 shows the inactive icons on both the direction and timer buttons. Any other
        // value shows the active icons.
        if (directionStatus == 0) {
            Drawable varietyIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.fan_direction_off, null);
            deviceFanDirection.setCompoundDrawablesWithIntrinsicBounds(varietyIcon, null, null, null);
            Drawable timerIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.lamp_clock_off, null);
            deviceFanTimer.setCompoundDrawablesWithIntrinsicBounds(timerIcon, null, null, null);
        } else {
            Drawable varietyIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.fan_direction, null);
            deviceFanDirection.setCompoundDrawablesWithIntrinsicBounds(varietyIcon, null, null, null);
            Drawable timerIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.lamp_clock, null);
            deviceFanTimer.setCompoundDrawablesWithIntrinsicBounds(timerIcon, null, null, null);
        }
    }

    @OnClick({R.id.fragment_device_fan_direction, R.id.fragment_device_fan_switch, R.id.fragment_device_fan_timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_device_fan_direction:
                //风扇方向
                if (status == 0) {
                    return;
                }
                // A device whose online value is not 2 blocks the action only on the control page
                // in Wifi mode. Bluetooth mode carries on even when the device reports offline.
                if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
                    if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                        if (fanLight == DSActionBar.FanLight.Wifi) {
                            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                            return;
                        }
                    }
                }
                // The field is toggled before sending so the status poll can compare it against
                // argument 4.
                if (direction == 0) {
                    direction = 1;
                }else {
                    direction = 0;
                }

                // Outside "page_type_control" the direction field still toggles, but no command is
                // sent and the view is not redrawn.
                if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    if (fanLight == DSActionBar.FanLight.Wifi) {
                        showWaitingDialog();
                        // Direction and power share setFanSwitch; the last argument picks the
                        // property, 2 for direction and 3 for power.
                        viewModel.setFanSwitch(viewModel.getOperateBaseInfo().getValue().getMDevId(),
                                viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), direction, 2);
                    } else if (fanLight == DSActionBar.FanLight.Bluetooth) {
                        // The Bluetooth call takes no value, so the device toggles direction on
                        // its own side while the local field is toggled separately.
                        mViewModel.fanDirection();
                    } else {
                        ToastUtil.showToast(R.string.str_bluetooth_disconnect);
                    }
                    break;
                }
                break;
            case R.id.fragment_device_fan_switch:
                //风扇开关
                if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
                    if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                        if (fanLight == DSActionBar.FanLight.Wifi) {
                            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                            return;
                        }
                    }
                }
                if (status == 0) {
                    status = 1;
                }else {
                    status = 0;
                }
                if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    // The view switches at once, before the result is known. A failed response
                    // calls pullToRefreshDeviceInfo, which lets the device state redraw it.
                    updateViewSwitch(status);
                    if (fanLight == DSActionBar.FanLight.Wifi) {
                        showWaitingDialog();
                        viewModel.setFanSwitch(viewModel.getOperateBaseInfo().getValue().getMDevId(),
                                viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), status, 3);
                    } else if (fanLight == DSActionBar.FanLight.Bluetooth) {
                        mViewModel.fanOpenClose();
                    } else {
                        ToastUtil.showToast(R.string.str_bluetooth_disconnect);
                    }

                    break;
                }
                break;
            // The timer button is not blocked when the fan is off or offline. It passes the online
            // state, the ids, the product code and the value 2 to the timer plan screen.
            case R.id.fragment_device_fan_timer:
                //风扇定时
                WifiSocketTimerActivity.gotoTimerPlanActivity(requireContext(),
                        viewModel.getOperateBaseInfo().getValue().getOnline(),
                        viewModel.getOperateBaseInfo().getValue().getMDevId(),
                        viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0),
                        viewModel.getOperateBaseInfo().getValue().getMProdtCode(), 2);
                break;
        }
    }

    /**
     * Called back through the DeviceSwitchCheckHandler built with this fragment. When next is true
     * it carries a polled argument list; when it is false, the poll has timed out.
     */
    @Override
    public void updateDoorBellData(boolean next, ArrayList<Integer> deviceStatus) {
        if (next) {
            //是否达到设置的状态
            if (deviceStatus.size() == 0) return;
            KLog.e("=======need   status :" + status +
                    " direction :" + direction + " speed :" + speed);
            KLog.e("=======new   status :" + deviceStatus.get(2) +
                    " direction :" + deviceStatus.get(4) +
                    " speed :" + deviceStatus.get(3));
            // Only an exact match of all three values stops the poll. For example, a reported
            // status 1, speed 2, direction 0 against local 1, 2, 1 does nothing, and polling
            // continues.
            if (deviceStatus.get(2) == status && deviceStatus.get(3) == speed && deviceStatus.get(4) == direction) {
                if (poolExecutor != null) {
                    poolExecutor.shutdown();
                    poolExecutor = null;
                }
                // Waits one second on the io scheduler before closing the dialog and refreshing;
                // the subscription is tracked through addDisposable.
                addDisposable(Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                dismissWaitingDialog();
                                pullToRefreshDeviceInfo();
                            }
                        }));

            }
        } else {
            // On timeout the poll stops, the dialog closes, the device info is reloaded and a
            // timeout toast is shown.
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
     * Being sticky, the last mode posted before this subscriber registered is still delivered, on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onControlTypeEvent(DSActionBar.FanLightEvent fanLightEvent) {
        this.fanLight = fanLightEvent.getFanLight();
        // Bluetooth mode starts the pairing timer task; any other mode unpairs the device.
        if (this.fanLight == DSActionBar.FanLight.Bluetooth) {
            ParingTimeTask.paringTimeExecutor(mViewModel).execute();
        } else {
            mViewModel.unParingDevice();
        }
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity get the same instance.
     */
    private BlueToothViewModel mViewModel;

    private void initBlueToothDB() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication());
        mViewModel = new ViewModelProvider(mActivity, factory).get(BlueToothViewModel.class);
    }

    @Override
    public void observerDeviceStatus() {
        // Handles responses to power and direction commands.
        viewModel.getSetFanSwitchCode().observe(getViewLifecycleOwner(), code -> {
            if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                // A deviceTimeOut of 0 means no confirmation poll, so the dialog closes as soon as
                // the command succeeds.
                if (deviceTimeOut == 0) {
                    dismissWaitingDialog();
                } else {
                    poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(this),
                            viewModel.getOperateBaseInfo().getValue().getMDevId(),
                            viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut,
                            viewModel.getOperateBaseInfo().getValue().getMProdtCode());
                    poolExecutor.execute();
                }
            } else {
                // On failure the error is shown and the device info is reloaded so the optimistic
                // view state gets replaced.
                dismissWaitingDialog();
                showErrorToast(code);
                pullToRefreshDeviceInfo();
            }
        });

        viewModel.getDeviceStatusInfo().observe(getViewLifecycleOwner(), deviceStatusInfo -> {
            if (deviceStatusInfo != null) {
                // Copies the reported online state into the shared base info, which the click
                // handlers read for their offline check.
                viewModel.getOperateBaseInfo().getValue().setOnline(deviceStatusInfo.getOnline());
                // In Wifi mode, if the hub or the device is not 2, the view shows speed 0 plus the
                // current local status and direction, and the command list is not read.
                if (viewModel.getOperateBaseInfo().getValue().getMHubOnline() != 2 || viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
                    if (fanLight == DSActionBar.FanLight.Wifi) {
                        updateViewSpeed(0);
                        updateViewSwitch(status);
                        updateViewDirection(direction);
                        return;
                    }
                }

            } else {
                return;
            }
            // The first command with id 100 supplies status, speed and direction from arguments 2,
            // 3 and 4. If no such command exists, the fields and the view stay as they were.
            for (YCMD ycmd : deviceStatusInfo.getLastCmdList()) {
                if (ycmd.getCmdid() == 100) {
                    List<Integer> deviceStatus = ycmd.getArgInt32List();
                    status = deviceStatus.get(2);
                    speed = deviceStatus.get(3);
                    direction = deviceStatus.get(4);
                    updateViewSpeed(speed);
                    updateViewSwitch(status);
                    updateViewDirection(direction);
                    break;
                }
            }
        });

        // Handles speed command responses the same way as power and direction responses.
        viewModel.getSetFanSpeedCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                    if (deviceTimeOut == 0) {
                        dismissWaitingDialog();
                    } else {
                        poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(DeviceFanFragment.this),
                                viewModel.getOperateBaseInfo().getValue().getMDevId(),
                                viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut,
                                viewModel.getOperateBaseInfo().getValue().getMProdtCode());
                        poolExecutor.execute();
                    }
                } else {
                    dismissWaitingDialog();
                    showErrorToast(code);
                    pullToRefreshDeviceInfo();
                }
            }
        });
    }
}
