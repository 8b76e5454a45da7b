/*
 * Lists devices that can be added by hand, grouped by category, and starts the matching add flow
 * when one is tapped. initPresenterData asks the presenter for the category list.
 * getDeviceCateGoryListResult flattens the reply into fileList, which the adapter holds, as one
 * title bean followed by that category's product beans. A tap stores the bean in typeBean and
 * picks a Wi-Fi or wired flow from its network codes, asking the user when both are allowed. Each
 * flow starts AddNewDeviceActivity with its own request code, which the static checks recognise.
 */
package com.symelio.stavix.module.adddevice.manualAdd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity;
import com.symelio.stavix.module.adddevice.scanandcreate.util.NET_TYPE;
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.AddSubDeviceActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.DeviceTypeSelectPresenter;
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.IDeviceTypeSelectView;
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.SubDeviceTypeBean;
import com.symelio.stavix.utils.ManualAddItemDecoration;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.VrActionBar;

import iotdevice.devicecategorylist.DeviceCategoryInfo;
import iotdevice.devicecategorylist.ProdtCodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 手动添加设备：按设备类别分组展示可添加的设备型号
 */
public class ManualAddFragment extends BaseFragment<DeviceTypeSelectPresenter> implements IDeviceTypeSelectView {

    @BindView(R.id.fragment_manual_add_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.vr_action_bar)
    VrActionBar actionBar;
    @BindView(R.id.load_no_data)
    RelativeLayout noData;
    @BindView(R.id.load_failed)
    RelativeLayout loadFailed;

    /**
     * Shared with the adapter and rebuilt in place on each result, so notifyDataSetChanged is
     * enough to show new data.
     */
    private final List<SubDeviceTypeBean> fileList = new ArrayList<>();
    private ManualAddAdapter recycleAdapter;

    public static ManualAddFragment newInstance(){
        Bundle args = new Bundle();
        ManualAddFragment fragment = new ManualAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manual_add;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_add_manually);
        actionBar.setBackDownListner(view -> requireActivity().finish());
        initRecyclerView();
    }

    private void initRecyclerView() {
        recycleAdapter = new ManualAddAdapter(fileList);
        // Three columns. The span lookup returns the view type as the span size, so a title (type
        // 3) fills a whole row and each device (type 1) takes one column, giving three devices per
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return recycleAdapter.getItemViewType(position);
            }
        });
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before any flow starts, so gotoWifiAdd and gotoLanAdd, including calls
                // made from the dialog, act on the tapped bean.
                typeBean = (SubDeviceTypeBean) adapter.getData().get(position);
                List<Integer> codeList = typeBean.getNbiCode();
                KLog.e("===typeBean :" + new Gson().toJson(typeBean));
                // Both codes open the choice dialog, and a single code goes straight to its flow.
                // With neither code, the tap does nothing.
                if (codeList.contains(NET_TYPE.WIFI.value) && codeList.contains(NET_TYPE.RJ45.value)) {
                    showConnectTypeDialog();
                }else if (codeList.contains(NET_TYPE.WIFI.value)) {
                    gotoWifiAdd();
                }else if (codeList.contains(NET_TYPE.RJ45.value)) {
                    gotoLanAdd();
                }
            }
        });

    }

    private void gotoLanAdd() {
        // Request code 2139 marks the wired flow.
        AddNewDeviceActivity.startAddDeviceActivity(requireActivity(), typeBean, 2139);
    }

    private void gotoWifiAdd() {

        // The Wi-Fi flow uses 2141 when hasLight accepts the bean's config and 2140 otherwise.
        if (AddNewDeviceActivity.hasLight(typeBean.getConfig())) {
            KLog.e("hml replaceFragment: ee JudgeDeviceStatusFragment");
            AddNewDeviceActivity.startAddDeviceActivity(requireActivity(), typeBean, 2141);
        } else {
            KLog.e("hml replaceFragment: dd ResetDeviceFragment");
            AddNewDeviceActivity.startAddDeviceActivity(requireActivity(), typeBean, 2140);
        }
    }

    private void showConnectTypeDialog() {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_connect_type, null);
        CustomDialog dialog = new CustomDialog(requireActivity(), contentView, R.style.MyDialog);
        TextView wifiView = (TextView) contentView.findViewById(R.id.dialog_connect_type_wifi);
        TextView lanView = (TextView) contentView.findViewById(R.id.dialog_connect_type_lan);
        wifiView.setOnClickListener(v -> {
            dialog.dismiss();
            gotoWifiAdd();
        });
        lanView.setOnClickListener(v -> {
            dialog.dismiss();
            gotoLanAdd();
        });
        dialog.show();
    }

    /**
     * Last tapped bean; it stays null until the first tap.
     */
    private SubDeviceTypeBean typeBean;

    @Override
    protected void initPresenterData() {
        mPresenter = new DeviceTypeSelectPresenter(this);
        mPresenter.getDeviceCateGoryList(4);
    }

    @Override
    public void getDeviceCateGoryListResult(long resultCode, List<DeviceCategoryInfo> productInfoList) {
        // Cleared before the result is checked, so a failed request leaves an empty list rather
        // than the previous rows.
        fileList.clear();
        if (resultCode == MkIot.RESPONSE_SUCCESS) {
            for (DeviceCategoryInfo categoryInfo : productInfoList) {
                SubDeviceTypeBean bean = new SubDeviceTypeBean();
                bean.setDeviceCategory(categoryInfo.getDeviceCategory() + "");
                bean.setDeviceCategoryDesc(categoryInfo.getDeviceCategoryDesc());
                bean.setType(3);
                // Titles get position 0, and products count up from 1 within each category; e.g. a
                // category with two products yields positions 0, 1, 2. Each product also carries
                // the category's product count.
                bean.setPosition(0);
                fileList.add(bean);
                int position = 0;
                for (ProdtCodeInfo info : categoryInfo.getProdtCodeInfoList()) {
                    position++;
                    // This local shadows the typeBean field, so loading never changes the tapped
                    // bean.
                    SubDeviceTypeBean typeBean = new SubDeviceTypeBean();
                    typeBean.setDeviceCategory(categoryInfo.getDeviceCategory() + "");
                    typeBean.setDeviceCategoryDesc(categoryInfo.getDeviceCategoryDesc());
                    typeBean.setPosition(position);
                    typeBean.setTypeCount(categoryInfo.getProdtCodeInfoCount());
                    AddSubDeviceActivity.switchProdtCodeInfo(typeBean, info);
                    fileList.add(typeBean);
                }
            }
            // An empty but successful reply shows the no-data view and leaves loadFailed as it
            // was.
            if (fileList.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.INVISIBLE);
                loadFailed.setVisibility(View.INVISIBLE);
            }
        } else {
            // On failure, only the failure view is shown, and an error toast is raised for the
            // result code.
            noData.setVisibility(View.INVISIBLE);
            loadFailed.setVisibility(View.VISIBLE);
            showErrorToast(resultCode);
        }
        // The decoration is given fileList after the list has been refilled.
        recyclerView.addItemDecoration(new ManualAddItemDecoration(requireContext(), fileList));
        recycleAdapter.notifyDataSetChanged();
    }
    /**
     * True for the three request codes the add flows here start with.
     */
    public static boolean checkAnyManualAdd(int requestCode) {
        return 2139 == requestCode
                || 2140 == requestCode
                || 2141 == requestCode;
    }

    /**
     * Matches the same three codes plus 2214.
     */
    public static boolean checkAnyNewAdd(int requestCode) {
        return requestCode == 2214
                || requestCode == 2141
                || requestCode == 2140
                || requestCode == 2139;
    }

}
