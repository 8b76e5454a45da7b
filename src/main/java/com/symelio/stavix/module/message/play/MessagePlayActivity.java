/*
 * Plays a vertically paged list of video event messages for one device, one item at a time.
 * Message pages come back from the presenter's getMsg call and are converted on an IO thread into
 * MessageBean entries. They are then merged at the top (pull-down) or bottom (load-more) of the
 * adapter on the main thread. A main-thread Handler drives playback: it binds the current item's
 * views and looks up a cached clip by device id plus creation time, then either decodes the clip
 * from disk or asks the presenter for a short-video URL and a download. Decoded video and audio
 * frames come back through the two callbacks, which feed the PeltaDor renderer, the seek bar and
 * an end-of-clip timer that advances to the next item. The orientation sensor and the full-screen
 * button switch the current item between a 9:16-high portrait box and full-screen landscape, and
 * list scrolling is locked while in landscape.
 */
package com.symelio.stavix.module.message.play;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAudioDataCallback;
import com.symelio.mkiot.NativeBean.IVideoDataCallback;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.AudioFrameData;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.common.OrientationDetector;
import com.symelio.stavix.greendao.bean.VideoMessageBean;
import com.symelio.stavix.greendao.bean.msg.MessageBean;
import com.symelio.stavix.module.play.doorbell.EventMessageRestart;
import com.symelio.stavix.utils.DataUtils;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.MediaFileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.VideoMessageBeanManager;
import com.peltador.smarthome.PeltaDor;
import com.peltador.smarthome.decoder.listener.OnRenderListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import dalvevia.usergetshortvideo.UserGetShortVideoResponse;

import ralmedex.getmsg.MsgInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 消息视频播放页
 */
public class MessagePlayActivity extends BaseActivity<MessagePlayPresenter> implements IMessagePlayView, OrientationDetector.OrientationListener {

    /**
     * Intent extra key for the event filter; getIntExtra falls back to 0 when the extra is absent.
     */
    private static final String EVENT_ID = "event_id";

    /**
     * 消息播放列表适配器
     */
    private MessagePlayAdapter mAdapter;
    /**
     * 自定义 LayoutManager
     */
    private final VerticalLayoutManager mVerticalLayoutManager = new VerticalLayoutManager(this);
    /**
     * Starts playback when a swipe settles on an item other than mCurrPosition.
     */
    private final MyOnScrollListener mMyOnScrollListener = new MyOnScrollListener();

    /**
     * Player created in initView and used for audio and video output; finishPlayerAcitity releases
     * it and sets it to null, so the frame callbacks and stopAudioPlay check for null first.
     */
    private PeltaDor mPeltaDor;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * Device, sub-device and event filters, passed unchanged to every getMsg request.
     */
    private String mDevId;
    private String mSubDevId;
    private int mEventId;
    /**
     * Screen width in pixels, read once at start; the portrait player height is derived from it.
     */
    private int mScreenWidth;

    protected boolean mRequestAll = true;
    /**
     * Set by EventMessageRestart; the next onStart then replays the current item from scratch
     * instead of only resuming the paused decoder.
     */
    boolean mNeedRestart = false;
    /**
     * Gate that lets a sensor reading of 0 switch to portrait; mNeedLand below lets 90/270 switch
     * to landscape. A manual toggle clears one gate so the sensor does not undo the choice until
     * the device reaches the opposite orientation and sets the gate again.
     */
    private boolean mNeedPort = true;
    private boolean mNeedLand = true;
    /**
     * Separate dump helpers for audio (A) and video (V) frames; each frame callback feeds its own
     * instance, and onStop stops both.
     */
    private MediaFileUtils mMediaFileUtilsA;
    private MediaFileUtils mMediaFileUtilsV;

    /**
     * what codes for mHandler: STOP ends decoding and drops pending playback messages,
     * PAUSE/RESUME toggle the decoder, PLAY_POS starts the item at mCurrPosition, and PLAY_END
     * followed by PLAY_NEXT make up the end-of-clip advance.
     */
    private static final int MSG_PAUSE = 13;
    private static final int MSG_RESUME = 12;
    private static final int MSG_STOP = 11;
    private static final int MSG_PLAY_END = 120;
    private static final int MSG_PLAY_NEXT = 121;
    private static final int MSG_PLAY_POS= 119;
    /**
     * Milliseconds with no new video frame before MSG_PLAY_END fires; also the gap between
     * PLAY_END and PLAY_NEXT.
     */
    private static final int DELAY_TIME = 1000;
    private static final int MSG_UI_PORT= 1001;
    private static final int MSG_UI_LAND= 1002;
    private static final int MSG_UI_SHOW_LOADING= 1003;
    private static final int MSG_UI_HIDE_LOADING= 1004;
    private static final int MSG_UI_SEEK_BAR= 1005;
    /**
     * Texture view of the currently bound item, replaced at each MSG_PLAY_POS; while null,
     * cloudStartDataDecode returns without decoding.
     */
    private TextureView mTextureView;
    /**
     * Clip now decoding; its start and end times are the range the seek bar maps to 0–100.
     */
    private VideoMessageBean mVideoMessageBean;

    /**
     * 主要控制 横竖屏的转换
     */
    private OrientationDetector mDetector = null;

    /**
     * 横竖屏
     */
    private int mOrientation = -1;
    /**
     * Adapter index of the item being played or about to be played; pull-down insertions shift it
     * so it keeps pointing at the same item.
     */
    private int mCurrPosition = 0;
    /**
     * Seek bar percent 0–100; updateSeekBar only moves it forward, and a value of 99 or more makes
     * showPortView re-arm the end-of-clip message.
     */
    private int mProgress = 0;
    /**
     * Whether the swipe hint overlay is shown; persisted per device once the user taps it.
     */
    private boolean mSlideView = true;
    /**
     * True only from doPlayClouc until the next stop or item change; while false, video frames are
     * not rendered and hideItemLoadingView leaves the loading view up.
     */
    private boolean mItemPlay = false;
    /**
     * 0 for the first load, 1 for pull-down, 2 for load-more. loadData sets it and getMsgResult
     * reads it when the async result arrives, so a new loadData call before that result lands
     * changes how the result is merged.
     */
    private int mLoadType = 0;
    /**
     * Day keys handed over by the list screen; pull-down moves to index+1 of mDownReqDate and
     * load-more moves to index-1 of mReqDate.
     */
    private List<String> mDayList = new ArrayList<>();
    /**
     * Received count and server total for the current pull-down day; when they are equal,
     * changeReqDate moves pull-down to the next day key.
     */
    private int mDownLoadCount = 0;
    private int mDownLoadTotal = 0;
    /**
     * Received count and server total for the current load-more day, compared the same way to step
     * to the previous day key.
     */
    private int mUpLoadCount = 0;
    private int mUpLoadTotal = 0;
    /**
     * Page numbers sent as msgIndex; loadData advances them before the result arrives, and the
     * error path of getMsgResult steps them back.
     */
    private int mCurrentDownPage = 1;
    private int mCurrentUpPage = 1;
    /**
     * Day key used for first load and load-more; mDownReqDate below is the day key for pull-down.
     */
    private String mReqDate = "";
    private String mDownReqDate = "";
    /**
     * Becomes true once pull-down has no further day in mDayList (or arrives true from the
     * intent). Pull-down then sends reqType 1, keeps the same page, and drops results whose id is
     * not above the top item's id.
     */
    private boolean mFirstLoadIsToday = false;

    /**
     * Views bound by ButterKnife from activity_message_play.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_file_name)
    TextView mTvFileName;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.llyt_slide_area)
    RelativeLayout mLlytSlideArea;
    @BindView(R.id.iv_slide_down)
    ImageView mIvSlideDown;
    @BindView(R.id.iv_slide_up)
    ImageView mIvSlideUp;

    /**
     * Views of the current item, looked up again from its item view at each MSG_PLAY_POS; they are
     * null until the first item is bound, and every helper that touches them null-checks first.
     */
    private RelativeLayout mItemPlayerArea;
    private ImageView mItemIvFullScreen;
    private ImageView mItemIvPlayPause;
    private ImageView mItemIvBg;
    private LottieAnimationView mItemAnimLoading;
    private SeekBar mItemSeekbar;

    private View mItemView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_play;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Keeps the display awake for the whole playback screen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        mEventId = getIntent().getIntExtra(EVENT_ID, 0);
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");

        // The list, position and paging state come from the launching screen so playback continues
        // where the user tapped; a missing list becomes empty, which makes initPresenterData fetch
        // the first page itself.
        ArrayList<MessageBean> list = (ArrayList<MessageBean>) getIntent().getSerializableExtra("Datas");
        if (list == null) {
            list = new ArrayList<>();
        }
        mCurrPosition = getIntent().getIntExtra("Position",0);

        mDownLoadCount = getIntent().getIntExtra("downLoadCount",0);
        mDownLoadTotal = getIntent().getIntExtra("downLoadTotal",0);
        mCurrentDownPage = getIntent().getIntExtra("downPage",1);


        mUpLoadCount = getIntent().getIntExtra("upLoadCount",0);
        mUpLoadTotal = getIntent().getIntExtra("upLoadTotal",0);
        mCurrentUpPage = getIntent().getIntExtra("upPage",1);

        mReqDate = getIntent().getStringExtra("reqDate");
        mDownReqDate = getIntent().getStringExtra("downReqDate");
        mDayList = (List<String>) getIntent().getSerializableExtra("dayList");
        mFirstLoadIsToday = getIntent().getBooleanExtra("firstLoadIsToday",false);

        initRecyclerView(list);

        // The detector and screen width must be ready before any orientation switch; the player
        // instance must exist before initPresenterData calls prepareAudio.
        initDetector();
        getScreenSize();

        initSlideView();
        mPeltaDor = PeltaDor.instance(mContext);
        mMediaFileUtilsA = new MediaFileUtils(mContext, false);
        mMediaFileUtilsV = new MediaFileUtils(mContext, false);
    }

    private void initSlideView() {
        // Hint flag defaults to true under key mDevId+"_Slide"; while the hint shows, the file
        // name label is INVISIBLE, so it keeps its layout space.
        mSlideView = SharedPreferenceUtil.getBoolean("USER_ACTION", mDevId+"_Slide", true);
        if (mSlideView) {
            mTvFileName.setVisibility(View.INVISIBLE);
        }
        mLlytSlideArea.setVisibility(mSlideView?View.VISIBLE:View.GONE);
    }

    private void initRecyclerView(ArrayList<MessageBean> list) {
        /**
         * 列表初始化
         */
        mAdapter = new MessagePlayAdapter(list);

        mVerticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Page snapping makes each swipe settle on exactly one item, so the first visible item at
        // SCROLL_STATE_IDLE is the one to play.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setLayoutManager(mVerticalLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setEnableLoadMore (true);

        mAdapter.setItemListener(new MessagePlayBinder.ItemListener() {
            @Override
            public void onPlayPauseClick(int adapterPosition, ImageView ivPlayPause) {
               // The decode status is passed straight through as toPlay: true resumes decoding and
               // shows the pause icon, false pauses and shows the play icon.
               boolean isPause = DeviceConnApi.cloudDataDecodeStatus();
                KLog.i("onPlayPauseClick adapterPosition=" + adapterPosition + ", isPause=" + isPause);
                mItemIvPlayPause = ivPlayPause;
                updatePlayPauseView(isPause);
            }

            @Override
            public void onPortLandClick(int adapterPosition, ImageView ivFullScreen) {
                // The tapped item's view and button are captured so the orientation switch resizes
                // that item and changes its icon.
                mItemView = mVerticalLayoutManager.findViewByPosition(adapterPosition);
                mItemIvFullScreen = ivFullScreen;
                // A manual switch to landscape always uses 270 (normal landscape). The cleared
                // gate stops the sensor reading from flipping the screen straight back.
                if (isLandUI()) {
                    mNeedLand = false;
                    mNeedPort = true;
                    showPortView(0);
                } else {
                    mNeedLand = true;
                    mNeedPort = false;
                    showLandView(270);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the next page, possibly for the previous day key.
                loadData(2);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Playback is stopped before the pull-down request, because the result inserts
                // items at the top and shifts positions.
                mHandler.sendEmptyMessage(MSG_STOP);
                loadData(1);
            }
        });


        mRecyclerView.addOnScrollListener(mMyOnScrollListener);

    }

    private void initDetector() {
        mDetector = new OrientationDetector(this);
        mDetector.setOrientationListener(this);
    }

    private void getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new MessagePlayPresenter(this);

        // If the intent supplied messages, the list is re-set and the item at mCurrPosition starts
        // after 400 ms, giving the list time to lay out and scroll there. If findViewByPosition
        // still finds no view, the handler gives up. With no messages, the first page is fetched
        // instead.
        if(mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
            mAdapter.setNewData(mAdapter.getData());
            updateFileName(mAdapter.getData().get(mCurrPosition));
            sendPlayMsg(mCurrPosition,400);
        } else {
            loadData(0);
        }
        // Audio output is prepared once here and only started per clip in doPlayClouc.
        prepareAudio();
    }
    /**
     * 更新文字
     * @param messageBean
     */
    private void updateFileName(MessageBean messageBean) {
        // Format style 3 from DateUtil is applied to the creation time, read as milliseconds by
        // Date.
        String time = DateUtil.getDateFormatString(mContext,3).format(new Date(messageBean.getCreateTime()));
        if (mTvFileName != null) {
            mTvFileName.setText(time);
        }
        if (mRecyclerView != null) {
            // Scrolls to the bean's own index, found with indexOf, so the label and the visible
            // item stay in step.
            mRecyclerView.scrollToPosition(mAdapter.getData().indexOf(messageBean));//指定时间重新滑动或者切换的时候
        }
    }
    /**
     * Be called when onStart() is called.
     */
    @Override
    @SuppressWarnings({"ConstantConditions"})
    protected void onStart() {
        super.onStart();

        // Callbacks are registered again on every start so decoded frames reach this activity's
        // handlers.
        DeviceConnApi.updateCallBackSet(mVideoDataCallback, mAudioDataCallback, true);
        mDetector.enable();
        // After a restart event, the current item is started again from scratch after 100 ms;
        // otherwise the paused decoder is resumed.
        if (mNeedRestart) {
            sendPlayMsg(mCurrPosition,100);
        } else {
            mHandler.sendEmptyMessage(MSG_RESUME);
        }
        mNeedRestart = false;
    }
    @Override
    public void onEventMainThread(EventMessageRestart msg) {
        if (msg != null) {
            mNeedRestart = true;
        }
    }
    /**
     * Be called when onStop() is called.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // The sensor is off while hidden, decoding is paused rather than stopped, and the frame
        // dumps are closed.
        mDetector.setFristTime(-1);
        mDetector.disable();
        mHandler.sendEmptyMessage(MSG_PAUSE);
        mMediaFileUtilsA.stopDumpFile();
        mMediaFileUtilsV.stopDumpFile();
    }
    /**
     * Be called when onDestroy() is called.
     */
    @Override
    protected void onDestroy() {
        // Teardown is shared with the back path; its finish() call has no further effect here
        // because the activity is already being destroyed.
        finishPlayerAcitity();

        super.onDestroy();
    }
    /**
     * Called when the activity has detected the user's press of the key.
     *
     * @param keyCode 按键码
     * @param event   可用来获取其他信息
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only consumes ACTION_DOWN; in landscape it returns to portrait, and only in
        // portrait does it close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.llyt_slide_area})
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackClick();
                break;
            case R.id.llyt_slide_area:
                // Tapping the hint hides it for good for this device and reveals the file name
                // label.
                SharedPreferenceUtil.putBoolean("USER_ACTION", mDevId+"_Slide", false);
                mLlytSlideArea.setVisibility(View.GONE);
                mTvFileName.setVisibility(View.VISIBLE);
                break;
        }
    }
    private void onBackClick() {
        if (isLandUI()) {
            // Clearing mNeedLand keeps the sensor from switching back to landscape until it next
            // reports 0.
            mNeedLand = false;
            showPortView(0);
            return;
        }
        finishPlayerAcitity();
    }
    private void finishPlayerAcitity() {
        // Order matters. The decoder is stopped and pending handler messages are dropped, so no
        // delayed PLAY_POS or PLAY_NEXT runs after the player is released. Only then are audio and
        // video stopped and the player freed.
        DeviceConnApi.cloudStopDataDecode();

        mHandler.removeCallbacksAndMessages(null);

        if (mPeltaDor != null) {
            stopAudioPlay();
            mPeltaDor.stopVideoFrame();
            mPeltaDor.releasePeltaDor();
            mPeltaDor = null;
        }

        // The callback fields are cleared only after the player is released.
        mVideoDataCallback = null;
        mAudioDataCallback = null;
        this.finish();

    }

    /**
     * Builds the getMsg request from the load type, with 50 items per page. Example: a pull-down
     * with mCurrentDownPage 2 and mFirstLoadIsToday false sends page 2, mDownReqDate and reqType
     * 3, then moves the page to 3. A load-more sends mCurrentUpPage, mReqDate and reqType 2.
     */
    protected void loadData(int loadType) {
        mLoadType = loadType;
        // May switch to another day and reset the page to 1, so it must run before the page and
        // date are read below.
        changeReqDate();

        String dayTime = mReqDate;
        int msgIndex = 1;
        int reqType = 2;
        switch (mLoadType) {
            case 0://第一次
                msgIndex = 1;
                break;
            case 1://下拉
                msgIndex = mCurrentDownPage;
                // reqType 1 is used once pull-down has run out of days, otherwise 3 with the
                // pull-down day key.
                reqType = mFirstLoadIsToday?1:3;
                dayTime = mDownReqDate;
                break;
            case 2://上拉
                msgIndex = mCurrentUpPage;
                break;
            default:
                break;
        }
        mPresenter.getMsg(msgIndex, 50, mDevId, mSubDevId, mEventId, dayTime, reqType);
        // In the fallback pull-down mode the page stays fixed, so the same page is fetched each
        // time and duplicates are removed by id in getMsgResult.
        if(mLoadType == 1){
            if(!mFirstLoadIsToday) {
                mCurrentDownPage++;
            }
        }else {
            // Runs for both first load and load-more, so a first load of page 1 leaves the next
            // load-more at page 2.
            mCurrentUpPage++;
        }
    }

    /**
     * Pull-down example with mDayList [d0,d1,d2]: from d1 with count equal to total, it moves to
     * d2 and resets counters and page to 1. From d2 there is no index 3, so mFirstLoadIsToday
     * becomes true. Counters of 0 and 0 also count as finished, and a negative count forces the
     * switch.
     */
    private void changeReqDate() {
        switch (mLoadType) {
            case 1://下拉
                if (mDownLoadTotal == mDownLoadCount || mDownLoadCount < 0) {

                    int index = mDayList.indexOf(mDownReqDate) + 1;
                    if( mDayList.size() > index) {
                        mDownReqDate = mDayList.get(index);
                        KLog.w("Fulu", "切换了日期，新日期为：" + mDownReqDate);
                    }else{
                        mFirstLoadIsToday = true;
                    }
                    mDownLoadTotal = 0;
                    mDownLoadCount = 0;
                    mCurrentDownPage = 1;
                }
                break;
            case 2://上拉
                // Load-more example: from d1 with 50 of 50 loaded, it moves to d0 and resets
                // counters and page. At d0 the index is -1, so nothing resets and later requests
                // ask for further pages of the same day.
                if (mUpLoadTotal == mUpLoadCount) {

                    int index = mDayList.indexOf(mReqDate) - 1;
                    if (index >= 0){
                        mReqDate = mDayList.get(index);
                        KLog.w("Fulu","切换了日期，新日期为："+mReqDate);
                        mUpLoadTotal = 0;
                        mUpLoadCount = 0;
                        mCurrentUpPage = 1;
                    }
                }
                break;
        }
    }

    @Override
    public void getMsgResult(long errid, List<MsgInfo> msgInfos, final int total) {
        KLog.i("getMsgDayResult errorCode=" + errid + ", msgInfoList=" + msgInfos);
        if (errid == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.notEmpty(msgInfos)) {
                // The conversion runs on the IO scheduler and the merge runs on the main thread;
                // addDisposable ties the subscription to the activity.
                Observable<ArrayList<MessageBean>> observable = Observable.just(ObjUtil.newArrayList(msgInfos))
                        .map(new Function<ArrayList<MsgInfo>, ArrayList<MessageBean>>() {
                            @Override
                            public ArrayList<MessageBean> apply(ArrayList<MsgInfo> msgInfoList) throws Exception {
                                //------------------此处处理最新一天 新加入数据和原数据重复-----Start
                                long maxMsgId = 0;
                                // Id of the adapter's first item, or 0 when the adapter is empty.
                                if(mAdapter.getData().size()>0){
                                    maxMsgId = mAdapter.getItem(0).getMsgId();
                                }
                                // Example: with a top id of 120 and received ids 118, 121 and 125,
                                // id 118 is removed as already shown.
                                if(mFirstLoadIsToday && mLoadType == 1){
                                    Iterator<MsgInfo> it = msgInfoList.iterator();
                                    while (it.hasNext()) {
                                        if (it.next().getId() <= maxMsgId) {
                                            it.remove();
                                        }
                                    }
                                }
                                //------------------此处处理最新一天 新加入数据和原数据重复------End-----
                                switch (mLoadType) {
                                    case 0://第一次
                                        // On first load the count is the deduplicated page size;
                                        // the total is only taken from the response when none was
                                        // passed in.
                                        mUpLoadCount = msgInfoList.size();
                                        if(mUpLoadTotal <= 0) {
                                            mUpLoadTotal = total;
                                        }
                                        KLog.i("Fulu",""+mReqDate+"这一天的   UpLoad 数据已经 "+mUpLoadCount+" 条了，一共 "+mUpLoadTotal+" 条");
                                        break;
                                    case 1://下拉
                                        // Pull-down counters are left alone in the fallback mode,
                                        // so changeReqDate cannot change their outcome there.
                                        if(!mFirstLoadIsToday) {
                                            mDownLoadCount += msgInfoList.size();
                                            mDownLoadTotal = total;
                                        }
                                        KLog.i("Fulu",""+mDownReqDate+" 这一天的 DownLoad 数据已经 "+mDownLoadCount+" 条了，一共 "+mDownLoadTotal+" 条");
                                        break;
                                    case 2://上拉
                                    default:
                                        // Load-more counts add up page by page; once they reach
                                        // the total, changeReqDate moves to the previous day.
                                        mUpLoadCount += msgInfoList.size();
                                        if(mUpLoadTotal <= 0) {
                                            mUpLoadTotal = total;
                                        }
                                        KLog.i("Fulu",""+mReqDate+" 这一天的   UpLoad 数据已经 "+mUpLoadCount+" 条了，一共 "+mUpLoadTotal+" 条");
                                        break;
                                }
                                ArrayList<MessageBean> messageBeanList = new ArrayList<>();
                                int i = 0;
                                for (MsgInfo msgInfo : msgInfoList) {
                                    MessageBean messageBean = new MessageBean((long) msgInfo.getId(), msgInfo.getDeviceId(), msgInfo.getSubDeviceId(), "",
                                            msgInfo.getDeviceName(), msgInfo.getMsgBody(), msgInfo.getRichUrl(), msgInfo.getStartTime(),
                                            msgInfo.getEventId(), msgInfo.getIsread() == 1);
                                    // Only video-type messages become list items, but the counters
                                    // above include every received message so they stay comparable
                                    // with the server total.
                                    if (DataUtils.isVideoTypeMsg(messageBean)) {
                                        KLog.e("Fulu", "消息日期：" + DateUtil.getDateFormatString(MessagePlayActivity.this,1).format(msgInfo.getStartTime())
                                                + "    消息时间：" + DateUtil.getDateFormatString(MessagePlayActivity.this,2).format(msgInfo.getStartTime())
                                                + "    消息ID："+msgInfo.getId()+"    标题：" + msgInfo.getMsgTitle()+"    序号："+i);

                                        if (mLoadType == 1) {//下拉
                                            // Pull-down inserts each item at the front, reversing
                                            // page order: received a, b, c becomes c, b, a.
                                            messageBeanList.add(0, messageBean);
                                        } else {//第一次和上拉
                                            messageBeanList.add(messageBean);
                                        }
                                        i++;
                                    }
                                }
                                KLog.i("Fulu",""+mReqDate+"这一天的数据本次得到"+messageBeanList.size()+"条");
                                return messageBeanList;
                            }
                        });
                addDisposable(observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ArrayList<MessageBean>>() {
                    @Override
                    public void accept(ArrayList<MessageBean> messageBeanList) throws Exception {
                        // mLoadType is read when the result is delivered, not when the request was
                        // made.
                        if (mLoadType == 0) {
                            mAdapter.setNewData(messageBeanList);
                        } else if (mLoadType == 1) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mAdapter.addData(0, messageBeanList);
                                // Keeps the current item the same: at position 3 with 5 items
                                // inserted, the position becomes 8.
                                mCurrPosition += messageBeanList.size();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                                mAdapter.addData(messageBeanList);
                            }
                        }
                        // After a load-more triggered at the end of the list, mCurrPosition
                        // already points one past the old end, so this starts the first new item;
                        // when no video items arrived, nothing plays.
                        if (mCurrPosition < mAdapter.getData().size()) {
                            sendPlayMsg(mCurrPosition, 0);
                            KLog.d("Fulu", "getMsgResult updateFileName scrollToPosition "+mAdapter.getData().indexOf(mAdapter.getData().get(mCurrPosition)));
                            updateFileName(mAdapter.getData().get(mCurrPosition));
                        }
                    }
                }));
            } else {
                // Empty page: load-more shows the "nothing more" toast, and pull-down or first
                // load just ends the refresh. A first load also clears the list. The page counters
                // advanced in loadData are kept.
                if (mLoadType == 2) {
                    if (mRefreshLayout != null) {
                        ToastUtil.showToast(R.string.srl_footer_nothing);
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    if (mRefreshLayout != null) {
                        if (mLoadType == 0) {
                            mAdapter.setNewData(new ArrayList<>());
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }
            }
        } else {
            // The page advanced in loadData is stepped back for pull-down and load-more, so
            // retrying asks for the same page.
            showErrorToast(errid);
            if (mLoadType == 1) {
                if (!mFirstLoadIsToday) {
                    mCurrentDownPage--;
                }
            } else if (mLoadType == 2) {
                mCurrentUpPage--;
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            if (mAdapter != null) {
                mAdapter.getItemCount();
            }

        }
    }

    @Override
    public void userGetShortVideoResult(String did, long timestamps, long errorCode, UserGetShortVideoResponse response) {
        KLog.i("userGetShortVideoResult did=" + did + ", timestamp=" + timestamps + ", errorCode =" + errorCode + ", response=" + response);
        // The cache key is did+timestamps. With no DB record, a new record pointing under the
        // message video root is downloaded. With a record and its file on disk, the start and end
        // times are refreshed, saved, and decoding starts. With a record but no file, the clip is
        // downloaded again.
        if (errorCode==MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.isEmpty(response)) {
                return;
            }
            String shortUrl =response.getUrl();
            if (!TextUtils.isEmpty(shortUrl)) {
                VideoMessageBean dbBean = VideoMessageBeanManager.getVideoMessageBeanByPath(did+timestamps);
                if (dbBean == null) {
                    VideoMessageBean messageBean = new VideoMessageBean(shortUrl, response.getAesSecret(),
                            response.getFileType(), response.getFileStat(), response.getStart(), response.getEnd(),
                            FileUtils.getMessageVideoRootPath() +File.separator +did+timestamps);
                    // The position tagged on the download is mCurrPosition at response time;
                    // cloudStartDataDecode later drops the result if the user has moved on.
                    mPresenter.downloadFile(messageBean, mCurrPosition);
                } else {
                    KLog.i("userGetShortVideoResult dbBean="+dbBean.getLocalPath());
                    File file = new File(dbBean.getLocalPath());
                    if (file.exists()) {
                        dbBean.setStart(response.getStart());
                        dbBean.setEnd(response.getEnd());
                        VideoMessageBeanManager.insertUserDeviceInfo(dbBean);
                        cloudStartDataDecode(dbBean, mCurrPosition);
                    } else {
                        mPresenter.downloadFile(dbBean, mCurrPosition);
                    }

                }
            }
        } else {
            showErrorToast(errorCode);
            dismissWaitingDialog();
        }
    }

    @Override
    public void cloudStartDataDecode(VideoMessageBean messageBean,int position) {
        // Reached both from a finished download and from a cache hit in MSG_PLAY_POS.
        KLog.e("OnCloudAAA cloudStartDataDecode run pos="+position+", mCurrPosition="+mCurrPosition+", messageBean="+messageBean.toString());
        // Any running decode is stopped first, even when the result below turns out to be stale.
        DeviceConnApi.cloudStopDataDecode();
        // A stale result, where the user has scrolled to another item, or no item is bound yet, is
        // ignored.
        if (mCurrPosition != position || mTextureView == null) {
            return;
        }
        File file = new File(messageBean.getLocalPath());
        // The whole clip is read into memory and handed to the decoder in one buffer; a missing,
        // unreadable or empty file ends here.
        final byte[] inputBuffer = readFile(file);
        if (inputBuffer == null || inputBuffer.length ==0) {
            KLog.e("cloudStartDataDecode buffer error ");
            return;
        }
        mProgress = 0;
        mVideoMessageBean = messageBean;
        if (mPeltaDor == null ) {
            KLog.e("cloudStartDataDecode mPeltaDor is NULL error ");
            return;
        }
        mPeltaDor.setTextureView(mTextureView);
        if (mTextureView.isAvailable()) {
            KLog.d("s906 isAvailable");
            // The clip's secret string and its length go to the decoder with the buffer.
            doPlayClouc(inputBuffer, inputBuffer.length, messageBean.getAes_secret(),messageBean.getAes_secret().length());
        } else {
            // 等待 TextureView 可用后再开始解码
            mPeltaDor.setOnMKSurfaceTextureListener(new PeltaDor.OnMKSurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if (mTextureView == null) {
                        return;
                    }
                    KLog.d("s906 xxx onSurfaceTextureAvailable");
                    mPeltaDor.setTextureView(mTextureView);
                    doPlayClouc(inputBuffer, inputBuffer.length, messageBean.getAes_secret(),messageBean.getAes_secret().length());
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }

    }

    /**
     * 转向监听反馈
     *
     * @param orientation 方向
     */
    @Override
    public void onOrientationChanged(int orientation) {
        // 90 and 270 count as landscape and 0 as portrait; any other value, such as 180, is
        // ignored.
        KLog.d("s0704 onOrientationChanged orientation = " + orientation + ", mNeedPort=" + mNeedPort +",mNeedLand="+mNeedLand);
        if (orientation == 270 || orientation == 90) {
            mNeedPort = true;
            if (mNeedLand) {
                showLandView(orientation);
            }
        } else if (orientation == 0) {
            mNeedLand = true;
            if (mNeedPort) {
                showPortView(orientation);
            }
        }
    }

    /**
     * 当前是否为横屏
     *
     * @return
     */

    private boolean isLandUI() {
        KLog.i("isLandUI mOrientation=" + mOrientation);
        return mOrientation == 270 || mOrientation == 90;
    }

    private void showPortView(int orientation) {
        // Nothing happens when already in the requested orientation or when isExitState() reports
        // true.
        if (mOrientation == orientation) {
            return;
        }
        if (isExitState()) {
            return;
        }
        // MSG_PLAY_END does not schedule the next item in landscape; if the clip had ended there,
        // re-arming the message here resumes auto-advance in portrait.
        if (mProgress>=99) {
            mHandler.removeMessages(MSG_PLAY_END);
            mHandler.sendEmptyMessageDelayed(MSG_PLAY_END,DELAY_TIME);
        }
        mVerticalLayoutManager.setScrollVer(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mOrientation = orientation;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mDetector.setFristTime(-1);
        if (mItemPlayerArea != null) {
            // -1 is MATCH_PARENT; the height is 9/16 of the width, so a 1080 px wide screen gives
            // (int) 607.5 = 607 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1,  (int) (0.5625 * mScreenWidth));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mItemPlayerArea.setLayoutParams(layoutParams);
        }

        if (mItemIvFullScreen != null) {
            mItemIvFullScreen.setImageDrawable(null);
            mItemIvFullScreen.setImageResource(R.drawable.shu_btn_q);
        }
    }

    private void showLandView(int orientation) {
        if (mOrientation == orientation) {
            return;
        }
        if (isExitState()) {
            return;
        }
        if (mItemPlayerArea == null) {
            return;
        }
        // Scrolling, refresh and load-more are locked in landscape so swipes cannot change the
        // item.
        mVerticalLayoutManager.setScrollVer(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mOrientation = orientation;
        // 90 maps to reverse landscape and 270 to normal landscape, so the picture follows how the
        // device is held.
        if (mOrientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (mOrientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDetector.setFristTime(-1);
        // The item's player area fills the whole screen.
        mItemPlayerArea.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

        if (mItemIvFullScreen != null) {
            mItemIvFullScreen.setImageDrawable(null);
            mItemIvFullScreen.setImageResource(R.drawable.heng_btn_quan);
        }
    }

    private void showItemLoadingView() {
        if (mItemIvBg != null) {
            mItemIvBg.setVisibility(View.VISIBLE);
        }
        if (mItemAnimLoading != null) {
            mItemAnimLoading.setVisibility(View.VISIBLE);
            mItemAnimLoading.playAnimation();
        }
    }
    private void hideItemLoadingView() {
        // The loading view is only hidden once playback has started, so a render callback that
        // lands after a stop leaves it showing.
        if (!mItemPlay) {
            return;
        }
        if (mItemIvBg != null && mItemIvBg.getVisibility() == View.VISIBLE) {
            mItemIvBg.setVisibility(View.GONE);

        }
        if (mItemAnimLoading!= null) {
            mItemAnimLoading.cancelAnimation();
            mItemAnimLoading.setVisibility(View.GONE);

        }
    }

    private void updateSeekBar(long timestamp) {
        if (mItemSeekbar == null || mVideoMessageBean == null) {
            return;
        }
        // Example: start 1000, end 11000 and a frame timestamp of 6000 give 50 percent. The frame
        // timestamps and the clip bounds share units.
        long total = (mVideoMessageBean.getEnd() - mVideoMessageBean.getStart());
        long current = (timestamp - mVideoMessageBean.getStart());
        if (total == 0) {
            return;
        }
        // current*100 is computed in long before the division, so long clips do not overflow int.
        final int per = (int) (current * 100 / total);
        // Progress never goes backwards here; the next clip is reset to 0 through
        // updateSeekBarPercent.
        if (mProgress> per) {
            return;
        }
        KLog.i("updateSeekBar per=" + per + ", mProgress=" + mProgress + ", timestamp=" + timestamp + ", getStart=" + mVideoMessageBean.getStart() + ", getEnd=" + mVideoMessageBean.getEnd());
        mProgress = per;
        mItemSeekbar.setProgress(mProgress);

    }
    /**
     * Sets the bar directly, in either direction; used to reset to 0 and to fill to 100 at the
     * end.
     */
    private void updateSeekBarPercent(int percent) {
        if (mItemSeekbar == null) {
            return;
        }
        mProgress = percent;
        mItemSeekbar.setProgress(mProgress);
    }
    private void showPauseBtnView() {
        if (mItemIvPlayPause == null) {
            return;
        }
        mItemIvPlayPause.setImageDrawable(null);
        mItemIvPlayPause.setImageResource(R.drawable.fullscreen_pause);
    }

    private void showPlayBtnView() {
        if (mItemIvPlayPause == null) {
            return;
        }
        mItemIvPlayPause.setImageDrawable(null);
        mItemIvPlayPause.setImageResource(R.drawable.fullscreen_play);
    }

    private void updatePlayPauseView(boolean toPlay) {
        // Any play or pause cancels a pending end-of-clip advance.
        mHandler.removeMessages(MSG_PLAY_END);

        KLog.i("mItemIvPlayPause =" + mItemIvPlayPause + ", toPlay=" + toPlay);
        if (mItemIvPlayPause == null) {
            return;
        }
        if (toPlay) {
            // false resumes decoding and true pauses it; the pause icon shows while playing.
            DeviceConnApi.cloudPlayPauseDataDecode(false);
            showPauseBtnView();
        } else {
            DeviceConnApi.cloudPlayPauseDataDecode(true);
            showPlayBtnView();
        }

    }

    private void doPlayClouc(byte[] inputBuffer, int len, String aesSecret,int aesLen) {
        // Leftover audio from the previous clip is cleared before the new clip starts.
        AudioFrameData.getInstance().clearAudioBuffer();
        startAudioPlay();
        KLog.i("doPlayClouc inputBuffer.length="+inputBuffer.length);
        // Set before decoding starts so the first video frames are already rendered.
        mItemPlay = true;
        DeviceConnApi.cloudStartDataDecode(inputBuffer,len, aesSecret ,aesLen,true, mVideoDataCallback, mAudioDataCallback);

    }
    /**
     * 准备音频播放
     */
    private void prepareAudio() {
        mPeltaDor.prepareAudio();
        mPeltaDor.audioVolumeEnable(true);
    }

    private void startAudioPlay() {
        mPeltaDor.startAudioDataHandle();
    }

    private void stopAudioPlay() {
        if (mPeltaDor != null) {
            mPeltaDor.pauseAudioDataHandle();
        }
    }


    /**
     * 读取文件全部内容
     *
     * @param file 文件
     * @return 文件内容，读取失败时为 null
     */

    private byte[] readFile(File file) {

        // Returns null when the path is not a regular file or reading fails; an empty file gives
        // an empty array.
        if (file.isFile()) {
            try (FileInputStream inputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                int length = -1;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                return outputStream.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            KLog.d("file isFile = false ");
        }
        return null;
    }

    private void sendPlayMsg(int position,int delay) {
        // Negative positions clamp to 0. mCurrPosition changes at once even though playback starts
        // after the delay, and any pending PLAY_POS is replaced, so only the latest request runs.
        position = position < 0 ? 0 : position;
        Message msg = new Message();
        msg.what = MSG_PLAY_POS;
        msg.obj = position;
        mCurrPosition = position;
        mHandler.removeMessages(MSG_PLAY_END);
        mHandler.removeMessages(msg.what);

        mHandler.sendMessageDelayed(msg,delay);
    }
    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KLog.i("handleMessage msg="+msg.toString());
            switch (msg.what) {
                case MSG_STOP:
                    // Clears mItemPlay first so frames still in flight are not rendered.
                    mItemPlay = false;
                    stopAudioPlay();
                    DeviceConnApi.cloudStopDataDecode();
                    mHandler.removeMessages(MSG_RESUME);
                    mHandler.removeMessages(MSG_PAUSE);
                    mHandler.removeMessages(MSG_PLAY_POS);
                    mHandler.removeMessages(MSG_PLAY_END);
                    mHandler.removeMessages(MSG_PLAY_NEXT);
                    break;
                case MSG_RESUME:
                    updatePlayPauseView(true);
                    break;
                case MSG_PAUSE:
                    updatePlayPauseView(false);
                    break;
                case MSG_PLAY_END:
                    KLog.d("MSG_PLAY_END handler");
                    // The end fills the seek bar. In portrait the next item follows 1 s later; in
                    // landscape playback stays on the finished item.
                    updateSeekBarPercent(100);
                    if (!isLandUI()) {
                        mHandler.removeMessages(MSG_PLAY_END);
                        mHandler.removeMessages(MSG_PLAY_NEXT);
                        mHandler.sendEmptyMessageDelayed(MSG_PLAY_NEXT, DELAY_TIME);
                    }
                    break;
                case MSG_PLAY_NEXT:
                    // At the last item, the position moves one past the end and load-more is
                    // requested; getMsgResult plays that position when new items arrive.
                    if (mCurrPosition >= mAdapter.getData().size()-1) {
                        if (mRefreshLayout != null) {
                            mCurrPosition++;
                            loadData(2);
                        }
                        break;
                    }
                    KLog.d("MSG_PLAY_NEXT smoothScrollToPosition: "+mCurrPosition+"1");
                    if (mRecyclerView != null) {
                        // Only scrolls; playback starts from the scroll listener once the list
                        // settles on the new item.
                        mRecyclerView.smoothScrollToPosition(mCurrPosition+1);
                    }
                    break;
                case MSG_PLAY_POS:
                    // The previously bound item's controls are reset before the views are rebound
                    // to the new item below.
                    showPauseBtnView();
                    updateSeekBarPercent(0);
                    showItemLoadingView();
                    mItemPlay = false;
                    stopAudioPlay();
                    DeviceConnApi.cloudStopDataDecode();
                    mItemView = mVerticalLayoutManager.findViewByPosition(mCurrPosition);
                    // The item is not laid out yet, so no playback starts for it.
                    if (mItemView == null) {
                        return;
                    }
                    mItemPlayerArea  = mItemView.findViewById(R.id.item_rlyt_player_area);
                    mTextureView = mItemView.findViewById(R.id.item_texture_view);
                    mItemSeekbar = mItemView.findViewById(R.id.item_seek_bar);
                    mItemIvBg = mItemView.findViewById(R.id.item_iv_bg);
                    mItemAnimLoading = mItemView.findViewById(R.id.item_anim_loading);
                    mItemIvPlayPause = mItemView.findViewById(R.id.item_iv_play_pause);
                    mItemIvFullScreen = mItemView.findViewById(R.id.item_iv_full_screen);

                    showPauseBtnView();
                    updateSeekBarPercent(0);
                    showItemLoadingView();
                    KLog.d("Fulu", "getMsgResult updateFileName scrollToPosition "+mAdapter.getData().indexOf(mAdapter.getData().get(mCurrPosition)));
                    updateFileName(mAdapter.getData().get(mCurrPosition));
                    MessageBean messageBean = mAdapter.getData().get(mCurrPosition);
                    KLog.i("Fulu", "handleMessage messageBean="+messageBean);

                    // The cache key is mDevId plus creation time, the same form as did+timestamps
                    // in userGetShortVideoResult. Without a cached file on disk, the presenter is
                    // asked for the clip's URL, and the answer arrives in userGetShortVideoResult.
                    VideoMessageBean videoMessageBean = VideoMessageBeanManager.getVideoMessageBeanByPath(mDevId+messageBean.getCreateTime());
                    if (videoMessageBean != null) {
                        File file = new File(videoMessageBean.getLocalPath());
                        if (file.exists()) {
                            cloudStartDataDecode(videoMessageBean, mCurrPosition);
                            return;
                        }
                    }

                    ((MessagePlayPresenter)mPresenter).getShortVideoInfo(mDevId, mAdapter.getData().get(mCurrPosition).getCreateTime(),1);
                    break;
                case MSG_UI_SHOW_LOADING:
                    showItemLoadingView();
                    break;
                case MSG_UI_HIDE_LOADING:
                    hideItemLoadingView();
                    break;
            }
        }

    };
    private IVideoDataCallback mVideoDataCallback = new IVideoDataCallback() {

        @Override
        public void onVideoFrameBuffer(int macId, byte[] frameBuffer, long frameTimeStamp, int frameMaxDataSize, int chId, int isKey, long msgId) {
            if (isKey == 1) {
                KLog.i("OnCloudAAA onVideoFrameBuffer keyFrame=" + isKey + ", bytes.length = " + frameBuffer.length+"，timeStamp="+frameTimeStamp+", type="+frameMaxDataSize+", channels="+chId);
            }
            // Each frame pushes the end timer back by 1 s, so MSG_PLAY_END only fires once frames
            // stop arriving.
            mHandler.removeMessages(MSG_PLAY_END);
            mHandler.sendEmptyMessageDelayed(MSG_PLAY_END,DELAY_TIME);
            mMediaFileUtilsV.startDumpFile(frameBuffer,frameMaxDataSize);
            // The seek bar update is posted to the UI thread because it touches views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSeekBar(frameTimeStamp);
                }
            });
            // Frames still drive the end timer and the seek bar when they are not rendered.
            if (mTextureView == null || mPeltaDor == null || !mItemPlay) {
                return;
            }

            mPeltaDor.startVideoFrame(frameBuffer, frameTimeStamp, frameMaxDataSize, isKey, new PeltaDor.OnDecoderStartListener() {
                @Override
                public void onDecoderStartListener(int status) {
                }
            }, new OnRenderListener() {
                @Override
                public void onFrameRender() {
                    // The first rendered frame hides the loading view through the handler.
                    mHandler.sendEmptyMessage(MSG_UI_HIDE_LOADING);
                }
            });

        }
    };
    private IAudioDataCallback mAudioDataCallback = new IAudioDataCallback() {

        @Override
        public void onAudioFrameBuffer(int macId, byte[] frameBuffer, long time, int type, int channels) {
            // Audio frames are dumped and forwarded to the player as long as it has not been
            // released.
            mMediaFileUtilsA.startDumpFile(frameBuffer,type);
            if (mPeltaDor != null) {
                mPeltaDor.startAudioFrame(frameBuffer, time, type, channels);
            }

        }
    };

    private class MyOnScrollListener extends RecyclerView.OnScrollListener {

        public MyOnScrollListener() {
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int position = 0;
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE://停止滚动
                    // With page snapping, the first visible item is the settled item; playback
                    // only restarts when it differs from mCurrPosition.
                    position = mVerticalLayoutManager.findFirstVisibleItemPosition();
                    KLog.i("onScrollStateChanged pos = " +position+ ", mCurrPosition="+mCurrPosition);
                    if (mCurrPosition != position) {
                        sendPlayMsg(position,0);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING://拖拽滚动
                    position = mVerticalLayoutManager.findFirstVisibleItemPosition();
                    KLog.i("onScrollStateChanged pos_drag = " +position+ ", mCurrPosition="+mCurrPosition);
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING://惯性滚动
                    position = mVerticalLayoutManager.findFirstVisibleItemPosition();
                    KLog.i("onScrollStateChanged pos_setting = " +position+ ", mCurrPosition="+mCurrPosition);
                    break;
            }
        }

    }

    /**
     * LinearLayoutManager whose vertical scrolling can be switched off; landscape mode turns it
     * off so the list stays on one item.
     */
    private class VerticalLayoutManager extends LinearLayoutManager {
        boolean scrollVer = true;

        public VerticalLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            //禁止滑动时不允许纵向滚动
            if (!scrollVer) {
                return false;
            }
            return super.canScrollVertically();
        }

        public void setScrollVer(boolean ver) {
            this.scrollVer = ver;
        }
    }
}
