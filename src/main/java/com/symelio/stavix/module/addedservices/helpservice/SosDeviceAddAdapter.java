/*
 * Binds each house device to a row showing its name and an image loaded from its picture file id.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

class SosDeviceAddAdapter extends BaseQuickAdapter<HouseDeviceListV2Proto.HouseDeviceInfoV2,BaseViewHolder> {

    private Context mActivity;

    public SosDeviceAddAdapter(Context activity) {
        super(R.layout.item_house_area_big);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDeviceListV2Proto.HouseDeviceInfoV2 item) {
        // The name is set when the device name is non-empty and cleared otherwise; the image is always set.
        if(ObjUtil.notEmpty(item.getDeviceName())){
            helper.setText(R.id.item_house_area_big_name, item.getDeviceName());
        } else {
            // Setting the name explicitly matters because rows are recycled and would otherwise
            // keep a previous device's name.
            helper.setText(R.id.item_house_area_big_name, "");
        }
        AppUtil.showDeviceImageByUrl(item.getPic1Fileid(), (ImageView) helper.getView(R.id.item_house_area_big_image));
    }

}
