/*
 * Shows the sub-devices attached to a controller device as a list and opens a sub-device's
 * operation screen when a row's child view is tapped. The list reloads on resume, on
 * pull-to-refresh and on certain activity results. The view model holds the shared OperateBaseInfo
 * (ids, owner type, online state) and the fetched sub-device list. observerDeviceStatus wires two
 * observers: one starts a firmware check that answers through versionGetResult, the other takes
 * the list request's result code and rebuilds the list or shows the failure view. Sticky EventBus
 * events either close the screen or arm subDeviceDelete so that an emptied list closes it.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo;
import com.symelio.stavix.module.home.bean.DataConvertUtil;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.ipcsettings.upgrade.NewRomUpdateActivity;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.IVersionGetView;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;

import iotdevice.devicehubdevicelist.SubDeviceInfo;
import iotdevice.deviceverget.DeviceVer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceControllerFragment extends BaseDeviceFragment<ControllerViewModel> implements IVersionGetView {

    @BindView(R.id.activity_device_controller_recy)
    RecyclerView mRecycleView;
    @BindView(R.id.activity_add_controller_subdevice)
    TextView mAddDevice;
    private ControllerSubDeviceAdapter mAdapter;
    /**
     * Backing list handed to the adapter; the result-code observer clears it before each reload
     * and getControllerSubDevice refills it, so rows never pile up across reloads.
     */
    private ArrayList<SubDeviceInfo> list = new ArrayList<>();
    /**
     * True only after a hub-delete event for a parent with product code YHUB; an empty successful
     * reload then finishes the activity instead of showing emptyView.
     */
    private boolean subDeviceDelete = false;
    /**
     * Swapped in as the adapter's empty view: loadFailedView after a failed request with no rows,
     * emptyView after a successful request that returned none.
     */
    private View loadFailedView;
    private View emptyView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_controller;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected ControllerViewModel createViewModel() {
        // The application-scoped AndroidViewModelFactory with this fragment as store owner ties
        // the view model's life to the fragment.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())).get(ControllerViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        SpecialLineDivider lineDivider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null), getResources().getDimension(R.dimen.multi_item_dimen), getResources().getDimension(R.dimen.divider_padding), getResources().getDimension(R.dimen.divider_padding));
        lineDivider.setDrawLastItem(true);
        mRecycleView.addItemDecoration(lineDivider);
        loadFailedView = LayoutInflater.from(mActivity).inflate(R.layout.layout_default_load_failed, null);
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_default_no_data, null);
        // Online state is read once, when the adapter is built; getOperateBaseInfo must already
        // hold a value here.
        mAdapter = new ControllerSubDeviceAdapter(list, viewModel.getOperateBaseInfo().getValue().getOnline());
        mRecycleView.setAdapter(mAdapter);
        // Only owner type 1 may add sub-devices; getControllerSubDevice shows the button again for
        // that owner type after each successful load.
        if (viewModel.getOperateBaseInfo().getValue().getMDevOwnerType() != 1) {
            mAddDevice.setVisibility(View.GONE);
        }
        // Builds a DeviceBaseBean carrying the parent device's id and owner type, fills it from
        // the tapped SubDeviceInfo, then opens the operation screen with the parent's online
        // state.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final SubDeviceInfo subDeviceInfo = mAdapter.getData().get(position);
                KLog.d(new Gson().toJson(subDeviceInfo));
                DeviceBaseBean deviceBaseBean = new DeviceBaseBean();
                deviceBaseBean.setDeviceId(viewModel.getOperateBaseInfo().getValue().getMDevId());
                deviceBaseBean.setDeviceOwnerType(viewModel.getOperateBaseInfo().getValue().getMDevOwnerType());
                DataConvertUtil.convert(subDeviceInfo, deviceBaseBean);

                AppUtil.gotoDeviceOperator(mActivity, deviceBaseBean, viewModel.getOperateBaseInfo().getValue().getOnline());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result arrives later through the getSubListErrorCode observer, not as a return
        // value.
        viewModel.getSubDeviceList(viewModel.getOperateBaseInfo().getValue().getMDevId());
    }

    @Override
    public void pullToRefreshDeviceInfo() {
        super.pullToRefreshDeviceInfo();
        viewModel.getSubDeviceList(viewModel.getOperateBaseInfo().getValue().getMDevId());
    }

    @OnClick(R.id.activity_add_controller_subdevice)
    public void onViewDeleteClicked() {
        // Adding needs online == 2; any other value shows the offline toast and stops.
        if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
            return;
        }
        Intent intent = new Intent(mActivity, AddSubDeviceActivity.class);
        intent.putExtra("DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMDevId());
        // mSubDevIdList must be non-empty, or get(0) throws.
        intent.putExtra("SUB_DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
        startActivity(intent);
    }

    @Override
    public void setFailList() {
        super.setFailList();
        // The result-code observer clears list just before calling this, so on that path the
        // load-failed view is always shown.
        if (list.size() <= 0) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(loadFailedView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e("requestCode :" + requestCode + "  resultCode :" + resultCode);
        // Result 12954 is passed up unchanged to the host activity, which then finishes; the
        // reload check below runs independently.
        if (12954 == resultCode) {
            mActivity.setResult(12954);
            mActivity.finish();
        }
        if (resultCode == AddSubDeviceActivity.AddSubDeviceResult || resultCode == 1186) {
            viewModel.getSubDeviceList(viewModel.getOperateBaseInfo().getValue().getMDevId());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DeviceEvent event) {
        // Only Device_Update_Result is handled; removing the sticky event keeps it from being
        // delivered again on a later registration.
        if (event.getEventType() == DeviceEvent.Type.Device_Update_Result) {
            EventBus.getDefault().removeStickyEvent(event);
            mActivity.finish();
        }
    }


    /**
     * Caller must pass a non-null list. Order matters: owner type 1 shows the add button, then an
     * empty list either finishes the activity (when subDeviceDelete is set) or shows emptyView.
     * Otherwise rows are appended to the just-cleared list, e.g. 3 returned rows take list from 0
     * to 3 before setNewData shows them.
     */
    private void getControllerSubDevice(List<SubDeviceInfo> subDeviceInfoList) {
        if (viewModel.getOperateBaseInfo().getValue().getMDevOwnerType() == 1) {
            mAddDevice.setVisibility(View.VISIBLE);
        }
        if (subDeviceInfoList.size() == 0) {
            if (subDeviceDelete) {
                // The last sub-device of the hub was deleted, so leave the page
                mActivity.finish();
                return;
            }
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(emptyView);
        } else {
            list.addAll(subDeviceInfoList);
            mAdapter.setNewData(list);
        }
        mAdapter.notifyDataSetChanged();

    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBus(DeviceEvent deviceEvent) {
        // Each DeviceEvent delivered here resets the flag first, so only a hub-delete event with a
        // YHUB parent leaves it set.
        subDeviceDelete = false;
        if (deviceEvent != null && DeviceEvent.Type.Device_Hub_Delete == deviceEvent.getEventType()) {
            EventBus.getDefault().removeStickyEvent(deviceEvent);
            KLog.e("===========onEventBus==  " + viewModel.getOperateBaseInfo().getValue().getMProdtCode());
            if ("YHUB".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                subDeviceDelete = true;
            }
        }
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    public void versionGetResult(long code, DeviceVer deviceVer) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            // The update prompt needs all four: a non-empty version, a screen that is not exiting,
            // romFlag 1 and owner type 1.
            if (!ObjUtil.isEmpty(deviceVer) && notExitState() && deviceVer.getRomFlag() == 1 && viewModel.getOperateBaseInfo().getValue().getMDevOwnerType() == 1) {
                // The badge call casts mActivity, so the host must be DeviceOperationActivity; the
                // dialog below needs hub online == 2.
                if (NewRomUpdateActivity.deviceNeedUpdate(deviceVer.getUpgradeStatus())) {
                    ((DeviceOperationActivity) mActivity).setSmallBall(0);
                }
                if (viewModel.getOperateBaseInfo().getValue().getMHubOnline() == 2) {
                    showRomUpdateDialog(deviceVer);
                }
            }
        } else {
            KLog.e("versionGetResult error");
            showErrorToast(code);
        }
    }

    @Override
    public void observerDeviceStatus() {
        // Every new OperateBaseInfo with owner type 1 starts a firmware check for the device and
        // its first sub-device id, answered in versionGetResult.
        viewModel.getOperateBaseInfo().observe(getViewLifecycleOwner(), new Observer<OperateBaseInfo>() {
            @Override
            public void onChanged(OperateBaseInfo operateBaseInfo) {
                if (operateBaseInfo.getMDevOwnerType() == 1) {
                    ApiNetUtil.checkFirmVersionUpdate(operateBaseInfo.getMDevId(), operateBaseInfo.getMSubDevIdList().get(0), DeviceControllerFragment.this);
                }

            }
        });
        viewModel.getSubListErrorCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                // Results that arrive while the screen is exiting are dropped; otherwise the
                // refresh spinner stops and list is emptied, so the new data replaces the old.
                if (!notExitState()) return;
                finishRefresh();
                list.clear();
                if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                    getControllerSubDevice(viewModel.getSubDeviceList());
                } else {
                    setFailList();
                    showErrorToast(code);
                }
            }
        });
    }
}
