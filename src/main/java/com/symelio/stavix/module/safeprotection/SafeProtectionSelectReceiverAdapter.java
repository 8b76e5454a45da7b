/*
 * Shows each UserSelectBean as a row with its name and a checkmark that is visible only while the
 * bean is selected. Tapping a row flips the bean's flag in place and rebinds that row. The
 * activity later reads the flags back through getData to build the receiver list.
 */
package com.symelio.stavix.module.safeprotection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;

public class SafeProtectionSelectReceiverAdapter extends BaseQuickAdapter<UserSelectBean, BaseViewHolder> {

    public SafeProtectionSelectReceiverAdapter() {
        super(R.layout.layout_defense_receiver);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserSelectBean userSelectBean) {
        TextView textView = baseViewHolder.getView(R.id.layout_defense_receiver_name);
        ImageView imageView = baseViewHolder.getView(R.id.layout_defense_receiver_selected);
        LinearLayout linearLayout = baseViewHolder.getView(R.id.layout_defense_receiver_layout);
        // A new listener is set on every bind so that it captures the bean now shown in this
        // reused holder. The signed-in user's id, read from shared preferences with a default of
        // 0, can never be toggled; tapping that row shows a tip instead.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //不能移除自己
                if (userSelectBean.getUserId() == SharedPreferenceUtil.getInt("USERINFO_SFDDER",
                        "USR_ID",0)){
                    ToastUtil.showToast(R.string.tip_not_remove_myself);
                }else {
                    userSelectBean.setbSelected(!userSelectBean.isbSelected());
                    notifyItemChanged(baseViewHolder.getLayoutPosition());
                }
            }
        });
        textView.setText(userSelectBean.getUserName());
        // Both branches set visibility because holders are reused; skipping one would leave the
        // checkmark of a row bound earlier.
        if (userSelectBean.isbSelected())
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);
    }
}
