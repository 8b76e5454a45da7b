/*
 * Binds each HouseDeviceInfoV2 of the house device list into one grid cell. Each item is first
 * converted into a DeviceBaseBean, and its fields drive the name, image, room label, online state
 * and inline switch. Cells for valid devices register the switch as a child click target, which
 * the owning fragment handles. Invalid devices only get a red name.
 */
package com.symelio.stavix.module.house;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.bean.DataConvertUtil;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.utils.AppUtil;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

class HouseDeviceListAdapter extends BaseQuickAdapter<HouseDeviceListV2Proto.HouseDeviceInfoV2, BaseViewHolder> {
    /**
     * Room context from the fragment; an empty room ID means the list covers the whole house, so
     * each cell also shows the device's area name.
     */
    private FamilyBean familyBean;

    HouseDeviceListAdapter(FamilyBean familyBean) {
        super(R.layout.item_house_device_list);
        this.familyBean = familyBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDeviceListV2Proto.HouseDeviceInfoV2 item) {
        DeviceBaseBean deviceBaseBean = new DeviceBaseBean();
        // The bean is rebuilt on every bind rather than cached, so each rebind reflects the
        // current proto item.
        DataConvertUtil.convert(item, deviceBaseBean);

        // Holders are never recycled, so a switch or icon state from one device cannot carry over
        // into another device's cell.
        helper.setIsRecyclable(false);
        helper.setText(R.id.item_house_device_list_name, deviceBaseBean.getDeviceName());
        ImageView imageView = helper.getView(R.id.item_house_device_list_image);
        // With no uploaded picture ID, a local image is chosen from the online value and the first
        // product code; this and the checks below assume the product code list has at least one
        // entry.
        if (TextUtils.isEmpty(deviceBaseBean.getPic1Fileid()))
            AppUtil.showLocalDeviceImage(deviceBaseBean.getOnline(), deviceBaseBean.getProdtCode().get(0), imageView);
        else
            AppUtil.showDeviceImageByUrl(deviceBaseBean.getPic1Fileid(), imageView);

        if (deviceBaseBean.isValid()) {
            helper.setTextColor(R.id.item_house_device_list_name, mContext.getResources().getColor(R.color.text_very_black));
            if (TextUtils.isEmpty(familyBean.getRoomId())) {
                helper.setText(R.id.item_house_device_room_name, deviceBaseBean.getAreaName());
            }

            TextView view = helper.getView(R.id.item_house_device_list_state);
            // An online value of 2 shows the online text and icon; any other value, including 0,
            // shows offline.
            if (deviceBaseBean.getOnline() == 2) {
                view.setText(R.string.activity_main_online);
                Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.icon_family_home_online, null);
                // setCompoundDrawables uses the bounds already set on the drawable, so an explicit
                // 15 by 15 box is needed or the icon would not appear.
                drawable.setBounds(0, 0, 15, 15);
                view.setCompoundDrawables(null, null, drawable, null);
            } else {
                view.setText(R.string.activity_main_offline);
                Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.icon_family_home_offline, null);
                drawable.setBounds(0, 0, 15, 15);
                view.setCompoundDrawables(null, null, drawable, null);
            }

            //CHLL  CWLB  ZBCZ  CHCZ BHSW   CHSW  CRSL CR2L
            if (deviceBaseBean.getProdtCode().get(0).equals("CHLL") || deviceBaseBean.getProdtCode().get(0).equals("CWLB") || deviceBaseBean.getProdtCode().get(0).equals("ZBCZ")
                    || deviceBaseBean.getProdtCode().get(0).equals("CHCZ") || deviceBaseBean.getProdtCode().get(0).equals("BHSW") || deviceBaseBean.getProdtCode().get(0).equals("CHSW")
                    || deviceBaseBean.getProdtCode().get(0).equals("CRSL") || deviceBaseBean.getProdtCode().get(0).equals("CR2L")) {
                // Only these eight product codes get an inline switch; every other device has it
                // hidden.
                helper.getView(R.id.item_house_device_switch).setVisibility(View.VISIBLE);

                // The switch state comes from the third int argument of the latest status, and 1
                // means checked. With no status, or fewer than three ints, it shows off. For
                // example, args [5, 7, 1] give checked and [5, 7, 0] give unchecked.
                if (deviceBaseBean.getLatestStatus() != null && deviceBaseBean.getLatestStatus().getArgInt32Count() >= 3) {
                    int status = deviceBaseBean.getLatestStatus().getArgInt32(2);
                    ((SwitchCompat) helper.getView(R.id.item_house_device_switch)).setChecked(status == 1);
                } else {
                    ((SwitchCompat) helper.getView(R.id.item_house_device_switch)).setChecked(false);
                }
            } else {
                helper.getView(R.id.item_house_device_switch).setVisibility(View.GONE);
            }

            // The switch is registered as a child click target even when hidden, so taps on it
            // reach the fragment's OnItemChildClickListener.
            helper.addOnClickListener(R.id.item_house_device_switch);
        } else {
            helper.setTextColor(R.id.item_house_device_list_name, ResourcesCompat.getColor(mContext.getResources(), R.color.red, null));
        }


    }
}
