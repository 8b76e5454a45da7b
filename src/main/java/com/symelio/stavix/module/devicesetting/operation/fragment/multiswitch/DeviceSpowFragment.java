/*
 * Shows live power meter readings on the device screen. The status observer scans the latest
 * command list, puts voltage and current from command 102 and energy from command 101 on the main
 * view, and keeps both argument lists. The "see more" text opens a bottom sheet that is built from
 * those kept lists at the moment of the tap. Values arrive as integers and are scaled by 1000 or
 * 100 before display.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel;
import com.symelio.stavix.widget.RoundProgress;

import jalnodor.YCMD;

import iotdevice.devicestatusget.DeviceStatusInfo;

import java.util.List;

public class DeviceSpowFragment extends BaseDeviceFragment {

    @BindView(R.id.electricity_value)
    TextView mElectricityValue;
    @BindView(R.id.electricity_consumption)
    TextView mElectricityConsumption;
    @BindView(R.id.voltage_flage)
    TextView mVoltageFlage;
    @BindView(R.id.electricity_flage)
    TextView mElectricityFlage;
    @BindView(R.id.voltage_value)
    TextView mVoltageValue;
    @BindView(R.id.power_consumption)
    TextView mPowerConsumption;
    @BindView(R.id.round_progress)
    RoundProgress mRoundProgress;
    @BindView(R.id.see_more_data_txt)
    TextView seeMoreDataTxt;


    /**
     * Latest argument lists of commands 101 and 102; they stay null until a status carrying that
     * command arrives, and the bottom sheet then leaves those fields at their layout defaults.
     */
    private List<Integer> realPowers101;
    private List<Integer> realPowers102;

    @Override
    protected OperateFragmentViewModel createViewModel() {
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                        SmartHomeApplication.getApplication())).get(OperateFragmentViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // Unit suffixes are appended to the localized labels, so every locale shows the same
        // units.
        mElectricityConsumption.setText(getString(R.string.electricity_consumption) + " (kw/h)");
        mVoltageFlage.setText(getString(R.string.voltage) + " (V)");
        mElectricityFlage.setText(getString(R.string.electricity) + " (A)");
    }

    /**
     * The host activity must be a DeviceOperationActivity, since the cast below fails otherwise.
     */
    @OnClick(R.id.see_more_data_txt)
    public void onViewClicked() {
        ((DeviceOperationActivity) mActivity).showBottomSheet(createBottomSheetView());
    }

    private View createBottomSheetView() {
        // The decor view serves only as the parent for layout parameters, and attachToRoot is
        // false, so showBottomSheet receives an unattached view.
        View contentView = LayoutInflater.from(mActivity)
                .inflate(R.layout.bottom_dialog_spow,
                        ((ViewGroup) mActivity.getWindow().getDecorView()),
                        false);
        TextView activiePower = contentView.findViewById(R.id.activie_power);
        TextView reactivePower = contentView.findViewById(R.id.reactive_power);
        TextView powerFactor = contentView.findViewById(R.id.power_factor);
        TextView apparentPower = contentView.findViewById(R.id.apparent_power);
        TextView frequency = contentView.findViewById(R.id.frequency);
        TextView positiveActiveEnergy = contentView.findViewById(R.id.positive_active_energy);
        TextView inverseActiveEnergy = contentView.findViewById(R.id.inverse_active_energy);
        TextView positiveReactiveEnergy = contentView.findViewById(R.id.positive_reactive_energy);
        TextView reactiveReactiveEnergy = contentView.findViewById(R.id.reactive_reactive_energy);
        // Each field is filled only when the list is long enough, so a short list leaves the rest
        // at their layout text; indices 2 to 5 are divided by 1000, so 12340 shows "12.34".
        if (realPowers102 != null) {
            if (realPowers102.size() > 2) {
                // String.format without a locale uses the default locale, so the decimal separator
                // follows the device settings.
                activiePower.setText(String.format("%.2f", realPowers102.get(2).intValue() / 1000f));
            }
            if (realPowers102.size() > 3) {
                reactivePower.setText(String.format("%.2f", realPowers102.get(3).intValue() / 1000f));
            }
            if (realPowers102.size() > 4) {
                powerFactor.setText(String.format("%.2f", realPowers102.get(4).intValue() / 1000f));
            }
            if (realPowers102.size() > 5) {
                apparentPower.setText(String.format("%.2f", realPowers102.get(5).intValue() / 1000f));
            }
            if (realPowers102.size() > 6) {
                // Frequency is scaled by 100 instead of 1000: a value of 5000 shows "50.00".
                frequency.setText(String.format("%.2f", realPowers102.get(6).intValue() / 100f));
            }
        }

        // Indices 0 to 3 of command 101 feed the four energy fields, each divided by 1000.
        if (realPowers101 != null) {
            if (realPowers101.size() > 0) {
                positiveActiveEnergy.setText(String.format("%.2f", realPowers101.get(0).intValue() / 1000f));
            }
            if (realPowers101.size() > 1) {
                inverseActiveEnergy.setText(String.format("%.2f", realPowers101.get(1).intValue() / 1000f));
            }
            if (realPowers101.size() > 2) {
                positiveReactiveEnergy.setText(String.format("%.2f", realPowers101.get(2).intValue() / 1000f));
            }
            if (realPowers101.size() > 3) {
                reactiveReactiveEnergy.setText(String.format("%.2f", realPowers101.get(3).intValue() / 1000f));
            }
        }
        return contentView;
    }

    @Override
    public void observerDeviceStatus() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // bound TextViews are not touched afterwards.
        viewModel.getDeviceStatusInfo().observe(getViewLifecycleOwner(), new Observer<DeviceStatusInfo>() {
            @Override
            public void onChanged(DeviceStatusInfo deviceStatusInfo) {
                // A null status or a null command list is ignored, and the earlier readings stay
                // on screen.
                if (deviceStatusInfo == null) return;
                if (deviceStatusInfo.getLastCmdList() == null) return;
                // Every command in the list is checked, so if the same id appears twice, the later
                // one wins.
                for (YCMD cmd : deviceStatusInfo.getLastCmdList()) {
                    if (cmd.getCmdid() == 102) {
                        realPowers102 = cmd.getArgInt32List();

                        // Voltage is shown as the raw integer: 220 shows "220".
                        if (realPowers102.size() > 0)
                            mVoltageValue.setText(realPowers102.get(0) + "");
                        if (realPowers102.size() > 1) {
                            // Current is divided by 100: 150 shows "1.50".
                            mElectricityValue.setText(String.format("%.2f", realPowers102.get(1).intValue() / 100f));
                        }
                        // The round progress is reset to 0 each time command 102 arrives.
                        mRoundProgress.setProgerss(0);
                    }
                    if (cmd.getCmdid() == 101) {
                        realPowers101 = cmd.getArgInt32List();
                        if (realPowers101.size() > 0) {
                            // Index 0 of command 101 is divided by 1000 for the main consumption
                            // figure: 2500 shows "2.50".
                            mPowerConsumption.setText(String.format("%.2f", realPowers101.get(0).intValue() / 1000.0f));
                        }
                    }
                }
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_spow;
    }
}
