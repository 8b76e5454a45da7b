/*
 * Runs a timed scan for devices on the local network, checks the IDs it finds with the user device
 * service, and lists the devices that can be added. At each scan start the list is cleared and
 * getDatas asks DeviceConnApi for local devices. A non-empty ID list goes to checkDevStatusV2, and
 * an empty or failed result calls getDatas again while scanDeviceView.notCountDown() holds. All
 * async callbacks share the mIsDestroy flag and return without touching views once it is true.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.DeviceAddModeActivity;
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity;
import com.symelio.stavix.module.adddevice.scanandcreate.util.AddContinue;
import com.symelio.stavix.module.adddevice.scanandcreate.util.ContinueAddEvent;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.symelio.stavix.widget.ViewScanResultCount;
import com.symelio.stavix.widget.VrActionBar;
import com.symelio.stavix.widget.WidgetDeviceScan;

import solrira.userdevicecheckv2.UserDeviceCheckV2DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApAddFragment extends BaseFragment {
    @BindView(R.id.view_scan_result_ap)
    ViewScanResultCount checkCount;
    @BindView(R.id.vr_action_bar)
    VrActionBar actionBar;
    @BindView(R.id.view_device_scan_ap)
    WidgetDeviceScan scanDeviceView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private LanNetAddV2Adapter lanNetAddV2Adapter;
    /**
     * Guards the async callbacks: doneAnim and onDestroyView set it, and each scanStart clears it;
     * see doneAnim for how it toggles.
     */
    private boolean mIsDestroy = false;
    /**
     * Replaced by a new list at each scan start and after each successful check; it is null until
     * the first scan starts.
     */
    private ArrayList<UserDeviceCheckV2DeviceInfo> deviceInfoList;
    private String mProductCode;

    /**
     * True until the first scanStart; every later scan overrides the wait time with 10000.
     */
    private boolean firstIn=true;

    /**
     * Only an empty Bundle is attached here, so product_code, requestCode and AP_ADD_SCAN_TIMEOUT,
     * read in initView, come back as null or 0 unless a caller adds them to getArguments() first.
     */
    public static ApAddFragment newInstance() {
        Bundle args = new Bundle();
        ApAddFragment fragment = new ApAddFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        mProductCode = getArguments().getString("product_code");
        requestCode = getArguments().getInt("requestCode", 0);
        mScanTimeout = getArguments().getInt("AP_ADD_SCAN_TIMEOUT", 0);
        com.symelio.mkiot.utils.logger.KLog.i("maunualadd initView mScanTimeout:" + mScanTimeout + ", mProductCode:" + mProductCode + ", requestCode:" + requestCode);
        if (requireActivity() instanceof AddNewDeviceActivity) {
            actionBar.setVisibility(View.GONE);
        }
        actionBar.setTitleRes(R.string.lan_net_add);
        actionBar.setBackDownListner(v -> requireActivity().finish());

        //SpecialLineDivider
        SpecialLineDivider divider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        divider.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        lanNetAddV2Adapter = new LanNetAddV2Adapter();
        lanNetAddV2Adapter.setEmptyView(LayoutInflater.from(requireActivity()).inflate(R.layout.layout_default_no_data, null));
        mRecyclerView.setAdapter(lanNetAddV2Adapter);
        // When hosted in AddNewDeviceActivity, the chosen device moves to the naming step in
        // place; from any other host a new AddNewDeviceActivity is started. Both paths pass 2214.
        lanNetAddV2Adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.lan_net_add_device) {
                UserDeviceCheckV2DeviceInfo userDeviceCheckV2DeviceInfo = (UserDeviceCheckV2DeviceInfo) lanNetAddV2Adapter.getData().get(position);
                if (requireActivity() instanceof AddNewDeviceActivity) {
                    AddNewDeviceActivity addNewDeviceActivity = (AddNewDeviceActivity) requireActivity();
                    addNewDeviceActivity.climbToDeviceNamedFragment(userDeviceCheckV2DeviceInfo, 2214);
                } else {
                    AddNewDeviceActivity.startAddDeviceActivity(mActivity, userDeviceCheckV2DeviceInfo, 2214);
                }

            }
        });
        scanDeviceView.setScanListener(new WidgetDeviceScan.OnScanListener() {
            @Override
            public void scanStart() {
                mRecyclerView.setVisibility(View.GONE);

                // The first scan keeps the wait time set in initPresenterData, and every later
                // scan uses 10000 instead.
                if (firstIn){
                    firstIn=false;
                }else{
                    scanDeviceView.setWaitTime(10000L);
                }


                // Clears the guard so this scan's callbacks are handled, and gives the adapter a
                // fresh empty list before getDatas starts the request loop.
                mIsDestroy = false;
                deviceInfoList = new ArrayList<>();
                lanNetAddV2Adapter.setNewData(deviceInfoList);
                checkCount.setCount(0);
                getDatas();
            }

            @Override
            public void scanEnd() {
                //如果结束时，也没有搜索到任何设备，那么给出提示信息。
                mRecyclerView.setVisibility(View.VISIBLE);
                checkCount.setCount(!ObjUtil.isEmpty(deviceInfoList) ? deviceInfoList.size() : 0);
                doneAnim();
            }
        });
    }

    /**
     * Toggles mIsDestroy rather than only setting it. The first call sets it true, which stops
     * callbacks. A second call, for example scanEnd after checkDevStatusV2 has already called it,
     * sets it back to false.
     */
    private void doneAnim() {
        if (mIsDestroy) {
            mIsDestroy = false;
            return;
        }
        mIsDestroy = true;

    }

    /**
     * Asks DeviceConnApi for local devices and calls itself again on an error, a null result or an
     * empty result, for as long as scanDeviceView.notCountDown() returns true.
     */
    private void getDatas() {
        DeviceConnApi.getLocalDevices(new DeviceConnApi.IGetLocalDeviceCallback() {
            @Override
            public void onError() {
                KLog.d("Get Local Device Error");
                if (mIsDestroy) {
                    return;
                }
                if (scanDeviceView.notCountDown()) {
                    getDatas();
                }
            }

            @Override
            public void onSuccess(ArrayList<LocalDeviceBean> list) {
                if (mIsDestroy) {
                    return;
                }
                if (list != null) {
                    List<String> productKeys = new ArrayList<>();
                    for (LocalDeviceBean localDeviceBean :
                            list) {
                        // Only the device IDs of the local devices are collected, and these are
                        // what checkUserDeviceV2 receives.
                        productKeys.add(localDeviceBean.getDeviceID());
                    }
                    if (ObjUtil.notEmpty(productKeys)) {
                        checkDevStatusV2(productKeys);
                    } else {
                        if (scanDeviceView.notCountDown()) {
                            getDatas();
                        }
                    }
                } else {
                    if (scanDeviceView.notCountDown()) {
                        getDatas();
                    }
                }
            }
        });
    }

    private int mScanTimeout = 0;

    private int requestCode;

    @Override
    protected void initPresenterData() {
        // Relies on initView having already read requestCode and mScanTimeout. With no timeout
        // argument, request codes 2140 and 2141 get 30000 and any other code gets 10000; for
        // example, requestCode 0 gives 10000.
        if (mScanTimeout == 0) {
            if (2140 == requestCode || 2141 == requestCode) {
                mScanTimeout = 30000;
            } else {
                mScanTimeout = 10000;
            }
        }

        KLog.i("maunualadd mScanTimeout:" + mScanTimeout + ", mProductCode:" + mProductCode);
        scanDeviceView.setWaitTime(mScanTimeout);
        scanDeviceView.startScan();
    }


    /**
     * EventBus delivers this on the main thread, and only the Continue outcome with a device ID
     * removes entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueAddEvent(ContinueAddEvent evt) {
        if (evt.getContinue() == AddContinue.Continue) {
            //继续添加  说明添加成功了。
            if (ObjUtil.notNull(evt.getDeviceID())) {

                // Removes every entry with that device ID, not only the first, and uses the
                // iterator so removing during the walk is allowed.
                ListIterator<UserDeviceCheckV2DeviceInfo> listIterator = deviceInfoList.listIterator();
                while (listIterator.hasNext()) {
                    UserDeviceCheckV2DeviceInfo next = listIterator.next();
                    if (next.getDeviceId().equals(evt.getDeviceID())) {
                        listIterator.remove();
                    }
                }

                lanNetAddV2Adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * On success with entries, the answer is copied, kept to mProductCode inside
     * AddNewDeviceActivity, sorted by owner id inside DeviceAddModeActivity, then shown before
     * doneAnim is called. When nothing is left, or on an error, it goes back to getDatas while the
     * countdown allows.
     */
    private void checkDevStatusV2(List<String> productKeys) {
        MkIot.getInstance().getUserDeviceManager().checkUserDeviceV2(productKeys, (errorCode, response) -> {
            com.symelio.mkiot.utils.logger.KLog.i("maunualadd checkUserDeviceV2 errorCode:" + errorCode + ", response:" + new Gson().toJson(response));
            if (mIsDestroy) {
                return;
            }
            if (errorCode == MkIot.RESPONSE_SUCCESS) {

                if (ObjUtil.isEmpty(response) || ObjUtil.isEmpty(response.getDeviceInfoList())) {
                    if (scanDeviceView.notCountDown()) {
                        getDatas();
                    }
                    return;
                }

                // Copied into a new ArrayList so the removal and sort below work on this
                // fragment's own list.
                deviceInfoList = new ArrayList<>(response.getDeviceInfoList());

                //保留mProductCode,移除其他设备。
                if (requireActivity() instanceof AddNewDeviceActivity) {
                    ListIterator<UserDeviceCheckV2DeviceInfo> listIterator = deviceInfoList.listIterator();
                    while (listIterator.hasNext()) {
                        UserDeviceCheckV2DeviceInfo next = listIterator.next();
                        // An entry with an empty product code is removed too; if mProductCode is
                        // null every entry is removed, since equals(null) is false.
                        if (TextUtils.isEmpty(next.getProductCode()) || !next.getProductCode().equals(mProductCode)) {
                            com.symelio.mkiot.utils.logger.KLog.e("maunualadd checkDevStatusV2 remove mProductCode:" + mProductCode + ", next.getDeviceId:" + next.getDeviceId() + ", next.getProductCode:" + next.getProductCode());
                            listIterator.remove();
                        }
                    }
                }

                if (requireActivity() instanceof DeviceAddModeActivity) {
                    deviceInfoList.sort((o1, o2) -> o1.getOwnerId() - o2.getOwnerId());
                }
                // If filtering left nothing and the countdown still allows, the adapter keeps its
                // old list and another round starts. Otherwise an empty list is set and the count
                // shows 0.
                if (deviceInfoList.size() == 0 && scanDeviceView.notCountDown()) {
                    getDatas();
                    return;
                }

                if (deviceInfoList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                checkCount.setCount(!ObjUtil.isEmpty(deviceInfoList) ? deviceInfoList.size() : 0);
                lanNetAddV2Adapter.setNewData(deviceInfoList);
                doneAnim();
            } else {
                checkCount.setCount(!ObjUtil.isEmpty(deviceInfoList) ? deviceInfoList.size() : 0);
                if (scanDeviceView.notCountDown()) {
                    getDatas();
                }
            }

        });
    }


    @Override
    public void onDestroyView() {
        // Ends the scan and sets the guard before the base class tears the view down, so late
        // callbacks return early.
        scanDeviceView.endScan();
        mIsDestroy = true;
        super.onDestroyView();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ap_add;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
