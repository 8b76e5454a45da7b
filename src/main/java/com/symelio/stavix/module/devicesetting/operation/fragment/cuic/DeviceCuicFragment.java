/*
 * Lists the infrared remote controllers attached to a hub device and opens a remote-control screen
 * when one is tapped. initData asks the view model for the list by the hub's device id, and the
 * list-code observer then fills the adapter or shows the empty or failed view. Tapping a row
 * stores that item in mInfraredDeviceInfo and requests its default key. The key-code observer
 * reads the response and chooses use mode when a match code or bind info exists, or learn mode
 * otherwise, then clears the stored item. Both observers are tied to the view lifecycle, and the
 * view model's operate info must be set before initView or any click.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

import android.content.Intent;
import android.text.TextUtils;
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
import com.symelio.stavix.base.IBaseView;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.ACRemoteControllerActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.NormalRemoteControllerActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.symelio.stavix.widget.remotecontroller.CONTROLLER_MODE;

import jalnodor.BindInfo;

import melsalia.userinfrareddevicelist.InfraredDeviceInfo;

public class DeviceCuicFragment extends BaseDeviceFragment<DeviceCuciViewModel> implements IBaseView {
    @BindView(R.id.cuic_hub_list)
    RecyclerView mRecycleView;
    @BindView(R.id.add_device_txt)
    TextView mAddDeviceTxt;

    private DeviceCuicListAdapter mAdapter;
    /**
     * The row tapped last, set by the item click and read by the default-key observer. That
     * observer ignores results while this is null and resets it afterwards, so a key result with
     * no pending tap is dropped.
     */
    private InfraredDeviceInfo mInfraredDeviceInfo;

    /**
     * Both views are inflated once in initView and swapped in as the adapter's empty view,
     * depending on the list result.
     */
    private View emptyView;//空页面
    private View loadFailedView;//加载失败页面

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_cuic;
    }

    @Override
    protected DeviceCuciViewModel createViewModel() {
        // Scoped to this fragment but built with the application-wide AndroidViewModel factory, so
        // the view model gets the application and lives as long as the fragment.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())).get(DeviceCuciViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflated with a null parent so nothing is attached here; the adapter places whichever
        // view is set as its empty view.
        loadFailedView = LayoutInflater.from(mActivity).inflate(R.layout.layout_default_load_failed, null);
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_default_no_data, null);
        initRecyclerView();
        // Reads the current operate info, which must already be set; a null value would throw
        // here.
        if (2 == viewModel.getOperateBaseInfo().getValue().getMDevOwnerType()) {//owner type 2 may not add controllers
            mAddDeviceTxt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenterData() {

    }

    private void initRecyclerView() {

        // The same padding is used on both sides, and setDrawLastItem puts a line under the final
        // row too.
        int dividerColor = ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null);
        float dividerHeight = getResources().getDimension(R.dimen.multi_item_dimen);
        float dividerPaddingLeft = getResources().getDimension(R.dimen.divider_padding);
        float dividerPaddingRight = getResources().getDimension(R.dimen.divider_padding);
        SpecialLineDivider lineDividerItem = new SpecialLineDivider(dividerColor, dividerHeight, dividerPaddingLeft, dividerPaddingRight);
        lineDividerItem.setDrawLastItem(true);
        mRecycleView.addItemDecoration(lineDividerItem);

        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));

        mAdapter = new DeviceCuicListAdapter(mActivity);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is kept before the request because the key observer later picks the AC
                // or normal screen from its device type.
                mInfraredDeviceInfo = mAdapter.getData().get(position);
                // The use path later reads these ids back through the view model's getters, not
                // from the stored item.
                viewModel.getInfraredDefKey(mAdapter.getData().get(position).getDeviceId(), mAdapter.getData().get(position).getSubDeviceId(), mAdapter.getData().get(position).getSubDeviceName());
            }
        });
    }

    @OnClick(R.id.add_device_txt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_device_txt:
                Intent allotIntent = new Intent(mActivity, ControllerAddModeSelectActivity.class);
                allotIntent.putExtra("DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMDevId());
                // Only the first sub-device id is sent, so the list must be non-empty or get(0)
                // throws.
                allotIntent.putExtra("SUB_DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
                allotIntent.putExtra("DEVICE_OWNER_TYPE", viewModel.getOperateBaseInfo().getValue().getMDevOwnerType());
                allotIntent.putExtra("DEVICE_NAME", viewModel.getOperateBaseInfo().getValue().getMDevName());
                startActivity(allotIntent);
                break;
        }
    }


    /**
     * The result arrives through the list-code observer, not as a return value.
     */
    public void initData() {
        viewModel.userInfraredDeviceList(viewModel.getOperateBaseInfo().getValue().getMDevId());
    }

    @Override
    public void pullToRefreshDeviceInfo() {
        super.pullToRefreshDeviceInfo();
        // Pull-to-refresh runs the base refresh first and then reloads the controller list.
        initData();
    }

    private void gotoUseActivity(String matchCode, String devId, String subDevName, String subDevId) {
        // The type string is parsed as an index into CONTROL_DEVICE_TYPE.values() and is also
        // compared as text with ARC's value. For example, "3" selects values()[3]. A non-numeric
        // string or an index past the enum's size throws.
        int deviceType = Integer.parseInt(mInfraredDeviceInfo.getDeviceType());
        if (mInfraredDeviceInfo.getDeviceType().equals(String.valueOf(CONTROL_DEVICE_TYPE.ARC.getValue()))) {
            // Both screens get USE_UP mode, the match code, the brand, the ids and the owner type;
            // only the screen class differs.
            ACRemoteControllerActivity.startACRemoteControllerActivity(mActivity, CONTROLLER_MODE.USE_UP, CONTROL_DEVICE_TYPE.values()[deviceType], matchCode, mInfraredDeviceInfo.getDeviceBrand(), devId, subDevId, subDevName, viewModel.getOperateBaseInfo().getValue().getMDevOwnerType());
        } else {
            NormalRemoteControllerActivity.startNormalRemoteControllerActivity(mActivity, CONTROLLER_MODE.USE_UP, CONTROL_DEVICE_TYPE.values()[deviceType], matchCode, mInfraredDeviceInfo.getDeviceBrand(), devId, subDevId, subDevName, viewModel.getOperateBaseInfo().getValue().getMDevOwnerType());
        }
    }

    @Override
    public void observerDeviceStatus() {
        viewModel.getInfraredDeviceListCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                // The waiting dialog is closed on every result, success or failure.
                mActivity.dismissWaitingDialog();
                if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                    if (ObjUtil.isEmpty(viewModel.getInfraredDeviceList())) {
                        // On an empty result the adapter data is cleared and the empty view is set.
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(emptyView);
                        return;
                    }
                    mAdapter.setNewData(viewModel.getInfraredDeviceList());
                } else {
                    showErrorToast(code);
                    // Rows already shown are not cleared on failure; only the empty view changes
                    // to the failure layout.
                    mAdapter.setEmptyView(loadFailedView);
                }
            }
        });

        viewModel.getGetInfraredDefKeyCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                // Guards against key results that arrive with no tap pending, such as one
                // delivered again after the item was cleared.
                if (mInfraredDeviceInfo == null) {
                    return;
                }
                if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                    Gson gson = new Gson();
                    // The JSON is built only for the debug log.
                    String bean = gson.toJson(viewModel.getInfraredDefKeyResponse());
                    KLog.d("bean:" + bean);
                    // This early return skips the reset at the end, so the tapped item stays
                    // stored until the next result.
                    if (ObjUtil.isEmpty(viewModel.getInfraredDefKeyResponse())) {
                        return;
                    }
                    String matchCode = viewModel.getInfraredDefKeyResponse().getMatchCode();
                    // There are three outcomes: a non-empty match code goes to use mode; an empty
                    // code with bind info also goes to use mode; an empty code with no bind info
                    // goes to learn mode with an empty match code.
                    if (TextUtils.isEmpty(matchCode)) {
                        if (ObjUtil.notEmpty(viewModel.getInfraredDefKeyResponse().getBindInfoList())) {
                            Gson gsonKey = new Gson();
                            String bundleKey = gsonKey.toJson(viewModel.getInfraredDefKeyResponse().getBindInfoList());
                            KLog.e("hml  getInfraredDefKeyResult key:" + bundleKey);
                            KLog.e("hml  getInfraredDefKeyResult key:" + viewModel.getInfraredDefKeyResponse().getBindInfoList().get(0).getValue());
                            gotoUseActivity(viewModel.getInfraredDefKeyResponse().getMatchCode(), viewModel.getDevId(), viewModel.getSubDevName(), viewModel.getSubDevId());
                        } else {
                            KLog.e("hml  getInfraredDefKeyResult matchCode:" + matchCode);
                            // In learn mode the AC case passes ARC directly, while the other case
                            // parses the type string as an index.
                            if (mInfraredDeviceInfo.getDeviceType().equals(String.valueOf(CONTROL_DEVICE_TYPE.ARC.getValue()))) {
                                ACRemoteControllerActivity.startACRemoteControllerActivity(mActivity, CONTROLLER_MODE.LEARN_PRE, CONTROL_DEVICE_TYPE.ARC, "", mInfraredDeviceInfo.getDeviceBrand(), mInfraredDeviceInfo.getDeviceId(), mInfraredDeviceInfo.getSubDeviceId(), mInfraredDeviceInfo.getSubDeviceName(), viewModel.getOperateBaseInfo().getValue().getMDevOwnerType());
                            } else {
                                int deviceType = Integer.parseInt(mInfraredDeviceInfo.getDeviceType());
                                NormalRemoteControllerActivity.startNormalRemoteControllerActivity(mActivity, CONTROLLER_MODE.LEARN_PRE, CONTROL_DEVICE_TYPE.values()[deviceType], "", mInfraredDeviceInfo.getDeviceBrand(), mInfraredDeviceInfo.getDeviceId(), mInfraredDeviceInfo.getSubDeviceId(), mInfraredDeviceInfo.getSubDeviceName(), viewModel.getOperateBaseInfo().getValue().getMDevOwnerType());
                            }
                        }
                    } else {
                        gotoUseActivity(viewModel.getInfraredDefKeyResponse().getMatchCode(), viewModel.getDevId(), viewModel.getSubDevName(), viewModel.getSubDevId());
                    }
                } else {
                    showErrorToast(code);
                }
                // Clearing the item after both success and error makes each tap produce at most
                // one screen launch.
                mInfraredDeviceInfo = null;
            }
        });
    }
}
