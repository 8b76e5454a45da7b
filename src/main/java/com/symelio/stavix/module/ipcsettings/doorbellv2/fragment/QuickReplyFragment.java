/*
 * Drives the doorbell reply settings screen in one of two modes chosen by mflag_reply: quick-reply
 * management (record, name, play and delete voice clips) or auto-reply selection (pick one clip,
 * or the "close" entry, as the automatic reply). The server list arrives through showGetResult, is
 * turned into view beans by dealNetReply2ViewReply, and is then matched against the device's
 * current auto reply in showGetSdkResponse. Recording is a small state machine in state_record,
 * driven by the record button's long-press, click and touch listeners. mHandler ticks every 200 ms
 * to update the seconds label and stops recording or playback after 10 seconds. Every change is
 * sent to the server through the presenter, whose callbacks refresh the list again.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.android.material.textfield.TextInputEditText;
import com.symelio.mkiot.NativeBean.CAutoReplyBean;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.ipcsettings.doorbellv2.DoorbellMainActivity;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ToolUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.VrActionBar;
import com.symelio.stavix.widget.deletetool.CustomerViewTransformer;
import com.symelio.stavix.widget.deletetool.MultiDeleteController;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ixsarel.QuickReply;
import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;

public class QuickReplyFragment extends BaseFragment<QuickReplyPresenter> implements IQuickReplyView {

    @BindView(R.id.vr_action_bar)
    VrActionBar vrActionBar;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.rlyt_recording_area)
    RelativeLayout rlytRecordingArea;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.v_none_data)
    View vNoneData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_content)
    RelativeLayout rlytContent;
    @BindView(R.id.root_bottom_sheet)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.common_picker_top_root)
    RelativeLayout llytTop;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_sure)
    ImageView ivSure;
    @BindView(R.id.iv_record_audio)
    ImageButton ivRecordAudio;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.lottie_record_audio)
    LottieAnimationView lottieRecordAudio;

    /**
     * True while the multi-delete bottom sheet is open; the action bar back button checks it to
     * leave edit mode before leaving the screen.
     */
    protected boolean editable = false;
    private static final int TIME_DURATION = 200;
    private static final int MSG_UPDATE_TIME = 110;
    private static final int MSG_INIT_TIME = 111;
    
    // 122 为自动回复，其余为快速回复
    private int mflag_reply = DoorbellMainActivity.FLAG_QUICK_REPLY;

    private int state_record = STATE_RECORD_INIT;  // 0是初始状态，1是录音状态，2是停止录制状态
    private long mRecordTime = 0;    // 开始计时的时间戳
    private int mDurLength = 0, mSaveLength = 0; // 实际录音的时间

    private int mLastSeqNum = 1;    // 目前等于当前最后一位的seqnum+1
    DoorbellMainActivity mainActivity;

    /**
     * The item whose clip was last started or stopped from the list; only the list play and stop
     * handlers set it.
     */
    QuickReplyItemBean mCurrPlayQuickReplyItemBean;
    private MultiDeleteController multiDeleteController;
    /**
     * QuickReply entries exactly as last returned by the server; the limit of five, and the base
     * list sent when adding a clip, both come from here.
     */
    private List<QuickReply> mQuickReplyLists = new ArrayList<>();
    /**
     * View beans shared with whichever adapter is active, so changes followed by
     * notifyDataSetChanged show on screen; in auto-reply mode index 0 is a "close" bean whose
     * QuickReply is null.
     */
    private List<QuickReplyItemBean> mQuickReplyViewList;
    /**
     * User id read once when the fragment is created, with 0 when unset, as a string; used only to
     * build local clip file paths.
     */
    private String mUid = String.valueOf(SharedPreferenceUtil.getInt(
            "USERINFO_SFDDER", "USR_ID", 0));
    /**
     * Starts true, so the list counts as failed until a successful fetch arrives.
     */
    private boolean mLoadFailed = true;
    private View mLoadFailedView;
    private QuickReplyAdapter mQuickReplyAdapter;
    private AutoReplyAdapter mAutoReplyAdapter;

    /**
     * Only INIT, ING, STOP, START_PLAY and STOP_PLAY are assigned in this class; the click
     * listener also tests START.
     */
    private static final int STATE_RECORD_INIT = 0;
    private static final int STATE_RECORD_ING = 1;
    private static final int STATE_RECORD_STOP = 2;
    private static final int STATE_RECORD_START = 3;
    private static final int STATE_RECORD_START_PLAY = 4;
    private static final int STATE_RECORD_STOP_PLAY = 5;

    /**
     * Resets the recording state only; the title, adapter and recording-area visibility read
     * mflag_reply in initView and initPresenterData, so the mode must be set before those run.
     */
    public void setFlag_reply(int flag_reply) {
        mflag_reply = flag_reply;
        resetInit();
    }

    /**
     * Clears the timer fields and sets mLastSeqNum back to 1; calLastSeqNetSeqNum recomputes it
     * before each new recording.
     */
    private void resetInit(){
        state_record = STATE_RECORD_INIT;

        editable = false;
        mRecordTime = 0;
        mDurLength = 0;
        mSaveLength = 0;
        mLastSeqNum = 1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_leaving_msg;
    }

    @Override
    protected void initView() {
        // Fields such as mDeviceId and mDeviceOwner are read from this cast activity, so the
        // fragment works only when hosted by DoorbellMainActivity.
        mainActivity = ((DoorbellMainActivity)getActivity());

        updateUIbyFlag();
        addMultiDeleteController();

        // 长按事件
        ivRecordAudio.setOnLongClickListener(view -> {
            // A long press starts a recording only from the idle state, so a recording already in
            // progress or awaiting save can't be restarted by pressing again.
            if(state_record!=STATE_RECORD_INIT){
                KLog.e("n_dbl setOnLongClickListener state_record="+state_record);
                return true;
            }
            // At most five quick replies: with five already on the server, the press only shows
            // the limit toast.
            if(mQuickReplyLists!=null && mQuickReplyLists.size()>=5){
                ToastUtil.showToast(R.string.str_max_limit);
                return true;
            }
            // Returning true from the long-press listener stops the view from also firing a click
            // when the finger lifts, so the click listener never sees this same press.
            showRecordingViews();

            return true;
        });
        // 点击事件
        ivRecordAudio.setOnClickListener(view -> {
            // Taps move between preview states: a stopped recording or stopped preview starts
            // playing, and a playing preview stops.
            if(state_record==STATE_RECORD_STOP){
                showPlayRecordingViews();
            }else if(state_record==STATE_RECORD_START){
                showStopRecordingViews(false);
            }else if(state_record==STATE_RECORD_START_PLAY){
                showStopPlayRecordingViews();
            }else if(state_record==STATE_RECORD_STOP_PLAY){
                showPlayRecordingViews();
            }

        });
        // 录音时按住事件
        ivRecordAudio.setOnTouchListener((view, event) -> {
            // Releasing the button ends the hold-to-record gesture. The listener returns false so
            // the view's own long-press and click handling still run.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if(state_record == STATE_RECORD_ING) {
                        // mDurLength counts whole seconds from the handler, so a hold shorter than
                        // 2 s is thrown away and the idle view comes back; with 2 s or more the
                        // clip is kept for preview and naming.
                        if(mDurLength<2){
                            ToastUtil.showToast(R.string.str_record_time_short);
                            showNormalViews();
                        }else{
                            showStopRecordingViews(false);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        });

        // Inflated once and reused as the empty view of whichever adapter is active whenever a
        // fetch fails.
        mLoadFailedView = LayoutInflater.from(getContext()).inflate(R.layout.layout_default_load_failed, null);
    }

    /**
     * Auto-reply mode gets its own title and a white background; every other flag value is treated
     * as quick-reply mode.
     */
    private void updateUIbyFlag(){
        if(mflag_reply==DoorbellMainActivity.FLAG_AUTO_REPLY){
            vrActionBar.setTitleRes(R.string.str_auto_reply);
            rootView.setBackgroundResource(R.color.newWindowBgWhite);
        }
        else {
            vrActionBar.setTitleRes(R.string.str_quick_reply_setting);
            rootView.setBackgroundResource(R.color.newWindowBgGray);
        }
    }

    @Override
    protected void initPresenterData() {
        mQuickReplyViewList = new ArrayList<>();
        mPresenter = new QuickReplyPresenter(getContext(), this);
        initRecyclerViewQuick();

        // The dialog stays up until showGetResult, which the list fetch started inside
        // initRecyclerViewQuick always reaches.
        showWaitingDialog();
        //分享的和授权的不能设置快速回复
        if(mflag_reply==DoorbellMainActivity.FLAG_AUTO_REPLY ||
                (mainActivity.mDeviceOwner!=1)){
            // Devices where mDeviceOwner isn't 1 can view clips but can't record, and auto-reply
            // mode never records.
            rlytRecordingArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler references views and reposts itself every 200 ms, so pending ticks are
        // dropped here. Recording and playback in the presenter are stopped so neither keeps
        // running after the views are gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mPresenter!=null){
            mPresenter.stopRecord();
            mPresenter.stopRecordFile();
        }

    }

    @OnClick({R.id.iv_close, R.id.iv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                showNormalViews();
                break;
            case R.id.iv_sure:
                showAddQuickReplyDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds exactly one of the two adapters according to mflag_reply. Both show the same
     * mQuickReplyViewList, and the first list fetch starts at the end of this method.
     */
    private void initRecyclerViewQuick() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        if(mflag_reply==DoorbellMainActivity.FLAG_AUTO_REPLY){
            mAutoReplyAdapter = new AutoReplyAdapter(getContext());
            mAutoReplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The selection is updated on screen right away; the server result arrives
                    // separately through showSetSdkResult.
                    QuickReplyItemBean itemBean = mQuickReplyViewList.get(position);
                    showWaitingDialog();
                    // A real clip is set as the auto reply by its seqNum and the first 10
                    // characters of its md5, with 1 as the enable value; showGetSdkResponse later
                    // matches that name back with contains.
                    if(itemBean.getQuickReply()!=null){
                        mPresenter.sdkSetAutoReply(mainActivity.mDeviceId,
                                0, itemBean.getQuickReply().getSeqNum(),
                                itemBean.getQuickReply().getMd5().substring(0,
                                        10), 1, false);
                    }else{
                        // The "close" entry has no QuickReply, so zero values and a placeholder
                        // name turn auto reply off.
                        mPresenter.sdkSetAutoReply(mainActivity.mDeviceId,
                                0, 0,
                                "a", 0, false);
                    }


                    // Only one entry may be selected at a time: every bean is cleared before the
                    // tapped one is marked.
                    for(QuickReplyItemBean bean: mQuickReplyViewList){
                        bean.setSelected(false);
                    }
                    itemBean.setSelected(true);
                    mAutoReplyAdapter.notifyDataSetChanged();
                }
            });
            mAutoReplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The child view toggles playback of that item's clip: a playing item is
                    // stopped, any other starts.
                    QuickReplyItemBean itemBean = mQuickReplyViewList.get(position);
                    if(itemBean.isPlaying()){
                        dealItemStop(itemBean);
                    }else{
                        dealItemPlay(itemBean);
                    }
                }
            });
            recyclerView.setAdapter(mAutoReplyAdapter);
            mAutoReplyAdapter.setNewData(mQuickReplyViewList);
        }else {
            mQuickReplyAdapter = new QuickReplyAdapter(getContext(), new BaseActionBarActivity.ItemSelectListener() {
                @Override
                public void itemCheckedChanged() {
                    // Recomputes the "select all" box from scratch on every checkbox change; with
                    // an empty list the loop leaves allChecked true.
                    boolean allChecked = true;

                    for (QuickReplyItemBean task : mQuickReplyViewList) {
                        if (!task.isChecked()) allChecked = false;
                    }
                    multiDeleteController.setAllCheck(allChecked);
                }
            });

            //长按进入编辑模式
            mQuickReplyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only when mDeviceOwner is 1 can the user open edit mode; the press is still
                    // consumed for other devices so nothing else reacts to it.
                    if(mainActivity.mDeviceOwner!=1){
                        return true;
                    }
                    showEditableView();
                    return true;
                }
            });
            //单击播放
            mQuickReplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    QuickReplyItemBean itemBean = mQuickReplyViewList.get(position);

                    if(itemBean.isPlaying()){
                        dealItemStop(itemBean);
                    }else{
                        dealItemPlay(itemBean);
                    }
                }
            });

            recyclerView.setAdapter(mQuickReplyAdapter);
            mQuickReplyAdapter.setNewData(mQuickReplyViewList);
        }

        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh refetches the list; showGetResult ends the refresh animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mainActivity != null && mPresenter != null) {
                mPresenter.getQuickReplys(mainActivity.mDeviceId);
            }
        });
        mPresenter.getQuickReplys(mainActivity.mDeviceId);
    }

    /**
     * Clears the playing flag on every bean so only one item shows as playing. Any current
     * playback is stopped before the tapped clip starts, with its seqNum selecting the file.
     */
    private void dealItemPlay(QuickReplyItemBean itemBean){
        for(QuickReplyItemBean bean:mQuickReplyViewList){
            bean.setPlaying(false);
        }
        mCurrPlayQuickReplyItemBean = itemBean;
        mCurrPlayQuickReplyItemBean.setPlaying(true);
        mPresenter.stopRecordFile();
        mPresenter.playRecordFile(itemBean.getQuickReply().getSeqNum(), true);
        if(mQuickReplyAdapter!=null){
            mQuickReplyAdapter.notifyDataSetChanged();
        }
        if(mAutoReplyAdapter!=null){
            mAutoReplyAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Same as dealItemPlay but without starting a new clip, so every bean ends up not playing.
     */
    private void dealItemStop(QuickReplyItemBean itemBean){
        for(QuickReplyItemBean bean:mQuickReplyViewList){
            bean.setPlaying(false);
        }
        mCurrPlayQuickReplyItemBean = itemBean;
        mCurrPlayQuickReplyItemBean.setPlaying(false);
        mPresenter.stopRecordFile();
        if(mQuickReplyAdapter!=null){
            mQuickReplyAdapter.notifyDataSetChanged();
        }
        if(mAutoReplyAdapter!=null){
            mAutoReplyAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Entered from the long press. Computes the seqNum the new clip will get, zeroes both lengths
     * and starts the first timer tick, which stamps mRecordTime when it is still 0. Recording then
     * starts into the file for that seqNum.
     */
    private void showRecordingViews(){
        KLog.i("n_dbl showRecordingViews mDurLength = " + mDurLength+"mRecordTime="+mRecordTime);
        calLastSeqNetSeqNum();
        mDurLength = 0;
        mSaveLength = 0;
        mHandler.sendEmptyMessage(MSG_UPDATE_TIME);

        mPresenter.startRecord(mLastSeqNum);

        state_record = STATE_RECORD_ING;
        rlytRecordingArea.setBackgroundColor(getResources().getColor(R.color.white));
        llytTop.setVisibility(View.VISIBLE);
        lottieRecordAudio.playAnimation();
        lottieRecordAudio.setVisibility(View.VISIBLE);

        ivRecordAudio.setBackground(getResources().getDrawable(R.drawable.bg_record_selector));
    }

    /**
     * notSwitchButton true comes only through showStopPlayFileView and just stops file playback
     * and clears list play flags, leaving state_record alone. False ends a recording: it stops the
     * recorder and timer and moves to STOP so the next tap previews the clip.
     */
    private void showStopRecordingViews(boolean notSwitchButton){
        KLog.i("n_dbl showStopRecordingViews mDurLength = " + mDurLength+"mRecordTime="+mRecordTime);
        if(!notSwitchButton){
            mPresenter.stopRecord();
        }
        mPresenter.stopRecordFile();
        if(notSwitchButton){
            for(QuickReplyItemBean bean:mQuickReplyViewList){
                bean.setPlaying(false);
            }
            if(mQuickReplyAdapter!=null){
                mQuickReplyAdapter.notifyDataSetChanged();
            }
            if(mAutoReplyAdapter!=null){
                mAutoReplyAdapter.notifyDataSetChanged();
            }
        }else {
            // MSG_INIT_TIME zeroes mRecordTime and removes pending ticks; mSaveLength keeps the
            // length recorded so far.
            mHandler.sendEmptyMessage(MSG_INIT_TIME);
            state_record = STATE_RECORD_STOP;
            lottieRecordAudio.pauseAnimation();

            ivRecordAudio.setBackground(getResources().getDrawable(R.drawable.icon_reply_play));
        }
    }

    /**
     * Plays back the clip just recorded, stored under mLastSeqNum. The timer restarts from 0, but
     * because state_record becomes START_PLAY, the ticks update only mDurLength and leave
     * mSaveLength as recorded.
     */
    private void showPlayRecordingViews(){
        KLog.i("n_dbl showStartRecordingViews mDurLength = " + mDurLength+"mRecordTime="+mRecordTime);
        mRecordTime = 0;
        mHandler.sendEmptyMessage(MSG_UPDATE_TIME);

        mPresenter.playRecordFile(mLastSeqNum, false);

        state_record = STATE_RECORD_START_PLAY;
        lottieRecordAudio.playAnimation();
        ivRecordAudio.setBackground(getResources().getDrawable(R.drawable.icon_reply_pause));
    }

    /**
     * Stops the preview and timer but keeps the recorded clip, so a later tap plays it again from
     * STOP_PLAY.
     */
    private void showStopPlayRecordingViews(){
        KLog.i("n_dbl showStopRecordingViews mDurLength = " + mDurLength+"mRecordTime="+mRecordTime);
        mHandler.sendEmptyMessage(MSG_INIT_TIME);

        mPresenter.stopRecordFile();

        state_record = STATE_RECORD_STOP_PLAY;
        lottieRecordAudio.pauseAnimation();
        ivRecordAudio.setBackground(getResources().getDrawable(R.drawable.icon_reply_play));
    }


    /**
     * Returns the recording area to idle after a short recording, the close button or a successful
     * save. The recorder is always stopped, but file playback only when a preview is playing, so a
     * list clip that is playing keeps going.
     */
    private void showNormalViews(){
        KLog.i("n_dbl showNormalViews mDurLength = " + mDurLength+"mRecordTime="+mRecordTime);
        mRecordTime = 0;
        mHandler.removeMessages(MSG_UPDATE_TIME);
        mPresenter.stopRecord();
        if(state_record==STATE_RECORD_START_PLAY){
            mPresenter.stopRecordFile();
        }
        state_record = STATE_RECORD_INIT;
        rlytRecordingArea.setBackgroundColor(getResources().getColor(R.color.transparent));
        llytTop.setVisibility(View.GONE);
        lottieRecordAudio.setVisibility(View.INVISIBLE);
        tvTips.setText(R.string.str_record_new_reply);
        ivRecordAudio.setBackground(getResources().getDrawable(R.drawable.bg_record_selector));
    }




    /**
     * 播放完成以后
     */
    @Override
    public void showStopPlayFileView(boolean notSwitchButton) {
        // Playback end is handled by showStopRecordingViews; see that method for what each flag
        // value does.
        showStopRecordingViews(notSwitchButton);
    }

    @Override
    public void showSetSdkResult(long errCode, boolean del) {
        KLog.e("showSetSdkResult errorCode:" + errCode+", delete:"+del);
        dismissWaitingDialog();

        // Reports only the result of setting or clearing the auto reply; the list is not refetched
        // here.
        if (errCode == MkIot.RESPONSE_SUCCESS) {
            if(del)
                ToastUtil.showToast(R.string.delete_successful);
            else
                ToastUtil.showToast(R.string.setting_successful);
        } else {
            ToastUtil.showToast(R.string.set_alarm_fail);
        }
    }

    /**
     * Called with the device's current auto reply. An identy_ of 0 returns early, so the default
     * selection from dealNetReply2ViewReply (the "close" entry in auto mode) is kept.
     */
    @Override
    public void showGetSdkResponse(long errCode, CAutoReplyBean response) {
       //根据名称匹配当前的自动回复
        dismissWaitingDialog();

        if (errCode == 0) {
            if(response.getIdenty_()==0){
                return;
            }

            boolean reply_exist = false;
            for(QuickReplyItemBean bean:mQuickReplyViewList){
                bean.setSelected(false);
            }
            // Selects the first item whose md5 contains the reported name; e.g. a name equal to
            // the first 10 characters of a clip's md5, as sent on item click, matches that clip.
            // Beans with a null QuickReply are skipped.
            for(int index=0; index<mQuickReplyViewList.size();index++){
                QuickReplyItemBean bean=mQuickReplyViewList.get(index);
                QuickReply itemReply = bean.getQuickReply();
                if(itemReply!=null && itemReply.getMd5().contains(response.getName_())){
                    reply_exist = true;
                    KLog.e("n_dbl autoRply quickReply="+itemReply);
                    bean.setSelected(true);
                    break;
                }
            }
            // With no match in auto-reply mode, index 0, the "close" entry, is selected.
            if(!reply_exist && mflag_reply==DoorbellMainActivity.FLAG_AUTO_REPLY){
                QuickReplyItemBean bean = mQuickReplyViewList.get(0);
                bean.setSelected(true);
            }

            if(mQuickReplyAdapter!=null){
                mQuickReplyAdapter.notifyDataSetChanged();
            }
            if(mAutoReplyAdapter!=null){
                mAutoReplyAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Result of the list fetch, from the initial load, pull-to-refresh and the refetch after a
     * save.
     */
    @Override
    public void showGetResult(long errorCode, UserDoorbellPersonalizationGetRpcResponse response) {
        KLog.i("n_dbl showGetResult errorCode:" + errorCode+", response="+response);
        dismissWaitingDialog();
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            mLoadFailed = false;
            // A successful response replaces the stored list, and ToolUtil.checkLocalAndDownload
            // is handed that list with the user id.
            if (response != null) {
                mQuickReplyLists = response.getQuickReplyList();
                ToolUtil.checkLocalAndDownload(mUid, mQuickReplyLists);
            }
            // The view list is rebuilt and the auto reply queried only if isExitState() is false,
            // and the query also needs a non-empty device id.
            if(!isExitState()) {
                dealNetReply2ViewReply(mLoadFailed);
                if(ObjUtil.notEmpty(mainActivity.mDeviceId)){
                    mPresenter.sdkGetAutoReply(mainActivity.mDeviceId, 0);
                }
            }
        } else {
            // On failure the view list is emptied and the load-failed view shown, but
            // mQuickReplyLists keeps its last contents.
            mLoadFailed = true;
            dealNetReply2ViewReply(mLoadFailed);
            showErrorToast(errorCode);
        }
    }


    /**
     * After a successful add or delete, the recording area is reset and the list is fetched again
     * so the screen shows the server's copy.
     */
    @Override
    public void showSetResult(long errorCode, boolean del) {
        dismissWaitingDialog();
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            showNormalViews();
            if(del)
                ToastUtil.showToast(R.string.delete_successful);
            else
                ToastUtil.showToast(R.string.setting_successful);
            //重新获取列表
            showWaitingDialog();
            mPresenter.getQuickReplys(mainActivity.mDeviceId);
        } else {
            showErrorToast(errorCode);
        }
    }

    /**
     * Always clears the view list first. With loadFailed it only sets the failure empty view and
     * returns early, so the placeholder and refresh-layout visibility set at the end are left
     * unchanged.
     */
    private void dealNetReply2ViewReply(boolean loadFailed){
        mQuickReplyViewList.clear();
        if(loadFailed){
            if(mflag_reply==DoorbellMainActivity.FLAG_AUTO_REPLY ){
                mAutoReplyAdapter.setEmptyView(mLoadFailedView);
                mAutoReplyAdapter.notifyDataSetChanged();
            }else {
                //分享的和授权的不能设置快速回复
                if(mainActivity.mDeviceOwner==1){
                    // On failure an owner's recording area is hidden, so nothing can be recorded
                    // until a fetch succeeds and the success branch shows it again.
                    rlytRecordingArea.setVisibility(View.GONE);
                }
                mQuickReplyAdapter.setEmptyView(mLoadFailedView);
                mQuickReplyAdapter.notifyDataSetChanged();
            }
            return;
        }
        else
        {
            for (int i = 0; i < mQuickReplyLists.size(); i++) {
                QuickReply bean = mQuickReplyLists.get(i);
                // Each bean points at the local file named from the clip's seqNum under mUid, the
                // same path built for new recordings in addQuickReplys.
                String oldPath = FileUtils.getAutoReplyPath(mUid,FileUtils.getAutoReplyLocalName(bean.getSeqNum()));

                QuickReplyItemBean itemBean = new QuickReplyItemBean(bean.getFileName(), oldPath, bean);
                mQuickReplyViewList.add(itemBean);
            }

            // In auto-reply mode a "close" bean, selected by default, is put at index 0. The list
            // then holds at least one item, so the empty placeholder is never shown in this mode.
            if(mflag_reply==DoorbellMainActivity.FLAG_AUTO_REPLY ){
                QuickReplyItemBean closeReplyBean =
                        new QuickReplyItemBean(getString(R.string.str_close), "", null);
                closeReplyBean.setSelected(true);
                mQuickReplyViewList.add(0, closeReplyBean);
                mAutoReplyAdapter.notifyDataSetChanged();
            }else {
                //分享的和授权的不能设置快速回复
                if(mainActivity.mDeviceOwner==1){
                    rlytRecordingArea.setVisibility(View.VISIBLE);
                }
                mQuickReplyAdapter.notifyDataSetChanged();
            }

        }

        // vNoneData and the list trade places depending on whether any bean exists after the
        // rebuild.
        if (mQuickReplyViewList.size()>0) {
            vNoneData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            vNoneData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Next seqNum is the last bean's seqNum plus 1, e.g. seqNums 1, 2, 4 give 5; an empty list
     * gives 1. Called before each recording, whose file and later QuickReply both use the result.
     */
    private void calLastSeqNetSeqNum(){
        if(mQuickReplyViewList!=null && mQuickReplyViewList.size()>0){
            mLastSeqNum = mQuickReplyViewList.get(mQuickReplyViewList.size()-1).getQuickReply().getSeqNum()+1;
        }else{
            mLastSeqNum = 1;
        }
    }

    /**
     * Builds the new QuickReply from mLastSeqNum, the typed name and mSaveLength capped at 10,
     * e.g. a saved length of 11 is stored as 10. The presenter gets the server list plus the new
     * bean; showSetResult then refreshes the screen.
     */
    private void addQuickReplys(String fileName ){
        String localname = FileUtils.getAutoReplyLocalName(mLastSeqNum);
        String path = FileUtils.getAutoReplyPath(mUid, localname);

        QuickReply.Builder bean = QuickReply
                .newBuilder()
                .setSeqNum(mLastSeqNum)
                .setFileName(fileName)
                .setLength(mSaveLength>10? 10:mSaveLength);

        QuickReplyItemBean newItemBean = new QuickReplyItemBean(localname,path,bean.build());
        mPresenter.setQuickReplys(mainActivity.mDeviceId, mQuickReplyLists, newItemBean);

    }

    public void showAddQuickReplyDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_name, null);
        CustomDialog myDialog = new CustomDialog(getContext(), layout, R.style.MyDialog);
        TextView tvDialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        Button btnCancel = (Button) layout.findViewById(R.id.btn_dialog_cancel);
        Button btnSure = (Button) layout.findViewById(R.id.btn_dialog_sure);

        TextInputEditText etName = (TextInputEditText) layout.findViewById(R.id.et_name);
        tvDialogTitle.setText(R.string.str_quick_reply_setting);
        // Typed names go through the same input filter used for user names; the trimmed text must
        // be non-empty before anything is sent.
        etName.setFilters(InputFilterUtils.getUserNameInputFilter());
        etName.setHint(R.string.enter_name);

        btnCancel.setOnClickListener(view -> myDialog.dismiss());
        btnSure.setOnClickListener(view -> {
            String userName = etName.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtil.showToast(R.string.enter_name);
            } else {
                KLog.d("userName" + userName);
                myDialog.dismiss();
                showWaitingDialog();
                addQuickReplys(userName);
            }
        });
        myDialog.show();
    }

    /**
     * Enters multi-select. The recording area is hidden, every bean gets checkbox mode with
     * nothing checked, and the delete controller is shown in the bottom sheet.
     */
    private void showEditableView() {
        //编辑模式下隐藏录音区域
        if(rlytRecordingArea!=null)rlytRecordingArea.setVisibility(View.GONE);
        editable = true;
        for (QuickReplyItemBean task : mQuickReplyViewList) {
            task.setEditMode(true);
            task.setChecked(false);
        }
        if(mflag_reply==DoorbellMainActivity.FLAG_AUTO_REPLY){
            mAutoReplyAdapter.notifyDataSetChanged();
        }else {
            mQuickReplyAdapter.notifyDataSetChanged();
        }

        bottomSheetLayout.showWithSheetView(multiDeleteController, new CustomerViewTransformer());
        bottomSheetLayout.setPeekOnDismiss(false);
        bottomSheetLayout.setInterceptContentTouch(false);
        // Swiping the sheet away leaves edit mode the same way as the cancel button.
        bottomSheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
            @Override
            public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                hideEditableView();
            }
        });
    }

    /**
     * Undoes showEditableView: checks and the select-all box are cleared, the recording area is
     * shown again and the sheet closed.
     */
    private void hideEditableView() {
        //录音界面重新出现
        if(rlytRecordingArea!=null)rlytRecordingArea.setVisibility(View.VISIBLE);
        editable = false;
        for (QuickReplyItemBean task : mQuickReplyViewList) {
            task.setEditMode(false);
            task.setChecked(false);
        }
        multiDeleteController.setAllCheck(false);
        if(mflag_reply==DoorbellMainActivity.FLAG_AUTO_REPLY){
            mAutoReplyAdapter.notifyDataSetChanged();
        }else {
            mQuickReplyAdapter.notifyDataSetChanged();
        }
        bottomSheetLayout.dismissSheet();

    }

    /**
     * Wires the bottom-sheet controller (select all, cancel, delete) and the action bar back
     * button, whose behaviour depends on editable.
     */
    private void addMultiDeleteController() {
        multiDeleteController = new MultiDeleteController(getContext());
        multiDeleteController.setToolListener(new MultiDeleteController.ControllerToolListener() {
            @Override
            public void onAllCheckChanged(boolean allChecked) {
                // Select-all sets every bean, then redraws only the quick-reply adapter.
                for (QuickReplyItemBean task : mQuickReplyViewList) {
                    task.setChecked(allChecked);
                }
                mQuickReplyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelClick(View v) {
                hideEditableView();
            }

            // Removes checked beans through the iterator so the list can be changed while looping.
            // Only if at least one was removed is the remaining list sent to the server, so
            // pressing delete with nothing checked does nothing.
            @Override
            public void onDeleteClick(View v) {
                boolean hasSelect = false;
                Iterator<QuickReplyItemBean> taskIterator = mQuickReplyViewList.iterator();
                while (taskIterator.hasNext()) {
                    QuickReplyItemBean task = taskIterator.next();
                    if (task.isChecked()) {
                        taskIterator.remove();
                        hasSelect = true;
                        // A deleted bean that was the selected auto reply is cleared on the device
                        // too, with the same zero values as the "close" entry and the delete flag
                        // set.
                        if(task.isSelected()){
                            KLog.e("n_dbl autoReply quickreply del itemBean="+task.getLocalName()+", QuickReply"+task.getQuickReply());
                            mPresenter.sdkSetAutoReply(mainActivity.mDeviceId,
                                    0, 0,
                                    "a", 0, true);
                        }
                    }
                }

                //真删除了才重新设置到服务器
                if (hasSelect) {
                    // The server receives the QuickReply of every remaining bean in the current
                    // order, not a list of deletions.
                    List<QuickReply> tarLists = new ArrayList<>();
                    for(QuickReplyItemBean bean:mQuickReplyViewList){
                        tarLists.add(bean.getQuickReply());
                    }
                    hideEditableView();
                    mPresenter.setQuickReplys(mainActivity.mDeviceId,tarLists,null);
                }
            }
        });
        // Back first closes edit mode and only otherwise passes the press to the activity.
        vrActionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    hideEditableView();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Timer for recording and preview. Each MSG_UPDATE_TIME tick reposts itself 200 ms later until
     * MSG_INIT_TIME, showNormalViews or the 10-second limit stops it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // tvTips becomes null once views are unbound, and then every message is ignored.
            if(tvTips==null) return;
            switch (msg.what) {
                case MSG_INIT_TIME:
                    mRecordTime = 0;
                    this.removeMessages(MSG_UPDATE_TIME);
                    break;
                case MSG_UPDATE_TIME:
                    // Removing pending ticks first keeps one chain of updates running even when
                    // several starts overlap.
                    this.removeMessages(MSG_UPDATE_TIME);
                    // The first tick after a reset stamps the start time and shows "1s".
                    if (mRecordTime == 0) {
                        tvTips.setText("1s");
                        mRecordTime = System.currentTimeMillis();
                    } else {
                        // Elapsed time in whole seconds, e.g. 2,700 ms gives 2; only while
                        // recording is it copied into mSaveLength, which becomes the saved clip
                        // length.
                        mDurLength = (int) ((System.currentTimeMillis() - mRecordTime) / 1000);
                        if(state_record==STATE_RECORD_ING){
                            mSaveLength = mDurLength;
                        }
                        // The label reads "1s" for the first second, the real count from 1 to 10,
                        // and stays at "10s" after that.
                        if(mDurLength==0){
                            tvTips.setText("1s");
                        }else if(mDurLength>10){
                            tvTips.setText("10s");
                        }else{
                            tvTips.setText(mDurLength+"s");
                        }
                        // 超过最大时长自动停止
                        if (mDurLength > 10) {
                            // Once more than 10 whole seconds have passed, i.e. 11 or more, a
                            // preview or a recording is stopped. Its stop method removes pending
                            // ticks, so returning without reposting ends the timer.
                            if(state_record==STATE_RECORD_START_PLAY){
                                showStopPlayRecordingViews();
                            }else if(state_record==STATE_RECORD_ING ){
                                showStopRecordingViews(false);
                            }
                            return;
                        }
                    }
                    // Reposts itself so the label updates about five times a second.
                    sendEmptyMessageDelayed(MSG_UPDATE_TIME, TIME_DURATION);
                    break;
                default:
                    break;
            }
        }
    };

}
