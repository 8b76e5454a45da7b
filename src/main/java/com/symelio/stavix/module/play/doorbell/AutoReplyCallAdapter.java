/*
 * Binds QuickReply items to auto_reply_item_call rows, showing each item's file name in tv_name.
 * An item with no file name is shown instead as a cancel entry in colorPrimaryDark. The context
 * given to the constructor supplies those colour resources.
 */
package com.symelio.stavix.module.play.doorbell;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;

import ixsarel.QuickReply;

public class AutoReplyCallAdapter extends BaseQuickAdapter<QuickReply, BaseViewHolder> {
    private Context mContext;

    AutoReplyCallAdapter(Context context) {
        super(R.layout.auto_reply_item_call);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickReply item) {
        // A null or empty file name marks the cancel row. Both branches set the colour as well as
        // the text, so a recycled row never keeps the previous item's styling.
        if (TextUtils.isEmpty(item.getFileName())) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.colorPrimaryDark));
            helper.setText(R.id.tv_name, R.string.cancel);
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.doorbell_black));
            helper.setText(R.id.tv_name, item.getFileName());
        }
    }
}
