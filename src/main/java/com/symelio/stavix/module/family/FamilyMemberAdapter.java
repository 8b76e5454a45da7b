/*
 * Binds each family-member row of a list: the name and head image, a DeleteSortLayout for
 * edit-mode selection, and, depending on the item's confirm value, either accept/refuse buttons or
 * a status and role text. Checking a row writes the flag back into the item and then calls the
 * ItemSelectListener. Accept and refuse taps go to the OnConfirmClickListener set through
 * setOnConfirmClickListener. The owning activity is read during binding for its "role" intent
 * extra, which decides whether pending applications can be answered from this list.
 */
package com.symelio.stavix.module.family;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.family.bean.FamilyMemberData;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.deletetool.DeleteSortLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamilyMemberAdapter extends BaseQuickAdapter<FamilyMemberData, BaseViewHolder> {

    /**
     * Kept so that case 10 can read the launching intent's "role" extra at bind time.
     */
    private FamilyMemberActivity activity;
    private BaseActionBarActivity.ItemSelectListener itemSelectListener;

    public FamilyMemberAdapter(FamilyMemberActivity activity,
                               BaseActionBarActivity.ItemSelectListener itemSelectListener) {
        super(R.layout.item_family_member);
        this.activity = activity;
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberData item) {
        // The current user's id is read from SharedPreferences on every bind, or 0 when it is
        // absent. Case 0 compares it with the row's member id to tell whether the pending
        // invitation is addressed to this user.
        int userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
        helper.setText(R.id.item_family_member_name,item.getUserName());
        CircleImageView headIcon = helper.getView(R.id.item_family_member_head_icon);
        AppUtil.showHeadImageWithCache(item.getHeadUrl(), headIcon);
        DeleteSortLayout deleteSortLayout = helper.getView(R.id.id_delete_sort_layout);
        // The checkbox can only appear in edit mode when confirm is 1 or 11, the codes the
        // presenter sends when an invitation or application is agreed to. Rows still pending (0 or
        // 10) cannot be selected.
        deleteSortLayout.setEditMode(item.isEditMode() && (item.getConfirm() == 1 || item.getConfirm() == 11));
        deleteSortLayout.setItemChecked(item.isChecked());

        // A new listener replaces the one left on a recycled view, so a check always updates the
        // item that is bound now, not an earlier one.
        deleteSortLayout.setCheckedListener(new DeleteSortLayout.ItemCheckedListener() {
            @Override
            public void beChecked(boolean isCheck) {
                item.setChecked(isCheck);
                if (itemSelectListener != null) {
                    itemSelectListener.itemCheckedChanged();
                }
            }
        });
        switch (item.getConfirm()){
            case 0: // 待用户确认
                // Only the invited user gets the accept/refuse layout here. The role label is
                // hidden whatever the edit mode, because the button layout is shown instead.
                if (item.getMemberUserId() == userId){
                    helper.getView(R.id.item_family_member_role).setVisibility(View.GONE);
                    helper.getView(R.id.item_family_member_deal_layout).setVisibility(View.VISIBLE);
                    // Both buttons report the row's member id, which in this branch equals the
                    // current user's id. onClickListener is read at click time, so a listener set
                    // after binding is still used.
                    helper.getView(R.id.item_family_member_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickListener != null){
                                onClickListener.onConfirmInviteClick(true,item.getMemberUserId());
                            }
                        }
                    });
                    helper.getView(R.id.item_family_member_refuse).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickListener != null){
                                onClickListener.onConfirmInviteClick(false,item.getMemberUserId());
                            }
                        }
                    });
                    helper.setText(R.id.item_family_member_des,R.string.item_family_member_already_invited);
                }else {
                    helper.getView(R.id.item_family_member_deal_layout).setVisibility(View.GONE);
                    // In edit mode the role label is hidden; otherwise it shows the
                    // waiting-for-agreement text set just below.
                    if (item.isEditMode()){
                        helper.getView(R.id.item_family_member_role).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.item_family_member_role).setVisibility(View.VISIBLE);
                    }
                    helper.setText(R.id.item_family_member_role, R.string.item_my_family_wating_agree);
                    helper.setText(R.id.item_family_member_des,R.string.item_family_member_already_invited);
                }
                break;
            case 10: // 待确认申请
                // A pending application can be accepted or refused here only when the activity was
                // started with role extra 1 (0 when missing). Other viewers get the waiting status
                // instead.
                if (activity.getIntent().getIntExtra("role",0) == 1){
                    helper.setText(R.id.item_family_member_name,item.getUserName());
                    helper.getView(R.id.item_family_member_role).setVisibility(View.GONE);
                    helper.getView(R.id.item_family_member_deal_layout).setVisibility(View.VISIBLE);
                    // Answers go to onConfirmApplyClick with the applicant's member id, while case
                    // 0 uses onConfirmInviteClick.
                    helper.getView(R.id.item_family_member_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickListener != null){
                                onClickListener.onConfirmApplyClick(true,item.getMemberUserId());
                            }
                        }
                    });
                    helper.getView(R.id.item_family_member_refuse).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickListener != null){
                                onClickListener.onConfirmApplyClick(false,item.getMemberUserId());
                            }
                        }
                    });
                    helper.setText(R.id.item_family_member_des,R.string.activity_house_apply_join_family);
                }else {
                    helper.getView(R.id.item_family_member_deal_layout).setVisibility(View.GONE);
                    if (item.isEditMode()){
                        helper.getView(R.id.item_family_member_role).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.item_family_member_role).setVisibility(View.VISIBLE);
                    }
                    helper.setText(R.id.item_family_member_role, R.string.item_my_family_wating_agree);
                    // Pending applications seen by other viewers show the same description text as
                    // pending invitations.
                    helper.setText(R.id.item_family_member_des,R.string.item_family_member_already_invited);
                }
                break;
            // Any other confirm value, for example 1 or 11, is shown as a settled member: no
            // buttons, an empty role label, and a description taken from AppUtil.getMemberRole for
            // the item's role.
            default:
                helper.getView(R.id.item_family_member_deal_layout).setVisibility(View.GONE);
                if (item.isEditMode()){
                    helper.getView(R.id.item_family_member_role).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.item_family_member_role).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.item_family_member_role,"");
                helper.setText(R.id.item_family_member_des, AppUtil.getMemberRole(item.getRole()));
        }

    }
    /**
     * Null until setOnConfirmClickListener is called. Every click handler checks for null, so taps
     * made before then do nothing.
     */
    private OnConfirmClickListener onClickListener;
    /**
     * isConfirm is true for the accept button and false for refuse. userId is the row's member
     * user id.
     */
    public interface OnConfirmClickListener{
        void onConfirmInviteClick(boolean isConfirm,int userId);
        void onConfirmApplyClick(boolean isConfirm,int userId);

    }
    public void setOnConfirmClickListener(OnConfirmClickListener onClickListener){
        this.onClickListener = onClickListener;

    }
}
