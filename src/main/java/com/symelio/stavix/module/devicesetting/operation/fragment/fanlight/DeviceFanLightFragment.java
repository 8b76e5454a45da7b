/*
 * Hosts two control pages in a ViewPager, light at position 0 and fan at position 1, and keeps a
 * two-title switch in step with the pager in both directions. On view setup it first initializes
 * an activity-scoped BlueToothViewModel, then builds both pages from the same base info held in
 * this fragment's view model. When the device owner type is 1, presenter setup asks for the
 * firmware version of the first sub-device. The reply in versionGetResult may set a marker on the
 * host activity and show a ROM update dialog. The host activity is closed when a sticky
 * Device_Update_Result event arrives, or when request code 110 returns result code 1186 or 12954.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.DeviceControlPagerAdapter;
import com.symelio.stavix.module.devicesetting.operation.fragment.fanlight.bluetooth.BlueToothViewModel;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel;
import com.symelio.stavix.module.ipcsettings.upgrade.NewRomUpdateActivity;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.IVersionGetView;
import com.symelio.stavix.widget.CustomSwitchButton;
import com.symelio.stavix.widget.DSActionBar;

import iotdevice.deviceverget.DeviceVer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFanLightFragment extends BaseDeviceFragment implements IVersionGetView {

    @Override
    protected void initPresenterData() {
        // The firmware check runs only for owner type 1, and versionGetResult repeats the same
        // test, so the two must change together. The sub-device id list must hold at least one
        // entry, because its first element is sent as the sub-device id.
        if (viewModel.getOperateBaseInfo().getValue().getMDevOwnerType() == 1) {
            ApiNetUtil.checkFirmVersionUpdate(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), this);
        }
    }

    @Override
    protected OperateFragmentViewModel createViewModel() {
        // Uses the application-wide factory but passes this fragment as the owner, so the model
        // lives as long as this fragment rather than the activity.
        ViewModelProvider.AndroidViewModelFactory controlFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication());
        return new ViewModelProvider(this, controlFactory).get(OperateFragmentViewModel.class);
    }

    /**
     * Left empty: this page registers no status observers of its own.
     */
    @Override
    public void observerDeviceStatus() {

    }

    @BindView(R.id.fragment_device_fan_light_switch)
    CustomSwitchButton fanLightSwitch;

    @BindView(R.id.fragment_device_fan_light_vp)
    ViewPager mVp;

    /**
     * Public attribute codes 2 through 7, three for the fan and three for the light.
     */
    public static final int FanSwitch = 2;
    public static final int FanSpeed = 3;
    public static final int FanDirection = 4;
    public static int LightSwitch = 5;
    public static int LightColorTemp = 6;
    public static int LightBrightness = 7;

    private DeviceFanFragment mDeviceFanFragment;
    private DeviceLightFragment mDeviceLightFragment;
    /**
     * The order of this list fixes the pager positions: index 0 is light and index 1 is fan,
     * matching the switch's left and right sides.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        initBlueToothDB();
        initTab();
        // Both pages receive the same base info value taken from this fragment's view model.
        mDeviceFanFragment = DeviceFanFragment.newInstance(viewModel.getOperateBaseInfo().getValue());
        mDeviceLightFragment = DeviceLightFragment.newInstance(viewModel.getOperateBaseInfo().getValue());
        mFragments.add(mDeviceLightFragment);
        mFragments.add(mDeviceFanFragment);
        // The title array has two slots, one per page, and both are left null.
        DeviceControlPagerAdapter mAdapter = new DeviceControlPagerAdapter(getChildFragmentManager(), 1,
                mFragments, new String[2]);
        mVp.setAdapter(mAdapter);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the light page, so the switch shows its left title. Any other
                // position, which can only be 1 here, shows the right title. This keeps the switch
                // in step when the user swipes.
                if (position == 0) {
                    fanLightSwitch.switchLeftTitle();
                } else {
                    fanLightSwitch.switchRightTitle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Always opens on the light page.
        mVp.setCurrentItem(0);
    }

    /**
     * The model is scoped to mActivity rather than this fragment, so any other owner that asks a
     * provider for BlueToothViewModel with the same activity gets the same instance. initData runs
     * every time this view is set up.
     */
    private void initBlueToothDB() {
        Application application = SmartHomeApplication.getApplication();
        ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        BlueToothViewModel blueToothViewModel = new ViewModelProvider(mActivity, instance).get(BlueToothViewModel.class);
        blueToothViewModel.initData();
    }

    private void initTab() {
        // The left title is light and the right title is fan, matching pager positions 0 and 1.
        // The listener below moves the pager from the switch, the reverse of the page-change
        // listener set up in initView.
        fanLightSwitch.initData(getString(R.string.str_light_control), getString(R.string.str_fan));
        fanLightSwitch.setListener(new CustomSwitchButton.OnStateChangedListener() {
            @Override
            public void onStateChangedToLeft() {
                mVp.setCurrentItem(0);
            }

            @Override
            public void onStateChangedToRight() {
                mVp.setCurrentItem(1);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_fan_light;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sticky FanLightEvent is removed only while some subscriber for that type is still
        // registered. If none remains, the sticky copy stays on the bus.
        if (EventBus.getDefault().hasSubscriberForEvent(DSActionBar.FanLightEvent.class)) {
            EventBus.getDefault().removeStickyEvent(DSActionBar.FanLightEvent.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DeviceEvent event) {
        // Because the subscription is sticky, a Device_Update_Result posted before this fragment
        // subscribed is still delivered. The event is removed before finishing, so it is not
        // handed again to a later sticky subscriber.
        if (event == null) return;
        switch (event.getEventType()) {
            case Device_Update_Result:
                EventBus.getDefault().removeStickyEvent(event);
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        KLog.e("requestCode :" + requestCode + "  resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 110 is handled here. Result codes 1186 and 12954 both finish the host
        // activity, and any other result leaves it open.
        if (requestCode == 110) {
            if (resultCode == 1186) {
                mActivity.finish();
            }
            if (12954 == resultCode) {
                mActivity.finish();
            }
        }
    }

    @Override
    public void versionGetResult(long resultCode, DeviceVer proto) {
        if (resultCode == MkIot.RESPONSE_SUCCESS) {
            // All five conditions must hold: a non-null reply, notExitState() true, ROM flag 1,
            // owner type 1 and action type "page_type_control". If any fails, a successful reply
            // does nothing.
            if (ObjUtil.notNull(proto) && notExitState() && proto.getRomFlag() == 1 && viewModel.getOperateBaseInfo().getValue().getMDevOwnerType() == 1 && "page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                // Casts the host to DeviceOperationActivity, so this fragment must be hosted by
                // that activity whenever this branch runs.
                if (NewRomUpdateActivity.deviceNeedUpdate(proto.getUpgradeStatus())) {
                    ((DeviceOperationActivity) mActivity).setSmallBall(0);
                }
                // The dialog depends only on the online value being 2. It does not depend on
                // whether the marker above was set.
                if (viewModel.getOperateBaseInfo().getValue().getOnline() == 2) {
                    showRomUpdateDialog(proto);
                }
            }

        } else {
            // Any code other than success is logged, then passed unchanged to showErrorToast.
            KLog.e("versionGetResult error");
            showErrorToast(resultCode);
        }

    }
}
