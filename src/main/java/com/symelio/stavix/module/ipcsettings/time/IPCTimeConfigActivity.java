/*
 * Lets the user view and change a device's clock, time zone and NTP servers, and sends them to the
 * device in one request. The screen starts from the phone's clock and a default zone, and
 * getTimeSuccess then replaces these with what the device reports. baseNowTime holds the instant
 * in seconds and zoneMinute the zone offset in minutes, and each displayed time is
 * baseNowTime*1000 plus zoneMinute*60000 ms. The date/time picker, the sticky SettingEvent handler
 * and the device response all rewrite these shared fields. The finish button sends their current
 * values through IPCTimeConfigPresenter.synTime.
 */
package com.symelio.stavix.module.ipcsettings.time;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SetTimeZoneResultMessageEvent;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;
import com.symelio.stavix.widget.sidebar.MembersEntity;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

public class IPCTimeConfigActivity extends BaseActionBarActivity<IPCTimeConfigPresenter> implements IIPCTimeConfigView, OptionPicker.OnOptionSelectListener {

    @BindView(R.id.activity_ipc_timecongig_nowtime)
    SettingItemView mNowTime;
    @BindView(R.id.activity_ipc_timecongig_time_zone)
    SettingItemView mTimeZone;
    @BindView(R.id.activity_ipc_timecongig_time_server)
    SettingItemView mTimeServer;
    /**
     * Picker columns: hours 0–23 without padding, minutes and seconds 00–59; all three are built
     * in getDatasList.
     */
    private List<PickViewString> hours;
    private List<PickViewString> minutes;
    private List<PickViewString> seconds;
    /**
     * Values for each day of the current year, index-aligned with dates and added to millisecond
     * amounts; null until the background load finishes.
     */
    private List<Long> dateLongs;
    private MembersEntity entity;
    private int zoneMinute;
    private List<PickViewString> dates = new ArrayList<>();
    /**
     * Current clock in seconds since the epoch, not milliseconds; every use multiplies it by 1000.
     */
    private long baseNowTime;
    private OptionPicker pickerView;

    private String language;
    private String timeServer1;
    private String timeServer2;
    /**
     * Selected picker indexes for date, hour, minute and second; opt1 starts from the date format,
     * and the other three are set each time the picker opens.
     */
    private int opt1, opt2, opt3, opt4;
    private SimpleDateFormat dataDf;
    private SimpleDateFormat listDf;
    private String mProdtCode;
    private String strDeviceId;

    @Override
    protected void initView() {
        // Device id and product code come from the launching intent; initTime and the finish
        // button both use strDeviceId read here.
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        mProdtCode = getIntent().getStringExtra("prodt_code");
        initActionBar();
        language = LanguageUtils.getAppLanguage(this);
        dataDf = DateUtil.getDateFormatByContext(this);
        listDf = DateUtil.getListDateFormat(this);

        // Until the device answers, the screen shows the phone's clock and the zone that
        // MembersEntityUtils picks for that instant and product code.
        baseNowTime = System.currentTimeMillis() / 1000;
        entity = MembersEntityUtils.getTimeZone(baseNowTime * 1000,
                MembersEntityUtils.getDefaultMembersEntity(MembersEntityUtils.MembersEntityType.ZONE),
                mProdtCode);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(entity.getId()));

        zoneMinute = DateUtil.timeZone(calendar);

        // Example: with zoneMinute 480, 480*60*1000 = 28,800,000 ms are added to the instant
        // before formatting.
        String nowtimeStr = DateUtil.longToETC_0String(baseNowTime * 1000 + zoneMinute * 60 * 1000, dataDf);
        mNowTime.setSubtitle(nowtimeStr);

        // The Chinese zone name is used only when the app language equals the code_zh_CN string;
        // every other language gets the English name.
        if (language.equals(getString(R.string.code_zh_CN))) {
            mTimeZone.setSubtitle(entity.getCnName() + " " + entity.getZoneOffset());
        } else {
            mTimeZone.setSubtitle(entity.getEnName() + " " + entity.getZoneOffset());
        }

        getDatasList();
    }

    /**
     * The date list, one entry per day from the current year's first date to its last, is built
     * only while dates is empty, and it is computed on a new thread.
     */
    private void getDatasList() {
        if (dates.size() <= 0) {
            final Scheduler.Worker worker = Schedulers.newThread().createWorker();
            worker.schedule(new Runnable() {
                public void run() {
                    int year_new = Calendar.getInstance().get(Calendar.YEAR);
                    Date date_first = DateUtil.getCurrYearFirst(year_new);
                    Date date_last = DateUtil.getCurrYearLast(year_new);
                    final List<Long> longs = DateUtil.findDateLongs(date_first, date_last);
                    final List<PickViewString> strs = DateUtil.findDateStrs(listDf, longs);

                    // Both lists are assigned together on the UI thread, where the click handlers
                    // also run, so the picker never sees dateLongs set without dates.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dateLongs = longs;
                            dates = strs;
                            String json = new Gson().toJson(dates);
                            KLog.d(json);

                        }
                    });
                    // Disposing the worker after posting does not cancel the posted Runnable,
                    // which runs through the activity's UI thread.
                    worker.dispose();

                }
            });
        }

        hours = new ArrayList<>();
        minutes = new ArrayList<>();
        seconds = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            PickViewString pickViewString = new PickViewString(i, String.valueOf(i));
            hours.add(pickViewString);
        }

        for (int i = 0; i < 60; i++) {
            // A fixed locale keeps the two-digit padding independent of the user's locale.
            PickViewString pickViewString = new PickViewString(i, String.format(Locale.CHINA, "%02d", i));
            minutes.add(pickViewString);
        }

        for (int i = 0; i < 60; i++) {
            PickViewString pickViewString = new PickViewString(i, String.format(Locale.CHINA, "%02d", i));
            seconds.add(pickViewString);
        }

        // The initial date index comes from DateUtil, based on the display date format.
        opt1 = DateUtil.getDateoptions1(dataDf, this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_time_config;
    }

    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(getString(R.string.activity_ipc_device_configuration_time_set));
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        // Finish button: shows the waiting dialog and sends the current clock, zone and servers;
        // synTimeSuccess or synTimeError dismisses the dialog later. Nothing happens if the
        // presenter does not exist yet.
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    showWaitingDialog();
                    // Null or empty server names are sent as empty strings.
                    if (TextUtils.isEmpty(timeServer1))
                        timeServer1 = "";
                    if (TextUtils.isEmpty(timeServer2))
                        timeServer2 = "";
                    KLog.d("baseNowTime :" + baseNowTime);
                    // The displayed time string is sent along with baseNowTime in seconds and
                    // zoneMinute.
                    mPresenter.synTime(strDeviceId, timeServer1, timeServer2, baseNowTime, zoneMinute, entity, "" + mNowTime.getSubtitle());
                }
            }
        });
    }

    @Override
    protected void initPresenterData() {
        // The presenter has to exist before initTime, which asks it for the device's time
        // settings; the answer arrives in getTimeSuccess or getTimeError.
        mPresenter = new IPCTimeConfigPresenter(this);
        initTime();
    }

    private void initTime() {
        showWaitingDialog();
        mPresenter.getTime(strDeviceId);
    }

    /**
     * This sticky subscription runs on the main thread, so a SettingEvent posted before this
     * screen registered is still delivered. Server events carry text of the form
     * "server1:server2", and time-zone events carry a zone id string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ononMoonStickyEvent(SettingEvent settingEvent) {
        if (settingEvent == null)
            return;
        String jsonStr = new Gson().toJson(settingEvent);
        KLog.d(jsonStr);
        if (settingEvent.getEventType() == SettingEvent.Type.ServerType) {
            //时间服务器
            if (ObjUtil.notEmpty(settingEvent.getDescribe())) {
                // The text is split on colons. "a" sets only timeServer1, to "a". "a:b" sets both
                // servers, and any parts after the second are ignored. Text made only of colons
                // splits to nothing and clears timeServer1. In both shorter cases timeServer2
                // keeps its value.
                if (settingEvent.getDescribe().split(":").length < 2) {
                    if (settingEvent.getDescribe().split(":").length == 1) {
                        String str_input1 = settingEvent.getDescribe().split(":")[0];
                        timeServer1 = str_input1;
                    } else {
                        timeServer1 = "";
                    }
                } else {
                    String[] ntpserver = settingEvent.getDescribe().split(":");
                    timeServer1 = ntpserver[0];
                    timeServer2 = ntpserver[1];
                }
            }
        } else if (settingEvent.getEventType() == SettingEvent.Type.TimeZoneType) {
            // An empty zone id leaves the current zone unchanged.
            String mZone = (String) settingEvent.getObject();
            if (TextUtils.isEmpty(mZone))
                return;
            entity = MembersEntityUtils.getEntity(mZone, MembersEntityUtils.MembersEntityType.ZONE);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone(entity.getId()));

            // Changing the zone changes only zoneMinute, and baseNowTime stays the same instant;
            // going from offset 0 to 60, for example, shows the clock one hour later.
            zoneMinute = DateUtil.timeZone(calendar);

            String nowtimeStr = DateUtil.longToETC_0String(baseNowTime * 1000 + zoneMinute * 60 * 1000, dataDf);
            mNowTime.setSubtitle(nowtimeStr);
            if (mTimeZone != null) {
                if (language.equals(getString(R.string.code_zh_CN))) {
                    mTimeZone.setSubtitle(entity.getCnName() + " " + entity.getZoneOffset());
                } else {
                    mTimeZone.setSubtitle(entity.getEnName() + " " + entity.getZoneOffset());
                }
            }
        }
    }

    @OnClick(R.id.activity_ipc_timecongig_nowtime)
    public void OnNowTimeClicked(View view) {
        // Nothing happens until the background date list has loaded.
        if (dateLongs == null)
            return;
        // Hour, minute and second indexes come from the zone-shifted time shown on screen, not
        // from the raw instant; opt1 keeps its previous value.
        opt2 = DateUtil.getHoursoptions2(baseNowTime * 1000 + zoneMinute * 60 * 1000L);
        opt3 = DateUtil.getMinutesoptions3(baseNowTime * 1000 + zoneMinute * 60 * 1000L);
        opt4 = DateUtil.getsecondoptions(baseNowTime * 1000 + zoneMinute * 60 * 1000L);

        pickerView = OptionsPickUtil.getPickerView(this, this, 4, false);
        pickerView.setData(dates, hours, minutes, seconds);

        pickerView.setSelectedWithValues(String.valueOf(opt1), String.valueOf(opt2), String.valueOf(opt3), String.valueOf(opt4));
        pickerView.show();
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedIndexes, OptionDataSet[] items) {
        PickViewString pickedDate = (PickViewString) items[0];
        PickViewString pickedHour = (PickViewString) items[1];
        PickViewString pickedMinute = (PickViewString) items[2];
        PickViewString pickedSecond = (PickViewString) items[3];
        KLog.d("options1:"+ new Gson().toJson(pickedDate));
        KLog.d("options2:"+ new Gson().toJson(pickedHour));
        KLog.d("options3:"+ new Gson().toJson(pickedMinute));
        KLog.d("options3:"+ new Gson().toJson(pickedSecond));

        opt1 = selectedIndexes[0];
        opt2 = selectedIndexes[1];
        opt3 = selectedIndexes[2];
        opt4 = selectedIndexes[3];
        // Int arithmetic is enough here: the largest value, 23*3600*1000 = 82,800,000, is well
        // below Integer.MAX_VALUE.
        int hourMs = pickedHour.id * 3600 * 1000;
        int minuteMs = pickedMinute.id * 60 * 1000;
        int secondMs = pickedSecond.id * 1000;
        int offset = TimeZone.getDefault().getRawOffset();
        // Example: with day value D, 10:30:00 picked, a phone raw offset of 0 and zoneMinute 60,
        // the result is (D + 36,000,000 + 1,800,000 − 3,600,000)/1000, which is D/1000 + 34,200
        // seconds when D is a whole number of seconds.
        baseNowTime = (dateLongs.get(opt1) + hourMs + minuteMs + secondMs + offset - zoneMinute * 60 * 1000) / 1000;
        KLog.d("longTime1:"+ String.valueOf(dateLongs.get(opt1)));
        KLog.d("longTime2:"+ hourMs);
        KLog.d("longTime3:"+ minuteMs);
        KLog.d("longTimess:"+ secondMs);
        KLog.d("baseNowTime :" + baseNowTime);

        // The zone entity is resolved again for the new instant, but zoneMinute is left as is, so
        // the shown time uses the offset held before this pick.
        entity = MembersEntityUtils.getTimeZone(baseNowTime * 1000, entity, mProdtCode);
        if (language.equals(getString(R.string.code_zh_CN))) {
            mTimeZone.setSubtitle(entity.getCnName() + entity.getZoneOffset());
        } else {
            mTimeZone.setSubtitle(entity.getEnName() + entity.getZoneOffset());
        }
        mNowTime.setSubtitle(DateUtil.longToETC_0String(baseNowTime * 1000 + zoneMinute * 60 * 1000L, dataDf));
    }

    @OnClick(R.id.activity_ipc_timecongig_time_server)
    public void OnTimeServerClicked(View view) {
        Intent intent = new Intent(this, IPCTimeServerActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.activity_ipc_timecongig_time_zone)
    public void OnTimeZoneClicked(View view) {
        Intent intent = new Intent(this, IPCTimeZoneActivity.class);
        // Passes the current zone id, baseNowTime in seconds and the product code to the zone
        // picker screen.
        intent.setAction("ipc_time_zone");
        intent.putExtra("key", entity.getId());
        intent.putExtra("nowtime", baseNowTime);
        intent.putExtra("prodt_code", mProdtCode);
        startActivity(intent);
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
        // Posts zoneMinute to EventBus subscribers in a SetTimeZoneResultMessageEvent marked as a
        // success.
        sendSetTimezoneMessage(SetTimeZoneResultMessageEvent.EVENT_TYPE.SET_RESULT_SUCCESS, zoneMinute);
    }

    private void sendSetTimezoneMessage(final SetTimeZoneResultMessageEvent.EVENT_TYPE eventType, final int zoneMinute) {
        SetTimeZoneResultMessageEvent event = new SetTimeZoneResultMessageEvent();
        event.setEventType(eventType);
        event.setZoneMinute(zoneMinute);
        EventBus.getDefault().post(event);
    }

    @Override
    public void getTimeError() {
        // A failed read keeps the phone-based values and shows no message.
        dismissWaitingDialog();
    }

    @Override
    public void getTimeSuccess(SetTimeBean setTimeBean) {
        dismissWaitingDialog();
        // A null response counts as a failure and leaves every field unchanged.
        if (setTimeBean == null) {
            ToastUtil.showToast(R.string.get_time_failed);
            return;
        }

        if (ObjUtil.notEmpty(setTimeBean.getTimeZone())) {
            // The device's zone is resolved first, against baseNowTime as it stands before this
            // response's time is applied below.
            entity = MembersEntityUtils.getEntity(setTimeBean.getTimeZone(), MembersEntityUtils.MembersEntityType.ZONE);
            entity = MembersEntityUtils.getTimeZone(baseNowTime * 1000, entity, mProdtCode);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone(entity.getId()));
            zoneMinute = DateUtil.timeZone(calendar);

            if (language.equals(getString(R.string.code_zh_CN))) {
                mTimeZone.setSubtitle(entity.getCnName() + entity.getZoneOffset());
            } else {
                mTimeZone.setSubtitle(entity.getEnName() + entity.getZoneOffset());
            }
        }

        // A zero time from the device keeps the current baseNowTime; any other value replaces it,
        // in seconds, and the display is shifted by the new zoneMinute.
        if (setTimeBean.getNowTime() != 0) {
            baseNowTime = setTimeBean.getNowTime();
            String nowtimeStr = DateUtil.longToETC_0String(baseNowTime * 1000 + zoneMinute * 60 * 1000L, dataDf);
            mNowTime.setSubtitle(nowtimeStr);
        }
        KLog.d("baseNowTime :" + baseNowTime);
        // NTP servers are overwritten only by non-empty values, so an empty field keeps any server
        // already set by an event.
        if (ObjUtil.notEmpty(setTimeBean.getNtpServer1())) {
            timeServer1 = setTimeBean.getNtpServer1();
        }
        if (ObjUtil.notEmpty(setTimeBean.getNtpServer2())) {
            timeServer2 = setTimeBean.getNtpServer2();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != pickerView) {
            pickerView = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
