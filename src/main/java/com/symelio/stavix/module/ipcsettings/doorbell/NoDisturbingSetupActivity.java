/*
 * Screen for editing a doorbell's do-not-disturb plan: an on/off switch, start and end times, a
 * quick-set switch for the preset 0 to 86399 range, repeat days, an in-house jingle switch and,
 * for VZ devices, an auto-reply entry. The presenter loads the plan, getNoDisturbingResult stores
 * it in planBean, and initData renders it; the listeners then edit that bean. onStart starts a
 * LowPowerThreadPoolExecutor that keeps the device connected, and the save button sends the plan
 * only while it reports connected. For VZ devices onStart also fetches quick replies, which in
 * turn triggers an SDK auto-reply query that sets the auto-message subtitle.
 */
package com.symelio.stavix.module.ipcsettings.doorbell;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symelio.mkiot.NativeBean.CAutoReplyBean;
import com.symelio.mkiot.NativeBean.NoDisturbingBean;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.module.automation.utils.TimePickerUtil;
import com.symelio.stavix.module.automation.utils.WeekCheck;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.config.IPCDeviceRepeatActivity;
import com.symelio.stavix.module.ipcsettings.doorbellv2.DoorbellMainActivity;
import com.symelio.stavix.module.ipcsettings.doorbellv2.fragment.QuickReplyItemBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SettingItemView;

import java.util.ArrayList;
import java.util.List;

import ixsarel.QuickReply;
import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoDisturbingSetupActivity extends BaseActionBarActivity<NoDisturbingSetupPresenter> implements INoDisturbingSetupView, IDoorBellService {

    @BindView(R.id.activity_no_disturbing_setup_start_time)
    SettingItemView setupStartTime;
    @BindView(R.id.activity_no_disturbing_setup_end_time)
    SettingItemView setupEndTime;
    @BindView(R.id.activity_no_disturbing_setup_repeat)
    SettingItemView setupRepeat;
    @BindView(R.id.activity_no_disturbing_setup_disturbing_in_house)
    SettingItemView disturbingInHouse;
    @BindView(R.id.item_no_disturbing)
    SettingItemView mItemNoDisturbing;
    @BindView(R.id.area_auto)
    LinearLayout mAreaAuto;
    @BindView(R.id.item_auto_msg)
    SettingItemView mItemAutoMsg;

    /**
     * The plan being edited. A successful load replaces it outright, and the save button sends it
     * as is.
     */
    private NoDisturbingBean planBean = new NoDisturbingBean();
    private TimePickerUtil pickerUtil;
    private String strDeviceId;
    private boolean mOnline;
    /**
     * Error code from a failed plan load. Any nonzero value blocks saving and the item clicks, and
     * this class never resets it.
     */
    private int errorcode = 0;
    /**
     * Recreated in each onStart and shut down in each onStop. A new instance starts unconnected,
     * so saving is refused until its onConnect callback fires.
     */
    private LowPowerThreadPoolExecutor poolExecutor;
    @BindView(R.id.activity_no_disturbing_quick_set)
    SettingItemView mQuickSet;
    /**
     * Read once at construction and becomes "0" when nothing is stored. It is used to build local
     * paths for auto-reply files.
     */
    private String mUid = String.valueOf(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));
    /**
     * Holds a leading close entry followed by one entry per fetched quick reply, in fetch order.
     */
    private List<QuickReplyItemBean> mQuickReplyViewList ;
    private List<QuickReply> mQuickReplyLists = new ArrayList<>();
    private String strDeviceName;
    private IPCCBean mIPCCBean;

    @Override
    protected void initView() {
        pickerUtil = new TimePickerUtil(this, 2);
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        // A missing DEVICE_ONLINE extra counts as online.
        mOnline = getIntent().getBooleanExtra("DEVICE_ONLINE", true);
        strDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        actionBar.setTitleRes(R.string.activity_door_bell_advanced_setup_no_disturbing_str);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in this order: offline or a failed load shows the offline toast, a
                // connection poolExecutor has not yet reported shows the connection failure toast,
                // and collectData can still reject unset times.
                if ( !mOnline || errorcode != 0){
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                    if(poolExecutor != null && poolExecutor.isConnected()) {
                        if (collectData()) {
                            showWaitingDialog();
                            // The waiting dialog is dismissed in setNoDisturbingResult.
                            mPresenter.setNoDisturbing(strDeviceId, planBean);
                        }
                    }else
                        ToastUtil.showToast(R.string.conn_to_device_failure);
                }
        });

        mQuickReplyViewList =  new ArrayList<>();
        mItemNoDisturbing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // While offline the bean is not updated and the dependent items are left as they
                // are.
                if ( !mOnline){
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                // Status 1 enables the plan. Opening restores the dependent items; closing greys
                // them and also resets the times to the preset range.
                planBean.setStatus(isChecked ? 1 : 0);
                if (isChecked) {
                    openNoDisturbing();
                }else {
                    closeNoDisturbing();
                }

            }
        });

        disturbingInHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if ( !mOnline){
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                planBean.setJingleStatus(isChecked ? 1 : 0);
            }
        });

        mQuickSet.setOnSwitchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( !mOnline){
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                // On, it forces the times to the preset range and greys the time items. Off, it
                // makes them editable again but keeps the current times.
                setSwitch(mQuickSet.isChecked());
            }
        });
        mIPCCBean = (IPCCBean) getIntent()
                .getSerializableExtra("DEVICE_IPCC_BEAN");
        KLog.e("mIPCCBean      :" + new Gson().toJson(mIPCCBean));
        // -1 marks a time as unset. collectData refuses to save while either tag is -1, which
        // holds until initData or resetTime replaces it.
        setupStartTime.setTag(-1);
        setupEndTime.setTag(-1);
        // Only VZ devices show the auto reply area
        if(AppUtil.checkVZDevice(mIPCCBean)){
            setupRepeat.setDividerShow(false);
            mAreaAuto.setVisibility(View.VISIBLE);
        }else {
            setupRepeat.setDividerShow(true);
            mAreaAuto.setVisibility(View.GONE);
        }
    }

    /**
     * Only greys or restores the two time items and sets the quick-set switch; the repeat and
     * auto-message items are untouched.
     */
    private void setSwitch(boolean isOpen) {
        if (isOpen) {
            resetTime();
            setupStartTime.setItemGray();
            setupEndTime.setItemGray();
            mQuickSet.setChecked(true);
        } else {
            setupStartTime.setItemDefault();
            setupEndTime.setItemDefault();
            mQuickSet.setChecked(false);
        }
    }

    /**
     * Writes the same preset range into the subtitles, into the tags that collectData reads, and
     * into planBean, so all three agree.
     */
    private void resetTime() {
        setupStartTime.setSubtitle(pickerUtil.getFormatTime(0));
        setupEndTime.setSubtitle(pickerUtil.getFormatTime(86399));
        setupStartTime.setTag(0);
        setupEndTime.setTag(86399);
        planBean.setStartTime(0);
        planBean.setEndTime(86399);
    }

    /**
     * Resets the times first, so the bean carries the preset range whenever the plan is off, then
     * greys every dependent item and forces the quick-set switch off.
     */
    private void closeNoDisturbing() {
        resetTime();
        setupStartTime.setItemGray();
        setupEndTime.setItemGray();
        mQuickSet.setItemGray();
        mQuickSet.setChecked(false);
        setupRepeat.setItemGray();
        mItemAutoMsg.setItemGray();
    }

    private void openNoDisturbing() {
        mQuickSet.setItemDefault();
        setupRepeat.setItemDefault();
        // Example: a plan of 0 to 86399 turns the quick-set switch on and greys the times, while 0
        // to 3600 leaves the switch off and the times editable.
        boolean isOpen = (planBean.getStartTime() == 0) && (planBean.getEndTime() == 86399);
        setSwitch(isOpen);
        mItemAutoMsg.setItemDefault();
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new NoDisturbingSetupPresenter(this);
        // When offline nothing loads, planBean stays a fresh bean, and the -1 tags stay in place.
        if (mOnline) {
            showWaitingDialog();
            mPresenter.getNoDisturbing(strDeviceId);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonStickyEvent(SettingEvent event) {
        if (event == null) return;
        switch (event.getEventType()) {
            case WeekType:
                // The sticky event comes from the repeat screen. Removing it stops EventBus from
                // redelivering it when this screen registers again.
                EventBus.getDefault().removeStickyEvent(event);
                // The event object must be an int array of day values. It is stored unchanged in
                // planBean and turned into a list only for the subtitle.
                int[] weekDayArray = (int[]) event.getObject();
                List<Integer> weekDays = new ArrayList<>();
                for (int week : weekDayArray) {
                    weekDays.add(week);
                }
                setupRepeat.setSubtitle(WeekCheck.getWeeks(this, weekDays, false));
                planBean.setWeeks(weekDayArray);
                break;
        }
    }

    @OnClick({R.id.activity_no_disturbing_setup_start_time, R.id.activity_no_disturbing_setup_end_time, R.id.activity_no_disturbing_setup_repeat,
              R.id.activity_no_disturbing_setup_disturbing_in_house, R.id.item_auto_msg})
    public void onViewClicked(View view) {
        // Same offline and load-error guard as the save button.
        if (!mOnline || errorcode != 0){
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
            return;
        }
        switch (view.getId()) {
            case R.id.activity_no_disturbing_setup_start_time:
                pickerUtil.timeSelectPicker(setupStartTime);
                break;
            case R.id.activity_no_disturbing_setup_end_time:
                pickerUtil.timeSelectPicker(setupEndTime);
                break;
            case R.id.activity_no_disturbing_setup_repeat:
                // Passes the current days so the repeat screen can show them; its answer comes
                // back through onMoonStickyEvent.
                IPCDeviceRepeatActivity.startTimeRepeatActivity(this, NoDisturbingSetupActivity.class.getSimpleName(), planBean.getWeeks());
                break;
            case R.id.activity_no_disturbing_setup_disturbing_in_house:
                // No action here, because the jingle switch is handled by its checked-change
                // listener.
                break;
            case R.id.item_auto_msg:
                launch2AutoFragment();
                break;
        }
    }

    private void launch2AutoFragment() {
        // Opens DoorbellMainActivity on its auto-reply page with the device id, name and online
        // state, and a fixed owner type of 1.
        Intent intent = new Intent(this, DoorbellMainActivity.class);
        intent.putExtra("DEVICE_OWNER_TYPE", 1);
        intent.putExtra("DEVICE_NAME", strDeviceName);
        intent.putExtra("DEVICE_ONLINE", mOnline);
        intent.putExtra("FLAG_VALUE", DoorbellMainActivity.FLAG_AUTO_REPLY);
        intent.putExtra("DEVICE_ONLINE", mOnline);
        intent.putExtra("DEVICE_ID", strDeviceId);
        startActivity(intent);
    }

    private boolean collectData() {
        // The tags must hold Integer values; initView, resetTime and initData always set ints.
        int startTime = (int) setupStartTime.getTag();
        int endTime = (int) setupEndTime.getTag();
        if (startTime == -1 || endTime == -1) {
            ToastUtil.showToast(R.string.ipc_save_plan_time_error);
            return false;
        }
        planBean.setStartTime(startTime);
        planBean.setEndTime(endTime);

        planBean.setStartTime(startTime);
        planBean.setEndTime(endTime);
        KLog.d(new Gson().toJson(planBean));
        return true;
    }

    /**
     * Copies the loaded plan into the views. Then it applies the quick-set and on/off state, which
     * can overwrite times the loop set.
     */
    private void initData() {
        mItemNoDisturbing.setChecked(planBean.getStatus() == 1);
        // Unset times become 0. Example: a bean with start -1 and end -1 shows 0 for both, and the
        // quick-set switch stays off because the end is not 86399.
        if (planBean.getStartTime() == -1) planBean.setStartTime(0);
        setupStartTime.setTag(planBean.getStartTime());
        setupStartTime.setSubtitle(pickerUtil.getFormatTime(planBean.getStartTime()));

        if (planBean.getEndTime() == -1) planBean.setEndTime(0);
        setupEndTime.setTag(planBean.getEndTime());
        setupEndTime.setSubtitle(pickerUtil.getFormatTime(planBean.getEndTime()));
        boolean isOpen = (planBean.getStartTime() == 0) && (planBean.getEndTime() == 86399);
        setSwitch(isOpen);
        disturbingInHouse.setChecked(planBean.getJingleStatus() != 0);
        int[] weekarray = planBean.getWeeks();
        // A null or empty day list defaults to all seven days, 1 to 7, and is written back so a
        // save sends it.
        if (weekarray == null || weekarray.length == 0) {
            weekarray = new int[]{1, 2, 3, 4, 5, 6, 7};
            planBean.setWeeks(weekarray);
        }
        List<Integer> weekList = new ArrayList<>();
        for (int week : weekarray) {
            weekList.add(week);
        }
        setupRepeat.setSubtitle(WeekCheck.getWeeks(this, weekList, false));
         // For status 0, closeNoDisturbing resets the times to the preset range even when the
         // loaded plan had other times.
         if (planBean.getStatus() == 1) {
             openNoDisturbing();
         }else {
             closeNoDisturbing();
         }
    }

    @Override
    public void setNoDisturbingResult(int errorCode) {
        dismissWaitingDialog();
        // Code 0 closes the screen. Any other code keeps the screen open with the edited values,
        // so the user can save again.
        if (errorCode == 0) {
            ToastUtil.showToast(R.string.setting_successful);
            finish();
        } else {
            ToastUtil.showToast(R.string.set_alarm_fail);
        }
    }

    @Override
    public void getNoDisturbingResult(NoDisturbingBean planBean) {
        KLog.i("GetNoDisturbing planBean = " + planBean);
        dismissWaitingDialog();
        // On failure the bean from the presenter is not kept: the code is recorded and the
        // quick-set and jingle switches are disabled.
        if (planBean.getErrorCode() == 0) {
            this.planBean = planBean;
            initData();
        } else {
            showErrorToast(planBean.getErrorCode());
            errorcode = planBean.getErrorCode();
            mQuickSet.setEnabled(false);
            disturbingInHouse.setEnabled(false);
        }
    }

    @Override
    public void showGetResult(long errorCode, UserDoorbellPersonalizationGetRpcResponse response) {
        KLog.i("n_dbl showGetResult errorCode:"+errorCode +", response="+response);
        dismissWaitingDialog();
        if(errorCode == MkIot.RESPONSE_SUCCESS) {
            // A null response keeps the previous list, which starts empty, so only the close entry
            // is built.
            if(response != null)
                mQuickReplyLists = response.getQuickReplyList();
            dealNetReply2ViewReply();
            // The answer to this query arrives in showGetSdkResponse, which needs
            // mQuickReplyViewList already rebuilt.
            mPresenter.sdkGetAutoReply(strDeviceId, 0);
        } else {
            showErrorToast(errorCode);
        }
    }

    @Override
    public void showGetSdkResponse(long errorCode, CAutoReplyBean bean) {
        dismissWaitingDialog();
        // A nonzero code leaves the list and the subtitle unchanged.
        if(errorCode == 0L) {
            // An identity of 0 means auto reply is off.
            if (bean.getIdenty_() == 0) {
                updateAutoMsg(getString(R.string.str_close));
                return;
            }
            for (QuickReplyItemBean item:mQuickReplyViewList) {
                item.setSelected(false);
            }
            boolean isFound = false;
            for (int i = 0; i < mQuickReplyViewList.size(); i++) {
                QuickReplyItemBean itemBean = mQuickReplyViewList.get(i);
                QuickReply quickReply = itemBean.getQuickReply();
                if(quickReply != null) {
                    // Selects the first entry whose md5 contains the name reported by the SDK. The
                    // close entry at index 0 is skipped because its quickReply is null.
                    if (quickReply.getMd5().contains(bean.getName_())) {
                        isFound = true;
                        KLog.e("n_dbl autoRply quickReply=" + quickReply);
                        itemBean.setSelected(true);
                        updateAutoMsg(quickReply.getFileName());
                        break;
                    }
                }
            }
            if( !isFound) {
                updateAutoMsg(getString(R.string.str_close));
            }
        }
    }

    private void dealNetReply2ViewReply() {
        // Example: two fetched replies give three entries, the selected close entry at index 0,
        // then the two replies with local paths built from mUid and each sequence number.
        mQuickReplyViewList.clear();
        for (int i = 0; i < mQuickReplyLists.size(); i++) {
            QuickReply quickReply = mQuickReplyLists.get(i);
            String filePath = FileUtils.getAutoReplyPath(mUid, FileUtils.getAutoReplyLocalName(quickReply.getSeqNum()));
            QuickReplyItemBean itemBean = new QuickReplyItemBean(quickReply.getFileName(), filePath, quickReply);
            mQuickReplyViewList.add(itemBean);
        }
        QuickReplyItemBean closeBean = new QuickReplyItemBean(getString(R.string.str_close), "", null);
        closeBean.setSelected(true);
        mQuickReplyViewList.add(0, closeBean);
    }

    private void updateAutoMsg(String msg) {
        // The null check covers a bound view that is no longer present.
        if(mItemAutoMsg != null)
            mItemAutoMsg.setSubtitle(msg);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_no_disturbing_setup;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Offline devices get no connection loop and no quick-reply fetch.
        if(mOnline) {
            poolExecutor = LowPowerThreadPoolExecutor.newLowPowerThreadPoolExecutor(new ServiceHandler(this), strDeviceId);
            poolExecutor.execute();
            if(AppUtil.checkVZDevice(mIPCCBean)){
                showWaitingDialog();
                mPresenter.getQuickReplys(strDeviceId);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the loop every time the screen leaves the foreground, so a later onStart must
        // reconnect before saving works.
        if (poolExecutor != null && !poolExecutor.isShutdown())
            poolExecutor.shutdown();
    }

    @Override
    public void updateDoorBellData(boolean connected, Object object) {

    }
}
