/*
 * Renders each infrared controller as a row of item_device_controller, showing its sub-device
 * name, a location built from house and area names, and an image. The online-status view is always
 * hidden. Clicks on the row container are reported as item-child clicks, which the fragment turns
 * into a default-key request.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;

import melsalia.userinfrareddevicelist.InfraredDeviceInfo;

public class DeviceCuicListAdapter extends BaseQuickAdapter<InfraredDeviceInfo, BaseViewHolder> {
    private Context mContext;


    public DeviceCuicListAdapter(Context context) {
        super(R.layout.item_device_controller);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfraredDeviceInfo item) {
        // The row container is registered on every bind, which is why the fragment listens for
        // item-child clicks rather than item clicks.
        helper.addOnClickListener(R.id.item_device_controller);
        ImageView itemImg = helper.getView(R.id.item_device_img);

        //设备名称
        helper.setText(R.id.item_device_name, item.getSubDeviceName());

        //位置
        String location = AppUtil.getDeviceLocation(mContext, item.getHouseName(), item.getAreaName());
        helper.setText(R.id.item_device_location, location);

        View lineStatus = helper.getView(R.id.device_line_status);
        //隐藏在线状态
        lineStatus.setVisibility(View.GONE);

        String fileId = item.getFileId();
        // With no file id the bundled local image is used; otherwise the image is loaded by that
        // file id.
        if (TextUtils.isEmpty(fileId)) {
            AppUtil.showLocalDeviceImage(2, "CUIC", itemImg);
        } else {
            AppUtil.showDeviceImageByUrl(fileId, itemImg);
        }


    }


}
