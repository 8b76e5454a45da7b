/*
 * Lets the user choose four alarm settings as a device action (alarm mode, audio level, lamp mode
 * and alarm duration) and packs them into one command on the first RhsInfo passed in by intent.
 * initView fills the four option lists and shows each list's first entry. It then overwrites those
 * subtitles from any arguments already in the incoming command. Each row click opens a one-column
 * picker, and onOptionSelect writes the choice back to that row. The right action-bar button runs
 * actionFinish, which turns the subtitles back into integers, posts the result as a sticky
 * AutomationDataEvent and finishes with RESULT_OK.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AutomationDataEvent;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.widget.SettingItemView;

import jalnodor.RhsInfo;
import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

public class CWAAConditionActivity extends BaseActionBarActivity implements OptionPicker.OnOptionSelectListener {
    public final static String CWAA_TAG = CWAAConditionActivity.class.getSimpleName();
    @BindView(R.id.alarm_modle)
    SettingItemView mAlarmModle;
    @BindView(R.id.audio)
    SettingItemView mAudio;
    @BindView(R.id.lamp)
    SettingItemView mLamp;
    @BindView(R.id.alarm_timer)
    SettingItemView mAlarmTimer;

    /**
     * Row whose picker is open. showPickView sets it and onOptionSelect reads it, so only one
     * pending selection is tracked at a time.
     */
    SettingItemView selectView;
    /**
     * Builder made from the first incoming RhsInfo in initView. actionFinish edits and rebuilds
     * it, so initView must have run before the finish button is used.
     */
    private RhsInfo.Builder rhsInfoBuilder;

    private OptionPicker pickerView;
    private String mDevId;
    private String mSubDevId;

    /**
     * List positions are the integers stored in the command, and the name strings are used to look
     * positions up again. Reordering an entry therefore changes what is saved and what old
     * commands display as.
     */
    private ArrayList<PickViewString> alarmModleList = new ArrayList<>();
    private ArrayList<PickViewString> audioList = new ArrayList<>();
    private ArrayList<PickViewString> lampList = new ArrayList<>();
    private ArrayList<PickViewString> alarmTimerList = new ArrayList<>();

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        // Either extra may be absent. actionFinish then keeps the device ids already in the
        // incoming command.
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        actionBar.setTitleRes(R.string.prodt_name_CWAA);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionFinish();
            }
        });
        alarmModleList.add(new PickViewString(0, getString(R.string.activity_cwaa_modle_thief)));
        alarmModleList.add(new PickViewString(1, getString(R.string.activity_cwaa_modle_fire)));
        alarmModleList.add(new PickViewString(2, getString(R.string.activity_cwaa_modle_medic)));

        audioList.add(new PickViewString(0, getString(R.string.ipc_security_low)));
        audioList.add(new PickViewString(1, getString(R.string.ipc_security_medium)));
        audioList.add(new PickViewString(2, getString(R.string.ipc_security_high)));
        audioList.add(new PickViewString(3, getString(R.string.activity_cwaa_audio_very_hight)));

        lampList.add(new PickViewString(0, getString(R.string.activity_cwaa_lamp_unficker)));
        lampList.add(new PickViewString(1, getString(R.string.activity_cwaa_lamp_ficker)));

        // Labels are seconds followed by "s", the form actionFinish parses back into a number.
        alarmTimerList.add(new PickViewString(0, "5s"));
        alarmTimerList.add(new PickViewString(1, "10s"));
        alarmTimerList.add(new PickViewString(2, "20s"));
        alarmTimerList.add(new PickViewString(3, "30s"));
        alarmTimerList.add(new PickViewString(4, "60s"));

        // Defaults are set before setView, so any slot the incoming command lacks or holds out of
        // range keeps the first option.
        mAlarmModle.setSubtitle(alarmModleList.get(0).name);
        mAudio.setSubtitle(audioList.get(0).name);
        mLamp.setSubtitle(lampList.get(0).name);
        mAlarmTimer.setSubtitle(alarmTimerList.get(0).name);

        // Only element 0 is used, so the list must be non-empty.
        ArrayList<RhsInfo> rhsInfoList = (ArrayList<RhsInfo>) getIntent().getSerializableExtra("automation_RhsInfoLIST");
        rhsInfoBuilder = rhsInfoList.get(0).toBuilder();
        // The nested command builder is edited in place through rhsInfoBuilder, so command type 1
        // is set on rhsInfoBuilder's own command.
        SIOTCMD.Builder iotcmdBuilder = rhsInfoBuilder.getCmdBuilder();
        iotcmdBuilder.setCmdType(1);//设置命令类型
        if (rhsInfoBuilder.getCmd() != null) {
            if (rhsInfoBuilder.getCmd().getCmdsList() != null)
                setView(rhsInfoBuilder.getCmd().getCmdsList());
        }


    }

    /**
     * Reads the first command's integer arguments in the order actionFinish writes them: [1,
     * seconds, audio index, lamp index, mode index + 1]. Slot 0 is not read, and a slot is applied
     * only when the list is long enough and the lookup value fits the list.
     */
    private void setView(List<YCMD> cmds) {
        if (cmds.size() > 0) {
            List<Integer> params = cmds.get(0).getArgInt32List();

            // The number is shown as is (20 becomes "20s") without checking it against
            // alarmTimerList, so a value not offered by the picker still displays.
            if (params.size() >= 2)
                mAlarmTimer.setSubtitle(params.get(1) + "s");

            if (params.size() >= 3) {
                if (params.get(2) < audioList.size()) {
                    String audioName = audioList.get(params.get(2)).name;
                    mAudio.setSubtitle(audioName);
                }
            }
            if (params.size() >= 4) {
                if (params.get(3) < lampList.size()) {
                    String lampName = lampList.get(params.get(3)).name;
                    mLamp.setSubtitle(lampName);
                }
            }
            if (params.size() >= 5) {
                // Mode is stored one-based: value 3 passes the check (3 <= 3) and shows
                // alarmModleList.get(2).
                if (params.get(4) <= alarmModleList.size()) {
                    String modeName = alarmModleList.get(params.get(4) - 1).name;
                    mAlarmModle.setSubtitle(modeName);
                }
            }

        }

    }

    /**
     * Builds the argument list in the same slot order that setView reads.
     */
    private void actionFinish() {
        List<YCMD> cmds = new ArrayList<>();
        List<Integer> args = new ArrayList<>();
        // Slot 0 is always 1.
        args.add(1);
        String timerText = mAlarmTimer.getSubtitle();
        int timer = 0;
        // Removes every "s" and parses the rest, so "30s" gives 30. An empty subtitle, or one
        // without "s", leaves 0.
        if (ObjUtil.notEmpty(timerText)) {
            if (timerText.contains("s"))
                timer = Integer.parseInt(timerText.replace("s", ""));
        }
        args.add(timer);

        String audioText = mAudio.getSubtitle();
        int audioIndex = 0;
        // Reverse lookup by display text. The first match wins, and with no match the value stays
        // 0.
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i).name.equals(audioText)) {
                audioIndex = i;
                break;
            }
        }
        args.add(audioIndex);

        String lampText = mLamp.getSubtitle();
        int lampIndex = 0;
        for (int i = 0; i < lampList.size(); i++) {
            if (lampList.get(i).name.equals(lampText)) {
                lampIndex = i;
                break;
            }
        }
        args.add(lampIndex);
        String modeText = mAlarmModle.getSubtitle();
        // Mode defaults to 1 and stores position + 1, so the second mode gives 2. This matches the
        // - 1 in setView.
        int modeIndex = 1;
        for (int i = 0; i < alarmModleList.size(); i++) {
            if (alarmModleList.get(i).name.equals(modeText)) {
                modeIndex = i + 1;
                break;
            }
        }
        args.add(modeIndex);

        // This single command with id 205 replaces all earlier commands on the entry.
        YCMD.Builder cmdBuilder = YCMD.newBuilder();
        cmdBuilder.setCmdid(205);
        cmdBuilder.addAllArgInt32(args);
        cmds.add(cmdBuilder.build());
        // Works on a copy, so the changes take effect only when it is set back into rhsInfoBuilder
        // below.
        SIOTCMD.Builder iotcmdBuilder = rhsInfoBuilder.getCmd().toBuilder();
        iotcmdBuilder.clearCmds();
        iotcmdBuilder.addAllCmds(cmds);
        iotcmdBuilder.setCmdType(1);//设置命令类型

        if (ObjUtil.notEmpty(mDevId))
            iotcmdBuilder.setDeviceId(mDevId);
        if (ObjUtil.notEmpty(mSubDevId))
            iotcmdBuilder.setSubDeviceId(mSubDevId);

        rhsInfoBuilder.setCmd(iotcmdBuilder.build());
        rhsInfoBuilder.setActionType(1);//事件跳转类型
        KLog.d("iotcmd :" + new Gson().toJson(iotcmdBuilder.build()));
        //发送eventbus
        AutomationDataEvent event = new AutomationDataEvent();
        // Drops the previous sticky AutomationDataEvent, but only when a subscriber for it is
        // registered.
        if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
            EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
        }
        // The intent's "automation_new_edit" value is passed through unchanged as the event
        // action.
        event.setAction(getIntent().getStringExtra("automation_new_edit"));
        event.setRhsInfo(rhsInfoBuilder.build());
        event.setDateType(AutomationDataEvent.DeviceAction);

        EventBus.getDefault().postSticky(event);
        // -1 is Activity.RESULT_OK, which DeviceActionActivity.onActivityResult accepts for
        // closing itself as well.
        setResult(-1, new Intent());
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cwaa_condition;
    }

    @OnClick(R.id.alarm_modle)
    public void onAlarmModleClicked() {
        showPickView(alarmModleList, mAlarmModle);
    }


    @OnClick(R.id.audio)
    public void onAudioClicked() {
        showPickView(audioList, mAudio);

    }

    @OnClick(R.id.lamp)
    public void onLampClicked() {
        showPickView(lampList, mLamp);

    }

    @OnClick(R.id.alarm_timer)
    public void onAlarmTimerClicked() {
        showPickView(alarmTimerList, mAlarmTimer);

    }

    /**
     * A new picker is built on each click and preselected by value. The row's subtitle must equal
     * an option name exactly for its entry to come up selected.
     */
    private void showPickView(ArrayList<PickViewString> ms, SettingItemView settingItemView) {
        pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
        pickerView.setData(ms);
        pickerView.setSelectedWithValues(settingItemView.getSubtitle());
        pickerView.show();
        selectView = settingItemView;
    }


    @Override
    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] options) {
        PickViewString option = (PickViewString) options[0];
        selectView.setSubtitle(option.name);
    }
}
