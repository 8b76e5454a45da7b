/*
 * Lists the given local devices, one row each, showing the device id as the name. The divider line
 * is hidden only on the final row.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.stavix.R;

import java.util.List;

public class LocalDevicesAdapter extends BaseQuickAdapter<LocalDeviceBean, BaseViewHolder> {

    public LocalDevicesAdapter(List<LocalDeviceBean> data) {
        super(R.layout.item_local_devices, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalDeviceBean item) {
        // With three items, the row at position 2 hides its divider and rows 0 and 1 show theirs.
        // The else branch resets a recycled row that earlier hid its line.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.getView(R.id.my_item_device_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.my_item_device_line).setVisibility(View.VISIBLE);
        }

        ((TextView) helper.getView(R.id.device_name)).setText(item.getDeviceID());

    }


}
