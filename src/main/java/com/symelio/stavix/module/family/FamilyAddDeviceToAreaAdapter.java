/*
 * Shows house devices, each with an image, a name, a location and a check mark that flips when the
 * row is tapped. The selection lives in a static SparseBooleanArray keyed by adapter position, so
 * every instance shares it and other code reads it through getIsSelected. Rows are loaded with
 * setNewDataList, which replaces the selection map before handing the list to the adapter. convert
 * then reads that map for each bound row and its click listener writes back to it.
 */
package com.symelio.stavix.module.family;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.widget.AlwaysMarqueeTextView;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceInfoV2;

import java.util.List;

public class FamilyAddDeviceToAreaAdapter extends BaseQuickAdapter<HouseDeviceInfoV2, BaseViewHolder> {

    /**
     * Null until setNewDataList first runs, and convert and the row click listener read it
     * directly.
     */
    private static SparseBooleanArray isSelected;

    public FamilyAddDeviceToAreaAdapter() {
        super(R.layout.item_family_add_device_to_area);
    }

    /**
     * When ObjUtil reports the shared map empty, callers get a fresh empty array, so anything they
     * put in it is not kept.
     */
    public static SparseBooleanArray getIsSelected() {
        if (ObjUtil.isEmpty(isSelected))
            return new SparseBooleanArray();
        return isSelected;
    }

    public void setNewDataList(List<HouseDeviceInfoV2> newData) {
        // The new map starts without entries, and SparseBooleanArray.get returns false for a
        // missing key, so every row shows as unchecked after a reload.
        isSelected = new SparseBooleanArray(newData.size());
        for (int i = 0; i < isSelected.size(); i++) {
            isSelected.put(i, false);
        }
        setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDeviceInfoV2 item) {

        LinearLayout mItemLayout = helper.getView(R.id.item_family_add_device_to_area_layout);

        // With no picture file id, a local image is chosen from the online state and the first
        // product code; with no code the image is cleared.
        if (TextUtils.isEmpty(item.getPic1Fileid())) {
            if (item.getProdtCodeCount() > 0) {
                AppUtil.showLocalDeviceImage(item.getOnline(),
                        item.getProdtCode(0),
                        (ImageView) helper.getView(R.id.item_family_add_device_to_area_icon));
            } else {
                ((ImageView) helper.getView(R.id.item_family_add_device_to_area_icon)).setImageDrawable(null);
            }
        } else {
            AppUtil.showDeviceImageByUrl(item.getPic1Fileid(),
                    (ImageView) helper.getView(R.id.item_family_add_device_to_area_icon));
        }

        AlwaysMarqueeTextView mDeviceName = helper.getView(R.id.item_family_add_device_to_area_name);
        // A missing device name blanks the text, so a recycled row does not keep the previous
        // device's name.
        if (ObjUtil.notEmpty(item.getDeviceName())) {
            mDeviceName.setText(item.getDeviceName());
        } else {
            mDeviceName.setText("");
        }

        TextView mHouseName = helper.getView(R.id.item_family_add_device_to_area_house);
        // An empty house name shows the "no room" text. Otherwise CompanyUtil.isDMCorNGM decides
        // between the house name alone and AppUtil's location built from the house and area names.
        if (TextUtils.isEmpty(item.getHouseName())) {
            mHouseName.setText(mHouseName.getContext().getString(R.string.activity_house_no_room));
        } else {
            if (CompanyUtil.isDMCorNGM()) {
                mHouseName.setText(item.getHouseName());
            } else {
                mHouseName.setText(AppUtil.getDeviceLocation(mItemLayout.getContext(), item.getHouseName(), item.getAreaName()));
            }
        }

        // The check icon follows the flag stored at the row's current adapter position.
        if (isSelected.get(helper.getAdapterPosition())) {
            helper.setImageResource(R.id.item_family_add_device_to_area_select, R.drawable.checkcircle_sel);
        } else {
            helper.setImageResource(R.id.item_family_add_device_to_area_select, R.drawable.checkcircle_unsel);
        }

        mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips the flag at this position, so tapping the same row twice returns it
                // to false. It then rebinds only this row, which redraws its check icon.
                if (!isSelected.get(helper.getAdapterPosition())) {
                    isSelected.put(helper.getAdapterPosition(), true);
                } else {
                    isSelected.put(helper.getAdapterPosition(), false);
                }

                notifyItemChanged(helper.getAdapterPosition());
            }
        });

    }
}
