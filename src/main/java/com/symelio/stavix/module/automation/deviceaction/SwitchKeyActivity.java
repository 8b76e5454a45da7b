/*
 * Lets the user edit one device action of an automation rule for a switch: on or off, delay or
 * keep mode, and a time in seconds. initView copies the first RhsInfo from the intent into
 * rhsInfoBuilder and shows its values as subtitles, keeping the raw values in the rows' view tags.
 * The option picker and the time picker change those tags, so the tags are the shared state
 * between display and save. The finish button writes the tags back into the builder, posts the
 * result as a sticky AutomationDataEvent and closes the screen. Multi-switch products keep per-key
 * state in the command's arg bytes at key index funIndex; other switches keep it in the first
 * int32 argument.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AutomationDataEvent;
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean;
import com.symelio.stavix.module.automation.utils.AdapterDataUtil;
import com.symelio.stavix.module.automation.utils.AutomationUtilsKt;
import com.symelio.stavix.module.automation.utils.TimePickerUtil;
import com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch.CMSWDataBean;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.dbutil.AutomaticDeviceBeanManager;
import com.symelio.stavix.widget.SettingItemView;

import jalnodor.RhsInfo;
import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

public class SwitchKeyActivity extends BaseActionBarActivity implements OptionPicker.OnOptionSelectListener {

    /**
     * Log tag used for this screen's debug output.
     */
    public static final String SWITCH_KEY_TAG = SwitchKeyActivity.class.getSimpleName();

    @BindView(R.id.activity_switch_key_action)
    SettingItemView keyAction;
    @BindView(R.id.activity_switch_key_time)
    SettingItemView keyTime;
    @BindView(R.id.activity_switch_key_status)
    SettingItemView keyStatus;
    @BindView(R.id.activity_switch_key_data)
    SettingItemView keyData;

    /**
     * Copied from the launching intent in initView; mDevName titles the screen for single switches
     * and mProdtCode picks the command format when saving.
     */
    protected String mDevId;
    protected String mDevName;
    protected String mSubDevId;
    protected String mProdtCode;
    protected int mDevOwnerType;
    protected String mActTyle;

    /**
     * Mutable copy of the first rule passed in; the picker handlers only touch view tags, and the
     * builder is changed from them only when the finish button is pressed.
     */
    protected RhsInfo.Builder rhsInfoBuilder;
    private OptionPicker pickerView;

    private TimePickerUtil pickerUtil;
    /**
     * Options of the picker currently shown; onOptionSelect indexes into it by selected position,
     * so it must hold the same entries that were handed to showPickView.
     */
    private ArrayList<PickViewString> list = new ArrayList<>();
    /**
     * Which row opened the option picker, "action" or "status"; onOptionSelect uses it to decide
     * which row receives the choice.
     */
    private String selectView;
    /**
     * Key index of a multi-switch, read from the rule in initView and reused on save to mark which
     * key is operated.
     */
    private int funIndex = 0;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_switch_key;
    }

    @Override
    protected void initView() {
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mProdtCode = getIntent().getStringExtra("prodt_code");
        mDevOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        mActTyle = getIntent().getAction();

        pickerUtil = new TimePickerUtil(this, 6);//创建Picker辅助对象

        keyTime.setTitleColor(R.color.title_gray);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags are cast to Integer, so every row read here must have been given an Integer
                // tag, which initView does before any click.
                rhsInfoBuilder.setDelaySec((Integer) keyData.getTag());
                rhsInfoBuilder.setActionType((Integer) keyStatus.getTag());

                // Example: with getArgInt32(2) equal to 3 and funIndex 1, the entries built are
                // (operate 0, state 0), (1, keyState), (0, 0), and only their bytes replace the
                // command's arg bytes.
                if (ProductCodeDevice.isMultiSwitch(mProdtCode)) {
                    int keyState = (Integer) keyAction.getTag();
                    YCMD stateCMD = rhsInfoBuilder.getCmd().getCmds(0);

                    List<CMSWDataBean> items = new ArrayList<>();
                    for (int i = 0; i < stateCMD.getArgInt32(2); i++) {
                        CMSWDataBean data = new CMSWDataBean();
                        if (i == funIndex) {
                            data.setOperate(1);
                            data.setState(keyState);
                        } else {
                            data.setOperate(0);
                            data.setState(0);
                        }
                        items.add(data);
                    }
                    byte[] bstates = OperateFragmentViewModel.getStateBytes(items, funIndex);
                    YCMD.Builder cmdDemo = rhsInfoBuilder.getCmd().getCmds(0).toBuilder();
                    cmdDemo.setArgBytes(ByteString.copyFrom(bstates));
                    // Protobuf messages are immutable, so the edited command is put back by
                    // rebuilding the command list and setting it on the rule builder.
                    SIOTCMD.Builder siotcmdBuilder = rhsInfoBuilder.getCmd().toBuilder();
                    siotcmdBuilder.setCmds(0, cmdDemo.build());
                    rhsInfoBuilder.setCmd(siotcmdBuilder);
                } else {
                    // For a single switch the int32 arguments are cleared and replaced by the
                    // chosen state alone, e.g. a tag of 0 leaves the list as [0].
                    YCMD.Builder changeCmd = rhsInfoBuilder.getCmd().getCmds(0).toBuilder();
                    int argint32Index0 = (Integer) keyAction.getTag();
                    changeCmd.clearArgInt32();
                    changeCmd.addArgInt32(argint32Index0);
                    SIOTCMD.Builder sioBuilder = rhsInfoBuilder.getCmd().toBuilder();
                    sioBuilder.setCmds(0, changeCmd.build());
                    rhsInfoBuilder.setCmd(sioBuilder);
                }

                AutomationDataEvent event = new AutomationDataEvent();
                // A previous sticky AutomationDataEvent is dropped only when a subscriber is
                // registered; postSticky then stores this event as the sticky one for its class.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class))
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                // The caller's automation_new_edit extra is passed through unchanged so the
                // receiver gets it with the rule.
                event.setAction(getIntent().getStringExtra("automation_new_edit"));
                event.setRhsInfo(rhsInfoBuilder.build());
                event.setDateType(AutomationDataEvent.DeviceAction);
                EventBus.getDefault().postSticky(event);

                Intent intent = new Intent();
                // The result intent is empty; the edited rule reaches the caller only through the
                // sticky event.
                SwitchKeyActivity.this.setResult(1953, intent);
                SwitchKeyActivity.this.finish();
            }
        });

        // Requires the intent to carry a non-empty ArrayList of RhsInfo; only element 0 is edited.
        ArrayList<RhsInfo> rhsInfos = (ArrayList<RhsInfo>) getIntent().getSerializableExtra("automation_RhsInfoLIST");
        rhsInfoBuilder = rhsInfos.get(0).toBuilder();

        KLog.e(SWITCH_KEY_TAG, new Gson().toJson(rhsInfoBuilder.build()));

        // The command type is set to 1 before anything is shown, so the saved rule carries it even
        // if nothing else is changed.
        rhsInfoBuilder.getCmdBuilder().setCmdType(1);
        keyData.setSubtitle(DateUtil.secondToData(rhsInfoBuilder.getDelaySec()));
        // The subtitle shows the formatted time while the tag keeps the raw seconds read on save.
        keyData.setTag(rhsInfoBuilder.getDelaySec());

        KLog.e("==  get" + rhsInfoBuilder.getDelaySec());

        // Any action type other than 4 is shown and tagged as 3, so a saved rule always leaves
        // with 3 or 4.
        if (rhsInfoBuilder.getActionType() == 4) {
            keyStatus.setSubtitle(getString(R.string.automatic_delay_time));
            keyStatus.setTag(4);
        } else {
            keyStatus.setSubtitle(getString(R.string.automatic_keep_time));
            keyStatus.setTag(3);
        }

        // 开关状态转换
        AutomaticDeviceBean deviceInfoBean = AutomationUtilsKt.getDeviceInfoBean(rhsInfoBuilder.build());

        KLog.e("== :" + new Gson().toJson(rhsInfoBuilder.build()));

        if (ProductCodeDevice.isMultiSwitch(deviceInfoBean.getProdtCode())) //多路开关
        {
            YCMD cmd = rhsInfoBuilder.getCmd().getCmds(0);
            // The arg bytes are read as pairs per key, with the state at position funIndex * 2 +
            // 1.
            List<Integer> argsData = AdapterDataUtil.byteArrayToList(cmd.getArgBytes().toByteArray());

            KLog.e("== :" + deviceInfoBean.getSubDeviceId());

            funIndex = AdapterDataUtil.getSwitchStatusIndexFromRule(cmd);
            KLog.e("== :" + funIndex);

            // The first stored key record for this sub-device and index supplies the screen title,
            // so the query must return at least one row.
            List<AutomaticDeviceBean> cmswkey = AutomaticDeviceBeanManager.queryCMSWKey(deviceInfoBean.getSubDeviceId(), funIndex, false);

            AutomaticDeviceBean automaticDeviceBean = cmswkey.get(0);

            KLog.e("== :" + new Gson().toJson(automaticDeviceBean));

            actionBar.setTitleText(automaticDeviceBean.getFuncName());

            // Example: funIndex 2 reads argsData[5]; a value of 1 shows on with tag 1, any other
            // value shows off with tag 0.
            if (argsData.get(funIndex * 2 + 1) == 1) {
                keyAction.setSubtitle(getString(R.string.str_turnon));
                keyAction.setTag(1);
            } else {
                keyAction.setSubtitle(getString(R.string.str_turnoff));
                keyAction.setTag(0);
            }

        } else {
            actionBar.setTitleText(mDevName);
            // A first int32 argument of 1 shows on; any other value shows off.
            if (rhsInfoBuilder.getCmd().getCmds(0).getArgInt32(0) == 1) {
                keyAction.setSubtitle(getString(R.string.str_turnon));
                keyAction.setTag(1);
            } else {
                keyAction.setSubtitle(getString(R.string.str_turnoff));
                keyAction.setTag(0);
            }
        }

    }

    /**
     * A new picker is built on each call with this activity as listener, and it preselects the
     * option whose name equals the row's current subtitle.
     */
    private void showPickView(ArrayList<PickViewString> list, SettingItemView view) {
        pickerView = OptionsPickUtil.getPickerView(this, SwitchKeyActivity.this, 1, false);
        pickerView.setData(list);
        pickerView.setSelectedWithValues(view.getSubtitle());
        pickerView.show();
    }

    @OnClick({R.id.activity_switch_key_action, R.id.activity_switch_key_time, R.id.activity_switch_key_status, R.id.activity_switch_key_data})
    public void onViewClicked(View view) {
        // The keyTime row has no case, so its clicks change nothing; the keyData row hands off to
        // TimePickerUtil, and the save handler later reads keyData's tag as an Integer.
        switch (view.getId()) {
            case R.id.activity_switch_key_action:   //状态
                // The list is rebuilt before each option picker so the positions reported to
                // onOptionSelect match these entries.
                list.clear();
                list.add(new PickViewString(1, getString(R.string.str_turnon)));
                list.add(new PickViewString(0, getString(R.string.str_turnoff)));
                selectView = "action";
                showPickView(list, keyAction);
                break;
            case R.id.activity_switch_key_data:     //时间
                pickerUtil.timeSelectPicker(keyData);
                break;
            case R.id.activity_switch_key_status:   //属性
                list.clear();
                list.add(new PickViewString(4, getString(R.string.automatic_delay_time)));
                list.add(new PickViewString(3, getString(R.string.automatic_keep_time)));
                selectView = "status";
                showPickView(list, keyStatus);
                break;
        }
    }

    @Override
    protected void initPresenterData() {
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedPositions, OptionDataSet[] optionsData) {

        // Copies the chosen name to the subtitle and its id to the tag; only the tag is read when
        // saving.
        if (selectView.equals("action")) {
            String name = list.get(selectedPositions[0]).name;
            keyAction.setSubtitle(name);
            keyAction.setTag(list.get(selectedPositions[0]).id);
        } else if (selectView.equals("status")) {
            String name = list.get(selectedPositions[0]).name;
            keyStatus.setSubtitle(name);
            keyStatus.setTag(list.get(selectedPositions[0]).id);
        }

    }
}
