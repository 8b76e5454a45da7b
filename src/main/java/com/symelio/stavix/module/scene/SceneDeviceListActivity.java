/*
 * Lets the user pick house devices to add as scene actions. In single mode a tap opens the
 * operation screen for one device; in multi mode the user checks several devices of one product
 * code and then confirms. Loading runs as a chain: the presenter first fetches the hub's IPC
 * device list, that result is stored in ipc_devs and triggers the house device list request, and
 * the house list is filtered off the main thread before it reaches the adapter. Devices already
 * chosen, passed in through the intent, are hidden or refused, and a SceneAddDeviceActionEvent
 * closes the screen.
 */
package com.symelio.stavix.module.scene;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SceneAddDeviceActionEvent;
import com.symelio.stavix.greendao.bean.HouseDeviceBean;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.HouseDeviceBeanManager;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jalnodor.SIOTCMD;
import jalnodor.SceneInfo;
import jalnodor.YCMD;

import iotdevice.devicehubipcdevicelist.IPCDeviceInfo;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceInfoV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneDeviceListActivity extends BaseActionBarActivity<SceneDeviceListPresenter> implements ISceneDeviceListView {

    @BindView(R.id.rec_device_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.v_none_data)
    View mVNoneData;

    //选择的设备数据
    private List<HouseDeviceListV2Proto.HouseDeviceInfoV2> mDeviceIds = new ArrayList<>();
    /**
     * Intent key under which the caller passes the serializable list of already chosen devices;
     * initView stores that list in mDeviceIds.
     */
    public static final String INTENT_EXTRA_DEVICE_IDS = "device_ids";

    private SceneDeviceListAdapter mAdapter;
    private String mHouseId;

    /**
     * Hub IPC devices from the last loadData, or an empty list when that request failed;
     * checkDeviceHasHub reads it during filtering.
     */
    private List<IPCDeviceInfo> ipc_devs;

    /**
     * Id of the house hub device, or "" when none is stored; independent devices use it as their
     * parent device id.
     */
    private String hubDeviceId;

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.layout_new_condition_select_device_action_str);
        // House whose devices and scenes are loaded.
        mHouseId = getIntent().getStringExtra("house_id");
        HouseDeviceBean hubDevice = HouseDeviceBeanManager.queryHouseHubDevice();
        if(hubDevice == null){
            hubDeviceId = "";
        }else{
            hubDeviceId = hubDevice.getDeviceId();
        }
        // May be null when the caller passes no list; the single-mode tap checks for null before
        // using it.
        mDeviceIds = (List<HouseDeviceListV2Proto.HouseDeviceInfoV2>) getIntent().getSerializableExtra(INTENT_EXTRA_DEVICE_IDS);
        mAdapter = new SceneDeviceListAdapter();
        SpecialLineDivider deliver = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.transparent, null),
                getResources().getDimension(R.dimen.multi_item_dimen), getResources().getDimension(R.dimen.divider_padding_big), 0);
        deliver.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(deliver);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // In multi mode a tap only toggles a check; in single mode it opens
        // DeviceOperationActivity with the add action for that one device.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Object> siotBeanList = new ArrayList<>();
                String deviceId = "";
                String subDeviceId = "";
                if (SceneDeviceListActivity.this.mAdapter.isMultiMode()) {
                    // Once a device is checked, selectCode holds the product code of the first
                    // checked device, so a tap on a device with another first product code is
                    // ignored. With nothing checked, selectCode is "" and any device can be
                    // toggled.
                    if (!SceneDeviceListActivity.this.mAdapter.getSelectCode().isEmpty() &&
                            !SceneDeviceListActivity.this.mAdapter.getSelectCode().equals(SceneDeviceListActivity.this.mAdapter.getItem(position).getProdtCode(0))) {
                        // only devices of the already selected product code can be checked
                    } else {
                        SceneDeviceListActivity.this.mAdapter.setCheck(position);
                    }
                } else {
                    // contains relies on protobuf message value equality, so a device equal to one
                    // already chosen gets a toast instead of opening the operation screen.
                    if (mDeviceIds != null && mDeviceIds.contains((HouseDeviceListV2Proto.HouseDeviceInfoV2)mAdapter.getItem(position))) {
                        ToastUtil.showToast(SceneDeviceListActivity.this.getString(R.string.error_code_807));
                        return;
                    }
                    List<String> prodtCodeList = SceneDeviceListActivity.this.mAdapter.getItem(position).getProdtCodeList();
                    // A device with no product code does nothing on tap.
                    if(prodtCodeList != null && prodtCodeList.size() > 0){
                        deviceId = SceneDeviceListActivity.this.mAdapter.getItem(position).getDeviceId();
                        subDeviceId = SceneDeviceListActivity.this.mAdapter.getItem(position).getSubDeviceId();
                        // Independent devices are addressed through the hub. Example: hub "H" and
                        // device "D" give DEVICE_ID "H" and sub id "D". Any other device sends its
                        // own device id and sub-device id.
                        if(AppUtil.checkIndependentDevice(prodtCodeList.get(0))){
                            deviceId = hubDeviceId;
                            subDeviceId = SceneDeviceListActivity.this.mAdapter.getItem(position).getDeviceId();
                        }
                        Intent intent = new Intent(SceneDeviceListActivity.this, DeviceOperationActivity.class);
                        intent.setAction("page_type_add");
                        intent.putExtra("DEVICE_ID", deviceId);
                        List<String> subDeviceIdList = new ArrayList<>();
                        subDeviceIdList.add(subDeviceId);
                        intent.putExtra("SUB_DEVICE_ID_LIST", (Serializable) subDeviceIdList);
                        intent.putExtra("prodt_code", prodtCodeList.get(0));
                        intent.putExtra("DEVICE_NAME", SceneDeviceListActivity.this.mAdapter.getItem(position).getDeviceName());
                        intent.putExtra("DEVICE_OWNER_TYPE", SceneDeviceListActivity.this.mAdapter.getItem(position).getDeviceOwnerType());
                        // One command with an empty YCMD payload carries the device and sub-device
                        // pair to the operation screen.
                        siotBeanList.add(DeviceManager.buildSiotCmd(deviceId, subDeviceId, YCMD.newBuilder().build()));
                        intent.putExtra("sIotBeanList", (Serializable) siotBeanList);
                        startActivity(intent);
                    }
                }
            }
        });
        
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns the whole chain, starting again with the hub IPC list.
                mPresenter.loadData(hubDeviceId);
            }
        });
        actionBar.setRightButtonResource(R.drawable.icon_sel_multi);
        actionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The right button enters multi mode or confirms the selection, depending on the adapter's
        // current mode.
        actionBar.setOnRightButtonClickListner(v -> {
            if (SceneDeviceListActivity.this.mAdapter.isMultiMode()) {
                SparseBooleanArray mSelectedDeviceItem = SceneDeviceListAdapter.getIsSelected();
                // getIsSelected returns a fresh empty array when nothing is recorded, so this
                // check needs no null test.
                if (mSelectedDeviceItem.size() == 0) {
                    ToastUtil.showToast(R.string.str_device_empty);
                    return;
                }
                List<String> subDeviceIdList = new ArrayList<>();
                String deviceId = "";
                List<HouseDeviceListV2Proto.HouseDeviceInfoV2> houseDeviceInfoV2List = new ArrayList<>();
                // SparseBooleanArray keys are adapter positions in ascending order, so devices are
                // gathered top to bottom, and entries toggled back to false are skipped.
                for(int i=0; i< mSelectedDeviceItem.size(); i++){
                    if(mSelectedDeviceItem.valueAt(i)){
                        houseDeviceInfoV2List.add(mAdapter.getData().get(mSelectedDeviceItem.keyAt(i)));
                    }
                }
                // Entries can exist and all be false after they are toggled off; this second check
                // covers that case.
                if (houseDeviceInfoV2List.isEmpty()) {
                    ToastUtil.showToast(R.string.str_device_empty);
                    return;
                }
                // Product code, name and owner type of the first checked device stand for the
                // whole selection.
                HouseDeviceListV2Proto.HouseDeviceInfoV2 houseDeviceInfoV2 = houseDeviceInfoV2List.get(0);
                for(HouseDeviceListV2Proto.HouseDeviceInfoV2 bean : houseDeviceInfoV2List){
                    // The independent-device test reads the first checked device's product code
                    // for every entry, so all entries take the same branch. In the hub branch
                    // deviceId is the hub and each device id becomes a sub id. Otherwise deviceId
                    // ends up as the last entry's device id, and each entry adds its sub-device
                    // id.
                    if(AppUtil.checkIndependentDevice(houseDeviceInfoV2.getProdtCodeList().get(0))){
                        deviceId = hubDeviceId;
                        subDeviceIdList.add(bean.getDeviceId());
                    }else {
                        deviceId = bean.getDeviceId();
                        subDeviceIdList.add(bean.getSubDeviceId());
                    }
                }
                Intent intent = new Intent(SceneDeviceListActivity.this, DeviceOperationActivity.class);
                intent.setAction("page_type_add");
                intent.putExtra("DEVICE_ID", deviceId);
                intent.putExtra("SUB_DEVICE_ID_LIST", (Serializable) subDeviceIdList);
                intent.putExtra("prodt_code", houseDeviceInfoV2.getProdtCodeList().get(0));
                intent.putExtra("DEVICE_NAME", houseDeviceInfoV2.getDeviceName());
                intent.putExtra("DEVICE_OWNER_TYPE", houseDeviceInfoV2.getDeviceOwnerType());
                List<Object> siotBeanList = new ArrayList<>();
                // Only the first sub-device id goes into the command; the full list travels in
                // SUB_DEVICE_ID_LIST.
                siotBeanList.add(DeviceManager.buildSiotCmd(deviceId, subDeviceIdList.get(0), YCMD.newBuilder().build()));
                intent.putExtra("sIotBeanList", (Serializable) siotBeanList);
                startActivity(intent);
            } else {
                // Pull-to-refresh stays off for as long as multi mode lasts, because a reload goes
                // through setNewDataList, which replaces the selection array.
                mRefreshLayout.setEnableRefresh(false);
                actionBar.setRightButtonResource(R.drawable.icon_sel);
                mAdapter.setMultiMode(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi mode, which clears all checks and restores the button icon and
        // refresh; only a second back closes the screen.
        if (mAdapter.isMultiMode()) {
            actionBar.setRightButtonResource(R.drawable.icon_sel_multi);
            mRefreshLayout.setEnableRefresh(true);
            mAdapter.setMultiMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new SceneDeviceListPresenter(this);
        // getHouseDeviceAdvListResult dismisses this dialog on every outcome, so it stays up
        // through both requests of the chain.
        showWaitingDialog();
        mPresenter.loadData(hubDeviceId);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scene_device_list;
    }

    /**
     * Finishes this picker on the main thread once a SceneAddDeviceActionEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSceneAddDeviceActionEvent(SceneAddDeviceActionEvent event) {
        finish();
    }

    @Override
    public void getHouseDeviceAdvListResult(long code, List<HouseDeviceInfoV2> houseDeviceInfoV2List) {
        // On failure the spinner and refresh stop and an error toast shows; the current list stays
        // as it was.
        if(code == MkIot.RESPONSE_SUCCESS){
            // Both map steps run on an io thread because subscribeOn applies to the whole chain
            // above observeOn; only the final consumer touches views, on the main thread.
            addDisposable(Observable.just(houseDeviceInfoV2List)
                    .map(new Function<List<HouseDeviceInfoV2>, List<HouseDeviceInfoV2>>() {
                        @Override
                        public List<HouseDeviceInfoV2> apply(List<HouseDeviceInfoV2> houseDeviceInfoV2s) throws Exception {
                            boolean isAdd;
                            List<HouseDeviceInfoV2> list = new ArrayList<>();
                            for (HouseDeviceInfoV2 detail : houseDeviceInfoV2s) {
                                // Devices without a product code are dropped, since every later
                                // check reads product code 0.
                                if (detail.getProdtCodeCount() > 0) {
                                    // A device with one of these two product codes is kept only if
                                    // two things hold. It must be in the hub IPC list, where
                                    // checkDeviceHasHub returns false, and no chosen entry may
                                    // pair the hub id with this device id as sub-device. With an
                                    // empty ipc_devs none of them are listed.
                                    if("CWLB".equals(detail.getProdtCode(0)) || "CHCZ".equals(detail.getProdtCode(0))){
                                        isAdd = true;
                                        if(!checkDeviceHasHub(detail.getDeviceId())){
                                            for (HouseDeviceInfoV2 houseDeviceInfoV2 : mDeviceIds) {
                                                if (houseDeviceInfoV2.getDeviceId().equals(hubDeviceId) && houseDeviceInfoV2.getSubDeviceId().equals(detail.getDeviceId())) {
                                                    isAdd = false;
                                                }
                                            }
                                            if (isAdd) {
                                                list.add(detail);
                                            }
                                        }
                                    }
                                    // Scene sub-devices are kept unless a chosen entry has the
                                    // same device id and sub-device id.
                                    if (ProductCodeDevice.isSceneSubDevice(detail.getProdtCode(0))) {
                                        isAdd = true;
                                        for (HouseDeviceInfoV2 houseDeviceInfoV2 : mDeviceIds) {
                                            if (houseDeviceInfoV2.getDeviceId().equals(detail.getDeviceId()) && houseDeviceInfoV2.getSubDeviceId().equals(detail.getSubDeviceId())) {
                                                isAdd = false;
                                            }
                                        }
                                        if (isAdd) {
                                            list.add(detail);
                                        }
                                    }
                                }
                            }
                            return list;
				        }
                    }).map(new Function<List<HouseDeviceInfoV2>, List<HouseDeviceInfoV2>>() {
                        @Override
                        public List<HouseDeviceInfoV2> apply(List<HouseDeviceInfoV2> houseDeviceInfoV2List) throws Exception {
                            // Blocking call made on the io thread; fetches page 1, with up to 1000
                            // scenes of the house.
                            List<SceneInfo> mSceneInfo = MkIot.getInstance().getAiManager().getSceneList(1, 1000, mHouseId);
                            // The previous step returns a new ArrayList, so removing through this
                            // iterator leaves the presenter's list untouched.
                            ListIterator<HouseDeviceInfoV2> iterator = houseDeviceInfoV2List.listIterator();
                            while (iterator.hasNext()) {
                                HouseDeviceInfoV2 deviceInfoV2 = iterator.next();
                                // For these devices, command entries across all scenes that name
                                // the device are counted. A set sub-device id is matched against
                                // each command's sub-device id; otherwise the device id is
                                // compared with it.
                                if(ProductCodeDevice.is2_4GDevice(deviceInfoV2.getProdtCode(0))){
                                    int cmdCount = 0;
                                    for(SceneInfo sceneInfo : mSceneInfo){
                                        for(SIOTCMD siotcmd : sceneInfo.getCmd().getCmdList()){
                                            if(sceneInfo.getCmd().getCmdCount()>0){
                                                if(ObjUtil.notEmpty(deviceInfoV2.getSubDeviceId())){
                                                    if(deviceInfoV2.getSubDeviceId().equals(siotcmd.getSubDeviceId())){
                                                        cmdCount = cmdCount + 1;
                                                    }
                                                }else {
                                                    if(deviceInfoV2.getDeviceId().equals(siotcmd.getSubDeviceId())){
                                                        cmdCount = cmdCount + 1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Only an exact count of 8 removes the device; with 7 or 9
                                    // matching commands it stays listed.
                                    if(cmdCount == 8){
                                        iterator.remove();
                                    }
                                }
                            }
                            return houseDeviceInfoV2List;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<HouseDeviceInfoV2>>() {
                        @Override
                        public void accept(List<HouseDeviceInfoV2> houseDeviceInfoV2List) throws Exception {
                            dismissWaitingDialog();
                            mRefreshLayout.finishRefresh();
                            // The empty-state view shows when filtering leaves nothing.
                            mVNoneData.setVisibility(houseDeviceInfoV2List.size()>0 ? View.GONE:View.VISIBLE);
                            // setNewDataList also replaces the selection array.
                            mAdapter.setNewDataList(houseDeviceInfoV2List);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failure anywhere in the pipeline, including the scene query, is
                            // logged and stops the spinner and refresh; the old list stays in
                            // place.
                            KLog.e("scene device list load failed: " + throwable);
                            dismissWaitingDialog();
                            mRefreshLayout.finishRefresh();
                        }
                    }));
        }else{
            dismissWaitingDialog();
            mRefreshLayout.finishRefresh();
            showErrorToast(code);
        }
    }

    @Override
    public void deviceHubIPCDeviceListResult(long code, List<IPCDeviceInfo> ipc_devs) {
        // A failed hub request is treated as an empty IPC list, so loading still goes on to the
        // house device list, but no device of the two hub-bound product codes is then listed.
        if(code == MkIot.RESPONSE_SUCCESS){
            this.ipc_devs = ipc_devs;
        }else{
            this.ipc_devs = new ArrayList<>();
        }
        KLog.e("ipc_devs :" + new Gson().toJson(this.ipc_devs));
        // Second step of the chain; its result arrives in getHouseDeviceAdvListResult.
        mPresenter.getHouseDeviceData(mHouseId);
    }

    /**
     * Returns false only when deviceId appears in the hub IPC list; returns true for a null or
     * empty list and for an id that is not found.
     */
    private boolean checkDeviceHasHub(String deviceId){
        if(ipc_devs == null || ipc_devs.size() == 0){
            return true;
        }
        for(IPCDeviceInfo ipcDeviceInfo:ipc_devs){
            if(ipcDeviceInfo.getDeviceId().equals(deviceId)){
                return false;
            }
        }
        return true;
    }
}
