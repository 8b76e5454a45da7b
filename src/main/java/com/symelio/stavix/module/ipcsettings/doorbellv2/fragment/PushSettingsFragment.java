/*
 * Shows two switches for the doorbell's incoming-call and message push notifications. Both start
 * checked from defaults of 1, initPresenterData asks PushSettingsPresenter for the stored values,
 * and showGetResult reflects them in the switches. A user toggle of either switch sends both
 * current states together, encoded as 1 for checked and 2 for unchecked, and showSetResult only
 * reports the outcome with a toast.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.ipcsettings.doorbellv2.DoorbellMainActivity;
import com.symelio.stavix.module.ipcsettings.doorbellv2.fragment.base.IDoorbellView;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;

public class PushSettingsFragment extends BaseFragment<PushSettingsPresenter> implements IDoorbellView {

    @BindView(R.id.vr_action_bar)
    VrActionBar vrActionBar;
    @BindView(R.id.item_call_push)
    SettingItemView itemCallPush;
    @BindView(R.id.item_msg_push)
    SettingItemView itemMsgPush;

    DoorbellMainActivity mainActivity;

    /**
     * Last known states, where 1 means on and any other value shows the switch off.
     */
    private int def_incomingCall = 1;
    private int def_msgPush =1;

    @Override
    protected void initView() {
        mainActivity = (DoorbellMainActivity) getActivity();
        vrActionBar.setTitleRes(R.string.str_push_notification);
        vrActionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        itemCallPush.setChecked(def_incomingCall == 1);
        itemMsgPush.setChecked(def_msgPush == 1);
    }

    @Override
    protected void initPresenterData() {
        // The get request reads mainActivity, so initView must have run first.
        mPresenter = new PushSettingsPresenter(this);
        //获取属性
        mPresenter.getPushSettings(mainActivity.mDeviceId);
        itemCallPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // Requests go out only while the switch is pressed, so checked states set in code,
                // as in showGetResult, send nothing. Both switches are sent each time, e.g. calls
                // on and messages off gives (1, 2).
                if (view.isPressed()) {
                    mPresenter.setPushSettings(mainActivity.mDeviceId, itemCallPush.isChecked() ? 1 : 2, itemMsgPush.isChecked() ? 1 : 2);
                }
            }
        });
        itemMsgPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (view.isPressed()) {
                    mPresenter.setPushSettings(mainActivity.mDeviceId, itemCallPush.isChecked() ? 1 : 2, itemMsgPush.isChecked() ? 1 : 2);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_push_settings;
    }


    @Override
    public void showGetResult(long error, UserDoorbellPersonalizationGetRpcResponse responseBean) {
        KLog.i("showGetResult errorCode:" + error + ", response=" + responseBean);
        if (error == MkIot.RESPONSE_SUCCESS) {
            if (responseBean != null) {
                // Both states come from the response's notify type; a value such as 2 leaves its
                // switch unchecked.
                def_incomingCall = responseBean.getNotifyType().getIncomingCall();
                def_msgPush = responseBean.getNotifyType().getMsgPush();
                itemCallPush.setChecked(def_incomingCall == 1);
                itemMsgPush.setChecked(def_msgPush == 1);
            }
        } else {
            showErrorToast(error);
        }
    }

    @Override
    public void showSetResult(long error, boolean isShot) {
        // A failure only shows an error toast, and the switches keep the state the user set.
        if (error == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.setting_successful);
        } else {
            showErrorToast(error);
        }
    }
}
