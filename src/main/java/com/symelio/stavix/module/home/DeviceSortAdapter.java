/*
 * Binds each SortInfo to a draggable row that shows its name, a location line built from its house
 * and area names, and an icon. The adapter starts with no data, and the fragment feeds it pages
 * later.
 */
package com.symelio.stavix.module.home;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;

import solrira.usersortinfoget.SortInfo;

/**
 * Description: 设备排序适配器
 */

public class DeviceSortAdapter extends BaseItemDraggableAdapter<SortInfo, BaseViewHolder> {

    private Context mContext;
    DeviceSortAdapter(Context context) {
        super(R.layout.item_device_sort, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortInfo item) {
        helper.setText(R.id.item_device_sort_name, item.getReferName());
        helper.setText(R.id.item_device_sort_house, AppUtil.getDeviceLocation(mContext, item.getHouseName(), item.getAreaName()));
        AppCompatImageView imageView = helper.getView(R.id.item_device_sort_icon);
        // A pic string shorter than 10 characters is treated as a local image key, and anything
        // longer is loaded as a URL.
        if (item.getPic().length() < 10) {
            AppUtil.showLocalDeviceImage(2, item.getPic(), imageView);
        } else {
            AppUtil.showDeviceImageByUrl(item.getPic(), imageView);
        }
    }
}
