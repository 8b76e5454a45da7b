/*
 * Temperature and humidity screen that shows a donut progress and hosts a child ChartFragment.
 * initView picks the chart variant and colour from the product code and places the chart into
 * R.id.chart_fragment. observerDeviceStatus then pushes the view model's temperature and humidity
 * lists into that chart. The observers dereference mFragment, so they rely on initView having run
 * first.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.sgorwg;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.operation.MyPoint;
import com.symelio.stavix.module.devicesetting.operation.fragment.humiture.ChartFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel;
import com.symelio.stavix.widget.circleprogress.DonutProgress;

import java.util.List;

/**
 * SHSG 或 SHWG 温湿度传感器页面
 */
public class DeviceHTFragment extends BaseDeviceFragment<OperateFragmentViewModel> {

    /**
     * Assigned by DeviceHTFragment_ViewBinding when the view is bound.
     */
    @BindView(R.id.donut_progress)
    DonutProgress mProgress;

    /**
     * Created in initView; both observers in observerDeviceStatus feed their lists into it.
     */
    private ChartFragment mFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_hf;
    }

    @Override
    protected OperateFragmentViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())).get(OperateFragmentViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // getValue() is dereferenced directly, so operate base info must be set before the view is
        // built; any code other than "SHWG", null included, takes the SHSG branch.
        if ("SHWG".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
            mFragment = ChartFragment.newInstance("SHWG");
            mProgress.setTextColor(mActivity.getResources().getColor(R.color.temperature_highlight));
            mProgress.setFinishedStrokeColor(mActivity.getResources().getColor(R.color.temperature_highlight));
        } else {
            mFragment = ChartFragment.newInstance("SHSG");
            mProgress.setTextColor(mActivity.getResources().getColor(R.color.device_open_color));
            mProgress.setFinishedStrokeColor(mActivity.getResources().getColor(R.color.device_open_color));
        }
        // replace swaps out any chart already in the container, so a repeated initView leaves only
        // the newest chart.
        getChildFragmentManager().beginTransaction().replace(R.id.chart_fragment, mFragment).commit();
    }

    @Override
    protected void initPresenterData() {
    }

    @Override
    public void observerDeviceStatus() {
        // Observers follow the view lifecycle, so they stop when the fragment's view is destroyed.
        viewModel.getTemperatureList().observe(getViewLifecycleOwner(), new Observer<List<MyPoint>>() {
            @Override
            public void onChanged(List<MyPoint> getstatusResponse) {
                mFragment.humiture(getstatusResponse);
            }
        });

        // Humidity goes through the same humiture call as temperature; the chart gets whichever
        // list changed, with no flag here telling the two apart.
        viewModel.getHumiditiesList().observe(getViewLifecycleOwner(), new Observer<List<MyPoint>>() {
            @Override
            public void onChanged(List<MyPoint> getstatusResponse) {
                mFragment.humiture(getstatusResponse);
            }
        });
    }
}
