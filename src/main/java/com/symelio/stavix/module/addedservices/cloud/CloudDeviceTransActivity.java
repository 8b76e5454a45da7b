/*
 * Lists the devices that can take over a service from the device named in the "DEVICE_ID" extra. A
 * refresh calls queryCloudDevice("") and filters the result by intent action. For "cloud_service"
 * it keeps cloud-capable devices with no unexpired record config of type 1 or 6. For any other
 * action it keeps alarm-capable devices with no unexpired type 2 config. The source device is
 * removed and at most one row can be selected. The finish button asks the presenter to move the
 * service to that row's device, and success returns RESULT_OK and closes.
 */
package com.symelio.stavix.module.addedservices.cloud;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.usercsscfgget.DevRecCfg;

import java.util.ArrayList;
import java.util.List;

public class CloudDeviceTransActivity extends BaseActionBarActivity<CloudDeviceTransPresenter>
        implements ICloudDeviceTransView {
    @BindView(R.id.activity_cloud_list_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_cloud_list_recycler)
    RecyclerView mRecyclerView;

    private CloudDeviceListTransAdapter mAdapter;
    private View emptyView;
    private View loadFailedView;
    /**
     * The intent action picks which filter queryCloudDeviceResult applies.
     */
    private String mAction;
    private int mPos;
    /**
     * Id of the device giving up its service. It is excluded from the list and sent as the fromId
     * of the transfer.
     */
    private String mItemDid;
    /**
     * Reused for every successful response; it is cleared and refilled each time.
     */
    private ArrayList<CloudDevTransBean> cloudDevTransBeanArrayList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cloud_device_trans;
    }

    @Override
    protected void initView() {
        // Both placeholder views are inflated once without a parent and swapped in as the
        // adapter's empty view when needed.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
        loadFailedView = LayoutInflater.from(this).inflate(R.layout.layout_default_load_failed, null);
        mAction = getIntent().getAction();
        mItemDid = getIntent().getStringExtra("DEVICE_ID");
        actionBar.setTitleRes(R.string.str_transfer_to);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends one transfer request for each selected row. The item click handler keeps
                // at most one row selected, so at most one request goes out. With nothing
                // selected, nothing happens.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    CloudDevTransBean cloudDevTransBean = mAdapter.getData().get(i);
                    if (cloudDevTransBean.isSelected()) {
                        mPresenter.userServeChange(mItemDid, cloudDevTransBean.getDevCssCfg().getDeviceId());
                    }
                }
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new CloudDeviceListTransAdapter();
        SpecialLineDivider divider = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        divider.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every other selected row before toggling the tapped one. For example,
                // with row 0 selected, tapping row 2 clears 0 and selects 2; tapping row 2 again
                // leaves nothing selected.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    CloudDevTransBean cloudDevTransBeans = mAdapter.getData().get(i);
                    if (cloudDevTransBeans.isSelected() && position != i) {
                        cloudDevTransBeans.setSelected(false);
                        adapter.notifyItemChanged(i);
                    }
                }
                CloudDevTransBean cloudDevTransBean = mAdapter.getData().get(position);
                cloudDevTransBean.setSelected(!cloudDevTransBean.isSelected());
                adapter.notifyItemChanged(position);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // An empty id makes the presenter send an empty id list.
                mPresenter.queryCloudDevice("");
            }
        });
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new CloudDeviceTransPresenter(this);
        // autoRefresh runs the refresh listener set in initRecyclerView, so the first query goes
        // through the same path as a pull to refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void queryCloudDeviceResult(long rescode, List<DevCssCfg> devCssCfgs) {
        // Stops the refresh spinner before branching, so it ends on both success and failure.
        refreshLayout.finishRefresh();
        if (rescode == MkIot.RESPONSE_SUCCESS.longValue()) {
            List<DevCssCfg> respList = new ArrayList<>();
            if (mAction.equals("cloud_service")) {
                for (DevCssCfg devCssCfg : devCssCfgs) {
                    // Only the first parsed config entry of the device decides whether it supports
                    // cloud storage.
                    if (AppUtil.isSupportYun(ConfigParseUtil.parsDeviceConfList(devCssCfg.getConf())[0].getConf())) {
                        List<DevRecCfg> devRecCfgs = devCssCfg.getRcfgsList();
                        long systemTime = System.currentTimeMillis();
                        // Both flags start true and are cleared when an unexpired config of type 1
                        // or type 6 is found. A device with an empty config list is therefore
                        // kept.
                        boolean hasMonitorCss = true;
                        boolean hasEvtCss = true;
                        for (DevRecCfg devRecCfg : devRecCfgs) {
                            // Expiration is scaled by 1000 to compare with milliseconds. For
                            // example, 1700000000 becomes 1700000000000, and the long literal
                            // keeps the product in long arithmetic.
                            if (devRecCfg.getExpiration() * 1000L > systemTime) {
                                if (devRecCfg.getRecTyp() == 1) {
                                    hasMonitorCss = false;
                                }
                                if (devRecCfg.getRecTyp() == 6) {
                                    hasEvtCss = false;
                                }
                            }
                        }
                        if (hasMonitorCss && hasEvtCss) {
                            respList.add(devCssCfg);
                        }
                    }
                }
            } else {
                // Every action other than "cloud_service" uses the alarm filter.
                for (DevCssCfg devCssCfg : devCssCfgs) {
                    if (AppUtil.isSupportAlarm(ConfigParseUtil.parsDeviceConfList(devCssCfg.getConf())[0].getConf())) {
                        List<DevRecCfg> devRecCfgs = devCssCfg.getRcfgsList();
                        long systemTime = System.currentTimeMillis();
                        // Cleared only by an unexpired type 2 config; otherwise the device is
                        // kept.
                        boolean hasAlarmCss = true;
                        for (DevRecCfg devRecCfg : devRecCfgs) {
                            if (devRecCfg.getExpiration() * 1000L > systemTime) {
                                if (devRecCfg.getRecTyp() == 2) {
                                    hasAlarmCss = false;
                                }
                            }
                        }
                        if (hasAlarmCss) {
                            respList.add(devCssCfg);
                        }
                    }
                }
            }
            // Clearing first keeps repeated refreshes from appending duplicate rows.
            cloudDevTransBeanArrayList.clear();
            if (ObjUtil.notEmpty(respList)) {
                for (int i = 0; i < respList.size(); i++) {
                    DevCssCfg devCssCfg = respList.get(i);
                    // Drops the source device. If it was the only match, the list ends empty and
                    // the empty view is shown below.
                    if (!devCssCfg.getDeviceId().equals(mItemDid)) {
                        CloudDevTransBean cloudDevTransBean = new CloudDevTransBean(false, devCssCfg);
                        cloudDevTransBeanArrayList.add(cloudDevTransBean);
                    }
                }
                mAdapter.setNewData(cloudDevTransBeanArrayList);
                if (cloudDevTransBeanArrayList.isEmpty()) {
                    mAdapter.setEmptyView(emptyView);
                }
            } else {
                // The adapter turns null into an empty list, leaving only the empty view visible.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        } else {
            // On failure, an error toast is shown and the load-failed view replaces the list.
            showErrorToast(rescode);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(loadFailedView);
        }
    }

    @Override
    public void userServeChangeResult(long rescode) {
        // On success, shows a toast, returns RESULT_OK with an empty intent and closes. Otherwise
        // it shows the message ErrorUtils maps from the code, narrowed to int.
        if (rescode == MkIot.RESPONSE_SUCCESS.longValue()) {
            ToastUtil.showToast(R.string.activity_family_member_do_suc);
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            ToastUtil.showToast(ErrorUtils.getErrorMsg(this, (int) rescode));
        }
    }
}
