/*
 * Holds the five views of one socket history row, looked up by id once when the holder is built so
 * SocketHistoryBeanBinder can reuse them on each bind.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;

class SocketHistoryHolder extends RecyclerView.ViewHolder {

    ImageView mIvSocketSwitch;
    TextView mTvMsgTime;
    TextView mTvMsgContent;
    /**
     * This tip container is shown only for the end-of-list marker row, while mMiddle holds a
     * record's content.
     */
    View mLlNoneDataTip;
    View mMiddle;

    public SocketHistoryHolder(View itemView) {
        super(itemView);
        mIvSocketSwitch = itemView.findViewById(R.id.iv_socket_switch);
        mTvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        mTvMsgContent = itemView.findViewById(R.id.tv_msg_content);
        mLlNoneDataTip = itemView.findViewById(R.id.ll_none_data_tip);
        mMiddle = itemView.findViewById(R.id.ll_middle);
    }
}
