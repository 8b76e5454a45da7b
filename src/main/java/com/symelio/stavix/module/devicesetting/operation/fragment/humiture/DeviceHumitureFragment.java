/*
 * Shows the latest temperature and humidity readings, plus one chart that switches between the
 * two. initView adds two ChartFragment children to the same container and wires the switch to
 * setSelectDevice. observerDeviceStatus then subscribes to the view model's two point lists. Each
 * temperature update writes the newest y value to its text view and shows the selected chart
 * again, with temperature as the default. Humidity updates only set their text. defaultSelect is
 * the state these paths share.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.humiture;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.operation.MyPoint;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel;
import com.symelio.stavix.widget.CustomSwitchButton;

import java.util.List;

public class DeviceHumitureFragment extends BaseDeviceFragment<OperateFragmentViewModel> {

    @BindView(R.id.temperature_animation)
    LottieAnimationView temperatureAnimation;
    @BindView(R.id.humidity_animation)
    LottieAnimationView humidityAnimation;

    @BindView(R.id.temperature_num)
    TextView mTemperatureNum;

    @BindView(R.id.humiture_num)
    TextView mHumitureNum;

    @BindView(R.id.chart_switch)
    CustomSwitchButton switchButton;

    private ChartFragment temperatureFragment;
    private ChartFragment humidityFragment;
    /**
     * -1 means nothing selected yet; 0 is temperature and 1 is humidity.
     */
    private int defaultSelect = -1;

    @Override
    protected OperateFragmentViewModel createViewModel() {
        // Scoped to this fragment and built with the application-level AndroidViewModelFactory.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())).get(OperateFragmentViewModel.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_humiture;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both animations are set to the same still frame; nothing here starts playback.
        temperatureAnimation.setFrame(60);
        humidityAnimation.setFrame(60);

        // 初始化Humidity/temperature Fragment
        temperatureFragment = ChartFragment.newInstance(ChartFragment.TEMPERATURE);
        humidityFragment = ChartFragment.newInstance(ChartFragment.HUMIDITY);
        // Both charts go into one container in a single transaction, so both stay visible until
        // setSelectDevice hides one; each tag equals its chart type.
        getChildFragmentManager().beginTransaction()
                .add(R.id.chart_container, temperatureFragment, ChartFragment.TEMPERATURE)
                .add(R.id.chart_container, humidityFragment, ChartFragment.HUMIDITY)
                .commit();

        // The left state is temperature (0) and the right is humidity (1), matching
        // setSelectDevice.
        switchButton.initData(getString(R.string.activity_device_settings_tempertature), getString(R.string.activity_device_settings_humidity));
        switchButton.setListener(new CustomSwitchButton.OnStateChangedListener() {
            @Override
            public void onStateChangedToLeft() {
                setSelectDevice(0);
            }

            @Override
            public void onStateChangedToRight() {
                setSelectDevice(1);
            }
        });

    }

    /**
     * 切换显示图表
     *
     * @param position 0 show temperature ; 1 show humidity
     */
    private void setSelectDevice(int position) {
        // Stored so that later temperature updates redraw the same chart.
        defaultSelect = position;
        if (position == 0) {
            getChildFragmentManager()
                    .beginTransaction()
                    .hide(humidityFragment)
                    .show(temperatureFragment)
                    .commit();
            // Pushes the list's current value; the humidity chart is refreshed only here or on a
            // temperature update, because the humidity observer never calls this method.
            temperatureFragment.humiture(viewModel.getTemperatureList().getValue());
        } else if (position == 1) {
            getChildFragmentManager()
                    .beginTransaction()
                    .hide(temperatureFragment)
                    .show(humidityFragment)
                    .commit();
            humidityFragment.humiture(viewModel.getHumiditiesList().getValue());
        }
    }

    @Override
    public void observerDeviceStatus() {
        viewModel.getTemperatureList().observe(getViewLifecycleOwner(), new Observer<List<MyPoint>>() {
            @Override
            public void onChanged(List<MyPoint> myPoints) {
                // An empty list leaves the text unchanged; the last element is taken as the
                // newest, so a list ending in y=23.5 shows "23.5".
                if (myPoints.size() != 0) {
                    MyPoint entry = myPoints.get(myPoints.size() - 1);
                    mTemperatureNum.setText(String.valueOf(entry.y));
                }

                // The first temperature update picks temperature if the switch has not been used.
                if (defaultSelect == -1) {
                    defaultSelect = 0;
                }
                KLog.e("======   setTemperature : " + defaultSelect);
                setSelectDevice(defaultSelect);
            }
        });

        viewModel.getHumiditiesList().observe(getViewLifecycleOwner(), new Observer<List<MyPoint>>() {
            @Override
            public void onChanged(List<MyPoint> myPoints) {
                // Only the number is updated; the humidity chart waits for the next selection or
                // temperature update.
                if (myPoints.size() != 0) {
                    MyPoint entry = myPoints.get(myPoints.size() - 1);
                    mHumitureNum.setText(String.valueOf(entry.y));
                }
            }
        });

    }
}
