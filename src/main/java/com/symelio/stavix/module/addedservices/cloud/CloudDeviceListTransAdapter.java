/*
 * Binds each transfer candidate to a row showing its picture, name and a check mark. The check
 * mark follows the item's selected flag, so the activity toggles that flag and then calls
 * notifyItemChanged.
 */
package com.symelio.stavix.module.addedservices.cloud;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudDeviceListTransAdapter extends BaseQuickAdapter<CloudDevTransBean, BaseViewHolder> {
    public CloudDeviceListTransAdapter() {
        super(R.layout.item_cloud_device_trans);
    }

    @Override
    public void setNewData(List<CloudDevTransBean> data) {
        // Null or empty input is swapped for a new empty list, so later getData() calls never see
        // null.
        super.setNewData(ObjUtil.isEmpty(data) ? new ArrayList<>() : data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudDevTransBean item) {
        ImageView imageView = helper.getView(R.id.item_cloud_device_image);
        // Logs every bound item as JSON each time a row is bound.
        KLog.i("s914 item=" + new Gson().toJson(item));
        AppUtil.showDeviceImageByUrl(item.getDevCssCfg().getPic1(), imageView);
        helper.setText(R.id.item_cloud_device_name, item.getDevCssCfg().getDeviceName());
        // Only the check mark changes with selection; the rest of the row stays the same.
        helper.setVisible(R.id.iv_select, item.isSelected());
    }
}
