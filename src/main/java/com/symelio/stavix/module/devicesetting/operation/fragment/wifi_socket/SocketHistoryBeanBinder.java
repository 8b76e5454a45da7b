/*
 * Renders HistoryStatusInfo rows. A marker entry with cmdid 0x3f940aa becomes a tip row, and any
 * other entry shows an on/off dot, a label and a time.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.DateUtil;

import iotdevice.devicehistorystatus.HistoryStatusInfo;

import java.util.Date;

import me.drakeet.multitype.ItemViewBinder;

public class SocketHistoryBeanBinder extends ItemViewBinder<HistoryStatusInfo, SocketHistoryHolder> {

   /**
    * Taken from the parent in onCreateViewHolder and used for the time format, so a holder must be
    * created before any bind.
    */
   private Context mContext;
    @Override
    protected SocketHistoryHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_socket_history, parent, false);
        mContext = parent.getContext();
        return new SocketHistoryHolder(root);
    }

    @Override
    protected void onBindViewHolder(SocketHistoryHolder holder, HistoryStatusInfo item) {
        // Marker item appended after the list: show the "no more data" tip
        if (item.getCmdid() == 0x3f940aa){
            holder.mLlNoneDataTip.setVisibility(View.VISIBLE);
            holder.mMiddle.setVisibility(View.GONE);
        }else {
            // Both branches set both visibilities because holders are recycled between marker rows
            // and record rows.
            holder.mLlNoneDataTip.setVisibility(View.GONE);
            holder.mMiddle.setVisibility(View.VISIBLE);
            // Argument 2 equal to 1 gives the green dot and turn-on text; any other value gives
            // the red dot and turn-off text.
            holder.mIvSocketSwitch.setImageResource(item.getArgInt32(2) == 1 ? R.drawable.shape_green_oval : R.drawable.shape_red_oval);
            holder.mTvMsgContent.setText(item.getArgInt32(2) ==1 ? R.string.str_turnon:R.string.str_turnoff);
            // createTime is in seconds and is scaled to milliseconds before format 2 renders it.
            holder.mTvMsgTime.setText(DateUtil.getDateFormatString(mContext, 2).format(new Date(item.getCreateTime() * 1000L)));
        }



    }
}
