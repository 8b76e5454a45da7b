/*
 * Screen where the user ticks several of their devices and then picks who to share them with. The
 * presenter loads the device list, and getDeviceListResult fills the adapter. The share button
 * opens a dialog where the user types a name or scans a QR code. A typed name goes through
 * mPresenter.getUserId to getIdByName, and a scan goes to onActivityResult. Both paths end in
 * shareToId, which opens the permission screen with the selected device ids and the share_acls
 * codes, then closes this screen.
 */
package com.symelio.stavix.module.share;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.adddevice.scanAdd.ScanQRCodeActivity;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CountryTextView;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享列表-界面
 */

public class DeviceListShareActivity extends
        BaseActionBarActivity<DeviceListSharePresenter> implements IDeviceListShareView {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rv_device_list_share)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_none_data)
    View mNoneData;

    /**
     * Holds both the loaded devices and the user's ticks; shareToId reads the selected device ids
     * from it at the moment of sharing.
     */
    private DeviceListShareAdapter mAdapter;

    /**
     * Codes handed unchanged to the permission screen in shareToId; the list stays empty until
     * initPresenterData runs.
     */
    List<Integer> share_acls = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_list_share;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_select_device);
        //设备列表分隔线
        SpecialLineDivider decoration =
                new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                        getResources().getDimension(R.dimen.multi_item_dimen), getResources().getDimension(R.dimen.divider_padding)
                        , getResources().getDimension(R.dimen.divider_padding));
        decoration.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DeviceListShareAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads the same list; getDeviceListResult stops the refresh animation
        // whatever the outcome.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getMineDeviceList();
            }
        });
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new DeviceListSharePresenter(this);
        // Each call appends the three codes; nothing clears the list first.
        share_acls.add(51);
        share_acls.add(52);
        share_acls.add(53);
        // The waiting dialog is dismissed in getDeviceListResult, on both success and error.
        showWaitingDialog();
        mPresenter.getMineDeviceList();
    }

    @OnClick(R.id.tv_share_device)
    public void shareDevicesToUser() {
        // With nothing ticked the method stops here with a toast, before any dialog is built.
        if (ObjUtil.isEmpty(mAdapter.getSelectedList())) {
            ToastUtil.showToast(R.string.str_device_empty);
            return;
        }
        // A new dialog is inflated on every click, so no text or state carries over from an
        // earlier attempt.
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_share_new_user, null);
        CustomDialog customDialog = new CustomDialog(this, dialogView, R.style.MyDialog);
        final TextView btnCancel = dialogView.findViewById(R.id.btn_dialog_cancel);
        final ImageView iv_scan_ma = dialogView.findViewById(R.id.dialog_share_new_scan_ma);
        iv_scan_ma.setVisibility(View.VISIBLE);
        TextView title = dialogView.findViewById(R.id.dialog_share_new_title);
        title.setText(R.string.dialog_share_new_user_title);
        final TextView btnSure = dialogView.findViewById(R.id.btn_dialog_sure);
        CountryTextView countryView = dialogView.findViewById(R.id.dialog_country);
        countryView.shouldMonitorEditTextListener(true);
        final EditText userName = dialogView.findViewById(R.id.dialog_share_new_edit_text);
        userName.setFilters(InputFilterUtils.getUserNameInputFilter());
        countryView.setEditText(userName);
        userName.setHint(R.string.activity_login_reg_intput_mobile_or_email);
        // Scan path: the dialog closes and the scanner starts with action USER_NAME under request
        // code 2138; its answer is handled in onActivityResult.
        iv_scan_ma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                Intent intent = new Intent(DeviceListShareActivity.this, ScanQRCodeActivity.class);
                intent.setAction("USER_NAME");
                startActivityForResult(intent, 2138);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes before the name is checked, so an empty name just closes the
                // dialog without a message.
                customDialog.dismiss();
                String name = userName.getText().toString().trim();
                countryView.stopView();
                if (ObjUtil.notEmpty(name)) {
                    // While the country view is shown, the code is prefixed with a dash, e.g. code
                    // 44 and name 7700 become 44-7700.
                    if (countryView.getVisibility() == View.VISIBLE) {
                        name = countryView.getCountryCode() + "-" + name;
                    }
                    KLog.d("userName" + name);
                    // The looked-up id comes back in getIdByName.
                    mPresenter.getUserId(name);
                }
            }
        });
        customDialog.show();
    }


    @Override
    public void getDeviceListResult(long error_code, List<DeviceBaseBean> result) {
        refreshLayout.finishRefresh();
        dismissWaitingDialog();
        // Ticks are stored by row position, so they are cleared before new rows arrive; otherwise
        // an old position could point at a different device.
        mAdapter.clearSelect();
        if (error_code == MkIot.RESPONSE_SUCCESS) {
            mAdapter.setNewData(result);
            // A successful load with an empty or null list shows the empty placeholder.
            mNoneData.setVisibility(ObjUtil.isEmpty(result) ? View.VISIBLE : View.GONE);
        } else {
            showErrorToast(error_code);
            // On failure the adapter keeps whatever rows it already had.
            mNoneData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getIdByName(long error_code, Integer userId) {
        if (error_code == MkIot.RESPONSE_SUCCESS) {
            // The signed-in user's stored id, or 0 if none is stored.
            int local_id = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
            // Sharing to one's own id is refused with a toast, and the permission screen is not
            // opened.
            if (userId == local_id) {
                //不能给自己共享
                ToastUtil.showToast(R.string.error_code_901);
                return;
            }
            shareToId(userId);
        } else {
            showErrorToast(error_code);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's answer (request 2138) is handled; the two result codes carry the id
        // under different extras, and both are parsed to an int and shared the same way. Any other
        // result code does nothing.
        if (requestCode == 2138) {
            if (6872 == resultCode) {
                int id = Integer.parseInt(data.getStringExtra("USR_ID"));
                shareToId(id);
            } else if (7392 == resultCode) {
                int id = Integer.parseInt(data.getStringExtra("STB_MAC_ID"));
                shareToId(id);
            }
        }
    }

    /**
     * Finishing right after the launch means returning from the permission screen does not land
     * back on this list.
     */
    private void shareToId(int id) {
        IPCCPermissionSetActivity.startPermissionSetActivity(this, id, "", true, "action_share_dev_list", share_acls, "", mAdapter.getSelectedList());
        finish();
    }


}
