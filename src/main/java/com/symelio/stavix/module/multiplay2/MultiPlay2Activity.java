/*
 * Loads the user's devices through the presenter and removes those that AppUtil's NVR or panorama
 * checks flag. It then splits the rest into pages of 4, 9, 16 or 1 device, each shown as a
 * fragment in a view pager. Every page change goes through dealPage, which stops the previous
 * page's streams and posts a delayed MSG_CONNECT; the handler then records the new page index and
 * connects that page. Double-tapping a device toggles between single-device mode and the last grid
 * size, rebuilding the pages around that device; in single mode swiping is off and arrow callbacks
 * page instead. mOldPageIndex marks the page whose streams must be stopped next. mIsEmpty marks a
 * placeholder list in which nothing is connected or stopped.
 */
package com.symelio.stavix.module.multiplay2;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.QUERY_DEVICE_TYPE;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.module.multiplay2.callback.ArrowClickCallback;
import com.symelio.stavix.module.multiplay2.callback.DoubleClickCallback;
import com.symelio.stavix.module.multiplay2.callback.SingleClickCallback;
import com.symelio.stavix.module.play.nvr.TabFragmentPagerAdapter;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CheckAudioPermission;
import com.symelio.stavix.widget.NoScrollViewPager;
import com.peltador.smarthome.PeltaDor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MultiPlay2Activity extends BaseActivity<MultiPlay2Presenter> implements IMultiPlay2View, EasyPermissions.PermissionCallbacks {
    /**
     * Shows the layout-switch bar, and each show re-arms a hide 4000 ms later; HIDE hides it at
     * once.
     */
    private static final int MSG_CHANGE_AREA_SHOW = 11111;
    private static final int MSG_CHANGE_AREA_HIDE = 11112;

    /**
     * Carries the target page index in arg1; it is sent 50 ms late and earlier copies are removed
     * first, so rapid page changes connect only the last page.
     */
    private final int MSG_CONNECT                   = 101;

    /**
     * Request code handed to EasyPermissions by requestPermissions.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 1000;

    @BindView(R.id.nvr_custom_view_pager)
    NoScrollViewPager mNvrCustomViewPager;
    @BindView(R.id.iv_land_back_half)
    ImageView ivLandBackHalf;
    @BindView(R.id.llyt_change_area)
    LinearLayout llytChangeArea;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_9)
    ImageView iv9;
    @BindView(R.id.iv_16)
    ImageView iv16;
    @BindView(R.id.tv_page)
    TextView tvPage;

    /**
     * One fragment per page, index equal to pager position; initFragments replaces the whole list
     * on every layout change.
     */
    private List<MultiPageBaseFragment> mFragmentList;
    /**
     * Filtered devices; in the empty state it holds a single blank DeviceBaseBean so that one page
     * exists.
     */
    private List<DeviceBaseBean> mDevList;

    private int mPageDevLimitOld = 4;//切换到单画面前每页显示的设备数
    private int mPageDevLimit = 4;//每页显示的设备数
    /**
     * Number of pages, ceil(devices / per-page limit); for example 10 devices at 4 per page gives
     * 3.
     */
    private int mPageSize;
    /**
     * Page last connected, written only when MSG_CONNECT runs, so within the 50 ms delay it can
     * lag behind the pager position.
     */
    private int mOldPageIndex = 0;
    private TabFragmentPagerAdapter mTabFragmentPagerAdapter;

    private Context mContext;
    private int mScreenHeight;
    private int mScreenWidth;

    @Override
    protected void initView() {
        mContext = this;
        getScreenSize();

        // Below API 24, a failed audio permission check opens a dialog that sends the user to app
        // settings rather than asking at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (!CheckAudioPermission.isHasPermission(this)) {
                AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
                builder.setTitle(R.string.request_permission_title);
                builder.setRationale(R.string.request_permission_content);
                builder.setNegativeButton(R.string.str_cancel);
                builder.setPositiveButton(R.string.str_setting);
                builder.build().show();
            }
        }

        // The guide page is keyed by the class's simple name and limited to one showing.
        NewbieGuide.with(this)
                .setLabel(MultiPlay2Activity.this.getClass().getSimpleName())
                .setShowCounts(1)
                .addGuidePage(
                        GuidePage.newInstance()
                                .setEverywhereCancelable(true)
                                .setLayoutRes(R.layout.view_guide_multi_play)
                )
                .show();

        // Removing before adding keeps the listener registered once if initView runs again.
        mNvrCustomViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mNvrCustomViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new MultiPlay2Presenter(this, this);
        // The dialog is dismissed in getUserDeviceCategoryInfoResult, which also builds the first
        // pages.
        showWaitingDialog();
        mPresenter.getUserDeviceCategoryInfo(QUERY_DEVICE_TYPE.ALL,6);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_multi_play2;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In single mode Back goes to the fragment's onBackPress instead of closing; in grid modes
        // it tears down playback and finishes. The event is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mPageDevLimit == 1) {
                if (mOldPageIndex < mFragmentList.size()) {
                    Fragment fragment = mFragmentList.get(mOldPageIndex);
                    if (fragment instanceof MultiPageOneFragmentV2) {
                        MultiPageOneFragmentV2 multiPageOneFragment = (MultiPageOneFragmentV2) fragment;
                        multiPageOneFragment.onBackPress();
                    }
                }
            } else {
                finishPlayerAcitity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears SDK callbacks and all NVR video frames, then drops pending handler messages so a
     * delayed MSG_CONNECT cannot run on a finishing activity.
     */
    private void finishPlayerAcitity() {
        DeviceConnApi.cleanSdkCallback();
        PeltaDor.instance(mContext).stopAllNvrVideoFrame();
        mHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mFragmentList is null until the device result arrives; after that, returning to the
        // screen reconnects the page the pager shows.
        if (mFragmentList != null && mOldPageIndex < mFragmentList.size()) {
            dealPage(getCurrItem());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The pending connect is cancelled before anything else so it cannot start a page after
        // the activity stops.
        mHandler.removeMessages(MSG_CONNECT);
        if (mIsEmpty) {
            return;
        }
        if (mFragmentList != null && mOldPageIndex < mFragmentList.size()) {
            mFragmentList.get(mOldPageIndex).stopAllNvrVideoFrame();
            Fragment fragment = mFragmentList.get(mOldPageIndex);
            if (fragment instanceof MultiPageOneFragmentV2) {
                dealStopPage(fragment);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds all pages for a new per-page limit and opens the page at currItem. For example, 10
     * devices at 9 per page gives 2 pages holding devices 0-8 and 9.
     */
    private void initFragments(final int pageDevlimit, final int currItem) {
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        mPageDevLimit = pageDevlimit;
        mPageSize = (int) Math.ceil(mDevList.size() * 1.0 / mPageDevLimit);//向上取整
        KLog.i("MultiPlay mDevSize=" + mDevList.size() + ", pageSzie=" + mPageSize);
        for (int i = 0; i < mPageSize; i++) {
            KLog.i("MultiPlay i=" + i);

            MultiPageBaseFragment fragment;
            if(mPageDevLimit == 1) {
                fragment = new MultiPageOneFragmentV2();
            } else {
                fragment = new MultiPageMultiFragment();
            }
            fragment.setmPageNum(i);
            fragment.setmPageDevList(calPageDevList(i));
            fragment.setmPageDevLimit(mPageDevLimit);
            fragment.setmSingleClickCallback(mFragmentSingleClick);
            fragment.setmDoubleClickCallback(mFragmentDoubleClick);
            // Single mode disables swiping, so the arrow callback is the only way to change pages
            // there.
            if (mPageDevLimit == 1) {
                mNvrCustomViewPager.setNoScroll(true);
                fragment.setmArrowClickCallback(mArrowClickCallback);
            } else {
                mNvrCustomViewPager.setNoScroll(false);
            }
            mFragmentList.add(fragment);
        }
        mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mNvrCustomViewPager.setAdapter(mTabFragmentPagerAdapter);

        // Posted so that the selection is applied after the new adapter has been attached.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                KLog.i("MultiPlay setCurrentItem run run 000 pageDevlimit=" + pageDevlimit + ", currItem=" + currItem + ", mOldPageIndex=" + mOldPageIndex);
                if (mNvrCustomViewPager != null) {
                    mNvrCustomViewPager.setCurrentItem(currItem, false);
                }
                KLog.i("MultiPlay setCurrentItem run run 111 pageDevlimit=" + pageDevlimit + ", currItem=" + currItem + ", mOldPageIndex=" + mOldPageIndex);
            }
        });

        // A pager already on page 0 reports no onPageSelected when 0 is selected again, so page 0
        // is connected directly here.
        if (currItem == 0) {
            dealPage(currItem);
        }

        // Single mode hides the back button and switch bar; grid modes show both, and the bar
        // hides itself after 4 s.
        if (mPageDevLimit == 1) {
            ivLandBackHalf.setVisibility(View.INVISIBLE);
            mHandler.sendEmptyMessage(MSG_CHANGE_AREA_HIDE);
        } else {
            ivLandBackHalf.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(MSG_CHANGE_AREA_SHOW);
        }
    }

    private void getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    /**
     * Returns devices [index*limit, min((index+1)*limit, size)); for example 10 devices, limit 4,
     * index 2 gives 8..10. The result is a subList view backed by mDevList.
     */
    private List<DeviceBaseBean> calPageDevList(int index) {
        int startItem = index * mPageDevLimit;
        int endItem;
        if ((index + 1) * mPageDevLimit >= mDevList.size()) {
            endItem = mDevList.size();
        } else {
            endItem = startItem + mPageDevLimit;
        }
        return mDevList.subList(startItem, endItem);
    }

    /**
     * Pager position, or 0 while the pager is unbound; mOldPageIndex is only logged here.
     */
    public int getCurrItem() {
        KLog.i("MultiPlay getCurrItem mOldPageIndex:" + mOldPageIndex);
        if (mNvrCustomViewPager != null) {
            return mNvrCustomViewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Each grid button records its size for returning from single mode, stops the current page and
     * rebuilds from page 0.
     */
    @OnClick({R.id.iv_land_back_half, R.id.iv_4, R.id.iv_9, R.id.iv_16})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_land_back_half:
                finishPlayerAcitity();
                break;
            case R.id.iv_4:
                mPageDevLimitOld = 4;
                stopCurrentPage();
                initFragments(4, 0);
                break;
            case R.id.iv_9:
                mPageDevLimitOld = 9;
                stopCurrentPage();
                initFragments(9, 0);
                break;
            case R.id.iv_16:
                mPageDevLimitOld = 16;
                stopCurrentPage();
                initFragments(16, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Updates the label (page 2 of 4 reads "3/4"), even in the empty state, which shows "1/1". It
     * then stops the page at mOldPageIndex and schedules the connect for pageNum.
     */
    private void dealPage(int pageNum) {
        KLog.i("MultiPlay dealPage pageNum=" + pageNum + ", mPageDevLimit=" + mPageDevLimit + ", mIsEmpty=" + mIsEmpty);
        tvPage.setText((pageNum + 1) + "/" + mFragmentList.size());

        if (mIsEmpty) {
            return;
        }

        if (mOldPageIndex < mFragmentList.size()) {
            mFragmentList.get(mOldPageIndex).stopAllNvrVideoFrame();
            Fragment fragment = mFragmentList.get(mOldPageIndex);
            if (fragment instanceof MultiPageOneFragmentV2) {
                dealStopPage(fragment);
            }
        }

        Message msg = Message.obtain();
        msg.what = MSG_CONNECT;
        msg.arg1 = pageNum;
        mHandler.removeMessages(MSG_CONNECT);
        mHandler.sendMessageDelayed(msg, 50);
    }

    /**
     * The caller must pass a MultiPageOneFragmentV2, or the cast throws. The fragment's recording,
     * talk, audio, audio buffer and cloud playback are stopped in that order.
     */
    private void dealStopPage(Fragment fragment) {
        MultiPageOneFragmentV2 multiPageOneFragment = (MultiPageOneFragmentV2) fragment;
        multiPageOneFragment.stopMp4Record(false);
        multiPageOneFragment.stopTalk();
        multiPageOneFragment.stopAudio();
        multiPageOneFragment.stopAudioBuffer();
        multiPageOneFragment.stopCloudPlay();
    }

    /**
     * Same stop sequence as onStop, guarded for the empty state, the period before pages exist and
     * a stale index.
     */
    private void stopCurrentPage() {
        if (mIsEmpty || mFragmentList == null || mOldPageIndex >= mFragmentList.size()) {
            return;
        }
        mFragmentList.get(mOldPageIndex).stopAllNvrVideoFrame();
        Fragment fragment = mFragmentList.get(mOldPageIndex);
        if (fragment instanceof MultiPageOneFragmentV2) {
            dealStopPage(fragment);
        }
    }

    private void showChangeArea() {
        if (llytChangeArea != null) {
            llytChangeArea.setVisibility(View.VISIBLE);
        }
    }

    private void hideChangeArea() {
        if (llytChangeArea != null) {
            llytChangeArea.setVisibility(View.INVISIBLE);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHANGE_AREA_SHOW:
                    showChangeArea();
                    // Dropping the pending hide restarts the 4 s timer, so the bar stays up 4 s
                    // after its last show.
                    removeMessages(MSG_CHANGE_AREA_HIDE);
                    sendEmptyMessageDelayed(MSG_CHANGE_AREA_HIDE, 4000);
                    break;
                case MSG_CHANGE_AREA_HIDE:
                    hideChangeArea();
                    break;
                case MSG_CONNECT:
                    KLog.i("MultiPlay MSG_CONNECT mOldPageIndex=" + mOldPageIndex);
                    // Single-device pages switch from cloud to live playback; grid pages connect
                    // every device they hold.
                    mOldPageIndex = msg.arg1;
                    MultiPageBaseFragment fragmentV2 = mFragmentList.get(msg.arg1);
                    if (fragmentV2 instanceof MultiPageOneFragmentV2) {
                        MultiPageOneFragmentV2 fragment = (MultiPageOneFragmentV2) fragmentV2;
                        fragment.modeCloud2Live();
                    } else {
                        fragmentV2.connectDevsAll();
                    }
                    break;
            }
        }
    };

    /**
     * A single tap toggles the switch bar in grid modes and is ignored in single mode.
     */
    private SingleClickCallback mFragmentSingleClick = new SingleClickCallback() {
        @Override
        public void onSingleClick(int itemIndex, DeviceBaseBean deviceBaseBean) {
            if (llytChangeArea == null || mHandler == null) {
                return;
            }
            if (mPageDevLimit == 1) {
                return;
            }
            if (llytChangeArea.getVisibility() == View.VISIBLE) {
                mHandler.sendEmptyMessage(MSG_CHANGE_AREA_HIDE);
            } else {
                mHandler.sendEmptyMessage(MSG_CHANGE_AREA_SHOW);
            }
        }
    };

    /**
     * Targets are clamped to [0, size-1]; the resulting onPageSelected drives dealPage, and at
     * either end the page does not change.
     */
    private ArrowClickCallback mArrowClickCallback = new ArrowClickCallback() {
        @Override
        public void onLeftClick() {
            int currPos = mNvrCustomViewPager.getCurrentItem() - 1;
            if (currPos < 0) currPos = 0;
            KLog.i("MultiPlay onLeftClick pos=" + currPos);
            mNvrCustomViewPager.setCurrentItem(currPos, true);
        }

        @Override
        public void onRightClick() {
            int currPos = mNvrCustomViewPager.getCurrentItem() + 1;
            if (currPos >= mFragmentList.size()) currPos = mFragmentList.size() - 1;
            KLog.i("MultiPlay onRightClick pos=" + currPos);
            mNvrCustomViewPager.setCurrentItem(currPos, true);
        }
    };

    /**
     * Maps the tapped device's index in the full list to its page in the new layout. A device at
     * index 10 goes to page 10 in single mode and back to page 10/9 = 1 in a 9-grid. The currPos
     * argument is replaced.
     */
    private DoubleClickCallback mFragmentDoubleClick = new DoubleClickCallback() {
        @Override
        public void onDoubleClick(int currPos, DeviceBaseBean clickDevBean) {
            if (mIsEmpty) {
                return;
            }
            // 单画面时恢复之前的多画面设备数，否则切换为单画面
            int pageSize = mPageDevLimit == 1 ? mPageDevLimitOld : 1;
            currPos = mDevList.indexOf(clickDevBean);
            int currItem = currPos / pageSize;
            KLog.i("MultiPlay onDoubleClick pageSize=" + pageSize + ", currItem=" + currItem);
            if (mOldPageIndex < mFragmentList.size()) {
                mFragmentList.get(mOldPageIndex).stopAllNvrVideoFrame();
                Fragment fragment = mFragmentList.get(mOldPageIndex);
                if (fragment instanceof MultiPageOneFragmentV2) {
                    dealStopPage(fragment);
                }
            }
            initFragments(pageSize, currItem);
        }
    };

    /**
     * Only onPageSelected acts; swipes, arrows and posted selections all reach dealPage through
     * it.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            KLog.i("MultiPlay onPageSelected position=" + position + ", mPageDevLimit=" + mPageDevLimit + ", mOldPageIndex=" + mOldPageIndex);

            dealPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Device filtering uses only the first entry of each parsed config. Both a failed request and
     * a successful but empty list yield an empty list and a toast. Every path ends in a 4-grid at
     * page 0.
     */
    @Override
    public void getUserDeviceCategoryInfoResult(int err, List<DeviceBaseBean> deviceList, int categoryId) {
        KLog.e("MultiPlay getUserDeviceCategoryInfoResult ...");
        dismissWaitingDialog();

        if (err == MkIot.RESPONSE_SUCCESS && ObjUtil.notEmpty(deviceList)) {
            Iterator<DeviceBaseBean> iterator = deviceList.iterator();
            while (iterator.hasNext()) {
                DeviceBaseBean baseBean = iterator.next();
                IPCCBean ipccBean = ConfigParseUtil.parsDeviceConfList(baseBean.getConf())[0];//实际上解析后，只有第一个有用
                // 排除NVR设备和全景设备
                if (AppUtil.checkNvrDevice(baseBean.getProdtCode().get(0), ipccBean)) {
                    // The continue skips the second check, because calling iterator.remove twice
                    // on the same element throws IllegalStateException.
                    iterator.remove();
                    continue;
                }
                if (AppUtil.checkPanoIPCCDevice(baseBean.getDeviceId(), ipccBean.getConf())) {
                    iterator.remove();
                }
            }
            mDevList = deviceList;
        } else {
            mDevList = new ArrayList<>();
            showErrorToast(err);
        }

        // Also covers the case where the filters removed every device.
        if (mDevList.size() == 0) {
            initEmptyDevList();
        }
        initFragments(4, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Returns true when a request was launched because a permission is missing, and false when all
     * three are already granted.
     */
    public boolean requestPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // request permissions
            EasyPermissions.requestPermissions(this, getString(R.string.request_permission_content), REQUEST_PERMISSIONS_CODE, perms);
            return true;
        }
        return false;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    /**
     * clear() mutates the list that mDevList currently points to, possibly the presenter's list.
     * The single placeholder gives one page, and mIsEmpty stops dealPage, onStop and the
     * double-tap from touching it.
     */
    private void initEmptyDevList() {
        mDevList.clear();
        mDevList.add(new DeviceBaseBean());
        mIsEmpty = true;
    }

    /**
     * Set only by initEmptyDevList, with no reset in this class.
     */
    private boolean mIsEmpty = false;
}
