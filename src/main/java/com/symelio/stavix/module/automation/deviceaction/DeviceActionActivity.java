/*
 * Lists devices that can still be picked as an automation action target. A tap builds a default
 * command for the chosen device and opens the matching action editor. initView reads the rule's
 * RhsInfo list, drops entries with action type 2 and creates the adapter, which initPresenterData
 * relies on. initPresenterData filters out devices already used by the remaining entries on an io
 * thread and hands the rest to the adapter on the main thread. When request 1004 returns RESULT_OK
 * or 1953, this screen closes with RESULT_OK too.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean;
import com.symelio.stavix.module.automation.devicecondition.DeviceConditionAdapter;
import com.symelio.stavix.module.automation.utils.AdapterDataUtil;
import com.symelio.stavix.module.automation.utils.AutomationUtilsKt;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.dbutil.AutomaticDeviceBeanManager;
import com.symelio.stavix.utils.dbutil.HouseDeviceBeanManager;
import com.symelio.stavix.widget.SpecialLineDivider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jalnodor.RhsInfo;
import jalnodor.SIOTCMD;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 设备选择界面
 */

public class DeviceActionActivity extends BaseActionBarActivity<AutomationDevicePresenter> implements AutomationDeviceView {
    public final static String DEVICE_ACTION_TAG = DeviceActionActivity.class.getSimpleName();

    @BindView(R.id.activity_device_condition_recycler)
    RecyclerView mRecyclerView;

    private DeviceConditionAdapter mAdapter;
    /**
     * Action entries of the rule being edited, minus those of type 2. They are used for filtering
     * and appended after the new entry on each tap.
     */
    private List<RhsInfo> rhsInfoList;
    private View emptyView;
    private RhsInfo.Builder builder;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_condition;
    }

    @Override
    protected void initPresenterData() {
        // mAdapter and emptyView come from initView, so that must already have run.
        mAdapter.setEmptyView(emptyView);
        mPresenter = new AutomationDevicePresenter(this);
        // The map step runs on an io thread because it queries the device tables, and only
        // setNewData runs on the main thread.
        Flowable.just(rhsInfoList)
                .map(new Function<List<RhsInfo>, List<AutomaticDeviceBean>>() {
                    @Override
                    public List<AutomaticDeviceBean> apply(List<RhsInfo> rhsInfos) throws Exception {
                        List<AutomaticDeviceBean> autoDeviceList = AutomaticDeviceBeanManager.queryAllUnselectedAction(false);
                        KLog.e("autoDeviceList size :" + autoDeviceList.size());
                        KLog.e("rhsList size :" + rhsInfos.size());
                        // A ListIterator is used so that devices can be removed while the list is
                        // being walked.
                        for (ListIterator<AutomaticDeviceBean> iterator = autoDeviceList.listIterator(); iterator.hasNext(); ) {
                            AutomaticDeviceBean autoA = iterator.next();
                            // Created once per device, so key matches build up across all entries.
                            // For a multi-switch device it holds that device's per-key records,
                            // fetched by sub-device id.
                            List<AutomaticDeviceBean> multiKeyList = new ArrayList<>();
                            if (ProductCodeDevice.isMultiSwitch(autoA.getProdtCode())) {
                                multiKeyList.clear();
                                multiKeyList.addAll(AutomaticDeviceBeanManager.queryCMSWKeysAction(autoA.getSubDeviceId(), -1));
                            }

                            for (RhsInfo rhsInfo : rhsInfos) {
                                // Only entries with an empty scene id are compared with devices;
                                // the others never remove anything.
                                if (TextUtils.isEmpty(rhsInfo.getSceneId())) {
                                    String subDeviceId = rhsInfo.getCmd().getSubDeviceId();
                                    //没有subid，dev是否等于subid
                                    if (TextUtils.isEmpty(autoA.getSubDeviceId()) && autoA.getDeviceId().equals(subDeviceId)) {
                                        iterator.remove();
                                        break;
                                    }
                                    if (ObjUtil.notEmpty(autoA.getSubDeviceId())) {
                                        if (autoA.getSubDeviceId().equals(subDeviceId)) {
                                            if (ProductCodeDevice.isMultiSwitch(autoA.getProdtCode())) {
                                                //是否删除
                                                if (autoA.getFuncIndex() != -1) {
                                                    // Multi-switch records with a function index other
                                                    // than -1 skip this entry, so entries never remove
                                                    // them here.
                                                    continue;
                                                }

                                                for (ListIterator<AutomaticDeviceBean> keyIterator = multiKeyList.listIterator(); keyIterator.hasNext(); ) {
                                                    AutomaticDeviceBean key = keyIterator.next();
                                                    // A key is struck out when the switch index taken
                                                    // from the entry's first command equals the key's
                                                    // function index and the sub ids match.
                                                    if (AdapterDataUtil.getSwitchStatusIndexFromRule(rhsInfo.getCmd().getCmds(0)) == key.getFuncIndex()
                                                            && rhsInfo.getCmd().getSubDeviceId().equals(key.getSubDeviceId())) {
                                                        keyIterator.remove();
                                                    }

                                                }
                                                // The device is hidden only when every key is used,
                                                // so a three-key switch with actions on two keys
                                                // stays listed.
                                                if (multiKeyList.size() == 0) {
                                                    iterator.remove();
                                                    break;
                                                }
                                            } else {
                                                iterator.remove();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        return autoDeviceList;
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AutomaticDeviceBean>>() {
                    @Override
                    public void accept(List<AutomaticDeviceBean> automaticDeviceBeen) throws Exception {
                        mAdapter.setNewData(automaticDeviceBeen);
                    }
                });
    }

    @Override
    protected void initView() {

        // Inflated without a parent because the adapter adds it as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
        actionBar.setTitleText(getString(R.string.layout_new_condition_select_device_action_str));

        rhsInfoList = (List<RhsInfo>) getIntent().getSerializableExtra("automation_RhsInfoLIST");
        // Removal happens in place on the deserialized list before filtering and before it is
        // forwarded on tap.
        for (ListIterator<RhsInfo> iterator = rhsInfoList.listIterator(); iterator.hasNext(); ) {
            RhsInfo rhs = iterator.next();
            if (rhs.getActionType() == 2) {
                iterator.remove();
            }
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new DeviceConditionAdapter();
        SpecialLineDivider decoration = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null), getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));

        decoration.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AutomaticDeviceBean automaticDeviceBean = (AutomaticDeviceBean) adapter.getData().get(position);
                String deviceId = automaticDeviceBean.getDeviceId();
                String subDeviceId = automaticDeviceBean.getSubDeviceId();
                String prodtcode = automaticDeviceBean.getProdtCode();

                // For these product codes the command goes to the house hub, with the device's own
                // id as the sub device id.
                if (AutomationUtilsKt.checkAutomationIndependenceDevice(automaticDeviceBean.getProdtCode())) {
                    deviceId = HouseDeviceBeanManager.queryHouseHubDevice().getDeviceId();
                    subDeviceId = automaticDeviceBean.getDeviceId();
                }

                SIOTCMD.Builder iotcmdBuilder = SIOTCMD.newBuilder();
                iotcmdBuilder.setDeviceId(deviceId);
                iotcmdBuilder.setSubDeviceId(subDeviceId);

                // The default command depends on the product code. Codes not matched by any branch
                // get a 2.4 light command or defaultSwitchYCMD(false).
                if (ProductCodeDevice.isMultiSwitch(prodtcode)) {
                    iotcmdBuilder.addCmds(AutomationUtilsKt.defaultSwitchYCMD(true));
                } else if ("CHLL".equals(prodtcode) || "CWLB".equals(prodtcode)) {
                    iotcmdBuilder.addCmds(AutomationUtilsKt.defaultLEDSwitchYCMD(true));
                    iotcmdBuilder.addCmds(AutomationUtilsKt.defaultLightYCMD());
                    iotcmdBuilder.addCmds(AutomationUtilsKt.defaultHlsYCMD());

                } else if ("CHCL".equals(prodtcode) || "CHJL".equals(prodtcode)) {
                    List<Integer> defaultArgs = new ArrayList<>();
                    defaultArgs.add(50);
                    defaultArgs.add(100);
                    iotcmdBuilder.addCmds(DeviceManager.buildYCmdInt(201, defaultArgs));
                } else {
                    if (ProductCodeDevice.is2_4Light(prodtcode)) {
                        iotcmdBuilder.addCmds(AutomationUtilsKt.default2_4LightYCMD(prodtcode));
                    } else
                        iotcmdBuilder.addCmds(AutomationUtilsKt.defaultSwitchYCMD(false));
                }
                iotcmdBuilder.setCmdType(1);//设置命令类型

                // builder is overwritten on every tap, starting a new entry with action type 4 and
                // no delay.
                builder = RhsInfo.newBuilder();
                builder.setActionType(4);
                builder.setDelaySec(0);
                builder.setCmd(iotcmdBuilder);

                // The new entry is put first and the existing entries follow. An editor that
                // changes element 0, as CWAAConditionActivity does, therefore edits the new entry.
                List<RhsInfo> rhsInfoList = new ArrayList<>();
                rhsInfoList.add(builder.build());
                rhsInfoList.addAll(DeviceActionActivity.this.rhsInfoList);
                AutomationUtilsKt.gotoActionActivity(DeviceActionActivity.this, getIntent().getAction(), rhsInfoList, automaticDeviceBean);

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing with RESULT_OK passes success on, so the caller of this screen can unwind as
        // well.
        if (resultCode == -1 || resultCode == 1953)
            if (requestCode == 1004) {
                setResult(-1, new Intent());
                finish();
            }
    }

}
