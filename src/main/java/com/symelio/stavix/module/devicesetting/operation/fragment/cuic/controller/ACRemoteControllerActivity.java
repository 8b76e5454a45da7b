/*
 * Hosts an ACRemoteController widget and turns its button presses into IoT commands sent through
 * ACRemoteControllerPresenter, with behaviour chosen by the CONTROLLER_MODE passed in the intent.
 * initView reads the extras, sets up the action bar and widget, and initPresenterData then uses
 * the same mode and device ids. In DISABLE mode the learned key table is fetched and buttons
 * replay their stored bytes (command 207). With a match code, buttons send the widget's state
 * bytes (command 202). In LEARN_PRE mode a device topic is subscribed, and each reported key is
 * stored through infraredDefKeyAdd. Presenter results return through the IACRemoteControllerView
 * callbacks.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.CONTROL_DEVICE_TYPE;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.GuidDialog;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode.InTitleActivity;
import com.symelio.stavix.module.devicesetting.settings.DeviceSettingActivity;
import com.symelio.stavix.module.ipcsettings.MoveDeviceActivity;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.remotecontroller.ACRemoteController;
import com.symelio.stavix.widget.remotecontroller.CONTROLLER_MODE;
import com.symelio.stavix.widget.remotecontroller.ControllerButton;
import com.symelio.stavix.widget.remotecontroller.OnControllerButtonClickListener;

import jalnodor.BindInfo;
import jalnodor.IOTCMD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import melsalia.infrareddefkeyget.InfraredDefKeyGetResponse;

public class ACRemoteControllerActivity extends BaseActionBarActivity<ACRemoteControllerPresenter> implements IACRemoteControllerView {


    @BindView(R.id.activity_ac_remote_controller)
    ACRemoteController mACRemoteController;

    /**
     * Read from the intent, but initController turns USE_UP into DISABLE when there is no match
     * code.
     */
    private CONTROLLER_MODE controllerMode;
    private CONTROL_DEVICE_TYPE mDevType;
    private String matchCode;
    private String brandId;
    private String mDevId;
    private String mDevName;
    private String mSubDevId;
    private String titleName;
    private int mDevOwnerType;
    /**
     * Button waiting for a learn result: set in onLearnModeClick, cleared by match or control
     * clicks and by back press, and marked LEARNED when the key add succeeds.
     */
    private ControllerButton learnButton;
    /**
     * Set when the Next button unsubscribed from the topic, so onRestart resubscribes exactly once
     * on return.
     */
    private boolean mTopicStoppedOnNext;
    /**
     * Learned key table from getInfraredDefKeyResult; it stays null until that fetch succeeds, and
     * onControlModeClick reads it when there is no match code.
     */
    private List<BindInfo> bindInfoList;
    /**
     * Sent as the first element of the learn command payload.
     */
    private int userId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ac_remote_controller;
    }

    /**
     * The one name argument is used both as the screen title and as the device name.
     */
    public static void startACRemoteControllerActivity(Context context, CONTROLLER_MODE mode, CONTROL_DEVICE_TYPE dt, String matchCode, String brandId,
                                                       String deviceId, String subDevId, String name, int ownerType) {
        Intent intent = new Intent(context, ACRemoteControllerActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("matchCode", matchCode);
        intent.putExtra("controllerMode", mode);
        intent.putExtra("titleName", name);
        intent.putExtra("DEVICE_ID", deviceId);
        intent.putExtra("SUB_DEVICE_ID", subDevId);
        intent.putExtra("DEVICE_NAME", name);
        intent.putExtra("DEVICE_OWNER_TYPE", ownerType);
        intent.putExtra(CONTROL_DEVICE_TYPE.DEVICE_TYPE, dt);
        context.startActivity(intent);
    }


    @Override
    protected void initPresenterData() {
        mPresenter = new ACRemoteControllerPresenter(this);
        // Only DISABLE and LEARN_PRE do work here: the first fetches the learned key table and the
        // second starts listening for learned keys. Other modes start nothing.
        if (controllerMode == CONTROLLER_MODE.DISABLE) {
            //控制已学习成功的遥控器 获取学习码表
            mPresenter.getInfraredDefKey(mDevId, mSubDevId);
        } else if (controllerMode == CONTROLLER_MODE.LEARN_PRE) {
            CommandUtile.subTopicStart(mDevId, mTopicListener);
        }
    }


    @Override
    protected void initView() {
        controllerMode = (CONTROLLER_MODE) getIntent().getSerializableExtra("controllerMode");
        mDevType = (CONTROL_DEVICE_TYPE) getIntent().getSerializableExtra(CONTROL_DEVICE_TYPE.DEVICE_TYPE);
        matchCode = getIntent().getStringExtra("matchCode");
        brandId = getIntent().getStringExtra("brandId");
        titleName = getIntent().getStringExtra("titleName");
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mDevOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
        KLog.d("hml ACRemoteControllerActivity mProdtCode:" + mDevType + "  controllerMode:" + controllerMode + "  matchCode:" + matchCode + "  brandId:" + brandId
                + "  mDevId:" + mDevId + "  mDevName:" + mDevName + "  mSubDevId:" + mSubDevId
        );
        initActionBar();
        initController();
    }


    private void initActionBar() {
        actionBar.setTitleText(getIntent().getStringExtra("titleName"));
        // This runs before initController, so a USE_UP launch without a match code still gets the
        // settings button even though the widget is then set up in DISABLE mode.
        switch (controllerMode) {
            case USE_UP:
                actionBar.setRightButtonResource(R.drawable.icon_setting);
                actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ACRemoteControllerActivity.this, DeviceSettingActivity.class);
                        intent.putExtra("DEVICE_ID", mDevId);
                        intent.putExtra("SUB_DEVICE_ID", mSubDevId);
                        intent.putExtra("DEVICE_NAME", mDevName);
                        intent.putExtra("DEVICE_OWNER_TYPE", mDevOwnerType);
                        intent.putExtra("prodt_code", "CIRC");
                        startActivity(intent);
                    }
                });
                break;
            case LEARN_PRE:
                // The learn-mode screen opens with the guide dialog and a Next button.
                GuidDialog.showDialog(this);
                actionBar.setRightButtonText(R.string.next_step);
                actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unsubscribing before leaving stops topic reports from being handled
                        // while MoveDeviceActivity is in front; the flag lets onRestart subscribe
                        // again.
                        if (controllerMode == CONTROLLER_MODE.LEARN_PRE) {
                            CommandUtile.unsubTopicStop(mDevId, mTopicListener);
                            mTopicStoppedOnNext = true;
                        }
                        Intent intent = new Intent(ACRemoteControllerActivity.this, MoveDeviceActivity.class);
                        intent.putExtra("DEVICE_ID", mDevId);
                        intent.putExtra("SUB_DEVICE_ID", mSubDevId);
                        intent.putExtra("DEVICE_NAME", mDevName);
                        startActivity(intent);
                    }
                });
                break;
            // Any mode not listed above gets a Next button that opens InTitleActivity with the
            // match details.
            default:
                actionBar.setRightButtonText(R.string.next_step);
                actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ACRemoteControllerActivity.this, InTitleActivity.class);
                        intent.putExtra("brandId", brandId);
                        intent.putExtra("matchCode", matchCode);
                        intent.putExtra("titleName", titleName);
                        intent.putExtra("DEVICE_ID", mDevId);
                        intent.putExtra("SUB_DEVICE_ID", mSubDevId);
                        intent.putExtra("DEVICE_NAME", mDevName);
                        intent.putExtra("DEVICE_OWNER_TYPE", mDevOwnerType);
                        intent.putExtra(CONTROL_DEVICE_TYPE.DEVICE_TYPE, mDevType);
                        startActivity(intent);
                    }
                });
                break;
        }
    }


    /**
     * Topic listener passed to both subTopicStart and unsubTopicStop; reusing this one instance
     * keeps the start and stop calls paired.
     */
    private CommandUtile.TopicListener mTopicListener = new CommandUtile.TopicListener() {
        @Override
        public void subTopicStartResponse(boolean isRunResponseSuccess, IOTCMD iotcmd) {
            // Every report ends the wait started in onLearnModeClick, even one that fails the
            // checks below.
            dismissWaitingDialog();
            // Needs at least one command with one sub-command carrying two or more int32 args. Arg
            // index 1 is the key id and the sub-command's bytes are the learned value; for
            // example, args [5, 12] store bytes under key 12.
            if (isRunResponseSuccess && iotcmd != null
                    && iotcmd.getCmdList() != null && iotcmd.getCmdList().size() > 0
                    && iotcmd.getCmd(0).getCmdsList() != null && iotcmd.getCmd(0).getCmdsList().size() > 0
                    && iotcmd.getCmd(0).getCmds(0).getArgInt32List() != null && iotcmd.getCmd(0).getCmds(0).getArgInt32List().size() > 1) {
                int defKey = iotcmd.getCmd(0).getCmds(0).getArgInt32(1);
                List<BindInfo> bindInfoList = new ArrayList<>();
                BindInfo.Builder bindInfoBuilder = BindInfo.newBuilder();
                bindInfoBuilder.setDefkey(defKey);
                bindInfoBuilder.setValue(iotcmd.getCmd(0).getCmds(0).getArgBytes());
                KLog.d("hml subTopicStartResponse defKey:" + defKey + ",  value:" + iotcmd.getCmd(0).getCmds(0).getArgBytes());
                bindInfoList.add(bindInfoBuilder.build());
                // The add is sent with a null button, so infraredDefKeyAddResult marks whatever
                // learnButton is pending.
                mPresenter.infraredDefKeyAdd(mDevId, mSubDevId, bindInfoList, null);
            }
        }

        @Override
        public void unSubTopicStopResponse(boolean isSuccess) {

        }
    };


    private void initController() {
        // A USE_UP launch with an empty match code falls back to DISABLE, so the widget and all
        // later mode checks treat it as a learned-key controller.
        if (TextUtils.isEmpty(matchCode) && controllerMode == CONTROLLER_MODE.USE_UP) {
            controllerMode = CONTROLLER_MODE.DISABLE;
        }
        mACRemoteController.initController(controllerMode, brandId, mDevType, matchCode, mDevId, mSubDevId);
        mACRemoteController.setOnControllerButtonClickListener(new OnControllerButtonClickListener() {
            @Override
            public void onLearnModeClick(ControllerButton button) {
                KLog.e("hml onLearnModeClick");
                showWaitingDialog();
                learnButton = button;
                // Command 204 payload is [userId, defKey] with no byte data; for example, user 7
                // pressing key 3 sends [7, 3]. The waiting dialog stays up until a topic report
                // arrives or back is pressed.
                ArrayList<Integer> payload = new ArrayList<>();
                payload.add(userId);
                payload.add(learnButton.getDefKey());
                mPresenter.sendIotCommand(204, mDevId, mSubDevId, null, payload);
            }

            @Override
            public void onContinueLearn() {

            }

            @Override
            public void onMatchModeClick(ControllerButton button) {
                KLog.d("hml onMatchModeClick ");
                learnButton = null;
                int defKey = button.getDefKey();
                // The widget's state bytes for this key go out with the match code as the only
                // integer argument under command 202; matchCode must be numeric, because
                // Integer.parseInt throws otherwise.
                byte[] mACControllerState = mACRemoteController.getmACControllerState(defKey);
                KLog.d(button.getContentDescription() + String.valueOf(defKey) + "---->" + new Gson().toJson(mACControllerState));
                ArrayList<Integer> mIrArgs = new ArrayList<>();
                mIrArgs.add(Integer.parseInt(matchCode));
                mPresenter.sendIotCommand(202, mDevId, mSubDevId, mACControllerState, mIrArgs);
            }


            @Override
            public void onControlModeClick(ControllerButton button) {
                learnButton = null;
                // With a match code this matches match mode. Without one, the learned binding
                // whose defKey equals the button's is sent with command 207 and an empty argument
                // list. If no binding matches, nothing is sent.
                if (ObjUtil.notEmpty(matchCode)) {
                    int defKey = button.getDefKey();
                    byte[] mACControllerState = mACRemoteController.getmACControllerState(defKey);
                    KLog.d(button.getContentDescription() + String.valueOf(defKey) + "---->" + new Gson().toJson(mACControllerState));
                    ArrayList<Integer> mIrArgs = new ArrayList<>();
                    mIrArgs.add(Integer.parseInt(matchCode));
                    mPresenter.sendIotCommand(202, mDevId, mSubDevId, mACControllerState, mIrArgs);
                } else {
                    KLog.d("hml onControlModeClick no match code");
                    // send the learned code bound to this button
                    for (BindInfo info : bindInfoList) {
                        if (info.getDefkey() == button.getDefKey()) {
                            ArrayList<Integer> mIrArgs = new ArrayList<>();
                            KLog.d("hml onControlModeClick   value:" + Arrays.toString(info.getValue().toByteArray()));
                            mPresenter.sendIotCommand(207, mDevId, mSubDevId, info.getValue().toByteArray(), mIrArgs);
                            break;
                        }
                    }
                }
            }
        });
    }


    @Override
    public void infraredDefKeyAddResult(long resultCode, ControllerButton button) {
        KLog.e("hml infraredDefKeyAddResult :" + resultCode);
        // Only a successful add marks the pending button LEARNED; a failure shows the error and
        // leaves the button's mode as it was.
        if (resultCode == MkIot.RESPONSE_SUCCESS.longValue()) {
            if (learnButton != null) {
                learnButton.setMODE(CONTROLLER_MODE.LEARNED);
            }
        } else {
            showErrorToast(resultCode);
        }
    }

    @Override
    public void deviceRunIOTCmdResult(long resultCode) {
        KLog.e("hml deviceRunIOTCmdResult   :" + resultCode);
        if (resultCode != MkIot.RESPONSE_SUCCESS.longValue()) {
            showErrorToast(resultCode);
        }
    }

    @Override
    public void getInfraredDefKeyResult(long resultCode, InfraredDefKeyGetResponse response) {
        if (resultCode == MkIot.RESPONSE_SUCCESS.longValue()) {
            // Kept for onControlModeClick lookups and also handed to the widget.
            bindInfoList = response.getBindInfoList();
            KLog.d("hml bindInfoList :" + new Gson().toJson(bindInfoList));
            mACRemoteController.initControllerData(bindInfoList);
        } else {
            showErrorToast(resultCode);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resubscribes only when the Next button had stopped the topic, not on every return to
        // this screen.
        if (mTopicStoppedOnNext && controllerMode == CONTROLLER_MODE.LEARN_PRE) {
            mTopicStoppedOnNext = false;
            CommandUtile.subTopicStart(mDevId, mTopicListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In learn mode the subscription started in initPresenterData or onRestart is ended here
        // with the same listener.
        if (controllerMode == CONTROLLER_MODE.LEARN_PRE) {
            CommandUtile.unsubTopicStop(mDevId, mTopicListener);
        }
    }


    @Override
    public void onBackPressed() {
        // The base back handling runs first. If the waiting dialog is still showing, it is
        // dismissed and the pending learn button goes back to LEARN_PRE so it can be learned
        // again.
        super.onBackPressed();
        if (isDialogShow()) {
            dismissWaitingDialog();
            if (learnButton != null) {
                learnButton.setMODE(CONTROLLER_MODE.LEARN_PRE);
                learnButton = null;
            }
        }
    }

}
