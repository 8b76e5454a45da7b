/*
 * Lists the keys of a multi-switch sub-device that no other rule in the current automation uses
 * yet. Tapping a key builds command 201 for it and opens SwitchKeyActivity. The intent's RhsInfo
 * list supplies the rule being edited as element 0; the remaining rules are used to exclude keys.
 * allList holds every key from AutomaticDeviceBeanManager, while the adapter holds only the free
 * ones. A 1953 result from the child is passed back as RESULT_OK.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean;
import com.symelio.stavix.module.automation.utils.AdapterDataUtil;
import com.symelio.stavix.module.devicesetting.SwitchButtonAdapter;
import com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch.CMSWDataBean;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel;
import com.symelio.stavix.utils.dbutil.AutomaticDeviceBeanManager;

import jalnodor.RhsInfo;
import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CMSWActionActivity extends BaseActionBarActivity<CMSWActionPresenter> implements CMSWActionView {
    public static final String CMSW_TAG = CMSWActionActivity.class.getSimpleName();
    /**
     * Matched in onActivityResult to recognise the SwitchKeyActivity reply.
     */
    private static final int REQ_CODE_CMSW = 1295;

    @BindView(R.id.activity_cmsw_action_recycler_view)
    RecyclerView mRecycleView;

    private SwitchButtonAdapter mAdapter;
    private final List<CMSWDataBean> allList = new ArrayList<>();
    private String action;
    /**
     * Builder for the rule under edit, taken from element 0 of the intent list.
     */
    protected RhsInfo.Builder rhsInfoBuilder;
    /**
     * Sent as DEVICE_OPEN; this class never changes it from 1.
     */
    protected int deviceOpen = 1;
    /**
     * After initData this holds only the other rules, because element 0 is removed.
     */
    protected List<RhsInfo> nowRule;
    private String mDevId = "";//设备id
    private String mSubDevId = "";//子设备id
    private String mProdtCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cmsw_action;
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new CMSWActionPresenter(this);
    }

    @Override
    protected void initView() {
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mProdtCode = getIntent().getStringExtra("prodt_code");
        // 获取设备名
        actionBar.setTitleText(getIntent().getStringExtra("DEVICE_NAME"));
        action = getIntent().getStringExtra("automation_new_edit");
        // Must run before initData, because dealListData calls mAdapter.setNewData and would fail
        // on a null adapter.
        initRecyclerView();
        initData();
    }

    private void initData() {
        nowRule = (ArrayList<RhsInfo>) getIntent().getSerializableExtra("automation_RhsInfoLIST");
        KLog.e("=== " + new Gson().toJson(nowRule));
        // Copies element 0 before it is removed from the list.
        RhsInfo rhsInfo = RhsInfo.newBuilder(nowRule.get(0)).build();
        // Removal means dealListData compares keys only against the other rules, not the one being
        // edited.
        nowRule.remove(0);
        rhsInfoBuilder = rhsInfo.toBuilder();
        // Device ids from the rule replace the intent extras read in initView.
        mDevId = rhsInfo.getCmd().getDeviceId();
        mSubDevId = rhsInfo.getCmd().getSubDeviceId();
        dealListData();
    }

    /**
     * 获取数据
     */
    private void getAllCMSWKeys() {
        // Every key of the sub-device goes into allList, used or not, because getStateBytes needs
        // the full set. Running this twice would duplicate the entries.
        List<AutomaticDeviceBean> mList = AutomaticDeviceBeanManager.queryCMSWKeysAction(mSubDevId, -1);
        for (AutomaticDeviceBean mKey : mList) {
            CMSWDataBean cmswDataBean = new CMSWDataBean();
            cmswDataBean.setIndex(mKey.getFuncIndex());
            cmswDataBean.setEditable(false);
            cmswDataBean.setKeyName(mKey.getFuncName());
            allList.add(cmswDataBean);
        }
    }

    /***
     * 处理列表数据
     */
    private void dealListData() {
        //-----------获取所有数据所有键---------allList------
        getAllCMSWKeys();

        //排除已设置的规则
        List<AutomaticDeviceBean> mList = AutomaticDeviceBeanManager.queryCMSWKeysAction(mSubDevId, -1);
        // A ListIterator allows removing entries while iterating without
        // ConcurrentModificationException.
        ListIterator<AutomaticDeviceBean> listIterator = mList.listIterator();
        while (listIterator.hasNext()) {
            AutomaticDeviceBean key = listIterator.next();
            KLog.e("dbKey " + new Gson().toJson(key));
            for (RhsInfo rhsInfo : nowRule) {
                // Only the first command of each rule is read to find the key it targets.
                int keyNum = AdapterDataUtil.getSwitchStatusIndexFromRule(rhsInfo.getCmd().getCmds(0));
                // For example, if another rule targets key 2 of the same sub-device, the key with
                // funcIndex 2 is dropped. The same index on a different sub-device is kept.
                if (key.getFuncIndex() == keyNum) {
                    if (rhsInfo.getCmd().getSubDeviceId().equals(key.getSubDeviceId())) {
                        listIterator.remove();
                        // Stops after removing, since calling remove again on the same element
                        // would throw IllegalStateException.
                        break;
                    }
                }
            }
        }

        List<CMSWDataBean> listBean = new ArrayList<>();
        for (AutomaticDeviceBean mKey : mList) {
            CMSWDataBean cmswDataBean = new CMSWDataBean();
            cmswDataBean.setIndex(mKey.getFuncIndex());
            cmswDataBean.setEditable(false);
            cmswDataBean.setKeyName(mKey.getFuncName());
            listBean.add(cmswDataBean);
        }
        // If every key is already used, the list is empty and the empty view appears.
        mAdapter.setNewData(listBean);
    }

    private void initRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SwitchButtonAdapter();
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CMSWActionActivity.this, SwitchKeyActivity.class);
                intent.putExtra("automation_new_edit", getIntent().getStringExtra("automation_new_edit"));
                intent.putExtra("DEVICE_OPEN", deviceOpen);
                List<RhsInfo> rhsInfoList = new ArrayList<>();
                List<YCMD> ycmds = new ArrayList<>();
                YCMD.Builder builder = YCMD.newBuilder();
                // Matches by key index, not position, because the adapter list is filtered. For
                // example, adapter position 0 may be key 3, which becomes the only entry with
                // operate 1.
                for (CMSWDataBean dataBean : allList) {
                    if (dataBean.getIndex() == mAdapter.getData().get(position).getIndex()) {
                        dataBean.setOperate(1);
                    } else {
                        dataBean.setOperate(0);
                    }
                }
                // The state bytes come from the full key list with the tapped key marked.
                byte[] data = OperateFragmentViewModel.getStateBytes(allList, mAdapter.getData().get(position).getIndex());
                KLog.e("====" + new Gson().toJson(AdapterDataUtil.byteArrayToList(data)));
                builder.setArgBytes(ByteString.copyFrom(data));
                List<Integer> argInt32 = new ArrayList<>();
                // argInt32 becomes [0, 0, total key count], so a three-key switch gives [0, 0, 3].
                // The count is re-queried and includes keys already in use.
                argInt32.add(0, 0);
                argInt32.add(1, 0);
                List<AutomaticDeviceBean> mList = AutomaticDeviceBeanManager.queryCMSWKeysAction(mSubDevId, -1);
                argInt32.add(2, mList.size());
                builder.addAllArgInt32(argInt32);
                builder.setCmdid(201);
                ycmds.add(builder.build());

                // Copies the existing command, then replaces its command list with this single
                // YCMD while keeping the other fields.
                SIOTCMD.Builder cmdBuilder = rhsInfoBuilder.getCmd().toBuilder();
                cmdBuilder.clearCmds();
                cmdBuilder.addAllCmds(ycmds);
                cmdBuilder.setCmdType(1);
                // Device ids are overwritten only when non-empty, so the copied values survive
                // otherwise.
                if (ObjUtil.notEmpty(mDevId)) {
                    cmdBuilder.setDeviceId(mDevId);
                }
                if (ObjUtil.notEmpty(mSubDevId)) {
                    cmdBuilder.setSubDeviceId(mSubDevId);
                }
                rhsInfoBuilder.setCmd(cmdBuilder.build());
                // Resets timing to a zero-second delay, the same default ActionTimeSetActivity
                // applies when no action type is set.
                rhsInfoBuilder.setActionType(4);
                rhsInfoBuilder.setDelaySec(0);
                rhsInfoList.add(rhsInfoBuilder.build());
                // Passes a one-element list, the shape ActionTimeSetActivity reads element 0 from.
                intent.putExtra("automation_RhsInfoLIST", (Serializable) rhsInfoList);
                intent.putExtra("prodt_code", mProdtCode);
                intent.putExtra("FunIndex", mAdapter.getData().get(position).getIndex());
                startActivityForResult(intent, REQ_CODE_CMSW);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1953 passes through, carrying the same data, and closes this screen; any
        // other result leaves it open.
        if (requestCode == REQ_CODE_CMSW && resultCode == 1953) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


}
