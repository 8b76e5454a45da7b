/*
 * Hosts one doorbell settings fragment at a time in R.id.container, chosen by an integer flag
 * taken from the launching intent. initView reads the device extras, creates all five fragments,
 * and shows the requested one. While the activity is started and the device was online at launch,
 * a LowPowerThreadPoolExecutor runs with a ServiceHandler that points back to this activity, and
 * onStop shuts it down.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.module.ipcsettings.doorbell.IDoorBellService;
import com.symelio.stavix.module.ipcsettings.doorbell.LowPowerThreadPoolExecutor;
import com.symelio.stavix.module.ipcsettings.doorbell.ServiceHandler;
import com.symelio.stavix.module.ipcsettings.doorbellv2.fragment.AnswerAudioFragment;
import com.symelio.stavix.module.ipcsettings.doorbellv2.fragment.CallSettingsFragment;
import com.symelio.stavix.module.ipcsettings.doorbellv2.fragment.DayNightFragment;
import com.symelio.stavix.module.ipcsettings.doorbellv2.fragment.PushSettingsFragment;
import com.symelio.stavix.module.ipcsettings.doorbellv2.fragment.QuickReplyFragment;

public class DoorbellMainActivity extends BaseActivity implements IDoorBellService {

    /**
     * Intent extra key for the flag; the FLAG_ constants below are its accepted values.
     */
    public static final String FLAG_VALUE = "FLAG_VALUE";
    public static final int FLAG_PUSH = 0x000b;
    public static final int FLAG_CALL_SETTINGS = 0x000c;
    public static final int FLAG_QUICK_REPLY = 0x0079;
    /**
     * Quick reply and auto reply share one fragment, which tells the two modes apart through
     * setFlag_reply.
     */
    public static final int FLAG_AUTO_REPLY = 0x007a;
    public static final int FLAG_ANSWER_AUDIO = 0x007b;
    public static final int FLAG_DAY_NIGHT = 0x0083;
    private int mFlag = FLAG_PUSH;
    PushSettingsFragment mPushSettingsFragment;
    CallSettingsFragment mCallSettingsFragment;
    QuickReplyFragment mQuickReplyFragment;
    DayNightFragment mDayNightFragment;
    AnswerAudioFragment mAnswerAudioFragment;

    private LowPowerThreadPoolExecutor poolExecutor;
    public String mDeviceId;
    public int mDeviceOwner;
    private boolean mOnline;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push_settings;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        // Missing extras fall back to owner type 0, FLAG_PUSH and online true, while a missing
        // device id stays null.
        mDeviceOwner = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        mFlag = getIntent().getIntExtra(FLAG_VALUE, FLAG_PUSH);
        mDeviceId = getIntent().getStringExtra("DEVICE_ID");
        mOnline = getIntent().getBooleanExtra("DEVICE_ONLINE", true);
        // The fragments must exist before switchFragment runs, because it uses them without a null
        // check.
        initFragMent();
        // The first fragment is committed at once and gets no back-stack entry.
        switchFragment(mFlag, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mOnline) {
            // A new executor is built on every onStart, and whether the device is online is read
            // once from the intent.
            poolExecutor = LowPowerThreadPoolExecutor.newLowPowerThreadPoolExecutor(new ServiceHandler(this), mDeviceId);
            poolExecutor.execute();
        }
    }

    private void initFragMent() {
        mPushSettingsFragment = new PushSettingsFragment();
        mCallSettingsFragment = new CallSettingsFragment();
        mQuickReplyFragment = new QuickReplyFragment();
        mDayNightFragment = new DayNightFragment();
        mAnswerAudioFragment = new AnswerAudioFragment();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers the offline case, where onStart never created an executor.
        if (poolExecutor != null && !poolExecutor.isShutdown()) {
            poolExecutor.shutdown();
        }
    }

    @Override
    public void updateDoorBellData(boolean isNeedRetryConnect, Object data) {

    }

    /**
     * An unrecognised flag matches no case and leaves the current fragment in place.
     */
    public void switchFragment(int flag, boolean isHideSwitch) {
        switch (flag) {
            case FLAG_PUSH:
                switchFragment(mPushSettingsFragment, isHideSwitch);
                break;
            case FLAG_CALL_SETTINGS:
                switchFragment(mCallSettingsFragment, isHideSwitch);
                break;
            case FLAG_QUICK_REPLY:
                // The reply mode is set before the transaction so the fragment already has it when
                // it is shown.
                mQuickReplyFragment.setFlag_reply(FLAG_QUICK_REPLY);
                switchFragment(mQuickReplyFragment, isHideSwitch);
                break;
            case FLAG_AUTO_REPLY:
                mQuickReplyFragment.setFlag_reply(FLAG_AUTO_REPLY);
                switchFragment(mQuickReplyFragment, isHideSwitch);
                break;
            case FLAG_ANSWER_AUDIO:
                switchFragment(mAnswerAudioFragment, isHideSwitch);
                break;
            case FLAG_DAY_NIGHT:
                switchFragment(mDayNightFragment, isHideSwitch);
                break;
            default:
                break;

        }
    }

    private void switchFragment(Fragment fragment, boolean isHideSwitch) {
        // replace removes whatever fragment the container holds before adding the new one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment);
        if (isHideSwitch) {
            // Later switches go on the back stack so Back returns to the previous fragment; commit
            // runs asynchronously.
            transaction.addToBackStack(null).commit();
        } else {
            // commitNow runs at once but cannot be combined with addToBackStack, so the two paths
            // use different commits.
            transaction.commitNow();
        }
    }
}
