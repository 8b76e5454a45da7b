/*
 * Binds each controller type to a row of layout_add_remote_controller_item, setting its name text
 * and its image from the type's drawable resource id; no click listeners are registered here.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;

public class RemoteControllerTypeAdapter extends BaseQuickAdapter<ControllerTypeBean, BaseViewHolder> {


    public RemoteControllerTypeAdapter() {
        super(R.layout.layout_add_remote_controller_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerTypeBean item) {
        helper.setText(R.id.layout_add_remote_controller_item_name, item.getName());
        helper.setImageResource(R.id.layout_add_remote_controller_item_image, item.getImageId());
    }
}
