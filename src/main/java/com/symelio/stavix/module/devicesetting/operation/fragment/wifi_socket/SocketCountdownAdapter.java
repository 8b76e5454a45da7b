/*
 * Binds each SocketCountdownBean to one item_socket_countdown row, showing its countdown seconds
 * as text produced by DateUtil.socketCountdownSecToTime.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.SocketCountdownBean;
import com.symelio.stavix.utils.DateUtil;

import java.util.List;

public class SocketCountdownAdapter extends BaseQuickAdapter<SocketCountdownBean, BaseViewHolder> {

    public SocketCountdownAdapter(List<SocketCountdownBean> data) {
        super(R.layout.item_socket_countdown, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocketCountdownBean item) {
        // Only the countdown text is set, and the bean's seconds go straight to the formatter, so
        // that formatter alone decides what each row reads.
        helper.setText(R.id.tv_countdown, DateUtil.socketCountdownSecToTime(item.getCountdownSec()));
    }
}
