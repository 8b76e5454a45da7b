/*
 * Renders each of a hub's sub-devices as a row showing its name, its house and area location, an
 * online or offline badge, and an image. A row shows online only when the hubState given at
 * construction is 2 and the device's own online value is 2. Any other pair shows offline; for
 * example, hub 2 with device 1 is offline. The status chosen, 2 or 1, also picks the image, and
 * clicks on the row's controller view are reported through the adapter's child-click listener.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;

import iotdevice.devicehubdevicelist.SubDeviceInfo;

import java.util.List;

public class ControllerSubDeviceAdapter extends BaseQuickAdapter<SubDeviceInfo, BaseViewHolder> {
    /**
     * This class has no setter, so hubState stays fixed for the adapter's lifetime.
     */
    private int hubState;

    ControllerSubDeviceAdapter(List<SubDeviceInfo> date, int hubState) {
        super(R.layout.item_device_controller, date);
        this.hubState = hubState;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubDeviceInfo item) {

        helper.setText(R.id.item_device_name, item.getDeviceName());
        ImageView devImg = helper.getView(R.id.item_device_img);

        helper.setText(R.id.item_device_location, AppUtil.getDeviceLocation(mContext, item.getHouseName(), item.getAreaName()));

        TextView deviceStateDesc = helper.getView(R.id.device_line_status);
        int networkStatus;

        // 子设备的网络状态
        if (this.hubState == 2 && item.getOnline() == 2) {
            // 在线
            deviceStateDesc.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_item_device_online, null));
            deviceStateDesc.setText(R.string.activity_main_online);
            networkStatus = 2;
        } else {
            // 离线
            deviceStateDesc.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_item_device_offline, null));
            deviceStateDesc.setText(R.string.activity_main_offline);
            networkStatus = 1;
        }

        // networkStatus is always 2 or 1 here, matching the badge shown.
        AppUtil.showLocalDeviceImage(networkStatus, item.getProductId(), devImg);

        helper.addOnClickListener(R.id.item_device_controller);
    }
}
