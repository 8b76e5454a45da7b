/*
 * Binds each HouseInfo to an item_my_family row showing its name, a fixed icon and a request-count
 * badge. An identity label is chosen from isConfirm and role, and a has-message dot is filled in
 * by a MessageBeanManager callback. The row layout is registered as a child click target so
 * MyFamilyActivity can open the house.
 */
package com.symelio.stavix.module.family;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.msg.MessageBean;
import com.symelio.stavix.module.family.util.FamilyUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.dbutil.MessageBeanManager;

import io.reactivex.functions.Consumer;

import garrovex.houseList.HouseInfo;

import java.util.List;

public class MyFamilyAdapter extends BaseQuickAdapter<HouseInfo, BaseViewHolder> {

    public MyFamilyAdapter() {
        super(R.layout.item_my_family);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HouseInfo item) {

        helper.addOnClickListener(R.id.item_my_family_layout);

        helper.setText(R.id.item_my_family_name, item.getHouseName());
        ImageView houseImage = (ImageView) helper.getView(R.id.item_my_family_image);
        houseImage.setImageResource(R.drawable.ic_family_n);
        // A count of 0 hides the badge; for example, 3 shows the badge with the text "3".
        if (item.getReqNum() == 0) {
            helper.getView(R.id.item_my_family_msg_num).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_my_family_msg_num).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_my_family_msg_num, String.valueOf(item.getReqNum()));
        }

        // inFamilyCheck is tested first, and if it accepts the value the role text is shown in the
        // normal colour. Otherwise values 0 and 10 show the waiting text in the theme colour. Any
        // other value leaves the recycled label as it was.
        if (FamilyUtil.inFamilyCheck(item.getIsConfirm())) {
            String memberRole = AppUtil.getMemberRole(item.getRole());
            helper.setText(R.id.item_my_family_identity, memberRole);
            helper.setTextColor(R.id.item_my_family_identity, mContext.getResources().getColor(R.color.text_color));
        } else if (item.getIsConfirm() == 0) {
            helper.setTextColor(R.id.item_my_family_identity, mContext.getResources().getColor(R.color.app_theme_color));
            helper.setText(R.id.item_my_family_identity, R.string.item_my_family_wating_agree);
        } else if (item.getIsConfirm() == 10) {
            helper.setTextColor(R.id.item_my_family_identity, mContext.getResources().getColor(R.color.app_theme_color));
            helper.setText(R.id.item_my_family_identity, R.string.item_my_family_wating_agree);
        }

        // The callback shows the dot when at least one message is stored for this house guid and
        // hides it when the list is empty.
        MessageBeanManager.getHouseMessageByHouseId(item.getHouseGuid(), new Consumer<List<MessageBean>>() {
            @Override
            public void accept(List<MessageBean> messageBeanList) throws Exception {
                if (messageBeanList.size() > 0){
                    helper.getView(R.id.item_my_family_has_message).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.item_my_family_has_message).setVisibility(View.GONE);
                }
            }
        });

    }
}
