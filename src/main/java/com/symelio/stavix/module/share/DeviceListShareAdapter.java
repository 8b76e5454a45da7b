/*
 * Shows one row per device with its name, icon and a check mark. Ticks are kept in a
 * SparseBooleanArray keyed by adapter position. Tapping a valid row flips its tick and redraws
 * that row. Invalid rows are shown in red and ignore taps. getSelectedList turns the ticked
 * positions back into device ids.
 */
package com.symelio.stavix.module.share;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表分享
 */
public class DeviceListShareAdapter extends BaseQuickAdapter<DeviceBaseBean, BaseViewHolder> {

    /**
     * Static, so all adapter instances share one map; the constructor and clearSelect replace it.
     * Unticked rows may stay in it with value false.
     */
    private static SparseBooleanArray mSelected;


    public DeviceListShareAdapter() {
        super(R.layout.item_device_list_share);
        mSelected = new SparseBooleanArray();
    }

    private void setItemChecked(int pos, boolean isChecked) {
        mSelected.put(pos, isChecked);
    }

    private boolean isItemChecked(int pos) {
        return mSelected.get(pos);
    }

    /**
     * Walks every stored entry in ascending position order and skips false ones; e.g. 0→true,
     * 1→false, 2→true returns the ids of rows 0 and 2. Positions must still match mData, which is
     * why the activity clears ticks before loading new data.
     */
    public List<String> getSelectedList() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.valueAt(i)) {
                strings.add(mData.get(mSelected.keyAt(i)).getDeviceId());
            }
        }
        return strings;
    }

    public void clearSelect() {
        mSelected = new SparseBooleanArray();
    }


    @Override
    protected void convert(final BaseViewHolder helper, DeviceBaseBean item) {
        helper.setText(R.id.tv_device_name, item.getDeviceName());
        // A position with no entry reads as false, so new rows start unticked.
        if (mSelected.get(helper.getAdapterPosition())) {
            helper.setImageResource(R.id.iv_check, R.drawable.checkcircle_sel);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.checkcircle_unsel);
        }
        //设置设备图标
        Glide.with(mContext).load(item.getPic1Fileid()).placeholder(R.drawable.ic_unknown_n).error(R.drawable.ic_unknown_n).into((ImageView) helper.getView(R.id.iv_dev_icon));
        if (item.isValid()) {
            helper.setTextColor(R.id.tv_device_name, mContext.getResources().getColor(R.color.page_title_color));
            helper.getView(R.id.device_item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mSelected.get(helper.getAdapterPosition())) {
                        mSelected.put(helper.getAdapterPosition(), true);
                    } else {
                        mSelected.put(helper.getAdapterPosition(), false);
                    }
                    // Redrawing the row runs convert again, which picks the check icon from the
                    // updated map.
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });
        } else {
            helper.setTextColor(R.id.tv_device_name, mContext.getResources().getColor(R.color.red));
            // Row holders are reused, so the listener is removed here; otherwise an invalid row
            // could keep a valid row's toggle.
            helper.getView(R.id.device_item_layout).setOnClickListener(null);
        }
    }
}
