/*
 * Binds each QuickReplyItemBean to a quick_reply_item row: a DeleteSortLayout showing edit mode
 * and check state, a play or pause icon, the name and the duration. Checking a row writes the
 * state back to the bean and tells itemSelectListener, and play button clicks go to the adapter's
 * child click listener.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.widget.deletetool.DeleteSortLayout;

public class QuickReplyAdapter extends BaseQuickAdapter<QuickReplyItemBean, BaseViewHolder> {
    private Context mContext;
    private BaseActionBarActivity.ItemSelectListener itemSelectListener;


    QuickReplyAdapter(Context context, BaseActionBarActivity.ItemSelectListener itemSelectListener) {
        super(R.layout.quick_reply_item);
        this.mContext = context;
        this.itemSelectListener = itemSelectListener;

    }

    @Override
    protected void convert(BaseViewHolder helper, QuickReplyItemBean item) {
        DeleteSortLayout deleteSortLayout = (DeleteSortLayout) helper.getView(R.id.id_delete_sort_layout);
        deleteSortLayout.setEditMode(item.isEditMode());
        deleteSortLayout.setItemChecked(item.isChecked());
        // The listener captures this bind's item, so a check updates the bean the row is showing;
        // the outer listener may be null and is then skipped.
        deleteSortLayout.setCheckedListener(new DeleteSortLayout.ItemCheckedListener() {
            @Override
            public void beChecked(boolean isChecked) {
                item.setChecked(isChecked);
                if (itemSelectListener != null) {
                    itemSelectListener.itemCheckedChanged();
                }
            }
        });
        //播放按钮
        helper.addOnClickListener(R.id.iv_play_pause);
        //播放状态
        helper.setImageResource(R.id.iv_play_pause, item.isPlaying() ? R.drawable.icon_reply_pause : R.drawable.icon_reply_play);
        //文件名
        helper.setText(R.id.tv_name, item.getLocalName());

        // Duration is the length in seconds plus "s", e.g. 12 gives "12s"; items without a quick
        // reply show an empty duration.
        if (item.getQuickReply() != null) {
            //时长 秒
            helper.setText(R.id.tv_duration, item.getQuickReply().getLength() + "s");
        } else {
            helper.setText(R.id.tv_duration, "");
        }
    }

}
