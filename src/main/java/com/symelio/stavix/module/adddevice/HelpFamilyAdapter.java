/*
 * Adapter for HelpFamilyActivity's list that renders each HouseInfo as one item_help_family row
 * showing the house name; click handling is attached by the activity.
 */
package com.symelio.stavix.module.adddevice;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;

import garrovex.houseList.HouseInfo;

class HelpFamilyAdapter extends BaseQuickAdapter<HouseInfo, BaseViewHolder> {

    private Context mActivity;

    HelpFamilyAdapter(Context mActivity) {
        super(R.layout.item_help_family);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseInfo item) {
        helper.setText(R.id.item_help_family_name, item.getHouseName());
    }
}
