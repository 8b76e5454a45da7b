/*
 * Shows a list of time zones, or of countries when opened with the action "country_select", and
 * sends the pick back as a sticky SettingEvent. A country pick, or a zone pick without a
 * DEVICE_ID, posts at once and closes the screen. With a device, the pick is kept in mPicked, the
 * device's time is read, and synTime is sent with the device's own time servers and the picked
 * zone. The event is posted and the screen closed only after synTimeSuccess; on either error the
 * screen stays open for another pick.
 */
package com.symelio.stavix.module.ipcsettings.time;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.VrActionBar;
import com.symelio.stavix.widget.sidebar.MembersEntity;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * The list of time zones (or, for the action "country_select", of countries) to pick one from.
 * The pick goes back as a sticky SettingEvent: TimeZoneType with the zone id, COUNYY with the
 * country's name. Opened with a DEVICE_ID, the zone is also set on that device, its time servers
 * kept as the device has them.
 */
public class IPCTimeZoneActivity extends BaseActionBarActivity<IPCTimeConfigPresenter> implements IIPCTimeConfigView {
    private boolean mCountry;
    private String strDeviceId;
    private long mNowTime;
    private MembersEntity mPicked;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_time_zone;
    }

    @Override
    protected void initView() {
        mCountry = "country_select".equals(getIntent().getAction());
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        // Seconds since the epoch, as the default shows; passed unchanged to synTime.
        mNowTime = getIntent().getLongExtra("nowtime", System.currentTimeMillis() / 1000);
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(getString(mCountry ? R.string.str_select_country : R.string.activity_ipc_timecongig_time_zone));

        MembersEntityUtils.MembersEntityType type = mCountry
                ? MembersEntityUtils.MembersEntityType.COUNTRY : MembersEntityUtils.MembersEntityType.ZONE;
        // The language check runs once, and every entity's display name is overwritten before the
        // adapter gets the list.
        List<MembersEntity> entities = MembersEntityUtils.getMembersEntities(type);
        // A zone (as IPCTimeConfigActivity names it) or a country is named in Chinese in a Chinese app, English otherwise.
        boolean chinese = LanguageUtils.getAppLanguage(this).equals(getString(R.string.code_zh_CN));
        for (int i = 0; i < entities.size(); i++) {
            entities.get(i).setUsername(chinese ? entities.get(i).getCnName() : entities.get(i).getEnName());
        }
        TimeZoneAdapter adapter = new TimeZoneAdapter(this, entities);
        adapter.setEntityType(type);
        adapter.setOnItemClickListener(new TimeZoneAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position, MembersEntity bean) {
                onPicked(bean);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.activity_ipc_time_zone_rec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new IPCTimeConfigPresenter(this);
    }

    private void onPicked(MembersEntity bean) {
        // Kept for getTimeSuccess and synTimeSuccess, which run after the device answers.
        mPicked = bean;
        if (mCountry) {
            // A country goes back as its nice name, not its id.
            post(SettingEvent.Type.COUNYY, bean.getNiceName());
            finish();
        } else if (TextUtils.isEmpty(strDeviceId)) {
            post(SettingEvent.Type.TimeZoneType, bean.getId());
            finish();
        } else {
            showWaitingDialog();
            mPresenter.getTime(strDeviceId);
        }
    }

    private void post(SettingEvent.Type type, String value) {
        SettingEvent event = new SettingEvent();
        event.setEventType(type);
        event.setObject(value);
        // Sticky, so a screen that registers with EventBus after this one finishes still receives
        // the pick.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * The screen stays open and mPicked is kept; a new pick replaces it.
     */
    @Override
    public void getTimeError() {
        dismissWaitingDialog();
        ToastUtil.showToast(getString(R.string.get_time_failed));
    }

    @Override
    public void getTimeSuccess(SetTimeBean bean) {
        Calendar calendar = Calendar.getInstance();
        // A Calendar in the picked zone lets DateUtil.timeZone derive the zone value sent to the
        // device.
        calendar.setTimeZone(TimeZone.getTimeZone(mPicked.getId()));
        // A missing server becomes an empty string, so both servers are passed on as the device
        // reported them.
        String server1 = bean.getNtpServer1() == null ? "" : bean.getNtpServer1();
        String server2 = bean.getNtpServer2() == null ? "" : bean.getNtpServer2();
        mPresenter.synTime(strDeviceId, server1, server2, mNowTime, DateUtil.timeZone(calendar), mPicked, "");
    }

    @Override
    public void synTimeError() {
        dismissWaitingDialog();
        ToastUtil.showToast(getString(R.string.syntime_error));
    }

    @Override
    public void synTimeSuccess() {
        dismissWaitingDialog();
        ToastUtil.showToast(getString(R.string.syntime_success));
        // The zone is returned only after the device has accepted it.
        post(SettingEvent.Type.TimeZoneType, mPicked.getId());
        finish();
    }
}
