/*
 * Shows the devices found on the local network and sends a tap on one either to a player or to an
 * unlock screen. A pull on the refresh layout asks ApListPresenter for the list. The answer
 * arrives in queryMyDevicesResult, which filters the devices, replaces the contents of mBeanList
 * in place and refreshes the adapter that wraps that same list. A tapped device whose id is stored
 * under LOCAL_DEVICE opens a player chosen from a fixed configuration, and any other device opens
 * BlurryActivity with its address. A static flag makes the first resume after creation start one
 * automatic refresh.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.module.play.nvr.NvrActivity;
import com.symelio.stavix.module.play.panoramaplayer.PanoramaPlayerActivity;
import com.symelio.stavix.module.play.player.PeltaDorActivity;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApListActivity extends BaseActionBarActivity<ApListPresenter> implements IApListView {

    public final static String AP_LIST_TAG = ApListActivity.class.getSimpleName();
    /**
     * The flag is static, so all instances share it. initPresenterData sets it, and the first
     * onResume clears it, which keeps later resumes from refreshing again.
     */
    private static boolean MY_DEVICE_UPDATE = true;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LocalDevicesAdapter mAdapter = null;
    /**
     * The adapter holds this same list object. It must be changed in place with clear and addAll
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<LocalDeviceBean> mBeanList = new ArrayList<>();
    private View emptyView;
    private View loadFailedView;

    public static void startApListActivity(Context context) {
        Intent intent = new Intent(context, ApListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ap_list;
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new ApListPresenter(this);
        MY_DEVICE_UPDATE = true;
    }

    @Override
    protected void initView() {
        // Both placeholder views are inflated once. One of them becomes the adapter's empty view,
        // depending on whether the last load failed or simply found nothing.
        emptyView = LayoutInflater.from(this)
                .inflate(R.layout.layout_default_no_data, null);
        loadFailedView = LayoutInflater.from(this)
                .inflate(R.layout.layout_default_load_failed, null);
        actionBar.setTitleRes(R.string.local_device_list);

        mAdapter = new LocalDevicesAdapter(mBeanList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The default is an empty string, so a device with no stored entry never matches
                // its id and goes to the unlock screen. Example: device id A with stored value A
                // opens a player, and with nothing stored it opens BlurryActivity.
                String devid = SharedPreferenceUtil.getString("LOCAL_DEVICE", mBeanList.get(position).getDeviceID(), "");
                if (devid.equals(mBeanList.get(position).getDeviceID())) {
                    startDiffPlayerActivity(ApListActivity.this, devid, mBeanList.get(position));
                } else {
                    switchToSettingActivity(position);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request completes asynchronously. The result comes back through
                // queryMyDevicesResult, which also ends the refresh animation.
                mPresenter.requestDevicesList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MY_DEVICE_UPDATE) {
            MY_DEVICE_UPDATE = false;
            // autoRefresh shows the pull animation and fires the refresh listener, so the first
            // load takes the same path as a manual pull.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void queryMyDevicesResult(boolean result, ArrayList<LocalDeviceBean> list) {
        // The refresh is finished first on both success and failure, so the spinner never stays
        // on.
        mRefreshLayout.finishRefresh();
        if (result && list != null) {
            Iterator<LocalDeviceBean> it = list.iterator();
            while (it.hasNext()) {
                LocalDeviceBean device = it.next();
                KLog.d("s828 queryMyDevicesResult :" + new Gson().toJson(device));
                // 非Q0设备且未AP直连的，从列表中移除
                if (!ProductCodeDevice.checkDeviceById(device.getDeviceID(), "Q0")) {
                    if (device.getApConn() != 1) {
                        // Removal goes through the iterator because the list is being walked at
                        // the same time. Example: a non-Q0 device with apConn 0 is dropped, while
                        // a Q0 device is kept whatever its apConn is.
                        it.remove();
                    }
                }
            }
            mBeanList.clear();
            mBeanList.addAll(list);

            // The no-data view is set only when the filter left nothing. Otherwise the adapter
            // shows the remaining rows.
            if (mBeanList.size() == 0) mAdapter.setEmptyView(emptyView);
            mAdapter.notifyDataSetChanged();
        } else {
            // On failure any earlier rows are dropped, so the failure view is what the user sees.
            mBeanList.clear();
            mAdapter.setEmptyView(loadFailedView);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void switchToSettingActivity(int position) {
        // Passes the device id, address and port as separate extras, plus the whole bean.
        // BlurryActivity forwards all of them unchanged to the QR scan screen.
        startActivity(new Intent(ApListActivity.this, BlurryActivity.class)
                .putExtra(BlurryActivity.KEY_AP_DEVID, mBeanList.get(position).getDeviceID())
                .putExtra(BlurryActivity.KEY_AP_IP, mBeanList.get(position).getLocalIp())
                .putExtra(BlurryActivity.KEY_AP_PORT, mBeanList.get(position).getListenPort())
                .putExtra("LocalDeviceBean", (Serializable) mBeanList.get(position)));
    }

    private void startDiffPlayerActivity(Context context, String deviceId, LocalDeviceBean localDevice) {
        DeviceBaseBean bean = new DeviceBaseBean();
        bean.setDeviceId(deviceId);
        bean.setSubDeviceId("");
        bean.setDeviceName(deviceId);
        // The configuration is a fixed string rather than data read from the device, so every
        // device opened this way gets the same configuration.
        bean.setConf("[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"chans\":0,\"dec\":0,\"pipc_dv\":1,\"audio\":1,\"mic\":1,\"speaker\":1,\"sdcard\":1,\"yun\":0,\"ptzctrl\":0}}]");


        IPCCBean[] mDeviceConfMsg = ConfigParseUtil.parsDeviceConfList("[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"chans\":0,\"dec\":0,\"pipc_dv\":1,\"audio\":1,\"mic\":1,\"speaker\":1,\"sdcard\":1,\"yun\":0,\"ptzctrl\":0}}]");
        // If the parser returns nothing, no screen opens.
        if (mDeviceConfMsg == null || mDeviceConfMsg.length == 0) {
            return;
        }

        // Class 1 and 3 open PeltaDorActivity, 2 opens NvrActivity and 4 opens
        // PanoramaPlayerActivity. Any other class or product code opens nothing. The fixed string
        // declares class 1.
        Class<?> targetClass = null;
        IPCCBean ipccBean = mDeviceConfMsg[0];
        if ("IPCC".equals(mDeviceConfMsg[0].getProdt_code())) {
            if (mDeviceConfMsg[0].getConf().getClassX() == 1) {         //  IPC
                targetClass = PeltaDorActivity.class;
            } else if (mDeviceConfMsg[0].getConf().getClassX() == 2) {  //  NVR
                targetClass = NvrActivity.class;
            } else if (mDeviceConfMsg[0].getConf().getClassX() == 3) {
                targetClass = PeltaDorActivity.class;
            } else if (mDeviceConfMsg[0].getConf().getClassX() == 4) {  //  全景摄像头
                targetClass = PanoramaPlayerActivity.class;
            }
        }
        if (targetClass == null) {
            return;
        }
        Intent intent = new Intent(context, targetClass);
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_ID", bean.getDeviceId());
        bundle.putString("SUB_DEVICE_ID", bean.getSubDeviceId());
        bundle.putString("DEVICE_NAME", bean.getDeviceName());
        bundle.putInt("DEVICE_OWNER_TYPE", bean.getDeviceOwnerType());
        bundle.putString("DEVICE_CONF", bean.getConf());
        // This overwrites the owner type put a few lines above, so the player always receives 1.
        bundle.putInt("DEVICE_OWNER_TYPE", 1);
        bundle.putBoolean("DEVICE_ONLINE", bean.getOnline() == 2);
        bundle.putSerializable("DEVICE_IPCC_BEAN", ipccBean);
        // The local bean goes on the intent itself, not into the bundle. putExtras below merges
        // the bundle into the same extras.
        intent.putExtra("LocalDeviceBean", localDevice);

        // A class 4 device with a non-empty fix parameter also gets that parameter cached in
        // preferences under its device id.
        if (ipccBean.getConf().getClassX() == 4 && ObjUtil.notEmpty(bean.getFix_param())) {
            bundle.putSerializable("DEVICE_PANO_FIX_PARAM", bean.getFix_param());
            SharedPreferenceUtil.putString("XML_PANO_FIX", bean.getDeviceId(), bean.getFix_param());
        }

        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
