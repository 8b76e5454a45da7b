/*
 * Lets the user choose which listed sub-devices are bound to one switch key, then saves the
 * choice. The key and its current bindings arrive in the intent as a CMSWDataBean, and the product
 * code decides which product codes are requested from the presenter. The reply in getSubDeviceList
 * puts already-bound devices first. Tapping a row's add control toggles that device in the
 * adapter's selection; for products matching is2_4DanKongMulti, the key names are fetched first
 * and a popup lets the user choose a key. The finish button sends the key index, the key name and
 * the selection to switchKeyBind, and a successful reply closes the screen.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch.CMSWDataBean;
import com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch.KeyListSelectAdapter;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomPopWindow;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import iotdevice.devicehubdevicelist.SubDeviceInfo;
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;
import iotdevice.multswitchkeyset.MultSwitchKeySetProto;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class DeviceMatchActivity extends BaseActionBarActivity<DeviceMatchPresenter> implements DeviceMatchView {
    @BindView(R.id.activity_device_match_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    private DeviceMatchAdapter mAdapter;

    private String mDeviceId;
    private String mSubDevId;
    private String mProdtCode;

    private CMSWDataBean cmswDataBean;
    private final List<String> prodtList = new ArrayList<>();

    /**
     * initView reads all four extras back by the same keys. The bean is read with
     * getSerializableExtra, so CMSWDataBean must stay Serializable.
     */
    public static void startActivity(Context context, String deviceId, String subDevId, String prodtCode, CMSWDataBean cwmsDataBean) {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_ID", deviceId);
        intent.putExtra("SUB_DEVICE_ID", subDevId);
        intent.putExtra("prodt_code", prodtCode);
        intent.putExtra("SWITCH_BIND_KEY", cwmsDataBean);
        intent.setClass(context, DeviceMatchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_match;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_multi_switch_configure_device);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only on click, by which time initView has assigned cmswDataBean and
                // mAdapter further down.
                mPresenter.switchKeyBind(mDeviceId, mSubDevId, cmswDataBean.getIndex(), cmswDataBean.getKeyName(), mAdapter.getSelectDevices());
            }
        });
        mDeviceId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mProdtCode = getIntent().getStringExtra("prodt_code");
        cmswDataBean = (CMSWDataBean) getIntent().getSerializableExtra("SWITCH_BIND_KEY");
        SpecialLineDivider divider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding), 0);
        divider.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is seeded with the key's existing bindings. containsDevice, addDevice and
        // removeDevice then edit that selection.
        mAdapter = new DeviceMatchAdapter(cmswDataBean.getBindSubDeviceIds());
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh repeats the same request with the product list built in
        // initPresenterData.
        refreshLayout.setOnRefreshListener(refreshlayout -> mPresenter.getSubDeviceList(mDeviceId, prodtList));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SubDeviceInfo subDeviceInfo = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.item_light_match_add:
                    // A device already in the selection is removed. Otherwise, products matching
                    // is2_4DanKongMulti need a key chosen first, so their key names are fetched
                    // and the dialog opens later from getKeysNameResult with this position. Any
                    // other product is added with key index -1.
                    if (mAdapter.containsDevice(subDeviceInfo.getSubDeviceId())) {
                        mAdapter.removeDevice(subDeviceInfo.getSubDeviceId());
                    } else {
                        if (ProductCodeDevice.is2_4DanKongMulti(subDeviceInfo.getProductId())) {
                            mPresenter.getKeysName(mDeviceId, subDeviceInfo.getSubDeviceId(), position);
                        } else {
                            mAdapter.addDevice(subDeviceInfo.getSubDeviceId(), -1);
                        }
                    }
                    // Redraws the whole list after any tap on the add control. On the key-name
                    // path the selection has not changed yet.
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.item_light_match_position:
                    mPresenter.getDevicePosition(mDeviceId, subDeviceInfo.getSubDeviceId());
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * position must still refer to the same row as when getKeysName was called, because the row is
     * read again from the adapter data. The key list starts on the index that checkDeviceIndex
     * returns for this device.
     */
    private void showKeySelectDialog(int position, List<MultSwitchKeyGetProto.MultSwitchKeyInfo> data) {
        SubDeviceInfo subDeviceInfo = mAdapter.getData().get(position);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_switch_key_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_switch_key_list_view);
        SpecialLineDivider divider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        divider.setDrawLastItem(true);
        recyclerView.addItemDecoration(divider);
        KeyListSelectAdapter adapter = new KeyListSelectAdapter(mAdapter.checkDeviceIndex(subDeviceInfo.getSubDeviceId()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a key only moves the highlight inside the popup. mAdapter is not changed until
        // the confirm button is pressed.
        adapter.setOnItemClickListener((adapter1, view1, keyPosition) -> {
            adapter.setSelected(keyPosition);
            adapter.notifyDataSetChanged();
        });
        adapter.setNewData(data);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(.7f) // 控制亮度
                .create();
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.dialog_switch_key_cancel).setOnClickListener(v -> popWindow.dissmiss());
        view.findViewById(R.id.dialog_switch_key_sure).setOnClickListener(v -> {
            String subDeviceId = subDeviceInfo.getSubDeviceId();
            // Confirming with DEFAULT_INDEX removes the device from the selection. Any other key
            // replaces the device's entry, removing it first so it is held once with the new
            // index.
            if (adapter.getSelected() == KeyListSelectAdapter.DEFAULT_INDEX) {
                mAdapter.removeDevice(subDeviceId);
            } else {
                mAdapter.removeDevice(subDeviceId);
                mAdapter.addDevice(subDeviceId, adapter.getSelected());
            }
            popWindow.dissmiss();
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new DeviceMatchPresenter(this);
        // 2.4G面板使用
        if ("CRSP".equals(mProdtCode)) {
            prodtList.add("CRSL");
        } else if ("CR2P".equals(mProdtCode)) {
            prodtList.add("CRSL");
            prodtList.add("CR2L");
        } else if (ProductCodeDevice.is2_4TiaoKongMulti(mProdtCode)) {
            prodtList.add("CRSL");
            prodtList.add("CR2L");
        }
        mPresenter.getSubDeviceList(mDeviceId, prodtList);
    }

    @Override
    public void getSubDeviceList(long result, List<SubDeviceInfo> subDeviceInfoList) {
        // Stops the refresh indicator on both success and error replies.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (result == MkIot.RESPONSE_SUCCESS) {
            List<SubDeviceInfo> matchedList = new ArrayList<>();
            // Every listed device whose id equals any binding's id is moved from its place into a
            // front group. For example, list A,B,C with bindings C and A gives A,C,B: the front
            // group keeps the list order, not the binding order.
            List<MultSwitchKeyGetProto.BindingSubDevInfo> matchDeviceList = cmswDataBean.getBindSubDeviceIds();
            // The copy is edited so the list passed in by the caller is left unchanged.
            List<SubDeviceInfo> subDevices = new ArrayList<>(subDeviceInfoList);
            ListIterator<SubDeviceInfo> deviceInfoListIterator = subDevices.listIterator();
            while (deviceInfoListIterator.hasNext()) {
                SubDeviceInfo subDeviceInfo = deviceInfoListIterator.next();
                for (MultSwitchKeyGetProto.BindingSubDevInfo bindingSubDevInfo : matchDeviceList) {
                    if (subDeviceInfo.getSubDeviceId().equals(bindingSubDevInfo.getSubDeviceId())) {
                        deviceInfoListIterator.remove();
                        matchedList.add(subDeviceInfo);
                    }
                }
            }
            subDevices.addAll(0, matchedList);
            mAdapter.setNewData(subDevices);
        } else {
            showErrorToast(result);
        }
    }

    @Override
    public void positionSubDevResult(long resultCode) {
        // A position request only reports success or error; the list and the selection are not
        // changed.
        if (resultCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.activity_family_member_do_suc);
        } else {
            showErrorToast(resultCode);
        }
    }

    @Override
    public void switchKeyNameCallback(long resultCode, MultSwitchKeySetProto.MultSwitchKeyGetResponse data) {
        if (resultCode == MkIot.RESPONSE_SUCCESS) {
            // Success closes the screen first, then shows the toast.
            finish();
            ToastUtil.showToast(R.string.activity_family_member_do_suc);
        } else {
            showErrorToast(resultCode);
        }
    }

    @Override
    public void getKeysNameResult(long resultCode, List<MultSwitchKeyGetProto.MultSwitchKeyInfo> data, int position) {
        // The key list is logged as JSON before the result code is checked, so failed replies are
        // logged too.
        KLog.e("getKeysNameResult  " + new Gson().toJson(data));
        if (resultCode == MkIot.RESPONSE_SUCCESS) {
            // position is the row index that was passed to getKeysName and is handed back with the
            // reply.
            showKeySelectDialog(position, data);
        } else {
            showErrorToast(resultCode);
        }
    }
}
