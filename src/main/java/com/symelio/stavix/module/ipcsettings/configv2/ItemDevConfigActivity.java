/*
 * Builds a device settings screen whose rows depend on the capability flags in the device's
 * configuration, asks the presenter for each row's current value, and lets the user change those
 * values through option pickers or by opening other settings screens. A tapped picker row stores
 * its id in mPickerViewClickId so that onOptionSelect knows which row the choice belongs to. The
 * new label is shown at once, and the presenter is given both the new and the previous value. The
 * presenter answers through getResultView for reads and setResultView for writes, where a failure
 * puts the previous value back. Storage status is cached between a fetch and the launch of the
 * format screen.
 */
package com.symelio.stavix.module.ipcsettings.configv2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.symelio.mkiot.NativeBean.NoDisturbingBean;
import com.symelio.mkiot.NativeBean.StorageInfoBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.ipcsettings.base.BaseSettingsActivity;
import com.symelio.stavix.module.ipcsettings.config.DeviceFormatStorageActivity;
import com.symelio.stavix.module.ipcsettings.config.IPCDevicePlanVideoActivity;
import com.symelio.stavix.module.ipcsettings.config.IpcDeviceIRActivity;
import com.symelio.stavix.module.ipcsettings.config.IpcDeviceOsdSetActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.widget.SettingItemView;

import java.util.ArrayList;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

public class ItemDevConfigActivity extends BaseSettingsActivity<ItemDevConfigPresenter> implements IItemDevConfigView,
        View.OnClickListener, OptionPicker.OnOptionSelectListener {

    @BindView(R.id.llyt_root)
    LinearLayout mLlytRoot;
    private OptionPicker pickerView;
    private StorageInfoBean mStorageInfoBean;
    boolean gotoFormatPage = false;// 是否跳入存储卡校验界面
    /**
     * Shared by the no-disturbing, ring and status light pickers; ids 1 and 0 are the values that
     * onOptionSelect maps to device codes.
     */
    private ArrayList<PickViewString> mOnOffArray = new ArrayList<>();
    /**
     * The last entry's id, 30, is also the upper bound that isRightfulRecordTime accepts.
     */
    private ArrayList<PickViewString> mAlarmTimerList = new ArrayList<>();
    /**
     * Ids 1 to 3 sit at positions 0 to 2, so getResultView and setResultView look up labels at
     * value minus one.
     */
    private ArrayList<PickViewString> mVolumeArray = new ArrayList<>();
    /**
     * Set by onClick before a picker shows and read by onOptionSelect; a later click overwrites
     * it, so a selection is applied to the most recently tapped row.
     */
    private int mPickerViewClickId;
    /**
     * Last volume the device reported, sent as the previous value with a volume change; it stays 1
     * until a read arrives.
     */
    private int mOldTalkVol = 1;
    /**
     * Replaced by the fetched settings, even when they are null, and handed back to the presenter
     * on every no-disturbing change.
     */
    private NoDisturbingBean mNoDisturbingBean = new NoDisturbingBean();
    /**
     * Previous recording duration in seconds, used to revert; it is updated on a valid read, on
     * each selection and on a failed write.
     */
    private int mOldRecordTime = 15;
    @Override
    protected void initView() {
        super.initView();
        actionBar.setTitleText(getString(R.string.activity_ipc_device_configuration_title));
        // Open is listed first with id 1 and close with id 0; onOptionSelect tests id == 1, so any
        // other id counts as off.
        mOnOffArray.add(new PickViewString(1, getString(R.string.str_open)));
        mOnOffArray.add(new PickViewString(0, getString(R.string.str_close)));
        mAlarmTimerList.add(new PickViewString(5, "5s"));
        mAlarmTimerList.add(new PickViewString(10, "10s"));
        mAlarmTimerList.add(new PickViewString(15, "15s"));
        mAlarmTimerList.add(new PickViewString(20, "20s"));
        mAlarmTimerList.add(new PickViewString(25, "25s"));
        mAlarmTimerList.add(new PickViewString(30, "30s"));

        mVolumeArray.add(new PickViewString(1, getString(R.string.ipc_security_low)));
        mVolumeArray.add(new PickViewString(2, getString(R.string.ipc_security_medium)));
        mVolumeArray.add(new PickViewString(3, getString(R.string.ipc_security_high)));
    }

    @Override
    protected void initPresenterData() {
        // The presenter must exist before the read requests below are issued. Each row is added,
        // and its current value requested, only when the matching configuration flag is non-zero,
        // and rows appear in the order of these checks.
        mPresenter = new ItemDevConfigPresenter(this);
        if (mIPCCBean.getConf().getOsd() != 0) {// 设置水印
            addItemView(R.id.item_show_settings, R.string.activity_ipc_settings_show_setting, true);
        }
        // Devices that pass this check get the no-disturbing and ring rows and use item_vzdb_light
        // for the status light; other devices use item_dev_light. Both branches add the talk
        // volume row under the same id.
        if(AppUtil.checkVZDevice(mIPCCBean)) {
            addItemView(R.id.item_vzdb_alarm_in, R.string.activity_no_disturbing_setup_disturbing_in_house_str, true);
            mPresenter.getNoDisturbing(mDevId);
            addItemView(R.id.item_vzdb_alarm, R.string.activity_door_bell_basic_setup_ring, true);
            mPresenter.getRingerSwitch(R.id.item_vzdb_alarm, mDevId);
            if (mIPCCBean.getConf().getStatus_light() != 0) {
                addItemView(R.id.item_vzdb_light, R.string.activity_door_bell_basic_setup_light, true);
                mPresenter.getStatusLed(R.id.item_vzdb_light, mDevId);
            }
            if (mIPCCBean.getConf().getVolume() != 0) {
                addItemView(R.id.item_vzdb_talk_vol, R.string.activity_door_bell_basic_setup_volume, true);
                mPresenter.getTalkBackVolume(R.id.item_vzdb_talk_vol, mDevId);
            }
        } else {
            if (mIPCCBean.getConf().getStatus_light() != 0) {
                addItemView(R.id.item_dev_light, R.string.activity_ipc_status_ligth, true);
                mPresenter.getStatusLed(R.id.item_dev_light, mDevId);
            }
            if (mIPCCBean.getConf().getVolume() != 0) {
                addItemView(R.id.item_vzdb_talk_vol, R.string.activity_door_bell_basic_setup_volume, true);
                mPresenter.getTalkBackVolume(R.id.item_vzdb_talk_vol, mDevId);
            }
        }
        // Every device not recognised as an NVR gets the IR row.
        if (!AppUtil.checkNvrDevice(mIPCCBean.getProdt_code(), mIPCCBean)) {
            addItemView(R.id.item_dev_ir, R.string.activity_ipc_device_ir, true);
        }
        // The liteos flag chooses between a recording-plan screen (liteos 0 plus an SD card) and
        // an event recording duration row (liteos non-zero), so a device never gets both.
        if (mIPCCBean.getConf().getLiteos() == 0 && mIPCCBean.getConf().getSdcard() != 0) {
            addItemView(R.id.item_plan_video, R.string.activity_ipc_device_plan_video_title, true);
        }
        if (mIPCCBean.getConf().getLiteos() != 0) {
            addItemView(R.id.item_record_dur, R.string.activity_door_bell_advanced_setup_record_str, true);
            mPresenter.getEventRecTime(R.id.item_record_dur, mDevId);
        }
        // The storage row appears if either the SD card flag or the hard disk format flag is set;
        // its status is fetched only when the row is tapped.
        if (mIPCCBean.getConf().getSdcard() != 0 || mIPCCBean.getConf().getFormat_hd() != 0) {
            addItemView(R.id.item_format_storage, R.string.activity_door_bell_basic_setup_save, true);
        }

    }

    /**
     * Creates a clickable row whose view id is the key used by onClick, findItemView and every
     * presenter callback.
     */
    private void addItemView(int logId, int title, boolean arrow) {
        SettingItemView itemView = new SettingItemView(this, null);
        itemView.setId(logId);
        itemView.setTitle(title);
        itemView.setOnClickListener(this);
        mLlytRoot.addView(itemView);
    }

    private void addViewLine() {
        View line = new View(this);
        line.setBackgroundColor(getResources().getColor(R.color.text_color_gray));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(0.3f));
        mLlytRoot.addView(line, params);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_item_dev_config;
    }


    @Override
    public void onClick(View view) {
        // Every action needs the device, so taps are refused while it is offline, before any
        // picker or screen opens.
        if (!mOnline) {
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
            return;
        }
        // The rows wired to this listener here all come from addItemView, so the cast holds for
        // them.
        SettingItemView itemView = (SettingItemView) view;

        switch (view.getId()) {
            case R.id.item_show_settings: // 水印设置
                launch2DevOsdActivity();
                break;
            case R.id.item_dev_ir:
                launch2DevIRActivity();
                break;
            case R.id.item_vzdb_alarm_in:
                pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
                pickerView.setData(mOnOffArray);
                // Preselects the option whose text equals the row's current subtitle, so the
                // picker opens at the state that is shown.
                pickerView.setSelectedWithValues(itemView.getSubtitle());
                pickerView.show();
                mPickerViewClickId = R.id.item_vzdb_alarm_in;
                break;
            // Both light ids share one branch and store the actual view id, so onOptionSelect can
            // pass it back to the presenter.
            case R.id.item_dev_light:
            case R.id.item_vzdb_light:
                pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
                pickerView.setData(mOnOffArray);
                pickerView.setSelectedWithValues(itemView.getSubtitle());
                pickerView.show();
                mPickerViewClickId = view.getId();
                break;
            case R.id.item_vzdb_alarm:
                pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
                pickerView.setData(mOnOffArray);
                pickerView.setSelectedWithValues(itemView.getSubtitle());
                pickerView.show();
                mPickerViewClickId = R.id.item_vzdb_alarm;
                break;
            case R.id.item_record_dur:
                pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
                pickerView.setData(mAlarmTimerList);
                pickerView.setSelectedWithValues(itemView.getSubtitle());
                pickerView.show();
                mPickerViewClickId = view.getId();
                break;
            case R.id.item_format_storage:
                // With no cached status, the status is fetched and the launch is left to
                // getStorageState; with a cached value, that value decides at once.
                if (mStorageInfoBean == null) {
                    gotoFormatPage = true;
                    showWaitingDialog();
                    mPresenter.getDeviceStoragestate(mDevId);
                } else {
                    if (canGoFormatStorageActivity(mStorageInfoBean.getStatus())) {
                        KLog.i("storageInfoBean launch =" + mStorageInfoBean.toString());
                        launch2FormatStorageActivity();
                    } else {
                        KLog.i("storageInfoBean toast =" + mStorageInfoBean.toString());
                        ErrorUtils.toastSdStatus(mStorageInfoBean.getStatus());
                    }

                }
                break;
            case R.id.item_vzdb_talk_vol:
                pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
                pickerView.setData(mVolumeArray);
                pickerView.setSelectedWithValues(itemView.getSubtitle());
                pickerView.show();
                mPickerViewClickId = R.id.item_vzdb_talk_vol;
                break;
            case R.id.item_plan_video:
                Intent playbackIntent = new Intent(this, IPCDevicePlanVideoActivity.class);
                playbackIntent.putExtra("DEVICE_ID", mDevId);
                playbackIntent.putExtra("DEVICE_NAME", mDevName);
                startActivity(playbackIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateDoorBellData(boolean succ, Object result) {
        // 子类实现不作处理
    }

    private SettingItemView findItemView(int viewId) {
        // Searches only the row container, so it returns null for a row that the device
        // configuration did not add.
        return  mLlytRoot.findViewById(viewId);
    }

    @Override
    public void onOptionSelect(OptionPicker optionPicker, int[] ints, OptionDataSet[] optionDataSets) {
        // Only the first column's choice is used: its id is the value sent to the device, and its
        // name becomes the row subtitle before the device confirms.
        PickViewString pickViewString = (PickViewString) optionDataSets[0];
        SettingItemView itemView = findItemView(mPickerViewClickId);
        switch (mPickerViewClickId) {
            case R.id.item_vzdb_talk_vol:
                itemView.setSubtitle(pickViewString.name);
                // mOldTalkVol is passed so that a failed write can show the earlier level again.
                mPresenter.setTalkBackVolume(R.id.item_vzdb_talk_vol, mDevId, pickViewString.id, mOldTalkVol);
                break;
            case R.id.item_record_dur:
                itemView.setSubtitle(pickViewString.name);
                // The old duration is sent before the field is overwritten; going from 15 to 20
                // sends (20, 15) and then leaves the field at 20.
                mPresenter.onSetEventRecTime(R.id.item_record_dur, mDevId, pickViewString.id, mOldRecordTime);
                mOldRecordTime = pickViewString.id;
                break;
            case R.id.item_dev_light:
            case R.id.item_vzdb_light:
                itemView.setSubtitle(pickViewString.name);
                // Picker id 1 is sent as 1 and id 0 as 2, with the opposite code as the previous
                // value: open sends (1, 2) and close sends (2, 1).
                mPresenter.setStatusLed(mPickerViewClickId, mDevId, 1, pickViewString.id == 1 ? 1 : 2, pickViewString.id == 1 ? 2 : 1);
                break;
            case R.id.item_vzdb_alarm:
                itemView.setSubtitle(pickViewString.name);
                // Here on is 1 and off is 0, and the previous value is taken as the opposite of
                // the choice rather than from stored state.
                mPresenter.setRingerSwitch(R.id.item_vzdb_alarm, mDevId, pickViewString.id == 1 ? 1 : 0, pickViewString.id == 1 ? 0 : 1);
                break;
            case R.id.item_vzdb_alarm_in:
                itemView.setSubtitle(pickViewString.name);
                // The stored bean is passed along with the new state, 1 or 0; no previous value is
                // given, so setResultView reverts this row with whatever oldValue the presenter
                // supplies.
                mPresenter.setNoDisturbing(R.id.item_vzdb_alarm_in, mDevId, mNoDisturbingBean, pickViewString.id == 1 ? 1 : 0);
                break;
        }
    }

    @Override
    public void getStorageState(StorageInfoBean storageInfoBean) {
        // The waiting dialog opened by the storage tap is closed first, even when the fetch
        // failed.
        dismissWaitingDialog();
        // Cached even when null, so after a failed fetch the next tap fetches again.
        mStorageInfoBean = storageInfoBean;
        if (storageInfoBean == null) {
            ToastUtil.showToast(R.string.get_data_failed);
            return;
        }
        // The same state test used for the cached path in onClick decides between opening the
        // format screen and showing a status toast.
        if (canGoFormatStorageActivity(storageInfoBean.getStatus())) {
            launch2FormatStorageActivity();
        } else {
            ErrorUtils.toastSdStatus(storageInfoBean.getStatus());
        }
    }

    @Override
    public void getNoDisturbingBean(NoDisturbingBean noDisturbingBean) {
        // Stored before the null check, so a failed read replaces the default bean with null.
        mNoDisturbingBean = noDisturbingBean;
        if (noDisturbingBean != null)  {
            ViewUtils.updateSettingItemView(this, findItemView(R.id.item_vzdb_alarm_in),
                    noDisturbingBean.getJingleStatus());
        } else {
            ToastUtil.showToast(R.string.get_data_failed);
        }
    }

    /**
     * Accepts 1 up to the largest picker duration, which is 1 to 30 with the list above. A value
     * of 12 passes and shows "12s" even though it is not a listed option, while 0 or 40 is
     * ignored.
     */
    private boolean isRightfulRecordTime(int recordTime) {
        int maxTime = mAlarmTimerList.get(mAlarmTimerList.size() - 1).id;
        return (recordTime > 0 && recordTime <= maxTime);
    }

    @Override
    public void getResultView(int viewID, int resultCode) {
        // The binding clears mLlytRoot on unbind, so results that arrive after the screen is gone
        // are dropped.
        if (mLlytRoot == null)
            return;
        switch (viewID) {
            case R.id.item_dev_light:
            case R.id.item_vzdb_light:
            case R.id.item_vzdb_alarm:
                ViewUtils.updateSettingItemView(this, findItemView(viewID), resultCode);
                break;
            case R.id.item_record_dur:
                if (isRightfulRecordTime(resultCode)) {
                    mOldRecordTime = resultCode;
                    findItemView(viewID).setSubtitle(resultCode + "s");
                }
                break;
            case R.id.item_vzdb_talk_vol:
                // Readings outside 1 to 3 fall back to 1: a reading of 5 becomes 1, is stored as
                // the previous volume and shows the first label.
                if (resultCode < 1 || resultCode > 3) {
                    resultCode = 1;
                }
                mOldTalkVol = resultCode;
                findItemView(viewID).setSubtitle(mVolumeArray.get(resultCode - 1).name);
                break;
        }
    }

    @Override
    public void setResultView(int viewID, int resultCode, int oldValue) {
        // Result code 0 keeps the subtitle that onOptionSelect already set; any other code
        // restores the old value.
        if (resultCode == 0){
            ToastUtil.showToast(R.string.setting_successful);
        } else {
            // Checked only on failure, because the success path touches no view.
            if (mLlytRoot == null)
                return;
            ToastUtil.showToast(R.string.set_alarm_fail);
            switch (viewID) {
                case R.id.item_dev_light:
                case R.id.item_vzdb_alarm:
                case R.id.item_vzdb_alarm_in:
                case R.id.item_vzdb_light:
                    ViewUtils.updateSettingItemView(this, findItemView(viewID), oldValue);
                    break;
                case R.id.item_record_dur:
                    // Restores both the field and the label, so the next change reports the
                    // reverted duration as its previous value.
                    mOldRecordTime = oldValue;
                    findItemView(viewID).setSubtitle(mOldRecordTime + "s");
                    break;
                case R.id.item_vzdb_talk_vol:
                    // oldValue is the volume that was passed to setTalkBackVolume, used as a
                    // 1-based index into mVolumeArray.
                    findItemView(viewID).setSubtitle(mVolumeArray.get(oldValue - 1).name);
                    break;
            }
        }
    }

    /**
     * States 0 and 1 allow the format screen; every other state is reported through
     * ErrorUtils.toastSdStatus.
     */
    private boolean canGoFormatStorageActivity(int deviceStorageState) {
        if (deviceStorageState == 0 ||
                deviceStorageState == 1) {
            return true;
        }
        return false;
    }

    private void launch2FormatStorageActivity() {
        Intent intent = new Intent(this, DeviceFormatStorageActivity.class);
        intent.putExtra("DEVICE_ID", mDevId);
        intent.putExtra("DEVICE_IPCC_BEAN", mIPCCBean);
        intent.putExtra("DEVICE_NAME", mDevName);
        intent.putExtra("STORAGE_INFO", mStorageInfoBean);
        // The cache is cleared after it is placed in the intent, so tapping again after returning
        // fetches fresh status.
        mStorageInfoBean = null;
        startActivity(intent);
    }

    private void launch2DevOsdActivity() {
        Intent intent = new Intent(this, IpcDeviceOsdSetActivity.class);
        intent.putExtra("DEVICE_ID", mDevId);
        intent.putExtra("DEVICE_NAME", mDevName);
        startActivity(intent);
    }

    private void launch2DevIRActivity() {
        // Unlike the OSD screen, the IR screen also receives the configuration bean and the online
        // flag.
        Intent intent = new Intent(this, IpcDeviceIRActivity.class);
        intent.putExtra("DEVICE_ID", mDevId);
        intent.putExtra("DEVICE_NAME", mDevName);
        intent.putExtra("DEVICE_IPCC_BEAN", mIPCCBean);
        intent.putExtra("DEVICE_ONLINE", mOnline);
        startActivity(intent);
    }
}
