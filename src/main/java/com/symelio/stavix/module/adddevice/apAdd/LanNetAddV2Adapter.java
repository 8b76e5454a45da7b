/*
 * Binds each device from a LAN device check to a list row. The row shows an image (a bundled asset
 * by product code, or a URL from the device's pic JSON), a name, and either an owner label or an
 * add button. Clicks on the add button reach the adapter's child-click listener.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.module.adddevice.PicBean;
import com.symelio.stavix.utils.AppUtil;

import solrira.userdevicecheckv2.UserDeviceCheckV2DeviceInfo;

public class LanNetAddV2Adapter extends BaseQuickAdapter<UserDeviceCheckV2DeviceInfo, BaseViewHolder> {
    /**
     * This is only scratch space for the current row; its value after a bind holds no meaning.
     */
    private String mDevName = "";

    public LanNetAddV2Adapter() {
        super(R.layout.item_lan_net_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDeviceCheckV2DeviceInfo item) {
        // When no pic is given, the image is chosen from assets by the first product code.
        // Otherwise the pic JSON is parsed and its online image URL is shown.
        if (TextUtils.isEmpty(item.getPic())) {
            //设置默认图片
            AppUtil.showImageInAssets("automatic",item.getProdtCode(0),(ImageView) helper.getView(R.id.iv_dev_type));
        } else {
            PicBean picBean = PicBean.parseJson(item.getPic());
            AppUtil.showDeviceImageByUrl(picBean.getOnline(), (ImageView) helper.getView(R.id.iv_dev_type));
        }

        // The name falls back to the device id when it is null or empty.
        if (TextUtils.isEmpty(item.getDeviceName())) {
            mDevName = item.getDeviceId();
        } else {
            mDevName = item.getDeviceName();
        }
        helper.setText(R.id.tv_dev_name, mDevName);

        String ownerName = item.getOwnerName();
        // The add button and the owner label always get opposite visibility flags; owner text is
        // set only when an owner name is present.
        if (TextUtils.isEmpty(ownerName)) {
            helper.setGone(R.id.lan_net_add_device, true);
            helper.setGone(R.id.tv_owner_name, false);
        } else {
            helper.setGone(R.id.lan_net_add_device, false);
            helper.setGone(R.id.tv_owner_name, true);
            helper.setText(R.id.tv_owner_name, ownerName);

        }
        helper.addOnClickListener(R.id.lan_net_add_device);

    }
}
