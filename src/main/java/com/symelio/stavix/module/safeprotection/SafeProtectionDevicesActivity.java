/*
 * Lists a house's devices with their security configs for one safe type. The user can toggle each
 * device's default function or open MultiDefenseActivity for detailed settings. onResume shows a
 * waiting dialog and asks SafeProtectionDevicesPresenter for the list, and the result fills
 * SafeProtectionAdapter. A child click builds a DeviceSecuConfigInfoSet from the tapped item. A
 * row tap passes it, serialized, to MultiDefenseActivity; a switch tap rewrites default_funct and
 * saves it, and the list is then fetched again.
 */
package com.symelio.stavix.module.safeprotection;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;

import java.util.ArrayList;
import java.util.List;

import jalriro.housedevsecuconfigget.DeviceSecuConfigInfoGet;
import jalriro.housedevsecuconfigset.DeviceSecuConfigInfoSet;

public class SafeProtectionDevicesActivity extends BaseActionBarActivity<SafeProtectionDevicesPresenter> implements ISafeProtectionDevicesView {
    @BindView(R.id.activity_safe_protection_devices_recycler)
    RecyclerView devicesRecycler;
    private SafeProtectionAdapter mAdapter;
    private View emptyView;
    private String houseId;
    /**
     * Overwritten in initView with IN_HOUSE or OUT_DOOR, and used for both fetch and save
     * requests.
     */
    private int safeType = 3;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_safe_protection_devices;
    }

    @Override
    protected void initView() {
        // A missing extra counts as IN_HOUSE, and any value other than IN_HOUSE is normalized to
        // OUT_DOOR, which also selects the title.
        safeType = getIntent().getIntExtra("SafeType", SafeProtectionSettingsActivity.IN_HOUSE);
        if (SafeProtectionSettingsActivity.IN_HOUSE == safeType) {
            actionBar.setTitleRes(R.string.activity_safe_protection_settings_in_house_text);
            safeType = SafeProtectionSettingsActivity.IN_HOUSE;
        } else {
            actionBar.setTitleRes(R.string.activity_safe_protection_settings_our_door_text);
            safeType = SafeProtectionSettingsActivity.OUT_DOOR;
        }

        houseId = getIntent().getStringExtra("familyId");
        // Inflated once and attached after each fetch, so an empty list shows the no-data layout.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new SafeProtectionAdapter();

        devicesRecycler.setAdapter(mAdapter);
        devicesRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Divider in the divider colour; setDrawLastItem also draws it under the last row.
        SpecialLineDivider specialLineDivider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        specialLineDivider.setDrawLastItem(true);
        devicesRecycler.addItemDecoration(specialLineDivider);

        // Receives clicks on the two view ids that the adapter registers for each row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceSecuConfigInfoGet infoGet = mAdapter.getData().get(position);
                // A fresh message that carries only the device id, sub-device id and config JSON
                // of the tapped item.
                DeviceSecuConfigInfoSet.Builder dataBean = DeviceSecuConfigInfoSet.newBuilder();
                dataBean.setDeviceId(infoGet.getDeviceId());
                dataBean.setSubDeviceId(infoGet.getSubDeviceId());
                if (view.getId() == R.id.item_plan_video_parent) {
                    dataBean.setDeviceSecuConfig(infoGet.getDeviceSecuConfig());
                    Intent intent = new Intent(SafeProtectionDevicesActivity.this, MultiDefenseActivity.class);
                    intent.putExtra("multiDefense", dataBean.build().toByteArray());
                    intent.putExtra("deviceConfig", infoGet.getDeviceConfig());
                    intent.putExtra("familyId", houseId);
                    // Forwards the raw SafeType extra, 0 when absent, rather than the normalized
                    // safeType. If the extra is missing, MultiDefenseActivity therefore saves with
                    // type 0.
                    intent.putExtra("SafeType", getIntent().getIntExtra("SafeType", 0));
                    // Only devices with a non-empty DeviceConfig open the detail screen. For these
                    // the adapter shows the right icon instead of a switch; for the others a row
                    // tap does nothing.
                    if (ObjUtil.notEmpty(infoGet.getDeviceConfig()))
                        startActivity(intent);
                } else if (view.getId() == R.id.item_plan_witch_compat) {
                    String deviceSecuConfig = infoGet.getDeviceSecuConfig();
                    SafeProtectionSuportBean safeProtectionSuportBean = new Gson().fromJson(deviceSecuConfig, SafeProtectionSuportBean.class);
                    // The switch has already toggled when the click arrives, so its new state is
                    // what gets saved: checked sends 2 and unchecked sends 1.
                    safeProtectionSuportBean.setDefault_funct(((SwitchCompat) view).isChecked() ? 2 : 1);
                    dataBean.setDeviceSecuConfig(new Gson().toJson(safeProtectionSuportBean));
                    mPresenter.setHouseDevSecuConfig(houseId, safeType, dataBean.build());
                }

            }
        });
    }


    @Override
    protected void initPresenterData() {
        mPresenter = new SafeProtectionDevicesPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        showWaitingDialog();
        mPresenter.getHouseDevSecuConfig(houseId, safeType);
    }

    @Override
    public void getHouseDevSecuConfigResult(long result, List<DeviceSecuConfigInfoGet> infos) {
        dismissWaitingDialog();
        if (result == MkIot.RESPONSE_SUCCESS) {
            List<DeviceSecuConfigInfoGet> infoGets = ObjUtil.isEmpty(infos) ? new ArrayList<>() : infos;
            mAdapter.setNewData(infoGets);
        } else {
            mAdapter.setNewData(new ArrayList<>());
            showErrorToast(result);
        }
        // The empty view is attached after every result; the adapter shows it only when its data
        // is empty.
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void setHouseDevSecuConfigResult(long result) {
        // Whether the save succeeds or fails, the list is fetched again so the switches reflect
        // what the house manager returns. No waiting dialog is shown for this fetch.
        if (result == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.setting_successful);
        } else {
            showErrorToast(result);
        }
        mPresenter.getHouseDevSecuConfig(houseId, safeType);
    }
}
