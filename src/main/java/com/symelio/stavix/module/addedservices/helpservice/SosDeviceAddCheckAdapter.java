/*
 * Renders scan-result rows for SosDeviceAddCheckActivity in one of two layouts, chosen when the
 * adapter is built. Sub-device rows show a local product image and, for 2.4G products, rename and
 * locate controls whose taps go to the activity's child-click listener. SOS-device rows show the
 * sosId text and an image loaded by URL.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ProductCodeDevice;

public class SosDeviceAddCheckAdapter extends BaseQuickAdapter<SosDeviceAddBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's life; 2 selects sub-device rows, and any other value takes the
     * SOS-device branch.
     */
    private int type;

    /**
     * @param type 1: 救护设备, 2: 子设备
     */
    SosDeviceAddCheckAdapter(int type) {
        super(R.layout.layout_sos_device_add_check_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SosDeviceAddBean item) {
        helper.setText(R.id.layout_sos_device_add_check_item_name, item.getDeviceName_());

        if (type == 2) {

            AppCompatTextView left = helper.getView(R.id.sos_device_item_left);
            AppCompatImageView right = helper.getView(R.id.sos_device_item_right);
            // Both child views are registered on every row; the activity decides whether a tap
            // does anything.
            helper.addOnClickListener(R.id.sos_device_item_left,R.id.sos_device_item_right);
            if (ProductCodeDevice.is2_4GDevice(item.getSosId())) {
                left.setVisibility(View.VISIBLE);
                // CRSP and CR2P rows keep the rename entry but hide the locate icon.
                if ("CRSP".equals(item.getSosId()) ||"CR2P".equals( item.getSosId())){
                    left.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_guide_edit),null,null,null);
                    right.setVisibility(View.GONE);
                } else {
                    left.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_guide_edit),null,null,null);
                    right.setVisibility(View.VISIBLE);
                    right.setImageResource(R.drawable.icon_guide_position);
                }
            } else {
                ContextCompat.getDrawable(mContext, R.drawable.icon_confirm);
                right.setVisibility(View.GONE);
                left.setVisibility(View.GONE);
            }

            AppUtil.showLocalDeviceImage(2,item.getSosId(),(ImageView) helper.getView(R.id.layout_sos_device_add_check_item_image));
        } else {
            helper.setText(R.id.sos_device_item_left,item.getSosId());
            // Uses pic1Fileid for the image and falls back to the sosId when it is empty.
            if (TextUtils.isEmpty(item.getPic1Fileid_())){
                AppUtil.showDeviceImageByUrl(item.getSosId(),(ImageView) helper.getView(R.id.layout_sos_device_add_check_item_image));
            } else {
                AppUtil.showDeviceImageByUrl(item.getPic1Fileid_(),(ImageView) helper.getView(R.id.layout_sos_device_add_check_item_image));
            }
        }
    }
}
