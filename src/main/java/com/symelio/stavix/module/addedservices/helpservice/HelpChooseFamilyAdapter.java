/*
 * Adapter for the house list: each SOSHouseInfo row uses the item_help_family layout and shows
 * only the house name.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;

import iothelp.SOSHouseInfo;

class HelpChooseFamilyAdapter extends BaseQuickAdapter<SOSHouseInfo, BaseViewHolder> {

    private Context mActivity;

    HelpChooseFamilyAdapter(Context context) {
        super(R.layout.item_help_family);
        mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SOSHouseInfo sosHouseInfo) {
        // Only the name is bound; taps are handled by the activity's item click listener.
        helper.setText(R.id.item_help_family_name, sosHouseInfo.getHouseName());

    }

}
