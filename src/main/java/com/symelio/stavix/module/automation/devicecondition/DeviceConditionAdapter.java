/*
 * Binds each AutomaticDeviceBean to a row of the device list, showing its name, icon and room. The
 * icon comes from the remote file id when one is present and otherwise from a local image chosen
 * by product code. The room is looked up for each row in the house-device store by device and
 * sub-device id. The row layout is registered as a child-click target, which is what the
 * activity's item-child click listener receives.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.HouseDeviceBean;
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.dbutil.HouseDeviceBeanManager;
import com.symelio.stavix.widget.AlwaysMarqueeTextView;

public class DeviceConditionAdapter extends BaseQuickAdapter<AutomaticDeviceBean, BaseViewHolder> {

    public DeviceConditionAdapter() {
        super(R.layout.item_device_condition);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutomaticDeviceBean item) {
        // Every bind logs the whole bean as JSON.
        KLog.d("devices convert :" + new Gson().toJson(item));
        AlwaysMarqueeTextView nameTv = helper.getView(R.id.item_device_condition_name);
        // The name is set when non-empty; otherwise the view is cleared.
        if (ObjUtil.notEmpty(item.getDeviceName())) {
            nameTv.setText(item.getDeviceName());
        } else {
            // Clearing matters because rows are recycled; a reused row would otherwise keep the
            // previous device's name.
            nameTv.setText("");
        }
        // An empty or null file id falls back to the local image for the product code.
        if (TextUtils.isEmpty(item.getPic1Fileid())) {
            AppUtil.showLocalDeviceImage(2, item.getProdtCode(), (ImageView) helper.getView(R.id.item_device_condition_icon));
        } else {
            AppUtil.showDeviceImageByUrl(item.getPic1Fileid(), (ImageView) helper.getView(R.id.item_device_condition_icon));
        }
        TextView stateTv = helper.getView(R.id.item_device_condition_state);
        HouseDeviceBean houseDeviceBean = HouseDeviceBeanManager.queryHouseDevice(item.getDeviceId(), item.getSubDeviceId());
        // A device not found in the house store shows the "no room" string instead of an area
        // name.
        stateTv.setText(ObjUtil.isNull(houseDeviceBean) ? stateTv.getContext().getString(R.string.activity_house_no_room) : houseDeviceBean.getAreaName());
        // 设置item中view被点击事件
        helper.addOnClickListener(R.id.item_device_condition_layout);
    }

    private String getState(boolean isCheced) {
        if (isCheced) {
            return mContext.getString(R.string.str_choosed);
        } else {
            return mContext.getString(R.string.str_no_choose);
        }
    }
}
