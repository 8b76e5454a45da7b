/*
 * Lets a user choose how security alerts for a house are delivered, either push only (1) or push
 * plus SMS (2), and opens the receiver picker. The house id, family name and role arrive as intent
 * extras. Every onResume fetches the current settings into typeList and userList and moves the
 * check mark to match. A type tap sends a one-element typeList with the last fetched userList, and
 * every set result triggers a new fetch.
 */
package com.symelio.stavix.module.safeprotection;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import jalriro.housesecunotifyget.HouseSecuNotifyGetResponse;

public class SafeProtectionMessageActivity
        extends BaseActionBarActivity<SafeProtectionMessagePresenter>
        implements View.OnClickListener, ISafeProtectionMessageView {
    /** 小区ID */
    private String houseId;
    /** 小区名字 */
    private String familyName;

    /** 推送消息 */
    private LinearLayout pushItemLayout;
    /** 推送消息与短信 */
    private LinearLayout msgItemLayout;

    /** 推送消息选择状态 */
    private ImageView pushItemSelected;
    /** 推送消息与短信选择状态 */
    private ImageView msgItemSelected;

    /** 推送消息与短信文本 */
    private TextView msgItemName;
    /** 推送消息文本 */
    private TextView pushItemName;

    /**
     * Read from the extras, defaulting to 0 when absent; here it is only forwarded to the receiver
     * screen.
     */
    private int role;

    /** 消息接收人列表 */
    private final List<Integer> userList = new ArrayList<>();
    /** 消息类型列表 */
    private final List<Integer> typeList = new ArrayList<>();
    /** 1:推送 */
    private static final int PUSH = 1;
    /** 2:推送和短信 */
    private static final int MSG = 2;
    /** 上次获取是否成功 */
    private boolean notifyLoaded;


    @Override
    protected void initView() {
        this.houseId = getIntent().getStringExtra("familyId");
        this.familyName = getIntent().getStringExtra("familyName");
        this.role = getIntent().getIntExtra("role", 0);
        actionBar.setTitleRes(R.string.activity_safe_protection_settings_message_text);
        // Both rows reuse the same child ids, so each name and check mark is looked up inside its
        // own row's layout, not in the whole activity.
        msgItemLayout = (LinearLayout) findViewById(R.id.activity_safe_protection_message_push_msg);
        msgItemName = (TextView) msgItemLayout.findViewById(R.id.permission_item_name);
        msgItemSelected = (ImageView) msgItemLayout.findViewById(R.id.permission_item_selected);
        msgItemName.setText(R.string.activity_safe_protection_message_msg_sms);
        msgItemLayout.setOnClickListener(this);
        pushItemLayout = (LinearLayout) findViewById(R.id.activity_safe_protection_message_only_push);
        pushItemName = (TextView) pushItemLayout.findViewById(R.id.permission_item_name);
        pushItemSelected = (ImageView) pushItemLayout.findViewById(R.id.permission_item_selected);
        pushItemLayout.setOnClickListener(this);
        /* 选择接收消息 */
        findViewById(R.id.activity_safe_protection_message_receiver).setOnClickListener(this);
        // Push-only shows as checked until a fetch reports otherwise.
        setCheckType(PUSH);
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new SafeProtectionMessagePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showWaitingDialog();
        // Fetching on every resume, including on return from the receiver screen, keeps both lists
        // in step with the server.
        mPresenter.getHouseSecuNotify(houseId);
    }

    @Override
    public void onClick(View v) {
        // Cleared on every click, the receiver row included, so a set always sends exactly one
        // type. userList goes out as last fetched, so changing type keeps the receivers.
        // Until a fetch has succeeded, a type row fetches again instead of setting.
        if (!notifyLoaded && v.getId() != R.id.activity_safe_protection_message_receiver) {
            showWaitingDialog();
            mPresenter.getHouseSecuNotify(houseId);
            return;
        }
        typeList.clear();
        switch (v.getId()) {
        /* 选择推送 */
        case R.id.activity_safe_protection_message_only_push:
            setCheckType(PUSH);
            typeList.add(PUSH);
            showWaitingDialog();
            // The waiting dialog shown here is closed by getHouseSecuNotifyResult after the
            // refetch in setHouseSecuNotifyResult, not by the set result itself.
            mPresenter.setHouseSecuNotify(houseId, typeList, userList);
            break;
        /* 选择推送与短信 */
        case R.id.activity_safe_protection_message_push_msg:
            setCheckType(MSG);
            typeList.add(MSG);
            showWaitingDialog();
            mPresenter.setHouseSecuNotify(houseId, typeList, userList);
            break;
        /* 选择消息接收人 */
        case R.id.activity_safe_protection_message_receiver:
            Intent intent = new Intent(this, SafeProtectionSelectReceiverActivity.class);
            intent.putExtra("familyId", houseId);
            intent.putExtra("familyName", familyName);
            intent.putExtra("role", role);
            startActivity(intent);
            break;
        }
    }

    /**
     * Types other than PUSH and MSG match no case and leave both check marks unchanged.
     */
    private void setCheckType(int type) {
        switch (type) {
        /* 推送设置 */
        case PUSH:
            pushItemSelected.setVisibility(View.VISIBLE);
            msgItemSelected.setVisibility(View.GONE);
            break;
        /* 推送与短信 */
        case MSG:
            pushItemSelected.setVisibility(View.GONE);
            msgItemSelected.setVisibility(View.VISIBLE);
            break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_safe_protection_message;
    }

    @Override
    public void getHouseSecuNotifyResult(long code, HouseSecuNotifyGetResponse object) {
        dismissWaitingDialog();
        // Both lists are cleared even on failure, so userList is empty after a failed fetch, and
        // notifyLoaded being false then stops a type tap from sending it.
        notifyLoaded = MkIot.RESPONSE_SUCCESS == code;
        userList.clear();
        typeList.clear();
        if (MkIot.RESPONSE_SUCCESS == code) {
            // When ObjUtil.isEmpty holds for a response list, an empty list is added in its place.
            userList.addAll(ObjUtil.isEmpty(object.getNotifyUserIdsList()) ? new ArrayList<>() : object.getNotifyUserIdsList());
            typeList.addAll(ObjUtil.isEmpty(object.getNotifyTypesList()) ? new ArrayList<>() : object.getNotifyTypesList());
            if (!typeList.isEmpty()) {
                // Only the first returned type drives the check mark; for example, types [2, 1]
                // check push plus SMS.
                setCheckType(typeList.get(0));
            }
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void setHouseSecuNotifyResult(long code) {
        if (MkIot.RESPONSE_SUCCESS == code) {
            ToastUtil.showToast(R.string.setting_successful);
        } else {
            showErrorToast(code);
        }
        // The refetch also runs after a failure, so the check mark moves back to the server's type
        // when a change is rejected.
        mPresenter.getHouseSecuNotify(houseId);
    }
}
