/*
 * Edits one automation action for a device, held as an RhsInfo builder made from the first entry
 * of the list passed in the launching intent. initView fills the on/off, advanced, delay/keep and
 * duration rows from that builder and wires the finish button. Pickers and the operation screen
 * change the row tags and the builder; the finish button writes the tags back, posts a sticky
 * AutomationDataEvent and finishes. For the CHCL and CHJL curtain codes, position editing goes to
 * DeviceOperationActivity and returns through onActivityResult. An asynchronous direction query
 * can later set mCurtainReverse and redraw the action row.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AutomationDataEvent;
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean;
import com.symelio.stavix.module.automation.utils.AutomationUtilsKt;
import com.symelio.stavix.module.automation.utils.TimePickerUtil;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.widget.SettingItemView;

import jalnodor.DeviceQueryInfo;
import jalnodor.RhsInfo;
import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import iotdevice.devicecorrectioninfoget.CorrectionInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

public class ActionSetActivity extends BaseActionBarActivity implements OptionPicker.OnOptionSelectListener {
    public static final String ACTION_SET_TAG = ActionSetActivity.class.getSimpleName();

    @BindView(R.id.activity_action_set_action)
    SettingItemView keyAction;
    @BindView(R.id.activity_action_set_advanced)
    SettingItemView keyAdvanced;
    @BindView(R.id.activity_action_set_time)
    SettingItemView keyTime;
    @BindView(R.id.activity_action_set_status)
    SettingItemView keyStatus;
    @BindView(R.id.activity_action_set_data)
    SettingItemView keyData;
    /**
     * Result codes from the operation screen, checked in onActivityResult together with request
     * code 1004; each one picks which rows are refreshed from the returned action.
     */
    public static final int ChllResultCode = 2214;
    public static final int ChclResultCode = 2215;
    public static final int _24ResultCode = 2216;
    /**
     * Holds "action" or "status", so onOptionSelect knows which row the shared picker was opened
     * for.
     */
    private String selectView;
    private OptionPicker pickerView;
    /**
     * Shared by showPickView and onOptionSelect: the picker's selected index is read back from
     * this list to get the id.
     */
    private final ArrayList<PickViewString> list = new ArrayList<>();
    /**
     * The action being edited; onActivityResult replaces it with the action returned by the
     * operation screen.
     */
    private RhsInfo.Builder rhsInfoBuilder;
    private TimePickerUtil pickerUtil;
    private String mProdtCode;
    /**
     * Set to true only when the device reports direction 2; never reset here. It flips how
     * processActoinView maps the stored position to text.
     */
    private boolean mCurtainReverse = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_action_set;
    }

    @Override
    protected void initView() {
        pickerUtil = new TimePickerUtil(this, 6);

        keyTime.setTitleColor(R.color.title_gray);
        mProdtCode = getIntent().getStringExtra("prodt_code");
        KLog.e("hml ActionTimeSetActivity   mProdtCode:" + mProdtCode);
        // Only element 0 is edited, so the extra must be a non-empty ArrayList of RhsInfo.
        rhsInfoBuilder = ((ArrayList<RhsInfo>) getIntent().getSerializableExtra("automation_RhsInfoLIST")).get(0).toBuilder();
        rhsInfoBuilder.getCmdBuilder().setCmdType(1);
        // Action type 0 counts as unset and defaults to type 4 with a 0-second delay, so
        // setTimeType selects the delay wording.
        if (rhsInfoBuilder.getActionType() == 0) {
            rhsInfoBuilder.setActionType(4);
            rhsInfoBuilder.setDelaySec(0);
        }

        // The status row ignores clicks for these two codes (see onViewClicked), so its arrow is
        // hidden.
        if ("CHCL".equals(mProdtCode) || "CHJL".equals(mProdtCode)) {
            keyStatus.setRightIconShow(false);
        }

        // Sets the keyData and keyStatus tags that the finish button later casts to Integer.
        setTimeType();
        switch (mProdtCode) {
            case "CHCL":
            case "CHJL":
                processActoinView();
                break;
            case "CHLL":
            case "CWLB":
            case "CRSL":
            case "CR2L":
            case "CRSP":
            case "CR2P":
                keyAction.setSubtitle(AutomationUtilsKt.getSwitchStr(this, rhsInfoBuilder.build(), mProdtCode));
                keyAction.setTag(AutomationUtilsKt.getCHLLSwitchStatus(rhsInfoBuilder.build()));

                // The tag holds the switch status; 0 (off) hides the advanced row and any other
                // value shows it.
                if ((Integer) keyAction.getTag() == 0)
                    keyAdvanced.setVisibility(View.GONE);
                else
                    keyAdvanced.setVisibility(View.VISIBLE);

                // This can append default commands to the builder when no advanced text can be
                // built yet.
                processAdvancedView();
                break;
            default:
                keyAdvanced.setVisibility(View.GONE);
                break;
        }
        actionBar.setTitleText(getIntent().getStringExtra("DEVICE_NAME"));
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delay is in seconds from keyData's tag; keyStatus's tag is 4 (delay) or 3
                // (keep), from setTimeType or the status picker.
                rhsInfoBuilder.setDelaySec((Integer) keyData.getTag());
                rhsInfoBuilder.setActionType((Integer) keyStatus.getTag());
                switch (mProdtCode) {
                    case "CHLL":
                    case "CWLB":
                        // For switch codes the status goes through the utility and is also written
                        // directly into argument 0 of the first command.
                        int chllSwithStatus = (int) keyAction.getTag();
                        AutomationUtilsKt.setCHLLSwitchStatus(rhsInfoBuilder, chllSwithStatus, false);
                        injectOutterStatusIntoCmd((int) keyAction.getTag());
                        break;
                    case "CRSL":
                    case "CR2L":
                    case "CRSP":
                    case "CR2P":
                        int curtainSwithStatus = (int) keyAction.getTag();
                        AutomationUtilsKt.set2_4LLSwitchStatus(rhsInfoBuilder, curtainSwithStatus);
                        injectOutterStatusIntoCmd((int) keyAction.getTag());
                        break;
                    // The curtain position is already in the builder from onActivityResult, so
                    // only the delay and type are updated.
                    case "CHCL":
                    case "CHJL":
                        break;
                }
                Log.e("= rhsInfoBuilder :", new Gson().toJson(rhsInfoBuilder));
                AutomationDataEvent dataEvent = new AutomationDataEvent();
                // Clears any earlier sticky event of this type, only when a subscriber is
                // registered. The new event is then posted sticky, so a subscriber that registers
                // later still receives it.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                dataEvent.setAction(getIntent().getStringExtra("automation_new_edit"));
                dataEvent.setRhsInfo(rhsInfoBuilder.build());
                dataEvent.setDateType(AutomationDataEvent.DeviceAction);
                EventBus.getDefault().postSticky(dataEvent);
                Intent intent = new Intent();
                // Result 1953 carries an empty intent; the edited action travels only in the
                // sticky event.
                setResult(1953, intent);
                finish();
            }
        });
    }

    // Writes the switch status into the first argument of the first command.
    private void injectOutterStatusIntoCmd(int chllSwithStatus) {
        // Copied into a new list because a protobuf repeated-field getter returns an unmodifiable
        // list. The first command must already have at least one int argument, or set(0) throws.
        List<Integer> list = new ArrayList<>(rhsInfoBuilder.getCmd().getCmds(0).getArgInt32List());
        list.set(0, chllSwithStatus);

        // Protobuf builders from toBuilder are separate copies, so the changed command is put back
        // into a command-set builder, which is then set back into rhsInfoBuilder.
        YCMD.Builder argInt32 = rhsInfoBuilder.getCmd().getCmds(0).toBuilder().clearArgInt32().addAllArgInt32(list);
        SIOTCMD.Builder siotcmdBuilder = rhsInfoBuilder.getCmd().toBuilder().setCmds(0, argInt32);
        rhsInfoBuilder.setCmd(siotcmdBuilder);
    }

    /**
     * Only type 4 shows as delay. Any other type shows as keep and gets tag 3, so on finish, for
     * example, a type of 2 is saved as 3.
     */
    private void setTimeType() {
        keyData.setSubtitle(DateUtil.secondToData(rhsInfoBuilder.getDelaySec()));
        keyData.setTag(rhsInfoBuilder.getDelaySec());

        if (rhsInfoBuilder.getActionType() == 4) {
            keyStatus.setSubtitle(getString(R.string.automatic_delay_time));
            keyStatus.setTag(4);
        } else {
            keyStatus.setSubtitle(getString(R.string.automatic_keep_time));
            keyStatus.setTag(3);
        }
    }

    /**
     * When no advanced text can be built, defaults are appended and the text is built again.
     * CR2L/CR2P/CRSL/CRSP get one default command; every other code gets two (light and Hls).
     */
    private void processAdvancedView() {
        String advancedSettingStr = AutomationUtilsKt.getCHLLAdvancedStr(this, rhsInfoBuilder.build());
        if (TextUtils.isEmpty(advancedSettingStr)) {
            switch (mProdtCode) {
                case "CR2L":
                case "CR2P":
                case "CRSL":
                case "CRSP":
                    SIOTCMD.Builder curtainSiotcmd = rhsInfoBuilder.getCmd().toBuilder();
                    curtainSiotcmd.addCmds(AutomationUtilsKt.default2_4LightYCMD(mProdtCode));
                    rhsInfoBuilder.setCmd(curtainSiotcmd);
                    break;
                default:
                    SIOTCMD.Builder siotcmd = rhsInfoBuilder.getCmd().toBuilder();
                    siotcmd.addCmds(AutomationUtilsKt.defaultLightYCMD());
                    siotcmd.addCmds(AutomationUtilsKt.defaultHlsYCMD());
                    rhsInfoBuilder.setCmd(siotcmd);
                    break;
            }
            keyAdvanced.setSubtitle(AutomationUtilsKt.getCHLLAdvancedStr(this, rhsInfoBuilder.build()));
        } else {
            keyAdvanced.setSubtitle(advancedSettingStr);
        }
    }

    // The curtain position is stored inverted unless the curtain direction is reversed.
    private void processActoinView() {
        // Worked values for argument 0 of the first command: 100 reads as close (fully open if
        // reversed) and 0 as fully open (close if reversed). Any other value is shown as open with
        // a percentage, so 30 gives open 70% normally and open 30% when reversed.
        if (100 == rhsInfoBuilder.getCmd().getCmds(0).getArgInt32List().get(0)) {
            keyAction.setSubtitle(mCurtainReverse ? getString(R.string.activity_ipc_settings_all_open) : getString(R.string.str_close));
        } else if (rhsInfoBuilder.getCmd().getCmds(0).getArgInt32List().get(0) == 0) {
            keyAction.setSubtitle(mCurtainReverse ? getString(R.string.str_close) : getString(R.string.activity_ipc_settings_all_open));
        } else {
            int percent = rhsInfoBuilder.getCmd().getCmds(0).getArgInt32(0);
            keyAction.setSubtitle(getString(R.string.str_open) + (mCurtainReverse ? percent : (100 - percent)) + "%");
        }
    }

    @OnClick({
            R.id.activity_action_set_action,
            R.id.activity_action_set_advanced,
            R.id.activity_action_set_data,
            R.id.activity_action_set_status
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_action_set_action:
                // Curtains edit their position on the operation screen with a one-element list;
                // the result comes back through onActivityResult.
                if ("CHCL".equals(mProdtCode) || "CHJL".equals(mProdtCode)) {
                    List<RhsInfo> rhsInfos = new ArrayList<>();
                    rhsInfos.add(rhsInfoBuilder.build());
                    AutomaticDeviceBean deviceInfoBean = AutomationUtilsKt.getDeviceInfoBean(rhsInfoBuilder.build());
                    AutomationUtilsKt.startActionActivity(this, "com.symelio.stavix.module.devicesetting." + DeviceOperationActivity.OPERATION_TAG, getIntent().getStringExtra("automation_new_edit"), rhsInfos, deviceInfoBean);
                } else {
                    // Ids 1 and 0 become keyAction's tag through onOptionSelect and
                    // setActionChange.
                    list.clear();
                    list.add(new PickViewString(1, getString(R.string.str_turnon)));
                    list.add(new PickViewString(0, getString(R.string.str_turnoff)));

                    selectView = "action";
                    showPickView(list, keyAction);
                }
                break;
            case R.id.activity_action_set_advanced:
                List<RhsInfo> rhsInfos = new ArrayList<>();
                rhsInfos.add(rhsInfoBuilder.build());
                AutomaticDeviceBean deviceInfoBean = AutomationUtilsKt.getDeviceInfoBean(rhsInfoBuilder.build());
                AutomationUtilsKt.startActionActivity(this, "com.symelio.stavix.module.devicesetting." + DeviceOperationActivity.OPERATION_TAG, getIntent().getStringExtra("automation_new_edit"), rhsInfos, deviceInfoBean);
                break;
            case R.id.activity_action_set_status:
                // For curtains the delay/keep type cannot be changed here.
                if ("CHCL".equals(mProdtCode) || "CHJL".equals(mProdtCode)) {
                    return;
                }
                list.clear();
                list.add(new PickViewString(4, getString(R.string.automatic_delay_time)));
                list.add(new PickViewString(3, getString(R.string.automatic_keep_time)));

                selectView = "status";
                showPickView(list, keyStatus);
                break;
            case R.id.activity_action_set_data:
                pickerUtil.timeSelectPicker(keyData);
                break;
        }
    }

    /**
     * Builds a new picker each time and preselects the entry whose text equals the row's current
     * subtitle. Callers pass the shared field list, which onOptionSelect reads by index.
     */
    private void showPickView(ArrayList<PickViewString> list, SettingItemView keySub) {
        pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
        pickerView.setData(list);
        pickerView.setSelectedWithValues(keySub.getSubtitle());
        pickerView.show();
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] items) {
        // position[0] indexes the field list, which still holds the entries from the last
        // showPickView call.
        if (selectView.equals("action")) {
            setActionChange(list.get(position[0]).id);

        } else if (selectView.equals("status")) {
            String name = list.get(position[0]).name;
            keyStatus.setSubtitle(name);
            keyStatus.setTag(list.get(position[0]).id);
        }
    }

    /**
     * Keeps the row tag, subtitle, advanced-row visibility and builder in step; any id other than
     * 0 is treated as on.
     */
    private void setActionChange(int id) {
        int status = id;

        keyAction.setTag(status);
        if (status == 0) {
            keyAction.setSubtitle(getString(R.string.str_turnoff));
            keyAdvanced.setVisibility(View.GONE);
        } else {
            keyAction.setSubtitle(getString(R.string.str_turnon));
            keyAdvanced.setVisibility(View.VISIBLE);
        }

        switch (mProdtCode) {
            case "CR2L":
            case "CR2P":
            case "CRSL":
            case "CRSP":
                AutomationUtilsKt.set2_4LLSwitchStatus(rhsInfoBuilder, status);
                break;
            default:
                AutomationUtilsKt.setCHLLSwitchStatus(rhsInfoBuilder, status, true);
                break;
        }
    }

    @Override
    protected void initPresenterData() {
        // Reads mProdtCode and rhsInfoBuilder, which initView sets.
        getCurtainReverse();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing changes.
        if (ObjUtil.isNull(data)) return;
        final List<RhsInfo> rhsInfoList = (List<RhsInfo>) data.getSerializableExtra("automation_RhsInfoLIST");
        if (ObjUtil.notEmpty(rhsInfoList)) {
            // Only the builder is replaced; the delay and type stay in the row tags and are
            // written back on finish.
            rhsInfoBuilder = RhsInfo.newBuilder(rhsInfoList.get(0));
            if (requestCode == 1004 && resultCode == ChllResultCode) {
                processAdvancedView();
                // The status is argument 0 of the first command with id 201; if none is found, the
                // action row stays as it was.
                for (YCMD ycmd : rhsInfoBuilder.getCmd().getCmdsList()) {
                    if (ycmd.getCmdid() == 201) {
                        int status = ycmd.getArgInt32(0);
                        setActionChange(status);
                        break;
                    }
                }
            } else if (requestCode == 1004 && resultCode == ChclResultCode) {
                processActoinView();
            } else if (requestCode == 1004 && resultCode == _24ResultCode) {
                processAdvancedView();
                // For these codes the status is argument 0 of the first command.
                int status = rhsInfoBuilder.getCmd().getCmds(0).getArgInt32(0);
                setActionChange(status);
            }
        }
    }

    private void getCurtainReverse() {
        if ("CHCL".equals(mProdtCode) || "CHJL".equals(mProdtCode)) {
            // The query uses the device and sub-device ids from the action's command. The callback
            // ignores the response code, and only a first entry with direction 2 changes the
            // display.
            DeviceQueryInfo queryInfo = DeviceManager.buildDeviceQueryInfo(rhsInfoBuilder.getCmd().getDeviceId(), rhsInfoBuilder.getCmd().getSubDeviceId());
            MkIot.getInstance().getDeviceManager().getCurtainReverse(queryInfo, new OnResponseListener<List<CorrectionInfo>>() {
                @Override
                public void onResponse(long code, List<CorrectionInfo> list) {
                    if (ObjUtil.notEmpty(list)) {
                        if (list.get(0).getDirection() == 2) {
                            mCurtainReverse = true;
                            processActoinView();
                        }
                    }
                }
            });
        }
    }
}
