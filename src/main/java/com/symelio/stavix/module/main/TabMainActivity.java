/*
 * Main tab screen that wires five fragments into a ViewPager2 driven only by the bottom bar, opens
 * screens named by notification extras, and keeps house, product and message data fresh. Each
 * resume asks TabMainPresenter for products and houses; the answers come back through
 * houseListResult and getProductListResult, which update badges, the local product store and
 * EventBus listeners. Sticky PullMessageEvents from elsewhere in the app set badges, refetch
 * houses or open the doorbell call screen. mPresenter and the token timer are created in
 * initPresenterData, the network callback is registered in initView, and both are released in
 * onDestroy.
 */
package com.symelio.stavix.module.main;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.eventbus.HouseMessageEvent;
import com.symelio.stavix.eventbus.NotifyConfEvent;
import com.symelio.stavix.eventbus.PullMessageEvent;
import com.symelio.stavix.greendao.bean.ProductBean;
import com.symelio.stavix.module.MessageFragment;
import com.symelio.stavix.module.addedservices.cloud.CloudDeviceListActivity;
import com.symelio.stavix.module.addedservices.helpservice.HelpServersListActivity;
import com.symelio.stavix.module.family.FamilyMemberActivity;
import com.symelio.stavix.module.family.util.FamilyUtil;
import com.symelio.stavix.module.home.NewHomeFragment;
import com.symelio.stavix.module.house.NewFamilyFragment;
import com.symelio.stavix.module.message.CloudServiceExpiredBean;
import com.symelio.stavix.module.message.MessagePullManager;
import com.symelio.stavix.module.personal.MineFragment;
import com.symelio.stavix.module.play.doorbell.DoorbellCallActivity;
import com.symelio.stavix.module.safeprotection.SafeProtectionFragment;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.DialogUtil;
import com.symelio.stavix.utils.PlaySoundUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.UpdateTokenTimerTask;
import com.symelio.stavix.utils.dbutil.ProductBeanManager;
import com.symelio.stavix.widget.bottombar.BottomBar;

import garrovex.houseList.HouseInfo;

import iotpublic.productlist.ProductInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: five bottom-bar tabs over a non-swipeable ViewPager2, notification deep links,
 * house and product refresh, a token refresh timer and a network callback.
 */
public class TabMainActivity extends BaseActivity<TabMainPresenter> implements TabMainView {
    /**
     * The tab constants are at once indices into mTabFragments, ViewPager2 page positions and
     * bottom-bar menu item positions, so they must match the add order in initViewPager.
     */
    public static final int DEVICE_TAB = 0;
    public static final int HOUSE_TAB = 1;
    public static final int MESSAGE_TAB = 2;
    public static final int MINE_TAB = 3;
    /** Home security; switchFragment gives it the default background. */
    public static final int SAFE_TAB = 4;

    public static String TAG = "tab_net";

    /**
     * Milliseconds within which a second back press exits the app.
     */
    private static final int mExitTipTime = 1500;

    /**
     * Time of the back press that last showed the exit tip; starting at 0 makes the first press
     * always show it.
     */
    private long mLastPressTime = 0;

    @BindView(R.id.bottom_bar)
    BottomBar mBottomBar;
    @BindView(R.id.vpFragmentMain)
    ViewPager2 vpFragmentMain;
    @BindView(R.id.activity_tab_main_bg)
    RelativeLayout mainBg;

    private List<Fragment> mTabFragments;
    /** The user's houses as last fetched, for the security page before the HOUSE tab has a house. */
    private List<HouseInfo> mHouses = new ArrayList<>();
    /**
     * Index of the visible tab, written only by switchFragment; back handling, deep links and
     * badge logic use it to find the shown fragment.
     */
    private int lastFragment = 0;
    /**
     * While true, initView and onNewIntent ignore the msg_type extras; only setNbGuideShow changes
     * it.
     */
    private boolean mNbGuideShow = false;

    private ConnectivityManager mConnectivityManager;
    /**
     * True until the first validated network is reported, so that first report is not taken as a
     * network switch.
     */
    private boolean mFrist = true;
    /**
     * Last network that reported validated capabilities, compared with each new report to detect a
     * switch.
     */
    private Network mLastNetwork;
    /**
     * True from initView or onResume until onStop; device connection callbacks are cancelled on a
     * network switch only while this is set.
     */
    private boolean mIsFront = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tab_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on every return to the front: finishes a login activity still held by the application,
     * then refreshes messages, products and houses, whose results arrive later through
     * getProductListResult and houseListResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsFront = true;
        if (SmartHomeApplication.getApplication().getLoginActivity() != null) {
            SmartHomeApplication.getApplication().getLoginActivity().finish();
            SmartHomeApplication.getApplication().setLoginActivity(null);
        }
        MessagePullManager.getInstance().getMessageList();
        mPresenter.getProductList();
        mPresenter.getHouseList("");
    }

    /**
     * Created in initPresenterData and stopped in onDestroy.
     */
    private Timer refreshTokenTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // purge drops cancelled tasks from the queue and cancel ends the timer thread, so
        // UpdateTokenTimerTask does not run after the activity is gone.
        if (refreshTokenTimer != null) {
            refreshTokenTimer.purge();
            refreshTokenTimer.cancel();
            refreshTokenTimer = null;
        }
        mConnectivityManager.unregisterNetworkCallback(networkCallback);
    }

    @Override
    protected void initView() {
        // Tabs are built before the deep-link handling below, because those branches read
        // mTabFragments and select bottom-bar items.
        requestPermissions();
        SmartHomeApplication.mIsUserLogin = true;
        initViewPager();

        // msg_type from the launching intent picks the target: 4 opens the doorbell call screen
        // with the device extras passed on, 5 the family member screen, 8 a cloud-service screen,
        // and 1 or any other non-empty value switches to the message tab unless that tab is
        // already shown.
        if (getIntent() != null && !mNbGuideShow) {
            String type = getIntent().getStringExtra("msg_type");
            if ("4".equals(type)) {
                final String deviceid = getIntent().getStringExtra("DEVICE_ID");
                final String targ = getIntent().getStringExtra("targ");
                final String deviceName = getIntent().getStringExtra("DEVICE_NAME");
                Intent intent = new Intent(this, DoorbellCallActivity.class);
                intent.putExtra("DEVICE_ID", deviceid);
                intent.putExtra("DEVICE_NAME", deviceName);
                intent.putExtra("targ", targ);
                startActivity(intent);
            } else if ("5".equals(type)) {
                String familyId = getIntent().getStringExtra("familyId");
                String familyName = getIntent().getStringExtra("familyName");
                int role = getIntent().getIntExtra("role", 0);
                Intent intent = new Intent(this, FamilyMemberActivity.class);
                intent.putExtra("familyId", familyId);
                intent.putExtra("familyName", familyName);
                intent.putExtra("role", role);
                startActivity(intent);
            } else if ("8".equals(type)) {
                CloudServiceExpiredBean cloudServiceExpiredBean = (CloudServiceExpiredBean) getIntent().getSerializableExtra("CloudServiceExpiredBean");
                if (cloudServiceExpiredBean != null) {
                    // Service type 3 opens the help-service list by service id; any other type
                    // opens the cloud device list, with type 2 as alarm_service and everything
                    // else, for example type 1, as cloud_service.
                    if (cloudServiceExpiredBean.getService_type() == 3) {
                        HelpServersListActivity.startCloudActivity(this, cloudServiceExpiredBean.getService_id());
                    } else {
                        CloudDeviceListActivity.startCloudActivity(this, cloudServiceExpiredBean.getService_type() == 2 ? "alarm_service" : "cloud_service", cloudServiceExpiredBean.getDevice_id());
                    }
                }
            } else if ("1".equals(type)) {
                if (!(mTabFragments.get(lastFragment) instanceof MessageFragment)) {
                    // getItem(MESSAGE_TAB) relies on the bottom-bar menu items being in the same
                    // order as the tab constants.
                    mBottomBar.setSelectedItemId(mBottomBar.getMenu().getItem(MESSAGE_TAB).getItemId());
                }
            } else {
                if (ObjUtil.notEmpty(type)) {
                    if (!(mTabFragments.get(lastFragment) instanceof MessageFragment)) {
                        mBottomBar.setSelectedItemId(mBottomBar.getMenu().getItem(MESSAGE_TAB).getItemId());
                    }
                }
            }
        }
        //网络监听
        mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // From API 26 only the default network is reported; on 21 to 25 a default request can
        // match several networks, which is why onCapabilitiesChanged filters by the active type
        // there. Below 21 no callback is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mConnectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest request = new NetworkRequest.Builder().build();
            mConnectivityManager.registerNetworkCallback(request, networkCallback);
        }
        mIsFront = true;
    }

    private static final int REQUEST_PERMISSIONS_CODE = 1000;

    /**
     * Creates the five tab fragments, makes the pager show them without swiping and with every
     * page kept alive, starts on the device tab and maps each bottom-bar item to its tab.
     */
    private void initViewPager() {
        // The order here defines tab positions: device, house, message, mine, security.
        mTabFragments = new ArrayList<>();
        mTabFragments.add(NewHomeFragment.newInstance(NewHomeFragment.class.getSimpleName()));
        mTabFragments.add(NewFamilyFragment.newInstance(NewFamilyFragment.class.getSimpleName()));
        mTabFragments.add(MessageFragment.newInstance(MessageFragment.class.getSimpleName()));
        mTabFragments.add(MineFragment.newInstance(MineFragment.class.getSimpleName()));
        mTabFragments.add(SafeProtectionFragment.newInstance(SafeProtectionFragment.class.getSimpleName()));
        // After recreation the adapter reuses the fragments restored under tag "f" + position.
        for (int i = 0; i < mTabFragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (restored != null) {
                mTabFragments.set(i, restored);
            }
        }


        // 不允许滑动切换Fragment
        vpFragmentMain.setUserInputEnabled(false);
        // 缓存其余全部Fragment，否则切换Fragment的时候，会重新创建Fragment
        vpFragmentMain.setOffscreenPageLimit(mTabFragments.size() - 1);
        vpFragmentMain.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return mTabFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mTabFragments.size();
            }
        });

        // Sets the device tab's background and page before any bottom-bar selection has happened.
        switchFragment(0);

        mBottomBar.setItemIconTintList(null);
        mBottomBar.setOnNavigationItemSelectedListener(item -> {
            // Any tab change first stops a ringing sound.
            PlaySoundUtil.getInstance(SmartHomeApplication.getApplication()).stopRing(true);
            switch (item.getItemId()) {
                case R.id.nav_device: {
                    switchFragment(DEVICE_TAB);
                }
                break;
                case R.id.nav_family: {
                    switchFragment(HOUSE_TAB);
                }
                break;
                case R.id.nav_message: {
                    switchFragment(MESSAGE_TAB);
                }
                break;
                case R.id.nav_mine: {
                    switchFragment(MINE_TAB);
                }
                break;
                case R.id.nav_safe: {
                    // The security page is given its house on every selection, just before it is
                    // shown, so it follows the house tab's current choice.
                    setSafeProtectionHouse();
                    switchFragment(SAFE_TAB);
                }
                break;
            }
            // Returning true lets the bottom bar mark the tapped item as selected; ids outside the
            // five cases change nothing else.
            return true;
        });
    }

    /**
     * Records the tab, picks its background and shows its page without animation. Device and house
     * tabs depend on CompanyUtil.isSecureHome, the message and mine tabs have fixed drawables, and
     * any other index, including SAFE_TAB, falls to the default.
     */
    private void switchFragment(int lastIndex) {
        lastFragment = lastIndex;
        switch (lastIndex) {
            case TabMainActivity.DEVICE_TAB:
                if (CompanyUtil.isSecureHome()) {
                    mainBg.setBackgroundColor(getColor(R.color.main_device_bg_color));
                } else {
                    mainBg.setBackgroundResource(R.drawable.mainmenu_bg);
                }
                break;
            case TabMainActivity.HOUSE_TAB:
                if (CompanyUtil.isSecureHome()) {
                    mainBg.setBackgroundResource(R.drawable.family_bg);
                } else {
                    mainBg.setBackgroundResource(R.drawable.mainmenu_bg);
                }
                break;
            case TabMainActivity.MESSAGE_TAB:
                mainBg.setBackgroundResource(R.drawable.message_bg);
                break;
            case TabMainActivity.MINE_TAB:
                mainBg.setBackgroundResource(R.drawable.mine_bg);
                break;
            default:
                mainBg.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.newWindowBgWhite, null));
        }

        //显示对应Fragment
        vpFragmentMain.setCurrentItem(lastIndex, false);
    }

    /**
     * Token refresh first runs 31 minutes after this point and then every 31 minutes, 31 * 60 *
     * 1000 = 1,860,000 ms. mPresenter, which onResume and onPullMsgEvent call, is created here,
     * and a first house list request goes out at once.
     */
    @Override
    protected void initPresenterData() {
        refreshTokenTimer = new Timer();
        refreshTokenTimer.schedule(new UpdateTokenTimerTask(this), 31 * 60 * 1000,
                31 * 60 * 1000);
        mPresenter = new TabMainPresenter(this);
        mPresenter.getHouseList("");
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsFront = false;
    }

    /**
     * On the mine tab, MineFragment.onBackPress returning false consumes the press. Otherwise a
     * press more than 1500 ms after the last tip shows the tip again, and one within 1500 ms exits
     * only if notExitState allows it. For example, presses at 0 and 1000 ms exit, while presses at
     * 0 and 2000 ms show the tip twice.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = mTabFragments.get(lastFragment);
        if (fragment instanceof MineFragment) {
            if (!((MineFragment) fragment).onBackPress()) {
                return;
            }
        }
        if (System.currentTimeMillis() - mLastPressTime > mExitTipTime) {
            ToastUtil.showToast(R.string.press_the_exit_program_again);
            mLastPressTime = System.currentTimeMillis();
        } else {
            if (notExitState()) {
                super.onBackPressed();
            }
        }

    }

    /**
     * When AppUtil.isAndroidR() holds, shows the storage-manager permission dialog; otherwise
     * nothing is asked.
     */
    public void requestPermissions() {
        if (AppUtil.isAndroidR()) {
            DialogUtil.showReqManagerStorageDialog(this);
        }
    }

    public BottomBar getBottomTab() {
        return mBottomBar;
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered once it does.
     * Type 10 sets the message badge from the unread count, 12 shows it unless the message tab is
     * visible, 14 refetches the house list, and 16 opens the doorbell call screen with the event's
     * device, targ and start time. Other types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPullMsgEvent(PullMessageEvent event) {
        if (event.getMsgType() == 10) {
            if (event.getSysMsgBean() != null) {
                if (mTabFragments != null) {
                    mBottomBar.showBadgeView(TabMainActivity.this, MESSAGE_TAB, event.getSysMsgBean().getUnReadCount() > 0);
                }
            }
        } else if (12 == event.getMsgType()) {//小米推送
            KLog.d("PushMessageReceiver", "收到小米推送，");
            if (mTabFragments != null && !(mTabFragments.get(lastFragment) instanceof MessageFragment)) {
                mBottomBar.showBadgeView(TabMainActivity.this, MESSAGE_TAB, true);
            }
        } else if (14 == event.getMsgType()) {
            mPresenter.getHouseList("");
        } else if (16 == event.getMsgType()) {
            Intent intent = new Intent(this, DoorbellCallActivity.class);
            intent.putExtra("DEVICE_ID", event.getDeviceId());
            intent.putExtra("DEVICE_NAME", event.getDeviceName());
            intent.putExtra("targ", event.getTarg());
            intent.putExtra("start_time", event.getStartTime());
            startActivity(intent);
            // Only the doorbell event is removed, so the call screen is not opened again when a
            // sticky event is redelivered on the next registration.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * 收到带消息类型的Intent时切换到消息页
     *
     * @param intent
     */

    @Override
    protected void onNewIntent(Intent intent) {
        KLog.e("TabMainActivity onNewIntent().....");
        super.onNewIntent(intent);
        // Posted on every new intent, before the extras are checked; of the initView deep links
        // only the switch to the message tab is handled here, for any non-empty msg_type.
        EventBus.getDefault().postSticky(new HouseMessageEvent());
        if (intent != null && !mNbGuideShow) {
            String type = intent.getStringExtra("msg_type");
            if (ObjUtil.notEmpty(type)) {
                if (!(mTabFragments.get(lastFragment) instanceof MessageFragment)) {
                    mBottomBar.setSelectedItemId(mBottomBar.getMenu().getItem(MESSAGE_TAB).getItemId());
                }
            }
        }
    }

    /**
     * On success the list is kept for setSafeProtectionHouse, the mine-tab badge is updated and a
     * sticky HouseMessageEvent is posted; any other code only shows an error toast and leaves
     * mHouses unchanged.
     */
    @Override
    public void houseListResult(long code, List<HouseInfo> resp) {
        if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
            mHouses = resp;
            getAllHouseMsgNum(TabMainActivity.this, resp);
            EventBus.getDefault().postSticky(new HouseMessageEvent());
        } else {
            showErrorToast(code);
        }
    }

    /**
     * Hands the security page the HOUSE tab's current house and the user's role in it; before that
     * tab has a house, the one it starts on (the first house the user is in).
     */
    private void setSafeProtectionHouse() {
        // If the house tab has no house, the first house in list order for which notInFamilyCheck
        // on its confirm state is false is taken; once house is set the loop still runs but no
        // longer changes it. With no match either, the default HouseInfo instance is used.
        HouseInfo house = ((NewFamilyFragment) mTabFragments.get(HOUSE_TAB)).getHouseInfo();
        for (HouseInfo info : mHouses) {
            if (house == null && !FamilyUtil.notInFamilyCheck(info.getIsConfirm())) {
                house = info;
            }
        }
        if (house == null) {
            house = HouseInfo.getDefaultInstance();
        }
        ((SafeProtectionFragment) mTabFragments.get(SAFE_TAB)).setDatas(house.getHouseGuid(), house.getHouseName(), house.getRole());
    }

    /**
     * Sums getReqNum over all houses, e.g. 2 and 3 give 5, passes whether the sum is above 0 to
     * the mine-tab badge and saves the sum under HOUSE_INFO/TOTAL_MSG. An empty list gives 0, so
     * the badge gets false.
     */
    public static void getAllHouseMsgNum(TabMainActivity mainActivity, List<HouseInfo> houseInfos) {
        int totalMsg = 0;
        for (HouseInfo houseInfo : houseInfos) {
            totalMsg += houseInfo.getReqNum();
        }

        mainActivity.getBottomTab().showBadgeView(mainActivity, MINE_TAB, totalMsg > 0);
        SharedPreferenceUtil.putInt("HOUSE_INFO", "TOTAL_MSG", totalMsg);
    }

    @Override
    public void getProductListResult(long code, List<ProductInfo> resp) {
        // Needs both a non-empty list and the success code; each product is written to the local
        // product store, and one NotifyConfEvent is posted after the loop rather than per product.
        if (ObjUtil.notEmpty(resp) && code == MkIot.RESPONSE_SUCCESS) {
            for (ProductInfo product : resp) {
                ProductBeanManager.insertProductCode(new ProductBean(product.getProductCode(), product.getProductName(), product.getCompanyCode(), product.getPic1Fileid(),
                        product.getPic2Fileid(), product.getRemark(), product.getIsReview(), product.getReviewMark(), product.getNbiCodeList(), product.getProdtCodeList(), product.getProductCodeConf()));
            }
            EventBus.getDefault().post(new NotifyConfEvent());
        }
    }

    public void setNbGuideShow(boolean nbGuideShow) {
        this.mNbGuideShow = nbGuideShow;
    }

    /**
     * Registered in initView and unregistered in onDestroy; onAvailable and onLost only log, and
     * all switch handling happens in onCapabilitiesChanged.
     */
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            Log.d(TAG, "onAvailable: 网络已连接");
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Log.e(TAG, "onLost: 网络已断开");
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // Only validated networks count. The first one is treated as the initial connection
            // and skipped; a later switch to a different network cancels all pending device
            // connection callbacks, but only while the activity is in front. Below API 26, where
            // callbacks come for every network, only the active one counts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                NetworkInfo info = mConnectivityManager.getNetworkInfo(network);
                NetworkInfo active = mConnectivityManager.getActiveNetworkInfo();
                if (info == null || active == null || info.getType() != active.getType()) return;
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                if (!mFrist && !network.equals(mLastNetwork)) {
                    if (mIsFront) {
                        DeviceConnApi.cancelAllConnectCallback();
                    }
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.d(TAG, "onCapabilitiesChanged: 网络类型为wifi");
                } else {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        Log.d(TAG, "onCapabilitiesChanged: 蜂窝网络");
                    } else {
                        Log.d(TAG, "onCapabilitiesChanged: 其他网络");
                    }
                }
                // Updated on every validated report, so repeated reports from the same network
                // never count as a switch.
                mLastNetwork = network;
                mFrist = false;
            }
        }
    };
}
