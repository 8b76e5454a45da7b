/*
 * Shows and edits the five detection switches of one device's security config. The config arrives
 * in the intent as a serialized DeviceSecuConfigInfoSet; its DeviceSecuConfig JSON is parsed into
 * SafeProtectionSuportBean to set each switch, where 2 means on. A second JSON extra lists device
 * capabilities, and it makes the supported switches visible. Tapping the right action-bar button
 * writes the switch states back into the JSON and sends it through MultiDefensePresenter. A
 * successful result closes the screen.
 */
package com.symelio.stavix.module.safeprotection;

import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SettingItemView;

import java.util.List;

import jalriro.housedevsecuconfigset.DeviceSecuConfigInfoSet;

public class MultiDefenseActivity extends BaseActionBarActivity<MultiDefensePresenter> implements IMultiDefenseView {
    @BindView(R.id.activity_multi_defense_move)
    SettingItemView moveCheckView;
    @BindView(R.id.activity_multi_defense_sound)
    SettingItemView soundCheckView;
    @BindView(R.id.activity_multi_defense_people_trace)
    SettingItemView peopleTraceView;
    @BindView(R.id.activity_multi_defense_area)
    SettingItemView areaDetectionView;
    @BindView(R.id.activity_multi_defense_cry)
    SettingItemView cryDetectionView;


    /**
     * Parsed from the "multiDefense" extra. The save handler starts from a protobuf copy of it, so
     * device id and sub-device id are sent back unchanged.
     */
    private DeviceSecuConfigInfoSet multiDefense;
    private String houseId;
    /**
     * Safe type from the intent, 0 when absent, passed unchanged as the type of the save request.
     */
    private int status;
    /**
     * Raw capability JSON from the "deviceConfig" extra, read in initItemView.
     */
    private String deviceConfig;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_multi_defense;
    }

    @Override
    protected void initView() {
        // House id from the "familyId" extra, used as the first argument of the save.
        houseId = getIntent().getStringExtra("familyId");
        status = getIntent().getIntExtra("SafeType", 0);

        actionBar.setTitleRes(R.string.str_setting);
        actionBar.setRightButtonResource(R.drawable.icon_finish);

        // The save rewrites only the five detection flags in the existing JSON. Each checked
        // switch becomes 2 and each unchecked one becomes 1; for example, a checked sound switch
        // sets voice_detect to 2. Other fields of SafeProtectionSuportBean keep their parsed
        // values.
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                DeviceSecuConfigInfoSet.Builder data = multiDefense.toBuilder();
                String deviceSecuConfig = data.getDeviceSecuConfig();
                SafeProtectionSuportBean safeProtectionSuportBean = new Gson().fromJson(deviceSecuConfig, SafeProtectionSuportBean.class);
                safeProtectionSuportBean.setHuman_detect(peopleTraceView.isChecked() ? 2 : 1);
                safeProtectionSuportBean.setVoice_detect(soundCheckView.isChecked() ? 2 : 1);
                safeProtectionSuportBean.setCry_detect(cryDetectionView.isChecked() ? 2 : 1);
                safeProtectionSuportBean.setMotion_detect(moveCheckView.isChecked() ? 2 : 1);
                safeProtectionSuportBean.setArea_detect(areaDetectionView.isChecked() ? 2 : 1);
                // Serializes the bean back into JSON. Keys in the original string that the bean
                // class does not declare are not carried over by Gson.
                data.setDeviceSecuConfig(new Gson().toJson(safeProtectionSuportBean));

                mPresenter.setHouseDevSecuConfig(houseId, status, data.build());
            }
        });
        // Parsing happens before the switches are filled in. If the bytes are not a valid message,
        // the exception is printed and neither initItemData nor initItemView runs, so the switches
        // are left unset and their visibility unchanged.
        try {
            multiDefense = DeviceSecuConfigInfoSet.parseFrom(getIntent().getByteArrayExtra("multiDefense"));
            initItemData();
            initItemView();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each JSON flag to its switch. A value of 2 turns the switch on, and any other value,
     * such as 1, leaves it off.
     */
    private void initItemData() {
        String deviceSecuConfig = multiDefense.getDeviceSecuConfig();
        SafeProtectionSuportBean safeProtectionSuportBean = new Gson().fromJson(deviceSecuConfig, SafeProtectionSuportBean.class);
        peopleTraceView.setChecked(safeProtectionSuportBean.getHuman_detect() == 2);
        soundCheckView.setChecked(safeProtectionSuportBean.getVoice_detect() == 2);
        cryDetectionView.setChecked(safeProtectionSuportBean.getCry_detect() == 2);
        moveCheckView.setChecked(safeProtectionSuportBean.getMotion_detect() == 2);
        areaDetectionView.setChecked(safeProtectionSuportBean.getArea_detect() == 2);
    }

    /**
     * A switch is made visible only when the first entry of the capability list has a non-zero
     * value for it. Later entries are ignored, and a null or empty list leaves visibility as the
     * layout defines it. The people-trace switch is gated by human_track, while the save writes
     * human_detect.
     */
    private void initItemView() {
        deviceConfig = getIntent().getStringExtra("deviceConfig");
        KLog.e("===deviceConfig :" + deviceConfig);
        // The capability JSON is an array; the TypeToken gives Gson the generic List<IPCCBean>
        // type it needs.
        List<IPCCBean> ipccBeans = new Gson().fromJson(deviceConfig, new TypeToken<List<IPCCBean>>() {
        }.getType());
        KLog.e("===deviceConfig :" + new Gson().toJson(ipccBeans));
        if (ipccBeans != null && ipccBeans.size() > 0) {

            IPCCBean ipccBean = ipccBeans.get(0);
            if (ipccBean.getConf().getHuman_track() != 0) {
                peopleTraceView.setVisibility(View.VISIBLE);
            }
            if (ipccBean.getConf().getCry_detect() != 0) {
                cryDetectionView.setVisibility(View.VISIBLE);
                // The cry row has its own separator line, which is shown together with it.
                findViewById(R.id.activity_multi_defense_cry_line).setVisibility(View.VISIBLE);
            }
            if (ipccBean.getConf().getArea_detect() != 0) {
                areaDetectionView.setVisibility(View.VISIBLE);
            }
            if (ipccBean.getConf().getMotion_detect() != 0) {
                moveCheckView.setVisibility(View.VISIBLE);
            }
            if (ipccBean.getConf().getVoice_detect() != 0) {
                soundCheckView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates the presenter that sends the save request and calls back
     * setHouseDevSecuConfigResult.
     */
    @Override
    protected void initPresenterData() {
        mPresenter = new MultiDefensePresenter(this);
    }

    @Override
    public void setHouseDevSecuConfigResult(long result) {
        // On success this shows a toast and closes the screen. Otherwise it shows the error for
        // the result code and the screen stays open.
        if (result == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.setting_successful);
            finish();
        } else {
            showErrorToast(result);
        }
    }
}
