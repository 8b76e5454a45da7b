/*
 * Fills item_search_device rows from DeviceInfoV2 records: device image, name, room name, an
 * online or offline badge, and a 40dp bottom margin on the last row only. When the room name is
 * empty, a placeholder string is shown in its place. Every bind sets the margin either way,
 * because RecyclerView reuses row views and each bind must overwrite whatever an earlier bind
 * left.
 */
package com.symelio.stavix.module.home;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DensityUtil;

import solrira.userdevicecategoryinfo.DeviceInfoV2;

class SearchDeviceAdapter extends BaseQuickAdapter<DeviceInfoV2, BaseViewHolder> {
    public SearchDeviceAdapter() {
        super(R.layout.item_search_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfoV2 item) {
        // With no picture file id, a bundled image is picked from the online value and the first
        // product code; with no code the image is cleared. Otherwise the image is loaded by file
        // id.
        if (ObjUtil.isEmpty(item.getPic1Fileid())) {
            // Only the first product code picks the bundled image, even when the record carries
            // several.
            if (item.getProdtCodeCount() > 0) {
                AppUtil.showLocalDeviceImage(item.getOnline(), item.getProdtCode(0),
                        (ImageView) helper.getView(R.id.iv_dev_icon));
            } else {
                ((ImageView) helper.getView(R.id.iv_dev_icon)).setImageDrawable(null);
            }
        } else {
            AppUtil.showDeviceImageByUrl(item.getPic1Fileid(),
                    (ImageView) helper.getView(R.id.iv_dev_icon));
        }

        helper.setText(R.id.tv_device_name, item.getDeviceName());
        helper.setText(R.id.tv_area_name,
                ObjUtil.isEmpty(item.getAreaName()) ? helper.itemView.getContext().getString(R.string.activity_automation_no_damily)
                        : item.getAreaName());

        // Only online value 2 counts as online; every other value, including 0 and 1, shows the
        // offline text and background.
        if (item.getOnline() == 2) {
            helper.setText(R.id.tv_online_status,
                    helper.itemView.getContext().getString(R.string.activity_main_online));
            helper.setBackgroundRes(R.id.tv_online_status,
                    R.drawable.bg_item_device_online);
        } else {
            helper.setText(R.id.tv_online_status,
                    helper.itemView.getContext()
                            .getString(R.string.activity_main_offline));
            helper.setBackgroundRes(R.id.tv_online_status,
                    R.drawable.bg_item_device_offline);
        }

        helper.getAdapterPosition();

        // Extra bottom margin only for the last item
        if ((mData.size() - 1) == helper.getAdapterPosition()) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dp2px(40.0F);
            helper.itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dp2px(0.0F);
            helper.itemView.setLayoutParams(layoutParams);
        }

    }

}
