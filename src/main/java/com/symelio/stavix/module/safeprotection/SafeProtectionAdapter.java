/*
 * Renders each device's security config as a list row showing its name and area name. A device
 * with an empty DeviceConfig gets an on/off switch that reflects default_funct, where 2 means on.
 * A device with a DeviceConfig gets a right icon instead. Clicks on the row and on the switch are
 * passed to the owning activity's child-click listener.
 */
package com.symelio.stavix.module.safeprotection;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.symelio.stavix.R;

import jalriro.housedevsecuconfigget.DeviceSecuConfigInfoGet;

public class SafeProtectionAdapter extends BaseQuickAdapter<DeviceSecuConfigInfoGet, BaseViewHolder> {
    /**
     * Package-private; every row inflates item_plan_video.
     */
    SafeProtectionAdapter() {
        super(R.layout.item_plan_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceSecuConfigInfoGet item) {
        TextView name = (TextView) helper.getView(R.id.item_plan_name);
        TextView time = (TextView) helper.getView(R.id.item_plan_time);
        SwitchCompat witchCompat = (SwitchCompat) helper.getView(R.id.item_plan_witch_compat);
        ImageView rightIcon = (ImageView) helper.getView(R.id.item_plan_right_icon);

        // Resets the recycled switch and its tag before this item's values are applied.
        witchCompat.setChecked(true);
        witchCompat.setTag(true);

        name.setText(item.getName());
        time.setText(item.getAreaName());

        String deviceSecuConfig = item.getDeviceSecuConfig();
        SafeProtectionSuportBean safeProtectionSuportBean = new Gson().fromJson(deviceSecuConfig, SafeProtectionSuportBean.class);

        // TextUtils.isEmpty treats both null and "" as empty, and either selects the switch row.
        // For example, default_funct 1 shows the switch off.
        if (TextUtils.isEmpty(item.getDeviceConfig())) {
            witchCompat.setChecked(safeProtectionSuportBean.getDefault_funct() == 2);

            witchCompat.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
        } else {
            witchCompat.setVisibility(View.GONE);
            rightIcon.setVisibility(View.VISIBLE);
        }

        // Registering both ids lets the activity tell a row tap from a switch tap by the clicked
        // view's id.
        helper.addOnClickListener(R.id.item_plan_video_parent);
        helper.addOnClickListener(R.id.item_plan_witch_compat);
    }
}
