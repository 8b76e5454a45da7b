/*
 * Draws each CMSWDataBean as a row with the key name, an on/off switch image and a selection check
 * mark. The image set depends on how many items the list holds. The check mark is shown only on
 * add or edit pages and only for product codes other than three fixed ones. Taps on the image and
 * on the check mark are registered as child clicks, and the screen that owns the adapter handles
 * them.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;

/**
 * 控制单路开关适配器
 */

class CmswAdapter extends BaseQuickAdapter<CMSWDataBean, BaseViewHolder> {

    /**
     * Page type, compared against "page_type_add" and "page_type_edit"; it must not be null,
     * because equals is called on it.
     */
    private String mActTyle;
    /**
     * Product code that decides whether a row shows a selectable check mark.
     */
    private String mProdtCode;


    public CmswAdapter(String actTyle, String prodtCode) {
        super(R.layout.item_cmsw_list_new);
        this.mActTyle = actTyle;
        this.mProdtCode = prodtCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CMSWDataBean item) {
        ImageView imageView = helper.getView(R.id.item_cmsw_list_new_state_image);
        helper.setText(R.id.item_cmsw_list_new_name, item.getKeyName());
        // Exactly three items use the multi images, while one item or any other count uses the
        // single images; with two keys, for example, each row shows the one_on or one_off
        // drawable.
        if (getItemCount() == 1) {
            // Only state 1 counts as on; every other value shows the off image.
            if (item.getState() == 1) {
                imageView.setImageResource(R.drawable.intelligent_24switch_one_on);
            } else {
                imageView.setImageResource(R.drawable.intelligent_24switch_one_off);
            }
        } else if (getItemCount() == 3) {
            if (item.getState() == 1) {
                imageView.setImageResource(R.drawable.intelligent_24switch_multi_on);
            } else {
                imageView.setImageResource(R.drawable.intelligent_24switch_multi_off);
            }

        } else {
            if (item.getState() == 1) {
                imageView.setImageResource(R.drawable.intelligent_24switch_one_on);
            } else {
                imageView.setImageResource(R.drawable.intelligent_24switch_one_off);
            }
        }

        if (mActTyle.equals("page_type_add") || mActTyle.equals("page_type_edit")) {
            // For these three codes the check mark is hidden, and every row bound on an add or
            // edit page is marked as operated, so all keys count as chosen.
            if ("1RWS".equals(mProdtCode) || "1RSW".equals(mProdtCode)
                    || "1ZMS".equals(mProdtCode)) {
                helper.setGone(R.id.item_cmsw_list_select, false);
                item.setOperate(1);
            } else {
                // For the other codes the check mark is visible, and its image mirrors the operate
                // flag.
                helper.setGone(R.id.item_cmsw_list_select, true);
                if (item.getOperate() == 1) {
                    helper.setImageResource(R.id.item_cmsw_list_select, R.drawable.checkcircle_sel);
                } else {
                    helper.setImageResource(R.id.item_cmsw_list_select, R.drawable.checkcircle_unsel);
                }
            }

        } else {
            // Outside add and edit pages the check mark is hidden, and the operate flag is left
            // unchanged.
            helper.setGone(R.id.item_cmsw_list_select, false);
        }
        // Both child views are registered on every bind, so recycled rows keep reporting item
        // child clicks.
        helper.addOnClickListener(R.id.item_cmsw_list_new_state_image);
        helper.addOnClickListener(R.id.item_cmsw_list_select);
    }
}
