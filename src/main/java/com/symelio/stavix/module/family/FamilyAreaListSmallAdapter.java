/*
 * Binds one area row per FamilyAreaDeviceBean: the area name, an online/total device count in two
 * colours, the area picture loaded from assets, and a delete button shown only in edit mode.
 * convert fills each reused row from its bean, and getStyleText builds the coloured count. Taps on
 * the delete button reach the adapter's child-click listener, which the owner of the adapter sets.
 */
package com.symelio.stavix.module.family;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;

public class FamilyAreaListSmallAdapter extends BaseQuickAdapter<FamilyAreaDeviceBean, BaseViewHolder> {

    /**
     * Used only to resolve the two colours in getStyleText.
     */
    private Context mContext;

    FamilyAreaListSmallAdapter(Context context) {
        super(R.layout.item_family_area_small);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyAreaDeviceBean item) {
        int allDevice = item.getAllDevice();
        int onlineDevice = item.getOnlineDevice();
        helper.setText(R.id.item_house_area_name, item.getArea_name());
        helper.setText(R.id.item_house_area_device, getStyleText(onlineDevice, allDevice));
        ImageView arae_level_small_icon = helper.getView(R.id.item_house_area_image);
        ImageView item_house_area_delete = helper.getView(R.id.item_house_area_delete);
        // Registering the delete view here routes its taps to the child-click listener instead of
        // the row click.
        helper.addOnClickListener(R.id.item_house_area_delete);
        AppUtil.showImageInAssets("areapicture", item.getImageId(), arae_level_small_icon);
        // Both branches are needed because row views are reused; a holder left VISIBLE by an
        // edit-mode item would otherwise keep its delete button.
        if (item.getIsEditMode()) {
            item_house_area_delete.setVisibility(View.VISIBLE);
        } else {
            item_house_area_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Example: onlineDevice 3 and devices 12 give "3/12"; firstLength is 1 and last is 4, so "3"
     * gets lowerPowerColor and "/12" gets newSubTextColor.
     */
    private SpannableStringBuilder getStyleText(int onlineDevice, int devices) {
        String online = Integer.toString(onlineDevice);
        String total = Integer.toString(devices);
        StringBuilder str = new StringBuilder(online).append("/").append(total);
        SpannableStringBuilder spanText = new SpannableStringBuilder(str.toString());
        int firstLength = online.length();
        int last = str.toString().length();
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.lowerPowerColor)), 0, firstLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.newSubTextColor)), firstLength, last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }
}
