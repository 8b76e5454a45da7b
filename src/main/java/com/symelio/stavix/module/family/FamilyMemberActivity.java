/*
 * Shows one family's members and handles managing them: loading the list, deleting the family,
 * leaving it, removing members, inviting new ones and answering join requests and invitations.
 * onResume asks the presenter for the member list. houseMemberList finds the current user's own
 * entry, sets up the role-based buttons and the list, then requests user details. userInfoResult
 * merges those details into FamilyMemberData rows and hands them to the adapter. The editable flag
 * switches the list into multi-select mode with a delete sheet at the bottom. Each presenter call
 * answers through one of the IFamilyMemberView callbacks below.
 */
package com.symelio.stavix.module.family;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.PullMessageEvent;
import com.symelio.stavix.eventbus.UserFamilyChangedEvent;
import com.symelio.stavix.module.family.bean.FamilyMemberData;
import com.symelio.stavix.module.family.util.FamilyUtil;
import com.symelio.stavix.module.share.IPCCPermissionSetActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.AlwaysMarqueeTextView;
import com.symelio.stavix.widget.CountryTextView;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.symelio.stavix.widget.deletetool.CustomerViewTransformer;
import com.symelio.stavix.widget.deletetool.MultiDeleteController;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import garrovex.housememberlist.MemberInfo;

import melderel.userattrget.UserAttr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyMemberActivity extends BaseActionBarActivity<FamilyMemberPresenter> implements IFamilyMemberView {

    /**
     * Set from the "familyName" extra in initView and used as the action bar title; because it is
     * static, every instance shares it and it keeps the last value after the activity closes.
     */
    public static String FAMILY_MEMBER_TITLE;
    public static final String ACTION_FAMILY_ADDRESS = "modify_address";
    public static final String ACTION_FAMILY_NAME = "modify_name";

    public static boolean FAMILY_INFO_UPDATE = true;

    /**
     * Views of the list's header row, which shows the creator; they are found in
     * initFirstRecyclerView and filled once userInfoResult has identified mCreator.
     */
    private AlwaysMarqueeTextView nameView;
    private AppCompatTextView creatorView;
    private CircleImageView imageView;

    @BindView(R.id.activity_family_member_sheet)
    BottomSheetLayout sheetLayout;

    @BindView(R.id.activity_family_member_numbers)
    TextView familyMembers;

    @BindView(R.id.activity_family_member_recycler)
    RecyclerView familyMemberRecyclerView;

    @BindView(R.id.activity_family_delete)
    TextView familyDelete;

    @BindView(R.id.activity_family_member_exit)
    TextView familyExit;

    /**
     * Last successful member list from houseMemberList; userInfoResult reads it again to pair each
     * member with its user attributes.
     */
    private List<MemberInfo> mMemberInfoList;

    /**
     * The current user's own entry, matched by the user id stored in SharedPreferenceUtil; it
     * stays null until the first successful list load and decides which buttons and actions are
     * offered.
     */
    private MemberInfo mMemberInfo;

    /**
     * Read from the "familyId" extra and passed to every presenter call that targets this family.
     */
    private String houseId;

    /**
     * Replaced with a new instance on each successful list load; methods that use it assume at
     * least one load has reached initFirstRecyclerView.
     */
    private FamilyMemberAdapter mConfirmedAdapter;

    private MultiDeleteController multiDeleteController;

    /**
     * Permission list passed to the permission screen; initAclList resets it to the defaults
     * before each launch, and a row tap may append that member's own entries.
     */
    private final List<Integer> share_acls = new ArrayList<>();

    /**
     * Rebuilt on each userInfoResult: it first holds confirmed members other than the creator,
     * then the pending ones are appended, and this same list is handed to the adapter.
     */
    private final List<FamilyMemberData> confirmList = new ArrayList<>();

    /**
     * Members whose confirm state passes notInFamilyCheck, collected in userInfoResult and
     * appended after the confirmed ones.
     */
    private final List<FamilyMemberData> unConfirmList = new ArrayList<>();

    /**
     * Starts as an empty object so the id comparisons made when opening the permission screen have
     * something to read before the data loads; replaced by the confirmed member whose role is 1.
     */
    private FamilyMemberData mCreator = new FamilyMemberData();

    /**
     * Embedded fragment with the family details; it shows the QR code and receives the family
     * bundle after each list load.
     */
    private FamilyInformationFragment informationFragment;

    /**
     * Leaves edit mode when the sheet is dismissed from the sheet itself, so the rows lose their
     * check boxes just as with the cancel button.
     */
    private final OnSheetDismissedListener sheetDismissedListener = new OnSheetDismissedListener() {
        @Override
        public void onDismissed(BottomSheetLayout bottomSheetLayout) {
            editable = false;
            showIsEditable();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_family_member;
    }

    @Override
    protected void initView() {
        // setRoleFunction returns at once here on a fresh start because mMemberInfo is still null;
        // the real update happens in houseMemberList.
        houseId = getIntent().getStringExtra("familyId");
        setRoleFunction();

        FAMILY_MEMBER_TITLE = getIntent().getStringExtra("familyName");
        actionBar.setTitleText(FAMILY_MEMBER_TITLE);

        addMultiDeleteController();

        // Looked up from the layout rather than added in code; later used by the QR button and
        // updated in houseMemberList.
        informationFragment = (FamilyInformationFragment) getSupportFragmentManager().findFragmentById(R.id.activity_family_info_fragment);

        actionBar.setOnRightButtonClickListner((v) -> informationFragment.showFamilyQrCode());
    }

    // Default ACL set applied when opening the permission screen
    private void initAclList() {
        // Cleared first so entries merged for a previous member do not pile up across launches.
        share_acls.clear();
        share_acls.add(51);
        share_acls.add(52);
        share_acls.add(53);
    }

    /**
     * Builds the bottom-sheet tool used in edit mode; its callbacks read the adapter, so they only
     * act after the list has been built.
     */
    private void addMultiDeleteController() {

        multiDeleteController = new MultiDeleteController(this);
        multiDeleteController.setToolListener(new MultiDeleteController.ControllerToolListener() {
            @Override
            public void onAllCheckChanged(boolean isCheck) {
                // Checks or unchecks every row in the adapter, pending members included, then
                // redraws them all.
                for (FamilyMemberData data : mConfirmedAdapter.getData()) {
                    data.setChecked(isCheck);
                }
                mConfirmedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelClick(View view) {
                editable = false;
                showIsEditable();
            }

            @Override
            public void onDeleteClick(View view) {
                // Collects the user ids of the checked rows; with nothing checked no request is
                // sent, and the outcome comes back in houseMemberRemove.
                List<FamilyMemberData> data = mConfirmedAdapter.getData();
                List<Integer> remove_list = new ArrayList<>();
                for (FamilyMemberData list : data) {
                    if (list.isChecked()) {
                        remove_list.add(list.getMemberUserId());
                    }
                }
                if (remove_list.size() == 0) return;
                mPresenter.houseMemberRemove(houseId, remove_list);
            }
        });
    }


    @Override
    protected void initPresenterData() {
        // The presenter must exist before onResume, which runs after this and starts the first
        // load.
        mPresenter = new FamilyMemberPresenter(this);

        // The back arrow first leaves edit mode; only outside edit mode does it finish, and then
        // only when notExitState() returns true.
        actionBar.setBackDownListner(view -> {
            if (editable) {
                editable = false;
                showIsEditable();
            } else if (notExitState()) {
                finish();
            }
        });

        actionBar.setRightButtonResource(R.drawable.icon_qrcode);

        // Recomputes whether every row is checked after a single row changes and syncs the sheet's
        // select-all toggle; with three rows and two checked it sets false, and an empty list
        // gives true.
        itemSelectListener = () -> {
            boolean isSelectAll = true;
            List<FamilyMemberData> data = mConfirmedAdapter.getData();
            for (FamilyMemberData homeId : data) {
                if (!homeId.isChecked()) {
                    isSelectAll = false;
                }
            }
            multiDeleteController.setAllCheck(isSelectAll);
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload while in edit mode so the current rows and their check marks are kept,
        // for example when returning from another screen mid-selection.
        if (!editable) {
            showWaitingDialog();
            mPresenter.getHouseListMemberList(houseId);
        }
    }

    private void setRoleFunction() {
        // Nothing changes until the user's own entry is known.
        if (mMemberInfo == null) return;

        // Managers get the delete-family button and never the exit button; for others the exit
        // button is hidden while they are pending, shown once they are in the family, and left
        // unchanged if neither check passes.
        if (FamilyUtil.roleManagerCheck(mMemberInfo.getRole())) {
            familyDelete.setVisibility(View.VISIBLE);
            familyExit.setVisibility(View.GONE);
        } else {
            familyDelete.setVisibility(View.GONE);

            if (FamilyUtil.notInFamilyCheck(mMemberInfo.getIsConfirm())) {
                familyExit.setVisibility(View.GONE);
            } else if (FamilyUtil.inFamilyCheck(mMemberInfo.getIsConfirm())) {
                familyExit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same rules as the back arrow: leave edit mode first, then defer to notExitState() before
        // closing.
        if (editable) {
            editable = false;
            showIsEditable();
        } else if (notExitState()) {
            super.onBackPressed();
        }
    }

    /**
     * Applies the editable flag to the rows and the sheet; both branches clear every check mark so
     * a selection never carries over between sessions.
     */
    private void showIsEditable() {
        List<FamilyMemberData> data = mConfirmedAdapter.getData();
        if (editable) {
            for (FamilyMemberData datum : data) {
                datum.setEditMode(true);
                datum.setChecked(false);
            }
            mConfirmedAdapter.notifyDataSetChanged();
            sheetLayout.showWithSheetView(multiDeleteController, new CustomerViewTransformer());
            // The sheet neither peeks after dismissal nor takes over touches on the content, so
            // the list behind it stays usable for checking rows.
            sheetLayout.setPeekOnDismiss(false);
            sheetLayout.setInterceptContentTouch(false);
            // Removing before adding keeps the dismiss listener registered once, however often
            // edit mode is entered.
            sheetLayout.removeOnSheetDismissedListener(sheetDismissedListener);
            sheetLayout.addOnSheetDismissedListener(sheetDismissedListener);
        } else {
            for (FamilyMemberData datum : data) {
                datum.setEditMode(false);
                datum.setChecked(false);
            }
            // Resets the sheet's select-all toggle as well, so the next edit session starts
            // unchecked.
            multiDeleteController.setAllCheck(false);
            mConfirmedAdapter.notifyDataSetChanged();
            sheetLayout.dismissSheet();
        }
    }

    /**
     * Runs on every successful list load, after mMemberInfo is set, and rebuilds the adapter,
     * header, footer and listeners from scratch.
     */
    private void initFirstRecyclerView() {

        SpecialLineDivider divider = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));

        divider.setDrawLastItem(true);
        // The RecyclerView outlives each rebuild, so the divider is only added when it has none
        // yet.
        if (familyMemberRecyclerView.getItemDecorationCount() == 0) {
            familyMemberRecyclerView.addItemDecoration(divider);
        }

        familyMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        familyMemberRecyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) familyMemberRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        familyMemberRecyclerView.setNestedScrollingEnabled(false);


        // A new adapter each time, so rows stay empty until userInfoResult supplies data.
        mConfirmedAdapter = new FamilyMemberAdapter(this, itemSelectListener);

        // The header reuses the row layout with its action area and role label hidden; its views
        // are kept in fields so the creator's name, role and picture can be filled in later.
        View view = getLayoutInflater().inflate(R.layout.item_family_member, familyMemberRecyclerView, false);
        imageView = view.findViewById(R.id.item_family_member_head_icon);
        nameView = view.findViewById(R.id.item_family_member_name);
        creatorView = view.findViewById(R.id.item_family_member_des);

        View line = view.findViewById(R.id.item_family_member_footer);
        line.setVisibility(View.VISIBLE);

        View viewLayout = view.findViewById(R.id.item_family_member_deal_layout);
        viewLayout.setVisibility(View.GONE);

        View role = view.findViewById(R.id.item_family_member_role);
        role.setVisibility(View.GONE);

        if (mConfirmedAdapter.getHeaderLayoutCount() < 1) {
            mConfirmedAdapter.addHeaderView(view);
        }

        // The add-member footer is attached only for managers, and its clicks are ignored while
        // editing.
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_add_family_member, null);
        if (FamilyUtil.roleManagerCheck(mMemberInfo.getRole())) {
            mConfirmedAdapter.setFooterView(footerView);
        }
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    return;
                }

                showAddDialog();
            }
        });
        familyMemberRecyclerView.setAdapter(mConfirmedAdapter);

        mConfirmedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps are ignored in edit mode, where they only toggle the row's check box.
                if (editable) return;
                FamilyMemberData data = mConfirmedAdapter.getData().get(position);

                // Starts from the defaults before merging this member's saved list, whatever was
                // added for a previous tap.
                initAclList();

                if (ObjUtil.notEmpty(data.getShareAclList())) {
                    // Drop ACLs already in the default set before merging
                    ArrayList<Integer> shareAclList = Lists.newArrayList(data.getShareAclList());
                    // For each default value at most one equal entry is removed, thanks to the
                    // break, and what remains is appended: defaults [51,52,53] with member
                    // [52,60,52] give [60,52], so share_acls becomes [51,52,53,60,52].
                    for (int i : share_acls) {
                        for (Iterator<Integer> iterator = shareAclList.iterator(); iterator.hasNext(); ) {
                            Integer next = iterator.next();
                            if (next.equals(i)) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                    share_acls.addAll(shareAclList);
                }

                // The boolean argument is true only when the creator's id equals the stored
                // current user id (default 0), that is when the viewer is the creator.
                IPCCPermissionSetActivity.startPermissionSetActivity(
                        FamilyMemberActivity.this,
                        data.getMemberUserId(),
                        houseId,
                        mCreator.getMemberUserId() == SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0),
                        "automation_edit",
                        share_acls,
                        "",
                        new ArrayList<>());

            }
        });

        mConfirmedAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press enters edit mode only when the viewer is a manager and the pressed
                // row belongs to a member already in the family; otherwise it is consumed with no
                // effect.
                FamilyMemberData data = (FamilyMemberData) adapter.getData().get(position);
                if (!FamilyUtil.roleManagerCheck(mMemberInfo.getRole())
                        || !FamilyUtil.inFamilyCheck(data.getConfirm())) {
                    return true;
                }
                editable = true;
                showIsEditable();
                return true;
            }
        });

        mConfirmedAdapter.setOnConfirmClickListener(new FamilyMemberAdapter.OnConfirmClickListener() {
            @Override
            public void onConfirmApplyClick(boolean isAgree, int senderUserId) {
                // Declining a join request is sent at once; approving it first opens the
                // permission screen with the default set in "invite_apply" mode instead of
                // confirming here.
                if (!isAgree) {
                    mPresenter.houseMemberApplyConfirm(houseId, senderUserId, false);
                } else {
                    initAclList();
                    IPCCPermissionSetActivity.startPermissionSetActivity(
                            FamilyMemberActivity.this,
                            senderUserId,
                            houseId,
                            mCreator.getMemberUserId() == SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0),
                            "invite_apply",
                            share_acls,
                            "",
                            new ArrayList<>());

                }
            }

            @Override
            public void onConfirmInviteClick(boolean isAgree, int senderUserId) {
                Log.e("HoloX", "操作成功，查询member列表......");
                // Sends the answer to the invitation and posts a sticky PullMessageEvent(14); the
                // outcome arrives in onHouseMemberInviteConfirmResult.
                mPresenter.houseMemberInviteConfirm(houseId, isAgree);
                EventBus.getDefault().postSticky(new PullMessageEvent(14));
            }
        });
    }

    @Override
    public void houseMemberList(long result, List<MemberInfo> memberInfoList) {


        // On success every member's id is gathered for the details request, and the current user's
        // entry triggers the role setup, the list rebuild and the fragment update; on failure the
        // screen shows the error and closes.
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            List<Integer> userIdList = new ArrayList<>();
            mMemberInfoList = memberInfoList;
            for (MemberInfo memberInfo : mMemberInfoList) {

                userIdList.add(memberInfo.getUserId());

                if (memberInfo.getUserId() ==
                        SharedPreferenceUtil.getInt(
                                "USERINFO_SFDDER",
                                "USR_ID",
                                0)) {
                    mMemberInfo = memberInfo;
                    setRoleFunction();
                    // Must follow the assignment above, because initFirstRecyclerView reads
                    // mMemberInfo's role.
                    initFirstRecyclerView();

                    Bundle bundle = new Bundle();
                    bundle.putString("familyName", getIntent().getStringExtra("familyName"));
                    bundle.putString("familyId", houseId);
                    // The role passed to the fragment comes from the launching intent, while the
                    // confirm state comes from the freshly loaded entry.
                    bundle.putInt("role", getIntent().getIntExtra("role", 0));
                    bundle.putInt("IsConfirm", mMemberInfo.getIsConfirm());

                    informationFragment.updateData(bundle);
                }
            }

            // Asks for the details of all members; the waiting dialog stays open until
            // userInfoResult answers.
            mPresenter.getUserDetailsInfo(userIdList);

        } else {
            dismissWaitingDialog();
            showErrorToast(result);
            finish();
        }
    }

    @Override
    public void houseDelResult(long result) {
        dismissWaitingDialog();

        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            // Posted sticky so subscribers that register later still get the change.
            EventBus.getDefault().postSticky(new UserFamilyChangedEvent());
            ToastUtil.showToast(getString(R.string.activity_family_member_delete_family_suc));
            finish();
        } else {
            showErrorToast(result);
        }
    }

    @Override
    public void houseMemberRemove(long result) {

        // On success the screen leaves edit mode and reloads the list, which rebuilds the rows
        // without the removed members.
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            editable = false;
            showIsEditable();
            mPresenter.getHouseListMemberList(houseId);
            ToastUtil.showToast(getString(R.string.activity_family_member_remove_suc));
        } else {
            showErrorToast(result);
        }
    }

    @Override
    public void onHouseMemberApplyConfirmResult(long result) {
        // A successful approval reloads the list; the PullMessageEvent(14) is posted whatever the
        // outcome.
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            EventBus.getDefault().postSticky(new UserFamilyChangedEvent());
            mPresenter.getHouseListMemberList(houseId);
        } else {
            showErrorToast(result);
        }
        EventBus.getDefault().postSticky(new PullMessageEvent(14));
    }

    @Override
    public void userInfoResult(long result, List<UserAttr> userAttrList) {

        // The map step builds the rows: members in the family become rows, with role 1 taken as
        // mCreator and kept out of the list, and pending members follow them. Nothing is built
        // when userAttrList is empty. The map runs on the subscribing thread, and results are
        // delivered on the main thread.
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            dismissWaitingDialog();
            addDisposable(Observable
                    .just(mMemberInfoList)
                    .map(new Function<List<MemberInfo>, List<FamilyMemberData>>() {
                        @Override
                        public List<FamilyMemberData> apply(List<MemberInfo> memberInfoList) throws Exception {
                            confirmList.clear();
                            unConfirmList.clear();
                            if (ObjUtil.notEmpty(userAttrList)
                                    && ObjUtil.notEmpty(familyMembers)) {
                                for (int i = 0; i < mMemberInfoList.size(); i++) {
                                    MemberInfo memberInfo = mMemberInfoList.get(i);

                                    // Confirm state, role and permissions are set even when no
                                    // user attributes match; the id, name and picture only when
                                    // one does.
                                    if (FamilyUtil.inFamilyCheck(memberInfo.getIsConfirm())) {
                                        FamilyMemberData data = new FamilyMemberData();

                                        data.setConfirm(memberInfo.getIsConfirm());
                                        data.setRole(memberInfo.getRole());
                                        data.setShareAclList(memberInfo.getMemberAclsList());

                                        for (int j = 0; j < userAttrList.size(); j++) {
                                            UserAttr userAttr = userAttrList.get(j);
                                            if (memberInfo.getUserId() == userAttr.getUserId()) {
                                                data.setMemberUserId(userAttr.getUserId());
                                                // The display name prefers getLikeName and falls
                                                // back to getUserName when that is empty.
                                                data.setUserName(TextUtils.isEmpty(userAttr.getLikeName()) ?
                                                        userAttr.getUserName() : userAttr.getLikeName());
                                                data.setHeadUrl(userAttr.getPicUrl());
                                                break;
                                            }
                                        }
                                        if (data.getRole() == 1) {
                                            mCreator = data;
                                            KLog.e("mCreator : " + new Gson().toJson(mCreator));
                                        } else {
                                            data.setEditMode(false);
                                            confirmList.add(data);
                                        }

                                    } else if (FamilyUtil.notInFamilyCheck(memberInfo.getIsConfirm())) {
                                        FamilyMemberData data = new FamilyMemberData();

                                        // For pending members every field is set only on a
                                        // matching attribute, and with no break the last match
                                        // wins; with no match an empty row is still added.
                                        for (int j = 0; j < userAttrList.size(); j++) {
                                            UserAttr userAttr = userAttrList.get(j);
                                            if (memberInfo.getUserId() == userAttr.getUserId()) {
                                                data.setConfirm(memberInfo.getIsConfirm());
                                                data.setRole(memberInfo.getRole());

                                                data.setMemberUserId(userAttr.getUserId());
                                                data.setUserName(TextUtils.isEmpty(userAttr.getLikeName()) ?
                                                        userAttr.getUserName() : userAttr.getLikeName());
                                                data.setShareAclList(memberInfo.getMemberAclsList());
                                                data.setHeadUrl(userAttr.getPicUrl());

                                            }
                                        }
                                        unConfirmList.add(data);
                                    }
                                }
                            }
                            KLog.e("unConfirmList  :" + new Gson().toJson(unConfirmList));
                            KLog.e("confirmList  :" + new Gson().toJson(confirmList));
                            // Pending members are placed after the confirmed ones, so they appear
                            // at the end of the list.
                            confirmList.addAll(unConfirmList);
                            return confirmList;
                        }
                    })
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<FamilyMemberData>>() {
                        @Override
                        public void accept(List<FamilyMemberData> data) throws Exception {
                            // confirmList now holds confirmed non-creators plus pending members,
                            // so adding one for the creator and subtracting the pending count
                            // gives the family size: 3 confirmed, 2 pending makes 5 + 1 − 2 = 4.
                            familyMembers.setText(getStyleText(confirmList.size() + 1 - unConfirmList.size()));

                            nameView.setText(mCreator.getUserName());
                            creatorView.setText(AppUtil.getMemberRole(mCreator.getRole()));
                            AppUtil.showCreatorHeadImage(mCreator.getHeadUrl(), imageView);

                            // The adapter receives confirmList itself, so the next userInfoResult
                            // clears the list it is showing before refilling it.
                            mConfirmedAdapter.setNewData(data);
                        }
                    }));

        } else {
            dismissWaitingDialog();
            showErrorToast(result);
        }
    }

    @Override
    public void onHouseMemberInviteConfirmResult(long result, boolean refresh) {
        // refresh decides whether to reload the list or close the screen after a successful reply.
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            ToastUtil.showToast(getString(R.string.activity_family_member_do_suc));
            EventBus.getDefault().postSticky(new UserFamilyChangedEvent());

            if (refresh) {
                mPresenter.getHouseListMemberList(houseId);
            } else {
                FamilyMemberActivity.this.finish();
            }
        } else {
            showErrorToast(result);
        }
    }

    @Override
    public void onHouseMemberQuitResult(long result) {
        dismissWaitingDialog();

        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            // The screen is finished first; the event and toast still go out.
            FamilyMemberActivity.this.finish();
            EventBus.getDefault().postSticky(new UserFamilyChangedEvent());
            ToastUtil.showToast(getString(R.string.activity_family_exit_suc));
        } else {
            showErrorToast(result);
        }
    }

    /**
     * Replaces the "XXXX" placeholder in the template with the number and colours that number in
     * the theme colour, the rest gray. For a template such as "Total XXXX people" and num 4, the
     * text is "Total 4 people", startIndex is 6, and the spans cover [0,6), [6,7) and [7,14).
     */
    private SpannableStringBuilder getStyleText(int num) {

        String numText = Integer.toString(num);

        String userCount = getString(R.string.activity_family_member_totle_people);
        String countText = userCount.replace("XXXX", numText);

        // indexOf finds the first occurrence of the digits in the filled text, and the spans are
        // placed from there.
        int startIndex = countText.indexOf(numText);

        SpannableStringBuilder builder = new SpannableStringBuilder(countText);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_gray)),
                0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_theme_color)),
                startIndex, startIndex + numText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_gray)),
                startIndex + numText.length(), countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * The bound buttons are the delete-family and exit-family buttons, which setRoleFunction shows
     * or hides by role.
     */
    @OnClick({R.id.activity_family_delete, R.id.activity_family_member_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_family_delete:
                showFamilyDeleteDialog();
                break;
            case R.id.activity_family_member_exit:
                showFamilyExitDialog();
                break;
            default:
        }
    }

    /**
     * Asks for confirmation before leaving; on confirm the waiting dialog shows and the outcome
     * arrives in onHouseMemberQuitResult.
     */
    private void showFamilyExitDialog() {

        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_cancel_sure, null);
        final CustomDialog customDialog = new CustomDialog(this, dialogLayout, R.style.MyDialog);
        TextView btnCancel = (TextView) dialogLayout.findViewById(R.id.btn_dialog_cancel);
        TextView btnSure = (TextView) dialogLayout.findViewById(R.id.btn_dialog_sure);
        TextView dialogmsg = (TextView) dialogLayout.findViewById(R.id.tv_dialog_msg);
        dialogmsg.setText(R.string.dialog_family_delete_exit_family);

        btnCancel.setOnClickListener(v -> customDialog.dismiss());
        btnSure.setOnClickListener(view -> {
            customDialog.dismiss();
            showWaitingDialog();
            mPresenter.exitFamily(houseId);
        });
        customDialog.show();

    }

    /**
     * Asks for confirmation before deleting the whole family; the outcome arrives in
     * houseDelResult.
     */
    private void showFamilyDeleteDialog() {

        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_cancel_sure, null);
        final CustomDialog customDialog = new CustomDialog(this, dialogLayout, R.style.MyDialog);
        TextView btnCancel = (TextView) dialogLayout.findViewById(R.id.btn_dialog_cancel);
        TextView btnSure = (TextView) dialogLayout.findViewById(R.id.btn_dialog_sure);
        TextView dialogmsg = (TextView) dialogLayout.findViewById(R.id.tv_dialog_msg);
        dialogmsg.setText(R.string.activity_family_member_add_delete_sure);

        btnCancel.setOnClickListener(v -> customDialog.dismiss());
        btnSure.setOnClickListener(view -> {
            customDialog.dismiss();
            showWaitingDialog();

            mPresenter.houseDelete(houseId);
        });
        customDialog.show();

    }

    /**
     * Asks for the account of a member to invite; the country view watches the text box and may
     * show a country code beside it.
     */
    private void showAddDialog() {


        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_share_new_user, null);
        final CustomDialog customDialog = new CustomDialog(this, dialogLayout, R.style.MyDialog);
        TextView btnCancel = (TextView) dialogLayout.findViewById(R.id.btn_dialog_cancel);

        CountryTextView countryView = (CountryTextView) dialogLayout.findViewById(R.id.dialog_country);
        EditText editText = (EditText) dialogLayout.findViewById(R.id.dialog_share_new_edit_text);
        editText.setFilters(InputFilterUtils.getUserNameInputFilter());
        countryView.shouldMonitorEditTextListener(true);
        countryView.setEditText(editText);

        TextView title = (TextView) dialogLayout.findViewById(R.id.dialog_share_new_title);
        title.setText(R.string.dialog_share_input_member_account);
        TextView btnSure = (TextView) dialogLayout.findViewById(R.id.btn_dialog_sure);

        editText.setHint(R.string.activity_login_reg_intput_mobile_or_email);
        btnCancel.setOnClickListener(v -> customDialog.dismiss());

        btnSure.setOnClickListener((v) -> {
            // The dialog is closed and the country view stopped on every confirm, even when the
            // input is blank and no lookup is made.
            customDialog.dismiss();
            countryView.stopView();
            String editString = editText.getText().toString().trim();
            if (ObjUtil.notEmpty(editString)) {
                showWaitingDialog();
                // When the country view is visible its code is joined with a dash, so code 44 and
                // input 7000 become "44-7000" before the lookup.
                if (countryView.getVisibility() == View.VISIBLE)
                    editString = countryView.getCountryCode() + "-" + editString;
                KLog.d("userName" + editString);

                mPresenter.getUserIDByUserName(editString);
            }
        });

        customDialog.show();
    }

    /**
     * Runs its checks before looking at the result code: inviting oneself is refused, and an id
     * already in the list gives a message for its confirm state. Only a successful lookup of
     * someone else opens the permission screen in "invite_confirm" mode.
     */
    @Override
    public void getIdByName(long result, int userId) {
        dismissWaitingDialog();
        if (SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0) == userId) {
            ToastUtil.showToast(R.string.tip_not_invite_myself);
            return;
        }
        for (FamilyMemberData data : mConfirmedAdapter.getData()) {
            if (userId == data.getMemberUserId()) {
                // Confirm state 10 and 0 each have their own message; any other state shows a
                // message with the member's name substituted in.
                if (data.getConfirm() == 10) {
                    ToastUtil.showToast(R.string.error_code_523);
                } else if (data.getConfirm() == 0) {
                    ToastUtil.showToast(R.string.error_code_510);
                } else {
                    ToastUtil.showToast(replaceXXXStr(R.string.error_code_522, data.getUserName()));
                }
                return;
            }
        }

        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            initAclList();

            IPCCPermissionSetActivity.startPermissionSetActivity(
                    FamilyMemberActivity.this,
                    userId,
                    houseId,
                    mCreator.getMemberUserId() == SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0),
                    "invite_confirm",
                    share_acls,
                    "",
                    new ArrayList<>());

        } else {
            showErrorToast(result);
        }
    }
}
