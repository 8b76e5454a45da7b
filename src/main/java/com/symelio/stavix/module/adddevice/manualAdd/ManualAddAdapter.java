/*
 * Binds the rows of a grouped, multi-item list, each drawn from a SubDeviceTypeBean: type 3 rows
 * show a category title, and type 1 rows show a device thumbnail with its product model.
 */
package com.symelio.stavix.module.adddevice.manualAdd;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.module.adddevice.PicBean;
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.SubDeviceTypeBean;
import com.symelio.stavix.utils.AppUtil;

import java.util.List;

/**
 * 手动添加的设备
 */
public class ManualAddAdapter extends BaseMultiItemQuickAdapter<SubDeviceTypeBean, BaseViewHolder> {

    public ManualAddAdapter(List<SubDeviceTypeBean> data) {
        super(data);
        // 3：类别标题，1：设备
        addItemType(3, R.layout.item_manual_add_title);
        addItemType(1, R.layout.item_manual_add_device);
    }

    @Override
    protected void convert(BaseViewHolder holder, SubDeviceTypeBean item) {
        if (holder.getItemViewType() == 3) {
            // The divider above a title is hidden only at adapter position 0. The first group
            // therefore has no divider, and each later group is separated from the one above it.
            if (holder.getAdapterPosition() > 0) {
                holder.getView(R.id.item_manual_add_title_divider).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.item_manual_add_title_divider).setVisibility(View.GONE);
            }
            holder.setText(R.id.item_manual_add_title_name, item.getDeviceCategoryDesc());
        } else {
            // The thumbnail URL comes from PicBean parsing the pic1 file id as JSON.
            AppUtil.showDeviceImageByUrl(PicBean.parseJson(item.getPic1Fileid()).getThumb(), holder.getView(R.id.item_manual_add_device_image));
            holder.setText(R.id.item_manual_add_device_prodt, item.getProductModel());
        }
    }

}
