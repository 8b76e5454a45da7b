/*
 * Binds a mixed list of category headers and device entries: each bean's item type picks the row
 * layout, then convert fills headers with the category text and devices with an image, a name and
 * a click target.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;

import java.util.List;

public class SubDeviceTypeAdapter extends BaseMultiItemQuickAdapter<SubDeviceTypeBean, BaseViewHolder> {


    public SubDeviceTypeAdapter(List<SubDeviceTypeBean> data) {
        super(data);
        // Each type value returned by SubDeviceTypeBean.getItemType needs a layout registered
        // here.
        addItemType(SubDeviceTypeBean.TYPE_TITLE_3, R.layout.item_manual_add_title);
        addItemType(SubDeviceTypeBean.TYPE_DEVICE, R.layout.item_manual_add_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubDeviceTypeBean item) {


        switch (helper.getItemViewType()) {
            case SubDeviceTypeBean.TYPE_TITLE_3:
                // The divider is hidden for a header at position 0 and shown for later headers,
                // for example one at position 4, so no line sits above the first section.
                if (helper.getAdapterPosition() > 0) {
                    helper.getView(R.id.item_manual_add_title_divider).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.item_manual_add_title_divider).setVisibility(View.GONE);
                }
                helper.setText(R.id.item_manual_add_title_name, item.getDeviceCategoryDesc());
                break;
            // Every type other than the header, not only TYPE_DEVICE, is drawn as a device row.
            default:
                AppUtil.showLocalDeviceImage(2, item.getProdtCode(), (ImageView) helper.getView(R.id.item_manual_add_device_image));
                helper.setText(R.id.item_manual_add_device_prodt, item.getProdtName());
                // Taps on this layout reach the host through the adapter's child-click listener.
                helper.addOnClickListener(R.id.item_manual_add_device_layout);
                break;

        }
    }
}
