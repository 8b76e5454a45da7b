/*
 * Shows and edits an IP camera's alarm settings: the device id, online flag, alarm flag and
 * IPCCBean come from the launching Intent, and only rows whose capability in the bean's conf is
 * nonzero are made visible. A row click records which setting is being edited in mTagPickView and
 * opens a shared OptionPicker. onOptionSelect reads that tag to update the row and ask the
 * presenter to write the new value, passing the cached previous value held in the w* fields.
 * Presenter results return through onGetAlarmResult and onSetAlarmResult, which both go through
 * updateView to refresh the cached values and work out the master alarm switch. For low-power
 * devices the first read is deferred until the LowPowerThreadPoolExecutor started in onStart
 * reports success through updateDoorBellData; the executor is shut down in onStop or on the back
 * key.
 */
package com.symelio.stavix.module.ipcsettings;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.doorbell.IDoorBellService;
import com.symelio.stavix.module.ipcsettings.doorbell.LowPowerThreadPoolExecutor;
import com.symelio.stavix.module.ipcsettings.doorbell.ServiceHandler;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

import java.util.ArrayList;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

/**
 * @description : IPC告警模式界面
 */
public class IPCSecuritySettingActivity extends BaseActionBarActivity<IPCSecuritySettingPresenter> implements IIPCSecuritySettingView, OptionPicker.OnOptionSelectListener, IDoorBellService {

    //移动检测参数
    public static final int KEY_MOTION = 1;
    //人体红外参数
    public static final int KEY_BODY = 2;
    //人脸识别参数
    public static final int KEY_FACE = 3;
    //人形检测参数
    public static final int KEY_HUMAN_DETECT = 4;
    //人形跟踪参数
    public static final int KEY_HUMAN_TRACK = 5;
    //声音检测参数
    public static final int KEY_VOICE = 6;
    //哭声检测参数
    public static final int KEY_CRY = 7;
    /**
     * Tag for the tamper-proof on/off row; it is also passed to the presenter as the setting type
     * and comes back as the type in onSetAlarmResult, where it selects the matching branch of
     * updateView.
     */
    public static final int KEY_TAMPER = 8;
    /**
     * Tag for the NVR channel picker; selecting it writes nothing to the device, it only switches
     * mChannel and reads the alarm settings again.
     */
    public static final int KEY_CHANNEL = 9;
    //人体感应停留时间灵敏度
    public static final int KEY_BODY_DURATION = 10;
    /**
     * Set to this in initView and handed to ViewUtils.updateSettingItemView when on/off rows are
     * refreshed.
     */
    private Context mContext;
    @BindView(R.id.item_alarm_mode)
    SettingItemView mItemAlarmMode;
    @BindView(R.id.item_motion_detect)
    SettingItemView mItemMotionDetect;
    @BindView(R.id.item_human_track)
    SettingItemView mItemHumanTrack;
    @BindView(R.id.item_human_detect)
    SettingItemView mItemHumanDetect;
    @BindView(R.id.item_voice_detect)
    SettingItemView mItemVoiceDetect;
    @BindView(R.id.item_cry_detect)
    SettingItemView mItemCryDetect;
    @BindView(R.id.item_body)
    SettingItemView mItemBody;
    @BindView(R.id.item_tamper_proof)
    SettingItemView mItemTamperProof;
    @BindView(R.id.item_area_detect)
    SettingItemView mItemAreaDetect;
    @BindView(R.id.item_face_detect)
    SettingItemView mItemFaceDetect;
    @BindView(R.id.item_area_channel)
    SettingItemView mItemAreaChannel;
    @BindView(R.id.item_body_duration)
    SettingItemView mItemBodyDuration;
    @BindView(R.id.item_body_duration_dec)
    LinearLayout mItemBodyDurationDec;
    /**
     * Sensitivity levels whose ids 0 to 3 equal their indexes, so updateView can turn a device
     * value straight into a label with list.get(value); onGetAlarmResult ignores results unless
     * all four entries exist.
     */
    ArrayList<PickViewString> list = new ArrayList<>();//滑动选择列表
    /**
     * Filled only for NVR devices, with ids 1 to chans so a picked id can be used directly as
     * mChannel.
     */
    ArrayList<PickViewString> listChannel = new ArrayList<>();//滑动选择列表
    /**
     * Filled only for low-power devices that have body sensing; an entry with id -1 opens the
     * custom-duration dialog instead of writing a value.
     */
    ArrayList<PickViewString> listDuration = new ArrayList<>();// 人体停留时间灵敏度
    private String strDeviceId;
    private boolean mOnline;
    /**
     * Set after the first successful read so that later connection callbacks in updateDoorBellData
     * don't read the settings again.
     */
    private boolean alreadyGet = false;//是否已经获取
    /**
     * On/off choices; the id is the value sent to the device, 1 for open and 0 for close.
     */
    private ArrayList<PickViewString> onOffArray = new ArrayList<>(); //滑动选择列表 1-开 0-关
    /**
     * Records which row opened the shared picker; it must be set before the picker is shown,
     * because onOptionSelect dispatches on it and not on the picker itself.
     */
    private int mTagPickView = 0;
    private OptionPicker pickerView;
    IPCCBean mIPCCBean;
    /**
     * Master switch state; updateView clears it and then sets it again when any visible feature
     * has a nonzero value.
     */
    private boolean wAlarmOpen = false;//告警模式是否开启
    /**
     * Channel used for reads and writes, 1-based to match listChannel ids; it stays 1 on devices
     * that are not NVRs.
     */
    private int mChannel = 1;
    /**
     * When true, updateView shows the unsupported-function toast once for a motion value of -1 and
     * then clears it.
     */
    private boolean mNvrToast = false;//是否需要提示设备不支持该功能
    /**
     * Cached device values from the last read or write; each is passed as the previous value to
     * doSetAlarmClicked, and wMotion -1 marks motion detection as unsupported, which blocks its
     * picker.
     */
    private int wMotion;
    private int wBody;
    private int wFace;
    private int wHumanDetect;
    private int wHumanTrack;
    private int wVoice;
    private int wCry;
    private int wTamper;
    /**
     * Created in onStart while the device is online and shut down in onStop or on the back key.
     */
    private LowPowerThreadPoolExecutor poolExecutor;

    @Override
    protected void initView() {
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        mOnline = getIntent().getBooleanExtra("DEVICE_ONLINE", true);
        wAlarmOpen = getIntent().getBooleanExtra("DEVICE_ALARM", false);
        // The switch is set before setAlarmListener registers its listener, so this initial state
        // is never sent to the device.
        mItemAlarmMode.setChecked(wAlarmOpen);
        KLog.i("alarm initView wAlarmOpen = " + wAlarmOpen);
        mItemMotionDetect.setSubtitle("");
        mContext = this;
        onOffArray.add(new PickViewString(1, getString(R.string.str_open)));
        onOffArray.add(new PickViewString(0, getString(R.string.str_close)));
        initActionBar();
        list.add(new PickViewString(0, getString(R.string.str_close)));
        list.add(new PickViewString(1, getString(R.string.ipc_security_low)));
        list.add(new PickViewString(2, getString(R.string.ipc_security_medium)));
        list.add(new PickViewString(3, getString(R.string.ipc_security_high)));
        // The rest of the activity dereferences mIPCCBean without null checks, so the Intent must
        // carry this extra.
        mIPCCBean = (IPCCBean) getIntent().getExtras().getSerializable("DEVICE_IPCC_BEAN");
        KLog.e("mIPCCBean      :" + new Gson().toJson(mIPCCBean));
        setAlarmListener();

        // For an NVR the channel row starts on channel 1; with chans = 4 the loop adds entries
        // with ids 1, 2, 3 and 4.
        if (AppUtil.checkNvrDevice(mIPCCBean.getProdt_code(), mIPCCBean)) {
            mItemAreaChannel.setVisibility(View.VISIBLE);
            mItemAreaChannel.setSubtitle(getString(R.string.str_nvr_channel) + "1");
            for (int i = 1; i < (mIPCCBean.getConf().getChans() + 1); i++) {
                listChannel.add(new PickViewString(i, getString(R.string.str_nvr_channel) + i));
            }
        }
        if (mIPCCBean.getConf().getHuman_track() != 0) {
            mItemHumanTrack.setVisibility(View.VISIBLE);
        }
        if (mIPCCBean.getConf().getCry_detect() != 0) {
            mItemCryDetect.setVisibility(View.VISIBLE);
        }
        if (mIPCCBean.getConf().getHuman_detect() != 0) {
            mItemHumanDetect.setVisibility(View.VISIBLE);
        }
        if (mIPCCBean.getConf().getArea_detect() != 0) {
            mItemAreaDetect.setVisibility(View.VISIBLE);
        }
        // One body row stands for either capability, infrared or induction, so it shows if either
        // flag is nonzero.
        if (mIPCCBean.getConf().getHuman_body_infrared() != 0 || mIPCCBean.getConf().getBody_induction() != 0) {
            mItemBody.setVisibility(View.VISIBLE);
            // Only low-power devices get the stay-duration choices: off, 5s, 10s, 15s and a custom
            // entry (-1).
            if (AppUtil.checkLowPowerDevice(mIPCCBean)) {
                listDuration.add(new PickViewString(0, getString(R.string.str_close)));
                listDuration.add(new PickViewString(5, "5s"));
                listDuration.add(new PickViewString(10, "10s"));
                listDuration.add(new PickViewString(15, "15s"));
                listDuration.add(new PickViewString(-1, getString(R.string.activity_ipc_device_date_custom)));
            }
        } else {
            mItemBody.setVisibility(View.GONE);
        }
        if (mIPCCBean.getConf().getMotion_detect() != 0) {
            // Motion and voice rows each come with a description view that has to be shown
            // together with the row.
            findViewById(R.id.activity_ipc_security_setting_move_dec).setVisibility(View.VISIBLE);
            mItemMotionDetect.setVisibility(View.VISIBLE);
        }
        if (mIPCCBean.getConf().getVoice_detect() != 0) {
            findViewById(R.id.activity_ipc_security_setting_sound_dec).setVisibility(View.VISIBLE);
            mItemVoiceDetect.setVisibility(View.VISIBLE);
        }
        if (mIPCCBean.getConf().getFace_detect() != 0) {
            mItemFaceDetect.setVisibility(View.VISIBLE);
        }
        if (mIPCCBean.getConf().getTamper_proof() != 0) {
            mItemTamperProof.setVisibility(View.VISIBLE);
        }
    }

    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(getString(R.string.activity_ipc_settings_alert_mode));
    }

    private void setAlarmListener() {
        mItemAlarmMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When offline the toast is shown but the switch keeps its new visual state, and
                // nothing is sent.
                if (!mOnline) {
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                // isPressed filters out the programmatic setChecked calls made by updateView, so
                // only a real touch writes the master switch; an NVR sends channel 0 here, and
                // onSetAlarmResult reads the selected channel again when channel 0 comes back.
                if (buttonView.isPressed()) {
                    mPresenter.setAlarmClicked(strDeviceId, AppUtil.checkNvrDevice(mIPCCBean.getProdt_code(), mIPCCBean) ? 0 : mChannel, mItemAlarmMode.isChecked());
                }
            }
        });
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new IPCSecuritySettingPresenter(this);
        // Low-power devices skip the first read here; it happens in updateDoorBellData once the
        // executor connects. This line reads mIPCCBean, so it relies on initView having run first.
        if (mOnline) {
            if (!AppUtil.checkLowPowerDevice(mIPCCBean))
                mPresenter.getAlarmClicked(strDeviceId, mChannel);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_security_setting;
    }

    @OnClick({R.id.item_motion_detect, R.id.item_tamper_proof, R.id.item_area_detect, R.id.item_body,
            R.id.item_human_detect,R.id.item_human_track,R.id.item_cry_detect, R.id.item_face_detect,
            R.id.item_voice_detect,R.id.item_area_channel,R.id.item_body_duration})
    public void onItemClick(View view) {
        // Every row, even a hidden one, is blocked while the device is offline.
        if (!mOnline) {
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
            return;
        }
        // With the master switch off, only area detection and channel selection still respond;
        // other rows ignore the tap without any message.
        if (view.getId() != R.id.item_area_detect && view.getId() != R.id.item_area_channel && !mItemAlarmMode.isChecked()) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_motion_detect:
                // -1 comes from updateView when the device reports motion detection as
                // unsupported.
                if (wMotion == -1) {
                    ToastUtil.showToast(getString(R.string.str_device_not_support_this_function));
                } else {
                    mTagPickView = KEY_MOTION;
                    showMultiPickView(mItemMotionDetect);
                }
                break;
            case R.id.item_area_detect:
                areaDetectionClick();
                break;
            case R.id.item_body:
                mTagPickView = KEY_BODY;
                showMultiPickView(mItemBody);
                break;
            case R.id.item_body_duration:
                mTagPickView = KEY_BODY_DURATION;
                showMultiPickView(mItemBodyDuration);
                break;
            case R.id.item_human_detect:
                mTagPickView = KEY_HUMAN_DETECT;
                showOnOffPickView(mItemHumanDetect);
                break;
            case R.id.item_human_track:
                mTagPickView = KEY_HUMAN_TRACK;
                showOnOffPickView(mItemHumanTrack);
                break;
            case R.id.item_face_detect:
                mTagPickView = KEY_FACE;
                showOnOffPickView(mItemFaceDetect);
                break;
            case R.id.item_voice_detect:
                mTagPickView = KEY_VOICE;
                showMultiPickView(mItemVoiceDetect);
                break;
            case R.id.item_cry_detect:
                mTagPickView = KEY_CRY;
                showOnOffPickView(mItemCryDetect);
                break;
            case R.id.item_tamper_proof:
                mTagPickView = KEY_TAMPER;
                showOnOffPickView(mItemTamperProof);
                break;
            case R.id.item_area_channel:
                mTagPickView = KEY_CHANNEL;
                showMultiPickView(mItemAreaChannel);
                break;
        }
    }

    public void areaDetectionClick() {
        // Area detection is edited on its own screen, which gets the same device id and bean.
        Intent intent = new Intent(this, AreaDetectionActivity.class);
        intent.putExtra("DEVICE_ID", strDeviceId);
        intent.putExtra("DEVICE_IPCC_BEAN", mIPCCBean);
        startActivity(intent);
    }

    //显示多选滑动列表
    public void showMultiPickView(SettingItemView itemView) {
        // Rows are matched by identity: channel and duration rows use their own lists, and motion,
        // body and voice share the four-level sensitivity list.
        pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
        if (itemView.equals(mItemAreaChannel)) {
            pickerView.setData(listChannel);
        } else if (itemView.equals(mItemBodyDuration)) {
            pickerView.setData(listDuration);
        } else {
            pickerView.setData(list);
        }
        // The picker is preselected by matching the row's current subtitle text against the option
        // names.
        pickerView.setSelectedWithValues(itemView.getSubtitle());
        pickerView.show();
    }

    //显示开关选择列表
    public void showOnOffPickView(SettingItemView itemView) {
        pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
        // Every on/off row shares onOffArray, so the picked id is always 1 or 0.
        pickerView.setData(onOffArray);
        pickerView.setSelectedWithValues(itemView.getSubtitle());
        pickerView.show();
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] items) {
        if (!mOnline) {
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
            return;
        }
        // The picker has a single column, so only the first selected item is used.
        PickViewString pickViewString = (PickViewString) items[0];
        switch (mTagPickView) {
            case KEY_MOTION:
                // The subtitle changes before the device answers; onSetAlarmResult later redraws
                // the row from the returned bean through updateView.
                mItemMotionDetect.setSubtitle(pickViewString.name);
                mPresenter.doSetAlarmClicked(strDeviceId, mChannel, KEY_MOTION, pickViewString.id, wMotion);
                break;
            case KEY_BODY:
                mItemBody.setSubtitle(pickViewString.name);
                mPresenter.doSetAlarmClicked(strDeviceId, mChannel, KEY_BODY, pickViewString.id, wBody);
                break;
            case KEY_FACE:
                mItemFaceDetect.setSubtitle(pickViewString.name);
                // The on/off rows map the picked id to 1 or 0 before sending it.
                mPresenter.doSetAlarmClicked(strDeviceId, mChannel, KEY_FACE, pickViewString.id == 1 ? 1 : 0, wFace);
                break;
            case KEY_HUMAN_DETECT:
                mItemHumanDetect.setSubtitle(pickViewString.name);
                mPresenter.doSetAlarmClicked(strDeviceId, mChannel, KEY_HUMAN_DETECT, pickViewString.id == 1 ? 1 : 0, wHumanDetect);
                break;
            case KEY_HUMAN_TRACK:
                mItemHumanTrack.setSubtitle(pickViewString.name);
                mPresenter.doSetAlarmClicked(strDeviceId, mChannel, KEY_HUMAN_TRACK, pickViewString.id == 1 ? 1 : 0, wHumanTrack);
                break;
            case KEY_CRY:
                mItemCryDetect.setSubtitle(pickViewString.name);
                mPresenter.doSetAlarmClicked(strDeviceId, mChannel, KEY_CRY, pickViewString.id == 1 ? 1 : 0, wCry);
                break;
            case KEY_VOICE:
                mItemVoiceDetect.setSubtitle(pickViewString.name);
                mPresenter.doSetAlarmClicked(strDeviceId, mChannel, KEY_VOICE, pickViewString.id, wVoice);
                break;
            case KEY_TAMPER:
                mItemTamperProof.setSubtitle(pickViewString.name);
                mPresenter.doSetAlarmClicked(strDeviceId, mChannel, KEY_TAMPER, pickViewString.id == 1 ? 1 : 0, wTamper);
                break;
            case KEY_CHANNEL:
                // Changing the channel only reloads that channel's settings; the rows are refilled
                // when onGetAlarmResult arrives.
                mChannel = pickViewString.id;
                mItemAreaChannel.setSubtitle(pickViewString.name);
                mPresenter.getAlarmClicked(strDeviceId, mChannel);
                break;
            case KEY_BODY_DURATION:
                // The custom entry (-1) opens a dialog that sends the typed duration itself; a
                // preset sends its id, for example 10 for "10s", as seconds.
                if (pickViewString.id == -1) {
                    showLongerTimeDialog();
                } else {
                    mItemBodyDuration.setSubtitle(pickViewString.name);
                    mPresenter.setLingerTime(strDeviceId, mChannel, pickViewString.id);
                }
                break;
        }
    }

    @Override
    public void onGetAlarmResult(int channel, AlarmBean bean) {
        // These guards stop a late callback from drawing into views, or indexing a sensitivity
        // list, that isn't ready.
        if (mItemMotionDetect == null) return;
        if (mItemVoiceDetect == null) return;
        if (list == null) return;
        if (list.size() < 4) return;
        // A nonzero result code in the bean counts as a failed read.
        if (bean == null || bean.getResult() != 0) {
            ToastUtil.showToast(R.string.str_get_data_failure);
            return;
        }
        alreadyGet = true;
        // Type 0 makes updateView refresh every setting, not just one.
        updateView(channel, 0, bean);
    }

    @Override
    public void onSetAlarmResult(int channel, int retCode, int type, AlarmBean bean) {
        // Return code 92001 is reported as an unsupported function; any other nonzero code is a
        // plain failure.
        if (retCode == 92001) {
            ToastUtil.showToast(getString(R.string.str_device_not_support_this_function));
        } else {
            ToastUtil.showToast(retCode == 0 ? R.string.setting_successful : R.string.set_alarm_fail);
        }
        // The type echoes the setting that was written, so only that branch of updateView
        // refreshes, while the master switch is still worked out again.
        updateView(channel, type, bean);
        // A master-switch write on an NVR uses channel 0, so the selected channel is read again to
        // show its actual values.
        if (AppUtil.checkNvrDevice(mIPCCBean.getProdt_code(), mIPCCBean) && channel == 0) {
            mPresenter.getAlarmClicked(strDeviceId, mChannel);
        }
    }

    @Override
    public void showNetDialog() {
        // Posted to the UI thread so the presenter can call it from any thread.
        runOnUiThread(() -> showWaitingDialog());
    }

    @Override
    public void hideNetDialog() {
        runOnUiThread(() -> dismissWaitingDialog());
    }

    @Override
    public void updateGetBodyDuration(Integer duration) {
        // Valid durations are 0 to 30 seconds; an out-of-range value keeps the current subtitle
        // and shows "close" only if the row is still empty.
        if (duration < 0 || duration > 30) {
            ToastUtil.showToast(R.string.str_get_data_failure);
            if (TextUtils.isEmpty(mItemBodyDuration.getSubtitle())) {
                mItemBodyDuration.setSubtitle(getString(R.string.str_close));
            }
            return;
        }
        // 0 shows as "close" and any other value as seconds, for example 15 shows "15s".
        mItemBodyDuration.setSubtitle(duration == 0 ? getString(R.string.str_close) : duration + "s");
    }

    @Override
    public void setBodyDurationResult(Integer errCode) {
        // When offline the result is replaced by the offline toast.
        if (!mOnline) {
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
            return;
        }
        ToastUtil.showToast(errCode == 0 ? R.string.setting_successful : R.string.set_alarm_fail);
    }

    private void showLongerTimeDialog() {
        // Reuses the edit-name dialog layout with a new title and hint.
        LinearLayout customView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_edit_name, null);
        CustomDialog dialog = new CustomDialog(this, customView, R.style.MyDialog);
        TextView title = customView.findViewById(R.id.dialog_title);
        Button cancel = customView.findViewById(R.id.btn_dialog_cancel);
        Button sure = customView.findViewById(R.id.btn_dialog_sure);
        TextInputEditText durationEdit = customView.findViewById(R.id.et_name);
        title.setText(R.string.str_stay_alarm_duration);
        durationEdit.setHint("0-30s");
        durationEdit.setFilters(InputFilterUtils.getNameInputFilter20());
        durationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = durationEdit.getText().toString();
                // The pattern accepts 0 to 29, with at most one leading 1 or 2, or exactly 30;
                // typing "31" fails and is cut back to "3", and "05" is cut back to "0". setText
                // fires the watcher again on the shortened text, and that text then matches.
                if (ObjUtil.notEmpty(str) && !str.matches("(30)|([1-2]?[0-9])")) {
                    // 非法输入，删除最后一个字符
                    str = str.substring(0, str.length() - 1);
                    durationEdit.setText(str);
                    // The cursor moves to the end so typing carries on after the trimmed text.
                    durationEdit.setSelection(str.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //取消
        cancel.setOnClickListener(v -> dialog.dismiss());
        //确定修改
        sure.setOnClickListener(v -> {
            String str;
            str = durationEdit.getText().toString().trim();
            int duration;
            try {
                // Empty or non-numeric text falls back to 0, which the range check then accepts.
                duration = Integer.parseInt(str);
            } catch (Exception e) {
                e.printStackTrace();
                duration = 0;
            }
            // This range matches the one updateGetBodyDuration applies to values read from the
            // device.
            if (duration < 0 || duration > 30) {
                ToastUtil.showToast(getString(R.string.str_Input_stay_alarm_duration));
                return;
            }
            dialog.dismiss();
            // Unlike presets, a custom value of 0 shows as "0s" and not as "close".
            mItemBodyDuration.setSubtitle(duration + "s");
            mPresenter.setLingerTime(strDeviceId, mChannel, duration);
        });
        dialog.show();
    }

    private void updateView(int channel, int type, AlarmBean bean) {
        // updateView writes to these rows and later reads their visibility, so it stops if they
        // aren't there.
        if (mItemMotionDetect == null) return;
        if (mItemBody == null) return;
        KLog.i("alarm updateView channel = " + channel + ", key = " + type + ", mNvrToast = " + mNvrToast + ", bean = " + bean.toString());
        // The master flag is reset before being worked out again, but on an NVR only when channel
        // 0 was addressed; for other channels it keeps its previous value before the checks below.
        if (AppUtil.checkNvrDevice(mIPCCBean.getProdt_code(), mIPCCBean)) {
            if (channel == 0) {
                wAlarmOpen = false;
            }
        } else {
            wAlarmOpen = false;
        }
        if (type == 0 || type == KEY_MOTION) {
            //移动检测
            int wMotion = bean.getMotionDetect();
            // -1 means the device doesn't support motion detection; the row shows "close" and the
            // cached -1 blocks its picker in onItemClick.
            if (wMotion == -1) {
                mItemMotionDetect.setSubtitle(getString(R.string.str_close));
                this.wMotion = -1;
                if (mNvrToast) {
                    ToastUtil.showToast(getString(R.string.str_device_not_support_this_function));
                    mNvrToast = false;
                }
            } else {
                // Only 0 to 3 are valid indexes into list, for example 2 shows the medium label;
                // any other value leaves both the row and the cached value unchanged.
                if (wMotion >= 0 && wMotion < 4) {
                    KLog.d(wMotion - 1);
                    mItemMotionDetect.setSubtitle(list.get(wMotion).name);
                    mItemMotionDetect.setItemDefault();
                    this.wMotion = wMotion;
                }
            }
        }
        // Body, motion and voice use the sensitivity labels; the on/off features are drawn by
        // ViewUtils from their raw values.
        if (type == 0 || type == KEY_BODY) {
            //人体红外
            int iResult = bean.getHumanBodyInfrared();
            if (iResult >= 0 && iResult < 4) {
                KLog.d(iResult - 1);
                mItemBody.setSubtitle(list.get(iResult).name);
                this.wBody = iResult;
            }
        }
        if (type == 0 || type == KEY_FACE) {
            wFace = bean.getFaceDetect();
            ViewUtils.updateSettingItemView(mContext, mItemFaceDetect, wFace);
        }
        if (type == 0 || type == KEY_HUMAN_DETECT) {
            //人形检测
            wHumanDetect = bean.getHumanDetect();
            ViewUtils.updateSettingItemView(mContext, mItemHumanDetect, wHumanDetect);
        }
        if (type == 0 || type == KEY_HUMAN_TRACK) {
            wHumanTrack = bean.getHumanTrack();
            ViewUtils.updateSettingItemView(mContext, mItemHumanTrack, wHumanTrack);
        }
        if (type == 0 || type == KEY_VOICE) {
            int iResult = bean.getVoiceDetect();
            if (iResult >= 0 && iResult < 4) {
                KLog.d(iResult - 1);
                mItemVoiceDetect.setSubtitle(list.get(iResult).name);
                this.wVoice = iResult;
            }
        }
        if (type == 0 || type == KEY_CRY) {
            //哭声检测
            wCry = bean.getCryDetect();
            ViewUtils.updateSettingItemView(mContext, mItemCryDetect, wCry);
        }
        if (type == 0 || type == KEY_TAMPER) {
            wTamper = bean.getTamperProof();
            ViewUtils.updateSettingItemView(mContext, mItemTamperProof, wTamper);
        }

        // The master switch turns on when any visible row has an active value; motion checks for a
        // value above 0 so that an unsupported -1 doesn't count.
        if (wMotion > 0 && mItemMotionDetect.getVisibility() == View.VISIBLE) {
            wAlarmOpen = true;
        }
        // With body sensing active on a low-power device the stay duration is read and its row
        // shown; otherwise the duration row and its description are hidden.
        if (mItemBody.getVisibility() == View.VISIBLE && wBody != 0) {
            wAlarmOpen = true;
            if (AppUtil.checkLowPowerDevice(mIPCCBean)) {
                mPresenter.getLingerTime(strDeviceId, mChannel);
                mItemBodyDuration.setVisibility(View.VISIBLE);
                mItemBodyDurationDec.setVisibility(View.VISIBLE);
            }
        } else {
            mItemBodyDuration.setVisibility(View.GONE);
            mItemBodyDurationDec.setVisibility(View.GONE);
        }
        if (wFace != 0 && mItemFaceDetect.getVisibility() == View.VISIBLE) {
            wAlarmOpen = true;
        }
        if (wHumanDetect != 0 && mItemHumanDetect.getVisibility() == View.VISIBLE) {
            wAlarmOpen = true;
        }
        if (wHumanTrack != 0 && mItemHumanTrack.getVisibility() == View.VISIBLE) {
            wAlarmOpen = true;
        }
        if (wVoice != 0 && mItemVoiceDetect.getVisibility() == View.VISIBLE) {
            wAlarmOpen = true;
        }
        if (wCry != 0 && mItemCryDetect.getVisibility() == View.VISIBLE) {
            wAlarmOpen = true;
        }
        if (wTamper != 0 && mItemTamperProof.getVisibility() == View.VISIBLE) {
            wAlarmOpen = true;
        }

        KLog.i("alarm updateView wAlarmOpen = " + wAlarmOpen);
        // This programmatic setChecked doesn't write to the device, because the listener only acts
        // on pressed changes.
        mItemAlarmMode.setChecked(wAlarmOpen);
        updateAllItem(wAlarmOpen);
    }

    /**
     * Enabling doesn't reset the motion row here; updateView resets it when it gets a valid motion
     * value.
     */
    private void updateAllItem(boolean enable) {
        if (enable) {
            mItemAreaChannel.setItemDefault();
            mItemAreaDetect.setItemDefault();
            mItemBody.setItemDefault();
            mItemFaceDetect.setItemDefault();
            mItemHumanDetect.setItemDefault();
            mItemHumanTrack.setItemDefault();
            mItemVoiceDetect.setItemDefault();
            mItemCryDetect.setItemDefault();
            mItemTamperProof.setItemDefault();

        } else {
            mItemAreaChannel.setItemGray();
            mItemMotionDetect.setItemGray();
            mItemAreaDetect.setItemGray();
            mItemBody.setItemGray();
            mItemFaceDetect.setItemGray();
            mItemHumanDetect.setItemGray();
            mItemHumanTrack.setItemGray();
            mItemVoiceDetect.setItemGray();
            mItemCryDetect.setItemGray();
            mItemTamperProof.setItemGray();
        }
    }

    @Override
    protected void onDestroy() {
        KLog.e("onDestroy strDeviceId = " + strDeviceId);
        // Dropping the picker reference lets it be collected along with the activity.
        if (pickerView != null) {
            pickerView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        KLog.e("onStart strDeviceId = " + strDeviceId + ", Thread.name = " + Thread.currentThread());
        // 如果在线
        if (mOnline) {
            // A new executor is created on every start while the device is online; its result
            // comes back through ServiceHandler into updateDoorBellData.
            poolExecutor = LowPowerThreadPoolExecutor.newLowPowerThreadPoolExecutor(new ServiceHandler(this), strDeviceId);
            poolExecutor.execute();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        KLog.e("onStop strDeviceId = " + strDeviceId + ", Thread.name = " + Thread.currentThread());
        // 如果有doorBellService且已经连接上 ,则需断开
        if (poolExecutor != null && !poolExecutor.isShutdown()) {
            poolExecutor.shutdown();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        KLog.e("onKeyDown strDeviceId = " + strDeviceId + ", Thread.name = " + Thread.currentThread() + ", keyCode = " + keyCode);
        // The back key shuts the executor down before super handles it, and onStop then finds it
        // already shut down.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果有doorBellService且已经连接上 ,则需断开
            if (poolExecutor != null && !poolExecutor.isShutdown()) {
                poolExecutor.shutdown();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateDoorBellData(boolean isSuccess, Object data) {
        // A successful connection triggers the alarm read only once, guarded by alreadyGet; a
        // failure just closes the waiting dialog on the UI thread.
        if (isSuccess) {
            // 连接成功则去请求告警设置
            if (mPresenter != null && !alreadyGet)
                mPresenter.getAlarmClicked(strDeviceId, mChannel);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissWaitingDialog();
                }
            });
        }
    }
}
