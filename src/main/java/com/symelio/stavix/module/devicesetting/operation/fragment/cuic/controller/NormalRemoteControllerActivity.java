/*
 * Drives an infrared remote-control screen that either sends key commands to a device or learns
 * key codes from a physical remote, depending on the launch mode. initView reads the launch
 * extras, sets up the action bar for the mode and wires the button listener. initPresenterData
 * then subscribes to learn messages in LEARN_PRE mode and asks the presenter for the stored key
 * bindings and the device's house info. Presenter callbacks fill bindInfoList and mHouseGuid and
 * mark learned buttons, while mTopicListener turns each learned code into a BindInfo saved through
 * the presenter. The learn subscription is stopped by Next, restarted in onRestart and dropped in
 * onDestroy.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.CONTROL_DEVICE_TYPE;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.GuidDialog;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode.InTitleActivity;
import com.symelio.stavix.module.devicesetting.settings.DeviceSettingActivity;
import com.symelio.stavix.module.ipcsettings.MoveDeviceActivity;
import com.symelio.stavix.utils.FileOperation;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.remotecontroller.CONTROLLER_MODE;
import com.symelio.stavix.widget.remotecontroller.ControllerButton;
import com.symelio.stavix.widget.remotecontroller.NormalRemoteController;
import com.symelio.stavix.widget.remotecontroller.OnControllerButtonClickListener;

import jalnodor.BindInfo;
import jalnodor.IOTCMD;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import melsalia.infrareddefkeyget.InfraredDefKeyGetResponse;

import org.greenrobot.eventbus.EventBus;

public class NormalRemoteControllerActivity extends BaseActionBarActivity<NormalRemoteControllerPresenter> implements INormalRemoteControllerView {
    private static final String BRAND_ID = "brandId";
    private static final String MATCH_CODE = "matchCode";
    private static final String TITLE_NAME = "titleName";
    private static final String CONTROLLER_MODE_CODE = "controllerMode";
    /**
     * Name of a log file in the snapshot directory; every control send without a match code and
     * every learned key is appended to it as a text line.
     */
    private static final String FILE_NAME = "key.txt";

    /**
     * Only mHouseGuid starts as an empty string; the other strings stay null until initView reads
     * the launch extras, and mHouseGuid stays empty if the house lookup fails or has not answered
     * yet.
     */
    private String brandId, matchCode, titleName, mDevName, mDevId, mSubDevId, mHouseGuid = "";//mHouseGuid由deviceTopInfoGet(String deviceId)接口赋值

    @BindView(R.id.normal_remote_controller)
    NormalRemoteController mNormalRemoteController;

    /**
     * Read from the launch extras, then possibly downgraded from USE_UP to DISABLE by
     * initController when there is no match code.
     */
    private CONTROLLER_MODE controllerMode;

    /**
     * Button waiting for a learned code: set by onLearnModeClick, cleared by control or match
     * clicks, by touching outside the waiting dialog, by a failed learn or by back press, and read
     * by infraredDefKeyAddResult to mark it LEARNED.
     */
    private ControllerButton learnButton;
    /**
     * Set when Next stops the learn subscription, so that onRestart subscribes again once the user
     * comes back to this screen.
     */
    private boolean mTopicStoppedOnNext;

    private CONTROL_DEVICE_TYPE mDevType;
    private int userId;//用户id

    private int mDevOwnerType;

    /**
     * Null until getInfraredDefKeyResult succeeds with a non-empty list; onControlModeClick
     * searches it for learned codes.
     */
    private List<BindInfo> bindInfoList;

    private String filePath;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_normal_remote_controller;
    }

    /**
     * Packs every argument into launch extras; devName is stored twice, as the title and as the
     * device name.
     */
    public static void startNormalRemoteControllerActivity(Context context, CONTROLLER_MODE controllerMode, CONTROL_DEVICE_TYPE prodtCode,
                                                           String matchCode, String brandIdStr, String devId, String subDevId, String devName, int devOwnerType) {
        Intent intent = new Intent(context, NormalRemoteControllerActivity.class);
        intent.putExtra(BRAND_ID, brandIdStr);
        intent.putExtra(MATCH_CODE, matchCode);
        intent.putExtra(CONTROLLER_MODE_CODE, controllerMode);
        intent.putExtra(TITLE_NAME, devName);
        intent.putExtra("DEVICE_ID", devId);
        intent.putExtra("SUB_DEVICE_ID", subDevId);
        intent.putExtra("DEVICE_NAME", devName);
        intent.putExtra("DEVICE_OWNER_TYPE", devOwnerType);
        intent.putExtra(CONTROL_DEVICE_TYPE.DEVICE_TYPE, prodtCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The log file is created up front so later appends always have a target.
        filePath = FileUtils.getSnapshotPath() + FILE_NAME;
        FileOperation.createFile(filePath);

        // Both enums travel as Serializable extras and are cast back here; the owner type defaults
        // to 0 and the user id to 0 when absent.
        controllerMode = (CONTROLLER_MODE) getIntent().getSerializableExtra(CONTROLLER_MODE_CODE);
        mDevType = (CONTROL_DEVICE_TYPE) getIntent().getSerializableExtra(CONTROL_DEVICE_TYPE.DEVICE_TYPE);
        matchCode = getIntent().getStringExtra(MATCH_CODE);
        brandId = getIntent().getStringExtra(BRAND_ID);
        titleName = getIntent().getStringExtra(TITLE_NAME);
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mDevOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);

        KLog.d("hml NormalRemoteControllerActivity mProdtCode:" + mDevType + "  controllerMode:" + controllerMode + "  matchCode:" + matchCode + "  brandId:" + brandId + "  mDevId:" + mDevId + "  mDevName:" + mDevName + "  mSubDevId:" + mSubDevId);
        // The action bar is built from the launch mode before initController may turn USE_UP into
        // DISABLE.
        initActionBar();
        initController();
    }

    private void initController() {
        // Without a match code, USE_UP becomes DISABLE and LEARN_PRE hides the continue-learn
        // option; with a match code that option is always hidden.
        if (TextUtils.isEmpty(matchCode)) {
            if (controllerMode == CONTROLLER_MODE.USE_UP) {
                controllerMode = CONTROLLER_MODE.DISABLE;
            }
            if (controllerMode == CONTROLLER_MODE.LEARN_PRE) {
                mNormalRemoteController.invisibleContinueLearn();
            }
        } else {
            mNormalRemoteController.invisibleContinueLearn();
        }
        mNormalRemoteController.initController(controllerMode, brandId, mDevType, matchCode);

        mNormalRemoteController.setOnControllerButtonClickListener(new OnControllerButtonClickListener() {
            @Override
            public void onControlModeClick(ControllerButton button) {
                // Clearing learnButton stops a late learn result or touch-outside from changing
                // this button.
                learnButton = null;
                if (TextUtils.isEmpty(matchCode)) {
                    KLog.d("hml onControlModeClick no match code");
                    // Without a match code, the first binding whose defkey equals the pressed key
                    // is logged and its raw learned bytes are sent as command 206 with no integer
                    // args; if no binding matches, nothing is sent.
                    for (BindInfo bindInfo : bindInfoList) {
                        if (bindInfo.getDefkey() == button.getDefKey()) {
                            ArrayList<Integer> cmdArgs = new ArrayList<>();
                            FileOperation.writeFile(filePath, "control key:" + bindInfo.getDefkey() + ",  control value:" + Arrays.toString(bindInfo.getValue().toByteArray()) + "\n");
                            mPresenter.sendIotCommand(206, mDevId, mSubDevId, bindInfo.getValue().toByteArray(), cmdArgs);
                            return;
                        }
                    }
                } else {
                    KLog.d("hml onControlModeClick has match code");
                    // With a match code, command 201 carries integer args [device type value,
                    // match code, key]; for example matchCode "12" and key 5 give [type, 12, 5].
                    // Integer.parseInt needs matchCode to be decimal digits and throws
                    // NumberFormatException otherwise.
                    ArrayList<Integer> cmdArgs = new ArrayList<>();
                    cmdArgs.add(mDevType.getValue());
                    cmdArgs.add(Integer.parseInt(matchCode));
                    cmdArgs.add(button.getDefKey());
                    mPresenter.sendIotCommand(201, mDevId, mSubDevId, null, cmdArgs);
                }
            }

            @Override
            public void onMatchModeClick(ControllerButton button) {
                learnButton = null;
                KLog.d("hml onMatchModeClick no match code");
                ArrayList<Integer> cmdArgs = new ArrayList<>();
                cmdArgs.add(mDevType.getValue());
                // Match mode uses the same 201 argument layout as control mode with a match code.
                cmdArgs.add(Integer.parseInt(matchCode));
                cmdArgs.add(button.getDefKey());
                mPresenter.sendIotCommand(201, mDevId, mSubDevId, null, cmdArgs);
            }

            @Override
            public void onLearnModeClick(ControllerButton button) {
                KLog.d("hml onLearnModeClick no match code");
                // Remembered so the touch-outside handler, the learn listener and
                // infraredDefKeyAddResult can update this button.
                learnButton = button;

                // The waiting dialog closes on the next learn response; touching outside it
                // abandons the learn.
                final CustomDialog customDialog = showWaitingDialog();
                customDialog.setCanceledOnTouchOutside(true);

                ArrayList<Integer> cmdArgs = new ArrayList<>();
                // Command 203 args are [user id from preferences, key to learn].
                cmdArgs.add(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));
                cmdArgs.add(learnButton.getDefKey());
                KLog.e("hml  learn mode :" + new Gson().toJson(cmdArgs));
                mPresenter.sendIotCommand(203, mDevId, mSubDevId, null, cmdArgs);
                customDialog.setOnTouchOutsideListener(new CustomDialog.OnTouchOutsideListener() {
                    @Override
                    public void onTouchOutside() {
                        // Puts the abandoned button back into LEARN_PRE so it can be learned
                        // again.
                        if (learnButton != null) {
                            mNormalRemoteController.getButtonByKey(learnButton.getDefKey()).setMODE(CONTROLLER_MODE.LEARN_PRE);
                            learnButton = null;
                        }
                    }
                });
            }

            @Override
            public void onContinueLearn() {
                // Restarts this screen in LEARN_PRE with an empty match code, so initController
                // takes the no-match branch; device id and owner type are read again from the
                // launch intent.
                finish();//finish 当前的learn的页面
                startNormalRemoteControllerActivity(NormalRemoteControllerActivity.this, CONTROLLER_MODE.LEARN_PRE, mDevType, "", brandId, getIntent().getStringExtra("DEVICE_ID"),
                        mSubDevId, mDevName, getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0));
            }
        });
    }

    private void initActionBar() {
        // The title comes from the TITLE_NAME extra, which the launcher fills with the device
        // name.
        actionBar.setTitleText(getIntent().getStringExtra(TITLE_NAME));
        switch (controllerMode) {
            // USE_UP gets a settings icon that opens DeviceSettingActivity with the product code
            // "CIRC".
            case USE_UP:
                actionBar.setRightButtonResource(R.drawable.icon_setting);
                actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent settingIntent = new Intent(NormalRemoteControllerActivity.this, DeviceSettingActivity.class);
                        settingIntent.putExtra("DEVICE_ID", mDevId);
                        settingIntent.putExtra("SUB_DEVICE_ID", mSubDevId);
                        settingIntent.putExtra("DEVICE_NAME", mDevName);
                        settingIntent.putExtra("DEVICE_OWNER_TYPE", mDevOwnerType);
                        settingIntent.putExtra("prodt_code", "CIRC");
                        startActivity(settingIntent);
                    }
                });
                break;
            // LEARN_PRE shows the guide dialog and a Next button leading to MoveDeviceActivity.
            case LEARN_PRE:
                GuidDialog.showDialog(this);
                actionBar.setRightButtonText(R.string.next_step);
                actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (controllerMode == CONTROLLER_MODE.LEARN_PRE) {
                            //停止监听，在学习的设备点击按钮是需要监听的，想要退出的时候需要停止监听
                            CommandUtile.unsubTopicStop(mDevId, mTopicListener);
                            // Marks the subscription as stopped so onRestart can restore it.
                            mTopicStoppedOnNext = true;
                        }

                        Intent moveIntent = new Intent(NormalRemoteControllerActivity.this, MoveDeviceActivity.class);
                        moveIntent.putExtra("DEVICE_ID", mDevId);
                        moveIntent.putExtra("SUB_DEVICE_ID", mSubDevId);
                        moveIntent.putExtra("DEVICE_NAME", mDevName);
                        // Passes whatever house id is known so far, which is empty before a
                        // successful deviceTopInfoGet.
                        moveIntent.putExtra("DEVICE_HOUSE_GUID", mHouseGuid);
                        startActivity(moveIntent);
                    }
                });

                break;

            // DISABLE and any other mode forward all launch data to InTitleActivity when Next is
            // pressed.
            case DISABLE:
            default:
                actionBar.setRightButtonText(R.string.next_step);
                actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent settingIntent = new Intent(NormalRemoteControllerActivity.this, InTitleActivity.class);
                        settingIntent.putExtra(BRAND_ID, brandId);
                        settingIntent.putExtra(MATCH_CODE, matchCode);
                        settingIntent.putExtra(TITLE_NAME, titleName);
                        settingIntent.putExtra("DEVICE_ID", mDevId);
                        settingIntent.putExtra("SUB_DEVICE_ID", mSubDevId);
                        settingIntent.putExtra("DEVICE_NAME", mDevName);
                        settingIntent.putExtra("DEVICE_OWNER_TYPE", mDevOwnerType);
                        settingIntent.putExtra(CONTROL_DEVICE_TYPE.DEVICE_TYPE, mDevType);
                        startActivity(settingIntent);
                    }
                });

                break;
        }
    }

    @Override
    protected void initPresenterData() {
        // The presenter is created here, so button callbacks and mTopicListener depend on this
        // step having run.
        mPresenter = new NormalRemoteControllerPresenter(this);
        KLog.d("hml initPresenterData devId :" + mDevId + "  subId :" + mSubDevId + "   controllerMode  :" + controllerMode);
        // Learning needs the topic subscription; a non-zero return code opens the retry dialog.
        if (controllerMode == CONTROLLER_MODE.LEARN_PRE) {
            mNormalRemoteController.invisibleContinueLearn();
            //订阅，用于监听所有的学习消息
            int code = CommandUtile.subTopicStart(mDevId, mTopicListener);
            if (code != 0) {
                showDialog();
            }
        }

        // The mode is passed along so getInfraredDefKeyResult knows which state to give the
        // buttons.
        mPresenter.getInfraredDefKey(mDevId, mSubDevId, controllerMode);
        mPresenter.deviceTopInfoGet(mDevId);
    }

    /**
     * Retry dialog for a failed learn subscription: cancel posts the finish event, and retry
     * subscribes again, opening a new dialog on each failure until it succeeds or the user
     * cancels.
     */
    private void showDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_delete_device, null);

        final CustomDialog customDialog = new CustomDialog(this, layout, R.style.MyDialog);
        TextView title = layout.findViewById(R.id.dialog_share_new_edit_text);
        title.setText(R.string.learn_server_connect_break);

        Button btn_dialog_cancel = (Button) layout.findViewById(R.id.btn_dialog_cancel);
        Button btn_dialog_sure = (Button) layout.findViewById(R.id.btn_dialog_sure);
        btn_dialog_sure.setText(R.string.activity_add_device_retry);
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                DeviceEvent deviceEvent = new DeviceEvent();
                // The same finish event is posted on back press.
                deviceEvent.setEventType(DeviceEvent.Type.Device_Add_Cuic_Item_Finish);
                EventBus.getDefault().post(deviceEvent);
            }
        });

        btn_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                int code = CommandUtile.subTopicStart(mDevId, mTopicListener);
                if (code != 0) {
                    showDialog();
                }
            }
        });
        customDialog.show();
    }

    @Override
    public void deviceTopInfoGet(long responseCode, UserDeviceDetailGetResponse userDeviceDetailGetResponse) {
        // On failure mHouseGuid keeps its previous value.
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            mHouseGuid = userDeviceDetailGetResponse.getHouseGuid();
        }
    }


    @Override
    public void infraredDefKeyAddResult(long responseCode) {
        // On success the waiting button is marked LEARNED, but learnButton itself is not cleared
        // here.
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            //设置成功
            if (learnButton != null) {
                learnButton.setMODE(CONTROLLER_MODE.LEARNED);
            }
        } else {
            showErrorToast(responseCode);
        }
    }

    //设备控制
    @Override
    public void deviceRunIOTCmdResult(long responseCode) {
        KLog.e("hml deviceRunIOTCmdResult   :" + responseCode);
        // Only failures are shown; a successful send gives no feedback.
        if (responseCode != MkIot.RESPONSE_SUCCESS) {
            showErrorToast(responseCode);
        }
    }

    @Override
    public void getInfraredDefKeyResult(long responseCode, InfraredDefKeyGetResponse infraredDefKeyGetResponse, CONTROLLER_MODE controllerMode) {
        // An empty response or an empty binding list returns silently, leaving bindInfoList
        // unchanged.
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.isEmpty(infraredDefKeyGetResponse)) {
                return;
            }
            if (ObjUtil.isEmpty(infraredDefKeyGetResponse.getBindInfoList())) {
                return;
            }

            bindInfoList = infraredDefKeyGetResponse.getBindInfoList();
            KLog.d("hml bindInfoList :" + new Gson().toJson(bindInfoList));

            // LEARN_PRE initialises the buttons for learning; every other mode initialises them as
            // USE_UP.
            if (controllerMode == CONTROLLER_MODE.LEARN_PRE) {
                mNormalRemoteController.initControllerData(bindInfoList, CONTROLLER_MODE.LEARN_PRE);
            } else {
                mNormalRemoteController.initControllerData(bindInfoList, CONTROLLER_MODE.USE_UP);
            }
        } else {
            showErrorToast(responseCode);
        }
    }

    //订阅，用于监听所有的学习消息
    private CommandUtile.TopicListener mTopicListener = new CommandUtile.TopicListener() {

        @Override
        public void subTopicStartResponse(boolean subRes, IOTCMD iotCMD) {
            // The waiting dialog is dismissed on every response, including failures and a false
            // subRes.
            dismissWaitingDialog();
            // A false subRes is ignored apart from closing the dialog.
            if (subRes == true) {
                // A learned code must sit in the first arg bytes of the first sub-command of the
                // first command; a missing level shows the failure toast.
                if (iotCMD.getCmdCount() > 0) {
                    if (iotCMD.getCmd(0).getCmdsCount() > 0) {
                        if (iotCMD.getCmd(0).getCmds(0).getArgBytes() != null) {
                            // Empty arg bytes mean learning failed: the waiting button reverts to
                            // LEARN_PRE and a failure toast is shown, both posted to the UI thread
                            // because this callback may arrive on another thread.
                            if (iotCMD.getCmd(0).getCmds(0).getArgBytes().toByteArray().length == 0) {
                                if (mNormalRemoteController != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (learnButton != null) {
                                                mNormalRemoteController.getButtonByKey(learnButton.getDefKey()).setMODE(CONTROLLER_MODE.LEARN_PRE);
                                                learnButton = null;
                                            }
                                        }
                                    });
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(R.string.activity_normal_remote_controller_failed);
                                    }
                                });
                            } else {
                                // The learned key comes from the int32 arg at index 1, not from
                                // learnButton, and the raw bytes become the value of a new
                                // BindInfo that is also logged to the file.
                                int key = iotCMD.getCmd(0).getCmds(0).getArgInt32(1);
                                List<BindInfo> bindInfos = new ArrayList<BindInfo>();
                                BindInfo.Builder builder = BindInfo.newBuilder();
                                builder.setDefkey(key);
                                builder.setValue(iotCMD.getCmd(0).getCmds(0).getArgBytes());
                                bindInfos.add(builder.build());
                                KLog.e("learn key:" + key);
                                FileOperation.writeFile(filePath, "learn key:" + key + ",  learn value:" + Arrays.toString(iotCMD.getCmd(0).getCmds(0).getArgBytes().toByteArray()) + "\n");

                                if (mPresenter != null && mNormalRemoteController != null) {
                                    ControllerButton controllerButton = mNormalRemoteController.getButtonByKey(key);
                                    // Buttons in CONTROL_PRESS mode are not saved; any other
                                    // button has its learned binding sent to infraredDefKeyAdd.
                                    if (controllerButton.getMODE() != CONTROLLER_MODE.CONTROL_PRESS) {
                                        mPresenter.infraredDefKeyAdd(mDevId, mSubDevId, bindInfos, controllerButton);
                                    }
                                }
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(R.string.activity_normal_remote_controller_failed);
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(R.string.activity_normal_remote_controller_failed);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(R.string.activity_normal_remote_controller_failed);
                        }
                    });
                }
            }
        }


        // The unsubscribe result is ignored.
        @Override
        public void unSubTopicStopResponse(boolean unSubRes) {

        }
    };

    @Override
    public void onBackPressed() {
        // After super.onBackPressed, an open waiting dialog is closed and the pending learn button
        // reverted, then the finish event is posted on every back press.
        super.onBackPressed();
        if (isDialogShow() == true) {
            dismissWaitingDialog();
            if (learnButton != null) {
                learnButton.setMODE(CONTROLLER_MODE.LEARN_PRE);
                learnButton = null;
            }
        }

        DeviceEvent deviceEvent = new DeviceEvent();
        deviceEvent.setEventType(DeviceEvent.Type.Device_Add_Cuic_Item_Finish);
        EventBus.getDefault().post(deviceEvent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resubscribes only when Next had stopped the subscription; the return code is not checked
        // here.
        if (mTopicStoppedOnNext && controllerMode == CONTROLLER_MODE.LEARN_PRE) {
            mTopicStoppedOnNext = false;
            CommandUtile.subTopicStart(mDevId, mTopicListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Drop the learn subscription however the screen is left, so mTopicListener no longer
        // holds this activity.
        if (controllerMode == CONTROLLER_MODE.LEARN_PRE) {
            CommandUtile.unsubTopicStop(mDevId, mTopicListener);
        }
        super.onDestroy();
    }
}
