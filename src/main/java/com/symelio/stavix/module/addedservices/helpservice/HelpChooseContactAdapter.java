/*
 * Shows each contact's name and phone, with a check mark when selected, and toggles the selection
 * when a row is tapped. New selections beyond qualityCount are refused. With the activity
 * constructor, selections are counted across the activity's full contact list; with the count-only
 * constructor, they are counted among the adapter's own items.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.ToastUtil;

/**
 * 向导联系人,用户列表适配器
 */
public class HelpChooseContactAdapter extends BaseQuickAdapter<UserContactBean, BaseViewHolder> {

    /**
     * Maximum number of selections; it stays 3 when the adapter is built with the activity
     * constructor.
     */
    private int qualityCount = 3;
    private OnContactSelectListaner onContactSelectListaner;
    /**
     * 用于统计整个联系人列表中已选择的人数
     */
    private HelpChooseContactActivity contactActivity;

    HelpChooseContactAdapter(int qualityCount){
        super(R.layout.item_help_contact);
        this.qualityCount = qualityCount;
    }
    HelpChooseContactAdapter(HelpChooseContactActivity contactActivity) {
        super(R.layout.item_help_contact);
        this.contactActivity = contactActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserContactBean bean) {
        helper.setText(R.id.item_help_contact_name, bean.getUserName());
        helper.setText(R.id.item_help_contact_phone, bean.getUserPhone());
        if (bean.isSelect()) {
            helper.getView(R.id.item_help_contact_select).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_help_contact_select).setVisibility(View.GONE);
        }
        helper.getView(R.id.item_help_contact_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectCount = 0;
                // The activity's count includes contacts hidden by the current search, which
                // getData() alone would miss.
                if (contactActivity != null) {
                    selectCount = contactActivity.getAllSelectCount();
                } else {
                    for (UserContactBean select : getData()) {
                        if (select.isSelect()) {
                            selectCount += 1;
                        }
                    }
                }
                // With 3 already selected, tapping an unselected row only shows the limit toast.
                // Tapping a selected row still deselects it, so a slot can always be freed.
                if (selectCount >= qualityCount && !bean.isSelect()) {
                    ToastUtil.showToast(R.string.str_max_limit);
                } else {
                    bean.setSelect(!bean.isSelect());
                    notifyDataSetChanged();
                    // notifyDataSetChanged redraws every row to update the check marks, and the
                    // listener lets the activity copy the toggle into its master list.
                    if (onContactSelectListaner != null) {
                        onContactSelectListaner.selectContact(bean);
                    }
                }
            }
        });
    }

    public void setOnContactSelectListaner(OnContactSelectListaner onContactSelectListaner) {
        this.onContactSelectListaner = onContactSelectListaner;
    }

    public interface OnContactSelectListaner {
        /**
         * 更新联系人
         */
        void selectContact(UserContactBean bean);
    }

}
