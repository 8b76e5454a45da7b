/*
 * Shows the users a single device is shared with, and lets the user add shares or remove them in
 * bulk. On each resume a pull-to-refresh asks ShareDeviceListPresenter for the share list.
 * getSharedListResult keeps only entries for strDeviceId, and userInfoResult then builds
 * DeviceSharedUserBean rows from the user details. A long press turns on the editable flag, and
 * showIsEditable opens a MultiDeleteController bottom sheet whose delete button cancels the
 * checked users' shares and then reloads. New shares start from a name typed in a dialog or from a
 * scan result, and both routes end in shareToId.
 */
package com.symelio.stavix.module.share;

import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.adddevice.scanAdd.ScanQRCodeActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CountryTextView;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;
import com.symelio.stavix.widget.deletetool.CustomerViewTransformer;
import com.symelio.stavix.widget.deletetool.MultiDeleteController;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import jalnodor.ShareInfo;

import melderel.userattrget.UserAttr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 分享设备列表界面
 */
public class ShareDeviceListActivity extends BaseActionBarActivity<ShareDeviceListPresenter> implements IShareDeviceListView {
    @BindView(R.id.activity_share_device_sheet)
    BottomSheetLayout sheetLayout;
    @BindView(R.id.activity_share_device_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_share_device_refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.activity_share_device_title)
    SettingItemView userCount;
    @BindView(R.id.activity_share_device_add_user)
    Button addUser;

    /**
     * The share entries left after removeOtherData. userInfoResult reads them to copy each user's
     * ACL list onto the matching row.
     */
    private List<ShareInfo> mShareUsers;
    private ShareDeviceAdapter mAdapter;
    private MultiDeleteController multiDeleteController;
    private String strDeviceId;
    private String strDeviceName;
    private String mProdtCode;
    /**
     * Read from the intent, defaulting to 0. The value 2 hides the add-user button, and the value
     * 1 is passed to the permission screen as a boolean.
     */
    private int ownerType;
    /**
     * This same list instance is handed to the adapter through setNewData. Reloads must clear and
     * refill it, then call notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private final List<DeviceSharedUserBean> sharedUserBeanList = new ArrayList<>();
    /**
     * Default permission codes, filled in initPresenterData. They are sent with every new share
     * and passed to the permission screen.
     */
    List<Integer> share_acls = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_device;
    }

    @Override
    protected void initView() {
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        strDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        ownerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        int region = AppUtil.getUserRegion();
        String language = LanguageUtils.getAppLanguage(this);
        // A space is prepended to the device name when the app language equals the zh_CN code, or
        // when no language is set and the user region is CHINA. The title then joins its parts
        // with two spaces.
        if ((language.equals("") && region == AppUtil.CHINA) || language.equals(getString(R.string.code_zh_CN))) {
            strDeviceName = " " + strDeviceName;
        }
        actionBar.setTitleText(getString(R.string.activity_share_device_title) + " " + strDeviceName);
        mProdtCode = getIntent().getStringExtra("prodt_code");
        // This must run before initRecyclerView, because it assigns itemSelectListener, which the
        // adapter receives when it is constructed.
        addMultiDeleteController();
        initRecyclerView();
        if (ownerType == 2) {
            addUser.setVisibility(View.GONE);
        }
        // Blocks touches on the list while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // In edit mode the refresh is only ended after 100 ms and nothing is reloaded. A
                // reload would reach getSharedListResult, which clears editable and would drop the
                // user's selections.
                if (editable) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                        }
                    }, 100);
                    return;
                }
                mPresenter.getDeviceSharedList();
            }
        });
    }

    /**
     * Fills the count into the template and colours the count differently from the text around it.
     * For example, a template "Total XXXX" with count 3 becomes "Total 3". numIndex is 6, so the
     * spans cover [0,6) in the sub-text colour, [6,7) in the primary colour and [7,7) in the
     * sub-text colour.
     */
    private SpannableStringBuilder getStyleText(int count) {
        String countStr = Integer.toString(count);
        String str = getString(R.string.activity_family_member_totle_people).replace("XXXX", countStr);
        int numIndex = str.indexOf(countStr);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        stringBuilder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null)), 0, numIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.newColorPrimary, null)), numIndex, numIndex + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null)), numIndex + countStr.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // itemSelectListener must already be set at this point, because the adapter keeps the
        // value it is given here.
        mAdapter = new ShareDeviceAdapter(itemSelectListener);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(sharedUserBeanList);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null));

        // A long press on any row enters edit mode. showIsEditable then resets every row to
        // unchecked and opens the delete sheet.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            editable = true;
            showIsEditable();
            return true;
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (editable) {
                return;
            }
            // Taps are ignored in edit mode. Outside it, only non-independent devices open the
            // permission screen in "automation_edit" mode, with that row's user id and ACL list.
            if (!AppUtil.checkIndependentDevice(mProdtCode)) {
                IPCCPermissionSetActivity.startPermissionSetActivity(this, mAdapter.getData().get(position).getUserId(), "", ownerType == 1, "automation_edit", mAdapter.getData().get(position).getShareAcls(), strDeviceId, new ArrayList<>());
            }

        });
    }

    //分享设备给其他用户
    @OnClick(R.id.activity_share_device_add_user)
    public void shareButtonClick() {
        // Builds a fresh dialog on every click. The user either types a phone or email, which goes
        // to the confirm handler, or scans, which goes to onActivityResult with request code 2138.
        LinearLayout mDialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_share_new_user, null);
        CustomDialog mDialog = new CustomDialog(this, mDialogView, R.style.MyDialog);
        Button mCancelButton = mDialogView.findViewById(R.id.btn_dialog_cancel);
        ImageView share_scan = mDialogView.findViewById(R.id.dialog_share_new_scan_ma);
        share_scan.setVisibility(View.VISIBLE);
        TextView share_text = mDialogView.findViewById(R.id.dialog_share_new_title);
        share_text.setText(R.string.dialog_share_new_user_title);
        Button mConfirmButton = mDialogView.findViewById(R.id.btn_dialog_sure);
        CountryTextView mCountryTextView = mDialogView.findViewById(R.id.dialog_country);
        mCountryTextView.shouldMonitorEditTextListener(true);
        EditText mEditText = mDialogView.findViewById(R.id.dialog_share_new_edit_text);
        mEditText.setFilters(InputFilterUtils.getUserNameInputFilter());
        mCountryTextView.setEditText(mEditText);
        mEditText.setHint(R.string.activity_login_reg_intput_mobile_or_email);
        share_scan.setOnClickListener(v -> {
            mDialog.dismiss();
            Intent intent = new Intent(this, ScanQRCodeActivity.class);
            intent.setAction("USER_NAME");
            startActivityForResult(intent, 2138);

        });
        mCancelButton.setOnClickListener(v -> {
            mDialog.dismiss();
        });

        // The dialog closes before the name is checked, so an empty name closes it and sends
        // nothing.
        mConfirmButton.setOnClickListener(v -> {
            mDialog.dismiss();
            String userName = mEditText.getText().toString().trim();
            mCountryTextView.stopView();
            if (ObjUtil.notEmpty(userName)) {
                // When the country view is visible, its code is joined to the name with a dash.
                // For example, code "X" and name "123" give "X-123", which is looked up through
                // getUserIDByUserName and then goes to getIdByName.
                if (mCountryTextView.getVisibility() == View.VISIBLE) {
                    userName = mCountryTextView.getCountryCode() + "-" + userName;
                }
                KLog.d("userName" + userName);
                mPresenter.getUserIDByUserName(userName);
            }
        });
        mDialog.show();
    }

    @Override
    protected void initPresenterData() {
        // Creates the presenter and adds the three default ACL codes that every new share is sent
        // with.
        mPresenter = new ShareDeviceListPresenter(this);
        //默认授予的分享权限
        share_acls.add(51);
        share_acls.add(52);
        share_acls.add(53);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every return to the screen, including after the permission screen or
        // the scanner closes. autoRefresh triggers the refresh listener set in initView.
        refreshLayout.autoRefresh();
    }

    /**
     * 移除不属于当前设备的分享数据
     */
    private List<ShareInfo> removeOtherData(List<ShareInfo> mSharedListBeans) {
        // Removes the entries whose device id differs from strDeviceId. It modifies the passed
        // list in place and returns that same instance.
        Iterator<ShareInfo> iterator = mSharedListBeans.iterator();
        while (iterator.hasNext()) {
            ShareInfo shareInfo = iterator.next();
            if (!shareInfo.getDeviceId().equals(strDeviceId)) {
                iterator.remove();
            }
        }
        return mSharedListBeans;
    }

    @Override
    public void getSharedListResult(long code, List<ShareInfo> sharedUserBeanList) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            // A null or empty list clears the rows and shows "0". This path returns before
            // editable is reset.
            if (ObjUtil.isNull(userCount) || ObjUtil.isEmpty(sharedUserBeanList)) {
                this.sharedUserBeanList.clear();
                mAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                userCount.setSubtitle("0");
                return;
            }
            mShareUsers = removeOtherData(sharedUserBeanList);
            // The count shown is the number of entries after filtering, before the user details
            // arrive.
            userCount.setSubtitle(getStyleText(mShareUsers.size()));
            if (mShareUsers.size() == 0) {
                this.sharedUserBeanList.clear();
                mAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            } else {
                List<Integer> ids = new ArrayList<>();
                for (ShareInfo info : mShareUsers) {
                    ids.add(info.getShareUserId());
                }
                // The refresh stays open until userInfoResult calls finishRefresh.
                mPresenter.getUserDetailsInfo(ids);
            }
        } else {
            refreshLayout.finishRefresh();
            showErrorToast(code);
        }

        //设置不可编辑
        editable = false;
        // A successful reload, a filtered-empty result or an error response all leave edit mode.
        showIsEditable();
    }

    @Override
    public void cancelShareResult(long code) {
        // After a successful delete, edit mode is left before the reload. The reload therefore
        // runs fully instead of being skipped by the editable check in the refresh listener.
        if (code == MkIot.RESPONSE_SUCCESS) {
            //设置不可编辑
            editable = false;
            showIsEditable();
            //删除成功
            refreshLayout.autoRefresh();
            ToastUtil.showToast(R.string.delete_successful);
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void userInfoResult(long code, List<UserAttr> userAttrs) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            // Rebuilds every row from the user details in the order they were returned. Each row
            // takes the ACLs of the last entry in mShareUsers with a matching user id, and keeps
            // its default ACLs if none matches.
            sharedUserBeanList.clear();
            for (int i = 0; i < userAttrs.size(); i++) {
                DeviceSharedUserBean bean = new DeviceSharedUserBean();
                bean.setUserId(userAttrs.get(i).getUserId());
                bean.setUserName(AppUtil.getUserName(userAttrs.get(i)));
                bean.setHeadUrl(userAttrs.get(i).getPicUrl());
                for (ShareInfo info : mShareUsers) {
                    if (info.getShareUserId() == userAttrs.get(i).getUserId()) {
                        bean.setShareAcls(new ArrayList<>(info.getShareAclsList()));
                    }
                }
                sharedUserBeanList.add(bean);
            }

            mAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh();
            showErrorToast(code);
        }
    }

    @Override
    public void getIdByName(long code, Integer userId) {
        // A resolved id goes through the same shareToId path that scan results take.
        if (code == MkIot.RESPONSE_SUCCESS) {
            KLog.d("share device " + strDeviceId + "  to user " + userId +
                    " 权限  " + new Gson().toJson(share_acls));
            shareToId(userId);
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void deviceShareResult(long code) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            // Reloads so that the new share appears in the list.
            refreshLayout.autoRefresh();
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16061) {
            KLog.i("Returned from system settings to MainActivity");
        }
        // Both accepted result codes carry the user id as a string extra, which Integer.parseInt
        // turns into an int. Parsing throws NumberFormatException if the extra is not a decimal
        // integer.
        if (2138 == requestCode) {
            if (6872 == resultCode) { //获取用户id
                int userId = Integer.parseInt(data.getStringExtra("USR_ID"));
                shareToId(userId);
            } else if (7392 == resultCode) { //通过STB_MAC_ID获取的用户id
                int userId = Integer.parseInt(data.getStringExtra("STB_MAC_ID"));
                shareToId(userId);
            }
        }
    }

    private void shareToId(int userId) {
        // Independent devices are shared directly with the default ACLs, and deviceShareResult
        // then reloads the list. Any other device, including one whose product code is empty,
        // opens the permission screen in "automation_new" mode.
        if (ObjUtil.notEmpty(mProdtCode) && AppUtil.checkIndependentDevice(mProdtCode)) {
            mPresenter.shareToUser(strDeviceId, userId, share_acls);
        } else {
            //非独立设备
            IPCCPermissionSetActivity.startPermissionSetActivity(this, userId, "", ownerType == 1, "automation_new", share_acls, strDeviceId, new ArrayList<>());
        }
    }

    private void addMultiDeleteController() {
        // Wires the bottom-sheet tools, the action-bar back button and the row-selection callback.
        // All of them act on the adapter's current rows.
        multiDeleteController = new MultiDeleteController(this);
        multiDeleteController.setToolListener(new MultiDeleteController.ControllerToolListener() {
            @Override
            public void onAllCheckChanged(boolean isChecked) {
                // Select-all sets the checked state of every row and redraws the whole list.
                for (DeviceSharedUserBean user : mAdapter.getData()) {
                    user.setChecked(isChecked);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelClick(View v) {
                //设置不可编辑
                editable = false;
                showIsEditable();
            }

            @Override
            public void onDeleteClick(View v) {
                // Collects the user ids of the checked rows and cancels them in one request.
                // cancelShareResult then handles the outcome.
                List<DeviceSharedUserBean> mList = mAdapter.getData();
                List<Integer> list = new ArrayList<>();
                for (DeviceSharedUserBean member : mList) {
                    if (member.isChecked()) {
                        list.add(member.getUserId());
                    }
                }
                // If nothing is checked, the click does nothing and edit mode stays on.
                if (list.size() == 0) {
                    return;
                }
                mPresenter.cancelDeviceShare(list, strDeviceId);


            }
        });

        // In edit mode the back button only leaves edit mode. Otherwise the screen finishes only
        // when notExitState() returns true.
        actionBar.setBackDownListner(view -> {
            if (editable) {
                //取消编辑模式
                editable = false;
                showIsEditable();
            } else {
                if (notExitState()) {
                    finish();
                }
            }
        });

        // Called when a row's checkbox changes. It keeps the sheet's select-all box in step:
        // checked only when every row is checked, and unchecked if the list is empty.
        itemSelectListener = () -> {
            boolean isAllSelected = true;
            for (DeviceSharedUserBean user : mAdapter.getData()) {
                if (!user.isChecked()) {
                    isAllSelected = false;
                }
            }
            multiDeleteController.setAllCheck(isAllSelected);
        };
    }

    @Override
    public void onBackPressed() {
        // Same rule as the action-bar back button, except that leaving the screen goes through
        // super.onBackPressed.
        if (editable) {
            editable = false;
            showIsEditable();
        } else {
            if (notExitState()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * true是可以编辑的 false 不可以编辑
     */
    private void showIsEditable() {
        // Applies the editable flag. Entering edit mode marks every row editable and unchecked and
        // opens the sheet. Leaving it clears the edit and checked states, unchecks select-all and
        // dismisses the sheet.
        if (editable) {
            for (DeviceSharedUserBean user : mAdapter.getData()) {
                user.setEditMode(true);
                user.setChecked(false);  //设置不是选中状态
            }
            mAdapter.notifyDataSetChanged();
            sheetLayout.showWithSheetView(multiDeleteController, new CustomerViewTransformer());
            sheetLayout.setPeekOnDismiss(false);
            sheetLayout.setInterceptContentTouch(false);
            // A dismissal by the user also leaves edit mode. The listener removes itself first so
            // that listeners don't pile up across edit sessions. The dismissSheet call in the else
            // branch leads back here only while the listener is still registered.
            sheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
                @Override
                public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                    bottomSheetLayout.removeOnSheetDismissedListener(this);
                    editable = false;
                    showIsEditable();
                }
            });

        } else {
            for (DeviceSharedUserBean user : mAdapter.getData()) {
                user.setEditMode(false);
                user.setChecked(false);
            }
            multiDeleteController.setAllCheck(false);
            mAdapter.notifyDataSetChanged();
            sheetLayout.dismissSheet();
        }
    }


}
