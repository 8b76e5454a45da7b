/*
 * Binds each QuickReplyItemBean to an auto_reply_item row showing its name, a selection mark and a
 * play or pause button whose clicks go to the adapter's child click listener.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;

public class AutoReplyAdapter extends BaseQuickAdapter<QuickReplyItemBean, BaseViewHolder> {
    private Context mContext;


    AutoReplyAdapter(Context context) {
        super(R.layout.auto_reply_item);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickReplyItemBean item) {
        helper.setText(R.id.tv_name, item.getLocalName());
        // An empty or null local path hides the play button and shows the spacer in its place,
        // while setVisible on the selection mark hides it without freeing its space.
        boolean isNull = TextUtils.isEmpty(item.getLocalPath());
        helper.setGone(R.id.iv_play_pause, !isNull);
        helper.setGone(R.id.view_space, isNull);
        helper.setVisible(R.id.iv_select, item.isSelected());
        //播放状态
        helper.setImageResource(R.id.iv_play_pause, item.isPlaying() ? R.drawable.icon_reply_pause : R.drawable.icon_reply_play);

        helper.addOnClickListener(R.id.iv_play_pause);
    }

}
