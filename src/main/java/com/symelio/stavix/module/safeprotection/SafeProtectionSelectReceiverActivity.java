/*
 * Lets the user choose which household members receive safe protection notifications and saves the
 * choice when Back is pressed. initPresenterData starts a chain of three requests: current notify
 * settings, then the house member list, then user details. Each result callback starts the next
 * request, and userInfoResult fills the list with the loaded receivers already checked. The
 * userList field is shared: it holds the loaded receivers while the rows are built, then the
 * checked ids when updateNotifyUser saves them.
 */
package com.symelio.stavix.module.safeprotection;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.family.util.FamilyUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;

import garrovex.housememberlist.MemberInfo;

import melderel.userattrget.UserAttr;

import java.util.ArrayList;
import java.util.List;

import jalriro.housesecunotifyget.HouseSecuNotifyGetResponse;

public class SafeProtectionSelectReceiverActivity extends BaseActionBarActivity<SafeProtectionSelectPresenter> implements ISafeProtectionSelectView{

    /**
     * Filled in by the matching view binding class when the screen is set up; shows one row per
     * confirmed household member.
     */
    @BindView(R.id.activity_safe_protection_select_receiver_recycler)
    RecyclerView mRecyclerView;
    /**
     * Read from the "familyId" extra and used as the house key for every presenter request on this
     * screen.
     */
    private String houseId;
    private String familyName;
    private int role;
    /**
     * First filled with the currently notified user ids so showData can preselect rows, then
     * overwritten with the checked ids when saving.
     */
    private final List<Integer> userList = new ArrayList<>();
    /**
     * Notify types from the loaded settings. The screen never edits them but sends them back
     * unchanged with the save, so only the receivers change.
     */
    private final List<Integer> typeList = new ArrayList<>();
    /**
     * Set only when the current settings load successfully; without it a save would send empty
     * types and receivers built from a partial load.
     */
    private boolean notifyLoaded;
    private final List<UserSelectBean> mSelectBeanList = new ArrayList<>();
    private SafeProtectionSelectReceiverAdapter mAdapter;

    @Override
    protected void initView() {
        houseId = getIntent().getStringExtra("familyId");
        familyName = getIntent().getStringExtra("familyName");
        role = getIntent().getIntExtra("role",0);
        actionBar.setTitleRes(R.string.activity_safe_protection_message_receiver_text);
        // Back saves the selection. The screen closes in setHouseSecuNotifyResult, and only after
        // the save succeeds, unless the current settings never loaded, when it closes unsaved.
        actionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNotifyUser();
            }
        });
        initRecylerView();
    }

    /**
     * 设置提醒用户
     */
    private void updateNotifyUser() {
        if (!notifyLoaded) {
            finish();
            return;
        }
        // Rebuilt from the rows' current checkmarks. For example, rows 5 (checked), 7 (unchecked)
        // and 9 (checked) send [5, 9].
        userList.clear();
        List<UserSelectBean> userSelectBeans = mAdapter.getData();
        for (UserSelectBean bean : userSelectBeans){
            if (bean.isbSelected()){
                userList.add(bean.getUserId());
            }
        }
        mPresenter.setHouseSecuNotify(houseId,typeList,userList);
    }

    private void initRecylerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //禁用刷新动画
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        // The same divider_padding value is used for both insets, and the divider is also drawn
        // under the last row.
        SpecialLineDivider dividerItemDotedLineFull = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen), getResources().getDimension(R.dimen.divider_padding), getResources().getDimension(R.dimen.divider_padding));
        dividerItemDotedLineFull.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(dividerItemDotedLineFull);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SafeProtectionSelectReceiverAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new SafeProtectionSelectPresenter(this);
        // The waiting dialog stays up across all three chained requests. It is dismissed in
        // houseMemberList on failure, otherwise in userInfoResult.
        showWaitingDialog();
        mPresenter.getHouseSecuNotify(houseId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_safe_protection_select_receiver;
    }

    @Override
    public void getHouseSecuNotifyResult(long resultCode, HouseSecuNotifyGetResponse getResponse) {
        // Both lists are cleared first so a repeated load replaces them instead of appending. A
        // failed load still goes on to fetch members, so rows appear unchecked, but notifyLoaded
        // stays false and Back closes without saving.
        userList.clear();
        typeList.clear();
        if (resultCode == MkIot.RESPONSE_SUCCESS){
            userList.addAll(ObjUtil.isEmpty(getResponse.getNotifyUserIdsList()) ? new ArrayList<>() : getResponse.getNotifyUserIdsList());
            typeList.addAll(ObjUtil.isEmpty(getResponse.getNotifyTypesList()) ? new ArrayList<>() : getResponse.getNotifyTypesList());
            notifyLoaded = true;
        }else
            showErrorToast(resultCode);
        mPresenter.getHouseListMemberList(houseId);
    }

    @Override
    public void setHouseSecuNotifyResult(long resultCode) {
        if (resultCode == MkIot.RESPONSE_SUCCESS){
            ToastUtil.showToast(R.string.setting_successful);
            finish();
        }else
            showErrorToast(resultCode);
    }

    @Override
    public void houseMemberList(long resultCode, List<MemberInfo> houseMemberList) {
        if (resultCode == MkIot.RESPONSE_SUCCESS){
            if (houseMemberList.size() > 0){
                List<Integer> userIds = new ArrayList<>();
                for (MemberInfo memberInfo : houseMemberList){
                    // Only members that pass FamilyUtil.inFamilyCheck on their confirm state are
                    // offered. Their ids go in a single user-details request, answered in
                    // userInfoResult.
                    if(FamilyUtil.inFamilyCheck(memberInfo.getIsConfirm())) {
                        userIds.add(memberInfo.getUserId());
                    }
                }
                mPresenter.getUserDetailsInfo(userIds);
            }
        }else {
            // On failure the chain ends here, so the list is emptied and the dialog is closed here
            // instead of in userInfoResult.
            mAdapter.setNewData(new ArrayList<>());
            dismissWaitingDialog();
            showErrorToast(resultCode);
        }
    }

    @Override
    public void userInfoResult(long resultCode, List<UserAttr> userInfo) {
        dismissWaitingDialog();
        if (resultCode == MkIot.RESPONSE_SUCCESS){
            // Passes the field userList, which at this point still holds the loaded receivers.
            showData(userList,userInfo);
        }else {
            showErrorToast(resultCode);
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Builds one row per returned user, in the order userInfo lists them. The name shown is the
     * like name when it is not empty, otherwise the user name. A row starts checked when its id is
     * among the loaded receivers: with userList [5, 9] and users 5 and 7, row 5 is checked and row
     * 7 is not.
     */
    private void showData(List<Integer> userList, List<UserAttr> userInfo) {
        // Cleared so that a second call replaces the rows instead of adding duplicates.
        mSelectBeanList.clear();
        UserSelectBean userSelectBean;
        for (UserAttr userAttr : userInfo){
            userSelectBean = new UserSelectBean();
            userSelectBean.setUserId(userAttr.getUserId());
            userSelectBean.setUserName(TextUtils.isEmpty(userAttr.getLikeName()) ? userAttr.getUserName() : userAttr.getLikeName());
            if (userList.contains(userAttr.getUserId()))
                userSelectBean.setbSelected(true);
            mSelectBeanList.add(userSelectBean);
        }
        mAdapter.setNewData(mSelectBeanList);
    }
}
