/*
 * Lets the user pick the incoming-call voice change for the doorbell whose id
 * mainActivity.mDeviceId holds, from three options with ids 1 to 3. The current value is fetched
 * through CallSettingsPresenter, kept in def_sound_change, cached in shared preferences per device
 * and shown as the answer-audio subtitle. Tapping that row opens a picker, and a pick updates
 * def_sound_change and is sent back through the presenter; on success it is cached and shown the
 * same way. The quick-reply row switches the activity to its quick reply fragment.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.ipcsettings.doorbellv2.DoorbellMainActivity;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

import java.util.ArrayList;

import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

public class CallSettingsFragment extends BaseFragment<CallSettingsPresenter> implements ICallSettingsView, OptionPicker.OnOptionSelectListener {

    @BindView(R.id.vr_action_bar)
    VrActionBar vrActionBar;
    @BindView(R.id.item_quick_reply)
    SettingItemView itemQuickReply;
    @BindView(R.id.item_answer_audio)
    SettingItemView itemAnswerAudio;

    DoorbellMainActivity mainActivity;

    private OptionPicker pickerView;
    private ArrayList<PickViewString> audioArray = new ArrayList<>();
    /**
     * Current option id, which stays 1 until the device reports its value.
     */
    private int def_sound_change = 1;

    @Override
    protected void initView() {
        mainActivity = (DoorbellMainActivity) getActivity();
        vrActionBar.setTitleRes(R.string.str_incoming_call_setting);
        vrActionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new CallSettingsPresenter(this);
        // Clearing first avoids duplicates if this runs again, and ids 1 to 3 sit at indices 0 to
        // 2, which updateSubTitle relies on. The request after this reads mainActivity, so
        // initView must already have run.
        audioArray.clear();
        audioArray.add(new PickViewString(1, getString(R.string.str_close)));
        audioArray.add(new PickViewString(2, getString(R.string.str_male_voice)));
        audioArray.add(new PickViewString(3, getString(R.string.str_female_voice)));
        //获取属性
        mPresenter.getCallVolChanged(mainActivity.mDeviceId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_call_settings;
    }

    @OnClick({R.id.item_quick_reply, R.id.item_answer_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_quick_reply:
                mainActivity.switchFragment(DoorbellMainActivity.FLAG_QUICK_REPLY, true);
                break;
            case R.id.item_answer_audio:
                // A fresh picker is built on each tap and preselected with the current option's
                // label.
                pickerView = OptionsPickUtil.getPickerView(getContext(), this, 1, false);
                pickerView.setData(audioArray);
                String value = findSelectedWithValues();
                pickerView.setSelectedWithValues(value);
                pickerView.show();
                break;
        }
    }

    /**
     * Finds the label whose id equals def_sound_change; an id with no match falls back to the
     * first label.
     */
    private String findSelectedWithValues() {
        for (int i = 0; i < audioArray.size(); i++) {
            if (audioArray.get(i).id == def_sound_change) {
                return audioArray.get(i).getValue();
            }
        }
        return audioArray.get(0).getValue();
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedIndex, OptionDataSet[] items) {
        // A single list is set as data, so items[0] is the chosen entry; def_sound_change is
        // updated before sending so showSetResult can cache it.
        PickViewString pickViewString = (PickViewString) items[0];
        KLog.i("pickViewString: name=" + pickViewString.name + ", id=" + pickViewString.id + ", def_sound_change=" + def_sound_change);
        def_sound_change = pickViewString.id;
        mPresenter.setCallVolChanged(mainActivity.mDeviceId, def_sound_change);
    }

    @Override
    public void showGetResult(long error, UserDoorbellPersonalizationGetRpcResponse responseBean) {
        KLog.i("showGetResult errorCode:" + error + ", response=" + responseBean);
        // A success with a null body changes nothing, and any other code shows an error toast.
        if (error == MkIot.RESPONSE_SUCCESS) {
            if (responseBean != null) {
                // The key ends in the device id, so each doorbell keeps its own cached value.
                def_sound_change = responseBean.getSoundChange();
                //保存属性值
                SharedPreferenceUtil.putInt("USERINFO_SFDDER", "SP_KEY_SOUND_CHANGE_" + mainActivity.mDeviceId, def_sound_change);
                updateSubTitle(def_sound_change);
            }
        } else {
            showErrorToast(error);
        }
    }

    @Override
    public void showSetResult(long error, boolean isShot) {
        if (error == MkIot.RESPONSE_SUCCESS) {
            //保存属性值
            SharedPreferenceUtil.putInt("USERINFO_SFDDER", "SP_KEY_SOUND_CHANGE_" + mainActivity.mDeviceId, def_sound_change);
            updateSubTitle(def_sound_change);
            ToastUtil.showToast(R.string.setting_successful);
        } else {
            showErrorToast(error);
        }
    }

    /**
     * Turns the id into a list index by subtracting one, e.g. 3 becomes index 2, the third label;
     * ids below 1 or a row not yet bound leave the subtitle as it is.
     */
    private void updateSubTitle(int sound_change) {
        if (null == itemAnswerAudio){
            return;
        }
        int index = sound_change - 1;
        if (index < 0) {
            return;
        }
        itemAnswerAudio.setSubtitle(audioArray.get(index).getValue());
    }
}
