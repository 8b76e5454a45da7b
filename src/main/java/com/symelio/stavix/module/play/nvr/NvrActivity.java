/*
 * Shows an NVR's channels four to a page in a ViewPager of PageFragments, with listening,
 * snapshots, MP4 recording and SD-card playback for one selected channel. One SparseArray maps
 * each channel number to its page and slot; the same array is given to every fragment and the
 * presenter, so a channel dragged to another slot is seen by all of them. Surfaces are collected
 * by slot index as fragments create them, and the presenter decodes frames onto them. Once
 * hideRefresh marks the connection up, selectPageChans tells the NVR which channels the shown page
 * needs, and page changes and drags send it again.
 */
package com.symelio.stavix.module.play.nvr;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.SparseArray;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.ImgUtils;
import com.symelio.stavix.R;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.module.play.common.IRecordIngListener;
import com.symelio.stavix.module.play.common.IStopRecordListener;
import com.symelio.stavix.module.play.common.PermBean;
import com.symelio.stavix.module.play.nvr.bean.PageChannelBean;
import com.symelio.stavix.module.play.nvr.utils.NvrChannelChangeUtils;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DataUtils;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.FileUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.widget.TimeRuleView;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.nvr.CustomViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The NVR screen: the recorder's channels shown four to a page (PageFragment), one page at a time. After the
 * connection the channels of the shown page are selected on the NVR (userSetChan), and each channel's frames are
 * decoded onto its slot's surface. Listening, snapshot and MP4 recording act on the selected slot (the first slot
 * until another is tapped).
 */
public class NvrActivity extends BasePlayActivity<NvrPresenter> implements INvrView {

    /**
     * Told when a drag on a page has moved a channel to another slot.
     */
    public interface INocticeChanChanges {
        void noticeChange(PageChannelBean pageChannelBean);
    }

    CustomViewPager mNvrCustomViewPager;
    ImageView mPlayerImageView;
    ImageView mImageSmall;
    ImageView mImagePlay;
    RelativeLayout mRlytImageArea;
    ImageView mImageCalendar;
    TextView mActivityPlayerNetSpeed;
    TextView mActivityPlayerNetSpeedSystem;
    TvRecordTips mTvRecordTips;
    TextView mTvTimelineTips;
    ImageView mIvKaci;
    TimeRuleView mTimeLineLand;
    TextView mTvConnectTips;
    View mViewCenter;
    LottieAnimationView mAnimationViewLoading;
    ImageView mTanakaLoading;
    ImageView mIvRefresh;
    TextView mTvNetConfig;
    RelativeLayout mLlytConnectTipsArea;
    RelativeLayout mRlytPlayerArea;
    TimeRuleView mTimeline;
    ImageView mActivityPlayerLandBack;
    ImageView landTopVideoType;
    TextView mActivityPlayerLandTitle;
    TextView mActivityPlayerLandNetSpeed;
    ImageView mIvPlayerLandRecord;
    ImageView mIvPlayerLandSreenShoot;
    ImageView mIvPlayerLandVoice;
    ImageView mIvPlayerLandTalk;
    ImageView mIvPlayerLandCalendar;
    LinearLayout mLlytPlayerLandIconAreaLeft;
    LinearLayout mLlytPlayerLandIconArea;
    RelativeLayout mActivityPlayerLandLayout;
    RelativeLayout mActivityPlayerPlayerLayout;
    ImageView mActivityPlayerListenVoice;
    ImageView mActivityPlayerMessage;
    ImageView mActivityPlayerTfcard;
    ImageView mActivityPlayerCloud;
    ImageView mActivityPlayerFullScreen;
    View mViewLine;
    LinearLayout mIdFragmentContainer;
    ImageView mIvWarningLeft;
    ImageView mIvWarningRight;
    ImageView mIvPlayerLandMoreMenu;

    /** Channels per page. */
    private static final int PAGE_CHANS = 4;
    /**
     * Passed unchanged to every connectDevice call.
     */
    private static final int VIDEO_QUALITY = 40;

    /**
     * Rounded up to whole pages, so each page has four slots; stays 4 when the config gives no
     * channel count.
     */
    private int mTotalChans = PAGE_CHANS;
    /**
     * Keyed by channel number from 1; read by the presenter and every PageFragment, and changed in
     * place when a channel is dragged.
     */
    private final SparseArray<PageChannelBean> mChannelBeanSparseArray = new SparseArray<>();
    /**
     * Keyed by page * 4 + slot; filled and emptied by mMyTextureListener as slots' TextureViews
     * come and go.
     */
    private final SparseArray<SurfaceTexture> mSurfaceSparseArray = new SparseArray<>();
    /**
     * Index in the list is the page number.
     */
    private final List<PageFragment> mFragmentList = new ArrayList<>();
    private TabFragmentPagerAdapter mTabFragmentPagerAdapter;
    private int mCurrentPage = 0;
    /** The selected channel: listening, snapshot and recording act on it. */
    private int mSelectChannel = 1;
    /**
     * Applied to the selected channel by dealAudioByView, including after the selection changes.
     */
    private boolean mVoiceOpen = false;
    /**
     * Set by hideRefresh and cleared by showRefresh; channel selection on the NVR, snapshots,
     * recording and SD playback all wait for it.
     */
    private boolean mConnected = false;
    private String mSaveVideoName;
    /**
     * Reset when the recording really starts, so the duration given to stopRecord leaves out the
     * preparing time.
     */
    private long mRecordStartMs;
    /** The channel the MP4 recording was started on. */
    private int mMp4RecordChannel;
    /** The channel whose SD-card recordings play (0: none). */
    private int mRecordChannel;
    /**
     * A copy of the day whose recordings are fetched and played.
     */
    private Calendar mRecordDay;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nvr;
    }

    @Override
    protected void initView() {
        super.initView();
        // Example: 6 channels give (6 + 3) / 4 * 4 = 8, two pages with the last two slots empty; 4
        // channels give 4.
        if (mIPCCBean != null && mIPCCBean.getConf() != null && mIPCCBean.getConf().getChans() > 0) {
            int chans = mIPCCBean.getConf().getChans();
            mTotalChans = (chans + PAGE_CHANS - 1) / PAGE_CHANS * PAGE_CHANS;
        }
        // Channel numbers start at 1; channel n starts on surface n - 1, slot (n - 1) % 4 of page (n - 1) / 4.
        for (int i = 0; i < mTotalChans; i++) {
            mChannelBeanSparseArray.put(i + 1, new PageChannelBean(i % PAGE_CHANS, i + 1, i));
        }
        // The first channel of the first page starts selected.
        mSelectChannel = 1;
        initPages();
        mActionBar.setTitleText(mStrDeviceName);
        mActivityPlayerLandTitle.setText(mStrDeviceName);
    }

    private void initPages() {
        // Always a whole number, since mTotalChans is a multiple of 4.
        int pages = mTotalChans / PAGE_CHANS;
        for (int page = 0; page < pages; page++) {
            PageFragment fragment = new PageFragment();
            fragment.setPageNum(page);
            fragment.setTotalChans(mTotalChans);
            fragment.setChannelBeanSparseArray(mChannelBeanSparseArray);
            fragment.setMyTextureListener(mMyTextureListener);
            fragment.setINocticeChanChanges(mNoticeChanChanges);
            // A single and a double tap both only select the tapped channel.
            fragment.setSingleClickCallback(new PageFragment.SingleClickCallback() {
                @Override
                public void onSingleClick(PageChannelBean pageChannelBean, boolean showClick) {
                    selectChannel(pageChannelBean.getChannel());
                }
            });
            fragment.setDoubleClickListener(new PageFragment.DoubleClickCallback() {
                @Override
                public void onDoubleClick(PageChannelBean pageChannelBean, boolean isChanMode) {
                    selectChannel(pageChannelBean.getChannel());
                }
            });
            mFragmentList.add(fragment);
        }
        mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mNvrCustomViewPager.setAdapter(mTabFragmentPagerAdapter);
        mNvrCustomViewPager.addOnPageChangeListener(mOnPageChangeListener);
        // With one page swiping is turned off.
        mNvrCustomViewPager.setNoScroll(pages <= 1);
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new NvrPresenter(this, this);
        // The presenter reads the slot map and the surfaces from these arrays; they are handed
        // over before the base setup and the callbacks below.
        mPresenter.setChannelBeanSparseArray(mChannelBeanSparseArray);
        mPresenter.setSurfaceSparseArray(mSurfaceSparseArray);
        super.initPresenterData();
        mPresenter.doUpdateCallBackSet();
        mPresenter.prepareAudioPlayer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects only while not connected; the shown page's channels go with the request, so
        // they need no separate selection.
        if (!mConnected) {
            mPresenter.connectDevice(mStrDeviceId, 5000, VIDEO_QUALITY, currentPageChans());
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addOnPageChangeListener in initPages.
        if (mNvrCustomViewPager != null) {
            mNvrCustomViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        super.onDestroy();
    }

    private int[] currentPageChans() {
        // Read from the live map, so after a drag it returns the channels now placed on the shown
        // page.
        return NvrChannelChangeUtils.getPageChannels(mChannelBeanSparseArray, mCurrentPage);
    }

    /** Selects the shown page's channels on the NVR; frames of other channels are dropped meanwhile. */
    private void selectPageChans() {
        int[] chans = currentPageChans();
        mPresenter.setChange(true);
        mPresenter.userSetChan(mStrDeviceId, 0, chans, chans.length, new ChanSetCallback(this));
    }

    private void selectChannel(int channel) {
        // Returns on a repeated tap, so audio is not sent again for the same channel.
        if (mSelectChannel == channel) {
            return;
        }
        mSelectChannel = channel;
        dealAudioByView();
    }

    /**
     * Applies the listening choice to the selected channel.
     */
    void dealAudioByView() {
        // Does nothing before the presenter exists or for a channel number not in the map.
        if (mPresenter == null || mChannelBeanSparseArray.get(mSelectChannel) == null) {
            return;
        }
        mPresenter.audioVolumeEnable(mVoiceOpen, mSelectChannel);
        int icon = mVoiceOpen ? R.drawable.icon_volume : R.drawable.icon_volume_mute;
        mActivityPlayerListenVoice.setImageResource(icon);
        mIvPlayerLandVoice.setImageResource(mVoiceOpen ? R.drawable.fullscreen_volume : R.drawable.fullscreen_volume_mute);
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrentPage = position;
            // Keys 1 to mTotalChans are all present and sorted, so index position * 4 is the bean
            // under key position * 4 + 1; page 1 gives key 5.
            selectChannel(mChannelBeanSparseArray.valueAt(position * PAGE_CHANS).getChannel());
            // Before the connection is up, connectDevice and hideRefresh send the page's channels
            // instead.
            if (mConnected) {
                selectPageChans();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Every page, shown or not, gets the scroll state.
            for (PageFragment fragment : mFragmentList) {
                fragment.setScrollState(state);
            }
        }
    };

    private final PageFragment.MyTextureListener mMyTextureListener = new PageFragment.MyTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height, int pageNum, int channel) {
            // The slot index matches a channel's starting surface n - 1: page 1, slot 2 gives 6,
            // the start of channel 7.
            mSurfaceSparseArray.put(pageNum * PAGE_CHANS + channel, surface);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface, int pageNum, int channel) {
            mSurfaceSparseArray.remove(pageNum * PAGE_CHANS + channel);
            // Returning false tells the TextureView not to release the texture itself.
            return false;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height, int pageNum, int channel) {
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface, int pageNum, int channel) {
        }
    };

    private final INocticeChanChanges mNoticeChanChanges = new INocticeChanChanges() {
        @Override
        public void noticeChange(PageChannelBean pageChannelBean) {
            KLog.i("NVR noticeChange " + pageChannelBean);
            // The moved channel now shows on another page: the shown page's channel set changed.
            if (mConnected) {
                selectPageChans();
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                // Reconnects with the channels of the page shown now.
                mPresenter.connectDevice(mStrDeviceId, 5000, VIDEO_QUALITY, currentPageChans());
                break;
            case R.id.activity_player_listen_voice:
            case R.id.land_left_voice:
                mVoiceOpen = !mVoiceOpen;
                dealAudioByView();
                break;
            case R.id.player_bottom_screen_shoot:
            case R.id.land_right_sreen_shoot:
                makeScreenShoot();
                break;
            case R.id.player_bottom_record_video:
            case R.id.land_right_record:
                // One button both starts and stops; any state but idle counts as recording.
                if (mLocalRecordState == LOCAL_RECORD_IDLE) {
                    startMp4Record();
                } else {
                    stopMp4Record();
                }
                break;
            case R.id.activity_player_tfcard:
                // the selected channel's SD-card recordings; a second tap goes back to live
                if (mRecordChannel != 0) {
                    // Leaving playback clears the timeline and sets the mode back to live.
                    mPresenter.stopRecordPlay(mStrDeviceId, mRecordChannel, null);
                    mRecordChannel = 0;
                    mTimeline.setTimePartList(null);
                } else if (mConnected) {
                    mRecordChannel = mSelectChannel;
                    // The days arrive in showRecordDays, which checks mRecordChannel again.
                    mPresenter.doGetRecordDayList(mStrDeviceId, mRecordChannel, 50, 21);
                }
                break;
            case R.id.activity_player_message:
                AppUtil.startMessageInfoActivity(this, mStrDeviceId, mStrSubDeviceId, mStrDeviceName, mIPCCBean);
                break;
            case R.id.activity_player_full_screen:
                // 270 maps to normal landscape in setOrientationScreen; only 90 gives reverse
                // landscape.
                setOrientationScreen(true, 270);
                break;
            case R.id.land_top_back:
                setOrientationScreen(false, 0);
                break;
            default:
                break;
        }
    }

    private TextureView selectedTextureView() {
        PageChannelBean bean = mChannelBeanSparseArray.get(mSelectChannel);
        // A channel whose page number has no fragment has no view to capture.
        if (bean == null || bean.getPageNum() >= mFragmentList.size()) {
            return null;
        }
        TextureView[] textureViews = mFragmentList.get(bean.getPageNum()).getTextureViews();
        // The child number is the slot 0 to 3 within its page.
        return textureViews == null ? null : textureViews[bean.getChildNum()];
    }

    @Override
    protected void makeScreenShoot() {
        TextureView textureView = selectedTextureView();
        // No snapshot while disconnected or before the slot's view exists.
        if (textureView == null || !mConnected) {
            return;
        }
        String path = FileUtils.getScreenShootPath(mUid);
        String name = FileUtil.getMediaSaveName(this, ".jpg");
        Bitmap bitmap = ImgUtils.startScreenShoot(textureView, path, name, false);
        if (bitmap != null) {
            // Only a returned bitmap shows the thumbnail; it is laid out for landscape when the
            // screen is landscape.
            startScreenShootAnim(bitmap, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    private void startMp4Record() {
        if (!mConnected) {
            return;
        }
        final String savePath = FileUtils.getVideoRecordPath(mUid);
        // Creates the folder if missing; the result is not checked.
        new File(savePath).mkdirs();
        mSaveVideoName = FileUtil.getMediaSaveName(this, ".mp4");
        // The state goes from preparing to recording in onRecordingStart, and back to idle in
        // stopMp4Record.
        mLocalRecordState = LOCAL_RECORD_ONPREARE;
        mRecordStartMs = System.currentTimeMillis();
        // Kept so the stop goes to the channel being recorded even after the user selects another.
        mMp4RecordChannel = mSelectChannel;
        mPlayerBottomRecordVideo.setImageResource(R.drawable.icon_recording);
        mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_recording);
        mPresenter.startRecord(mSelectChannel, savePath, mSaveVideoName, new IRecordIngListener() {
            @Override
            public void onRecordingStart() {
                mLocalRecordState = LOCAL_RECORD_ING;
                mRecordStartMs = System.currentTimeMillis();
            }

            @Override
            public void onResultOfStart(int retValue) {
            }
        });
    }

    private void stopMp4Record() {
        if (mLocalRecordState == LOCAL_RECORD_IDLE) {
            return;
        }
        final String savePath = FileUtils.getVideoRecordPath(mUid);
        // False when the stop comes before onRecordingStart was called.
        final boolean started = mLocalRecordState == LOCAL_RECORD_ING;
        mPresenter.stopRecord(mMp4RecordChannel, System.currentTimeMillis() - mRecordStartMs, started, new IStopRecordListener() {
            @Override
            public void onResultOfStop(int retValue) {
                // A failed stop or a recording that never started leaves its MP4 deleted, so no
                // broken file stays in the folder.
                if (retValue != 0 || !started) {
                    File file = new File(savePath + mSaveVideoName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        });
        // The state and icons are reset at once, without waiting for onResultOfStop.
        mLocalRecordState = LOCAL_RECORD_IDLE;
        mPlayerBottomRecordVideo.setImageResource(R.drawable.icon_record);
        mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_record);
    }

    @Override
    protected void setOrientationScreen(boolean fullscreen, int orientation) {
        if (fullscreen) {
            setRequestedOrientation(orientation == 90 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActionBar.setVisibility(View.GONE);
            mPlayerTimerLayout.setVisibility(View.GONE);
            mPlayerBottomRoot.setVisibility(View.GONE);
            mActivityPlayerLandLayout.setVisibility(View.VISIBLE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActionBar.setVisibility(View.VISIBLE);
            mPlayerTimerLayout.setVisibility(View.VISIBLE);
            mPlayerBottomRoot.setVisibility(View.VISIBLE);
            mActivityPlayerLandLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void finishPlayerAcitity() {
        // Recording and SD playback are stopped first, then the subscription, the connect callback
        // and the video and audio buffers, before the screen closes.
        stopMp4Record();
        if (mRecordChannel != 0) {
            mPresenter.stopRecordPlay(mStrDeviceId, mRecordChannel, null);
        }
        mPresenter.subscribeMessageClean();
        mPresenter.cancelConnectCallback(mStrDeviceId);
        mPresenter.doStopVideoBuffer(mStrDeviceId, true);
        mPresenter.stopAudioBuffer(mStrDeviceId);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back in landscape only returns to portrait; a second back closes the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientationScreen(false, 0);
            return;
        }
        finishPlayerAcitity();
    }

    // ------------------------------------------------------------------ INvrView

    @Override
    public void showLoadingAnim() {
        // Every view callback below runs its work on the UI thread, so the presenter may call it
        // from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The views may not exist yet; then the call is dropped.
                if (mLlytConnectTipsArea == null) {
                    return;
                }
                mLlytConnectTipsArea.setVisibility(View.VISIBLE);
                mTvConnectTips.setVisibility(View.GONE);
                mIvRefresh.setVisibility(View.GONE);
                mTvNetConfig.setVisibility(View.GONE);
                ViewUtils.showLoadingView(null, mAnimationViewLoading, mTanakaLoading);
            }
        });
    }

    @Override
    public void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLlytConnectTipsArea == null) {
                    return;
                }
                // Marked connected before selectPageChans, which the page and drag handlers also
                // gate on this flag.
                mConnected = true;
                mLlytConnectTipsArea.setVisibility(View.GONE);
                ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                selectPageChans();
            }
        });
    }

    @Override
    public void showRefresh(final int pageNum) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLlytConnectTipsArea == null) {
                    return;
                }
                mConnected = false;
                mLlytConnectTipsArea.setVisibility(View.VISIBLE);
                mTvConnectTips.setVisibility(View.VISIBLE);
                mTvConnectTips.setText(R.string.ipc_disconnect_use);
                mIvRefresh.setVisibility(View.VISIBLE);
                // The network-setup link shows only for an offline device of its owner.
                if (!mOnline && mIsOwer) {
                    mTvNetConfig.setVisibility(View.VISIBLE);
                }
                ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);
            }
        });
    }

    /**
     * A device message (alarm) for a channel: its slot shows the warning.
     */
    @Override
    public void updateSubscribeMessage(final int subscribeMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message value is used as the channel number in the slot map.
                PageChannelBean bean = mChannelBeanSparseArray.get(subscribeMessage);
                if (bean != null && bean.getPageNum() < mFragmentList.size()
                        && mFragmentList.get(bean.getPageNum()).getView() != null) {
                    mFragmentList.get(bean.getPageNum()).showWaringView(bean.getChildNum());
                }
            }
        });
    }

    @Override
    public void catPicturs() {
        makeScreenShoot();
    }

    @Override
    public void hideRefreshOnly() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLlytConnectTipsArea != null && mLlytConnectTipsArea.getVisibility() == View.VISIBLE) {
                    mLlytConnectTipsArea.setVisibility(View.GONE);
                    ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                }
            }
        });
    }

    @Override
    public void startScreenShootAnim(final Bitmap bitmap, boolean isHorizontal) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    mImageSmall.setImageBitmap(bitmap);
                }
                mRlytImageArea.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showChanLoadingView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // a page's views exist only once the pager has created it
                if (mCurrentPage < mFragmentList.size() && mFragmentList.get(mCurrentPage).getView() != null) {
                    // All four slots of the shown page show loading, filled or not.
                    for (int i = 0; i < PAGE_CHANS; i++) {
                        mFragmentList.get(mCurrentPage).showChanLoadingView(i);
                    }
                }
            }
        });
    }

    @Override
    public void hideChanLoadingView(int channel, int channelIndex) {
        if (channel < mFragmentList.size() && mFragmentList.get(channel).getView() != null) {
            mFragmentList.get(channel).hideChanLoadingView(channel, channelIndex);
        }
    }

    /**
     * The NVR's channel states, channel 1 first (0 offline): offline slots show their tip.
     */
    @Override
    public void updateChansStatus(final Integer[] channelStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Index i is channel i + 1; entries past the map and null states are skipped.
                for (int i = 0; i < channelStatus.length; i++) {
                    PageChannelBean bean = mChannelBeanSparseArray.get(i + 1);
                    if (bean != null && channelStatus[i] != null) {
                        bean.setOnlineState(channelStatus[i]);
                    }
                }
                // Every page is refreshed, since a status may belong to any page.
                for (PageFragment fragment : mFragmentList) {
                    fragment.updateListView();
                }
            }
        });
    }

    // ------------------------------------------------------------------ IBasePlayerView

    @Override
    public void showRecordDays(ArrayList<Calendar> arrayList, int from, int mSdStatus) {
        // Results that arrive after the user has gone back to live are dropped.
        if (mRecordChannel == 0) {
            return;
        }
        if (arrayList == null || arrayList.isEmpty()) {
            showNoRecords(mSdStatus);
            return;
        }
        // the latest day's recordings
        mRecordDay = (Calendar) arrayList.get(arrayList.size() - 1).clone();
        mPresenter.doGetOneDayRecordList(mStrDeviceId, mRecordChannel, mRecordDay, 0L, 1);
    }

    @Override
    public void showOneDayRecords(ArrayList<OneDayRecordBean> oneDayRecordBeanArrayList, int mSdStatus) {
        if (mRecordChannel == 0) {
            return;
        }
        if (oneDayRecordBeanArrayList == null || oneDayRecordBeanArrayList.isEmpty()) {
            showNoRecords(mSdStatus);
            return;
        }
        // laid on the timeline, the first one plays on the channel's slot from its start
        mTimeline.setTimePartList(DataUtils.change2TimeRuleData(oneDayRecordBeanArrayList));
        // The timeline is moved to that recording's start, the same start that is passed to
        // playback.
        long start = oneDayRecordBeanArrayList.get(0).getStartTime();
        mTimeline.setCurrentTime((int) start, false);
        // The playback result is not used here.
        mPresenter.startRecordPlay(mStrDeviceId, mRecordChannel, mRecordDay, start, null, null, (chNo, ret, describe) -> {
        });
    }

    private void showNoRecords(int sdStatus) {
        // Going back to live lets the next SD-card tap start a new lookup.
        mRecordChannel = 0;
        // Status 0 shows the no-video toast; any other status gets the SD-card message from
        // ErrorUtils.
        if (sdStatus == 0) {
            ToastUtil.showToast(R.string.toast_no_tf_video);
        } else {
            ErrorUtils.toastSdStatus(sdStatus);
        }
    }

    @Override
    public void userDeviceShareListCallback(PermBean bean) {
        mPermBean = bean;
    }
}
