/*
 * Shows the sub-devices bound to a switch key as single text rows in item_text_view, each labelled
 * with the sub-device name.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;

import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;

public class BindDeviceAdapter extends BaseQuickAdapter<MultSwitchKeyGetProto.BindingSubDevInfo, BaseViewHolder> {
    public BindDeviceAdapter() {
        super(R.layout.item_text_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultSwitchKeyGetProto.BindingSubDevInfo item) {

        // A key name is appended after a dash when present: a sub-device "Lamp" with key "K1"
        // shows "Lamp-K1", and with an empty key name it shows "Lamp".
        if (ObjUtil.notEmpty(item.getSwitchKeyName())) {
            helper.setText(R.id.bind_device_name, item.getSubDeviceName() + "-" +
                    item.getSwitchKeyName());
        } else {
            helper.setText(R.id.bind_device_name, item.getSubDeviceName());
        }
    }
}
