/*
 * Binds each day-record item to a list row for BaseQuickAdapter. The record's type code picks the
 * row icon, its checked flag picks the row background, and its start time and length are shown as
 * formatted text. Taps on the content area go to the adapter's child-click listener rather than
 * being handled here.
 */
package com.symelio.stavix.module.play.doorbell.tf;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.stavix.R;

import java.util.List;

public class TfListAdapter extends BaseQuickAdapter<OneDayRecordBean, BaseViewHolder> {
    public TfListAdapter(int layoutResId, List<OneDayRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneDayRecordBean item) {
        // Type codes 65 and 108 each get their own icon, and every other code falls back to the
        // alarm icon.
        if (item.getType() == 65) {
            helper.setImageResource(R.id.iv_type, R.drawable.doorbell_bodysensor);
        } else if (item.getType() == 108) {
            helper.setImageResource(R.id.iv_type, R.drawable.doorbell_anti_dismantle);
        } else {
            helper.setImageResource(R.id.iv_type, R.drawable.doorbell_alarm);
        }
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.ll_content, R.drawable.bg_item_radius_gray);
        } else {
            helper.setBackgroundRes(R.id.ll_content, R.drawable.bg_item_radius_normal);
        }

        helper.setText(R.id.tv_time, sec2Str(item.getStartTime()));
        helper.setText(R.id.tv_duration, durationStr(item.getLength()));

        // Registering ll_content here is what lets the owner's item-child-click listener receive
        // taps on the row.
        helper.addOnClickListener(R.id.ll_content);
    }

    /**
     * Splits a seconds count into clock fields without wrapping hours at 24, so 3725 gives
     * 01:02:05 and 90000 gives 25:00:00.
     */
    private String sec2Str(long sec) {
        int h = (int) (sec / 3600);
        int m = (int) (sec / 60 % 60);
        int s = (int) (sec % 60);
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * The format depends on size: 45 gives 45s, 60 gives 60s, 125 gives 2m 5s and 3725 gives 1h 2m
     * 5s, while anything above 86400 returns ERROR.
     */
    private String durationStr(int sec) {
        if (sec <= 60) {
            return sec + "s";
        } else if (sec < 3600) {
            return (sec / 60 % 60) + "m " + (sec % 60) + "s";
        } else if (sec <= 86400) {
            return sec / 3600 + "h " + (sec / 60 % 60) + "m " + (sec % 60) + "s";
        } else {
            return "ERROR";
        }
    }

}
