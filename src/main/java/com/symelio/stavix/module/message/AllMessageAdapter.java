/*
 * Fills one row of the all-messages list from a MessageSummaryBean. It sets the content and title,
 * shows an unread badge capped at "99+", and formats the creation time: same-day messages get the
 * "today" prefix before the short format, and other days use format 1. The icon is a local device
 * image when a sub-device id is present, and is otherwise loaded by file id.
 */
package com.symelio.stavix.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.msg.MessageSummaryBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;

import java.util.Date;

public class AllMessageAdapter extends BaseQuickAdapter<MessageSummaryBean, BaseViewHolder> {

    public AllMessageAdapter() {
        super(R.layout.item_all_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSummaryBean item) {

        TextView tvMsgContent = helper.getView(R.id.tv_all_msg_content);
        TextView tvMsgCount = helper.getView(R.id.tv_msg_count);

        // Counts above 99 collapse to "99+". For example, 150 gives "99+", 7 gives "7" and 0 gives
        // "0".
        String countStr = item.getUnReadCount() > 99 ? "99+" : String.valueOf(item.getUnReadCount());
        tvMsgContent.setText(item.getMsgContent());
        // The badge is hidden if the read flag is set, even when the unread count is non-zero.
        if (item.getIsread() || countStr.equals("0")) {
            tvMsgCount.setVisibility(View.GONE);
        } else {
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(countStr);
        }
        String time = "";
        // A creation time of 0 leaves the time text empty.
        if (item.getCreateTime() != 0) {
            Date date = new Date(item.getCreateTime());
            time = DateUtil.getDateFormatString(mContext, 2).format(date);
            Date now = new Date();
            // Messages from the current day are shown as "today" plus the short time format
            if (now.getYear() == date.getYear() && now.getMonth() == date.getMonth()
                    && now.getDate() == date.getDate()) {
                time = mContext.getString(R.string.activity_device_settings_today) + " " + time;
            } else {
                // For other days the short-format text built above is replaced completely.
                time = DateUtil.getDateFormatString(mContext, 1).format(date);
            }
        }
        helper.setText(R.id.tv_all_msg_title, item.getMsgTitle());
        helper.setText(R.id.tv_all_msg_time, time);

        ImageView ivAllMsgIcon = helper.getView(R.id.iv_all_msg_icon);
        if (ObjUtil.notEmpty(item.getSubDeviceId())) {
            AppUtil.showLocalDeviceImage(2, item.getMsgType(), ivAllMsgIcon);
        } else {
            AppUtil.showDeviceImageByUrl(item.getPic1Fileid(), ivAllMsgIcon);
        }
    }
}
