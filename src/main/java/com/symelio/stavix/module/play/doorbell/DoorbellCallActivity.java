/*
 * Shows an incoming doorbell call over the lock screen, rings, and lets the user answer, hang up
 * or send a recorded quick reply. onCreate first decides whether the call is still current, either
 * from a push payload in msg_param or from plain extras, and redirects to the main or splash
 * screen when it is not. The device id, target and name it stores are then shared by answering,
 * quick reply sending and the snapshot request. A 30 second timer closes the screen, and onDestroy
 * undoes the timer, the ring, the keyguard change and the EventBus registration.
 */
package com.symelio.stavix.module.play.doorbell;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IDeviceConnCallbackV2;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.FileUtil;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.eventbus.PullMessageEvent;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.module.splash.SplashActivity;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.NotifyUtils;
import com.symelio.stavix.utils.PlaySoundUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ToolUtil;
import com.peltador.smarthome.recorder.RecordPlayTask;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ixsarel.QuickReply;
import ixsarel.useracceptconfirm.UserAcceptConfirmResponse;
import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Button taps from the answer, hang up and two quick reply views all arrive through onClick below.
 */
public class DoorbellCallActivity extends AppCompatActivity implements View.OnClickListener{
    /*
    * 快速回复需要的模块
    * */
    private Vibrator mVibrator;
    private Ringtone mRingtone;
    /**
     * Its text is written to a new log file on each pause.
     */
    private final StringBuilder mLogBuffer = new StringBuilder();
    /**
     * Holds the 30 second auto-close timer; disposed in onDestroy so the timer cannot fire on a
     * destroyed screen.
     */
    private Disposable mDisposable;
    /**
     * mDevId, mTarg and mDevName come from the type 4 push payload or from intent extras, and
     * identify the caller for answer, quick reply and snapshot calls.
     */
    private String mDevId;
    private String mTarg;
    private String mDevName;
    /**
     * Read once when the activity is built; a missing stored id gives "0". Used to build the
     * per-user paths of quick reply audio and snapshots.
     */
    private final String mUid = String.valueOf(SharedPreferenceUtil.getInt("USERINFO_SFDDER",
            "USR_ID",0));//本地临时uid
    /**
     * Passed unchanged to RecordPlayTask as its format argument.
     */
    private final int mFormat = 34;
    /**
     * Set when a quick reply connection starts and cleared on send result or failure; connection
     * callbacks act only while it is true, so a late callback after the reply finished does
     * nothing.
     */
    private boolean mBeginQuick = false;//开始快速回复
    /**
     * Refilled on each quick reply response and always ends with one default entry, so a size of 1
     * means the server returned no replies; adapter positions index straight into this list.
     */
    private final List<QuickReply> mQuickReplyLists = new ArrayList<>();//快速回复接口返回列表
    RecordPlayTask mRecordPlayTask;//文件回调播放
    /**
     * Static, so one lock object is created per process and shared by every instance; disabled on
     * wake-up and re-enabled in onDestroy.
     */
    private static KeyguardManager.KeyguardLock sKeyguardLock;

    /**
     * Disables the keyguard through the shared KeyguardLock, then takes a wake lock with
     * ACQUIRE_CAUSES_WAKEUP so acquiring it turns the screen on.
     */
    public static void wakeUpAndUnlock(Context context){
        KeyguardManager km= (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (sKeyguardLock == null) {
            sKeyguardLock = km .newKeyguardLock("unLock");
        }
        //解锁
        sKeyguardLock.disableKeyguard();
        //获取电源管理器对象
        PowerManager pm=(PowerManager) context.getSystemService(Context.POWER_SERVICE);
        //获取PowerManager.WakeLock对象,后面的参数|表示同时传入两个值,最后的是调试用的Tag
        PowerManager.WakeLock wl=pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        //点亮屏幕
        wl.acquire();
        wl.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SHOW_WHEN_LOCKED lets this window appear above the lock screen; it is set on the
        // window before super.onCreate and before the content view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
        int pid=android.os.Process.myPid();
        wakeUpAndUnlock(this);
        KLog.e("n_dbl DoorbellCallActivity myPid="+pid);
        setContentView(R.layout.activity_doorbell_call);
        // When the playback screen is already in front or no user is logged in, the call screen
        // closes at once without ringing or registering for events.
        if (SmartHomeApplication.getApplication().getCurrentActivity() instanceof DoorbellPlayActivity || !SmartHomeApplication.mIsUserLogin) {
            finish();
            return;
        }
        DoorbellMsgParamBean bean;
        // Clears the notification that launched this screen; a missing notify_id gives 0.
        int notifyId = getIntent().getIntExtra("notify_id", 0);
        NotifyUtils utils = new NotifyUtils(this);
        utils.clearNotification(notifyId);
        String msgType = getIntent().getStringExtra("msg_type");
        // A non-empty msg_type means a push launch with a JSON payload; otherwise the caller
        // passed DEVICE_ID, DEVICE_NAME, targ and start_time as extras.
        if (ObjUtil.notEmpty(msgType)) {
            try {
                String param = getIntent().getStringExtra("msg_param");
                Gson gson = new Gson();
                // Any exception from here to the end of the try, including a malformed payload, is
                // caught below and sends the user to the main screen.
                bean = gson.fromJson(param, DoorbellMsgParamBean.class);
                if ("4".equals(msgType)) {
                    //收到来电消息，保存到本地
                    if (bean.getStatus() == 1 && bean.getIncoming_call() == 1) {
                        SharedPreferenceUtil.putBean("USERINFO_SFDDER","door_bell_ring", bean);
                    }
                    mDevId = bean.getDevice_id();
                    mDevName = bean.getDevice_name();
                    mTarg = bean.getTarg();
                }
                // When APP_STATE is -1 the push is forwarded to SplashActivity with its type and,
                // for type 4, the device extras; this screen is not finished and goes on to ring.
                if (SmartHomeApplication.APP_STATE == -1) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("msg_type", msgType);
                    if ("4".equals(msgType)) {
                        intent.putExtra("DEVICE_ID", bean.getDevice_id());
                        intent.putExtra("targ", bean.getTarg());
                        intent.putExtra("DEVICE_NAME", bean.getDevice_name());
                    }
                    startActivity(intent);
                } else {
                    //同一门铃的来电已超过30秒，就不显示来电，直接跳转到主界面
                    DoorbellMsgParamBean savedBean = (DoorbellMsgParamBean) SharedPreferenceUtil.getBean("USERINFO_SFDDER","door_bell_ring");
                    // The call is stale only when the saved ring is for the same device and more
                    // than 30 seconds old: start_time 1000 with now 1031 gives 31 > 30 and opens
                    // the main screen, while exactly 30 keeps the call screen.
                    if(savedBean!=null && savedBean.getDevice_id().equals(bean.getDevice_id())
                            && (System.currentTimeMillis() / 1000 - bean.getStart_time()) > 30){
                        go2MainMsg();
                        return;
                    }
                }
            } catch (Exception e) {
                //格式异常的推送直接跳转到主界面
                e.printStackTrace();
                go2MainMsg();
                return;
            }
        } else {
            // Direct launch path; the device fields come straight from the extras.
            mDevId = getIntent().getStringExtra("DEVICE_ID");
            mDevName = getIntent().getStringExtra("DEVICE_NAME");
            mTarg = getIntent().getStringExtra("targ");
            // A missing start_time reads as 0, so the elapsed time is the whole epoch in seconds
            // and the screen always goes to the main activity.
            int startTime = getIntent().getIntExtra("start_time", 0);
            if ((System.currentTimeMillis() / 1000 - startTime) > 30) {
                Intent intent = new Intent(this, TabMainActivity.class);
                intent.putExtra("msg_type", msgType);
                // The later put for the same key replaces the earlier one, so TabMainActivity
                // receives msg_type "1".
                intent.putExtra("msg_type", "1");
                startActivity(intent);
                finish();
                return;
            }
            // A direct launch drops any saved pending ring.
            SharedPreferenceUtil.remove("USERINFO_SFDDER","door_bell_ring");
        }
        
        circleImageView = findViewById(R.id.iv_menling);
        circleImageView2 = findViewById(R.id.iv_menling2);

        findViewById(R.id.iv_answer).setOnClickListener(this);
        findViewById(R.id.iv_hang_up).setOnClickListener(this);
        findViewById(R.id.iv_reply_quick).setOnClickListener(this);
        findViewById(R.id.tv_reply_quick).setOnClickListener(this);
        this.mBottomSheetLayout = findViewById(R.id.root_bottom_sheet);
        TextView mDevNameTv = findViewById(R.id.tv_device_name);
        EventBus.getDefault().register(this);
        mDevNameTv.setText(getIntent().getStringExtra("DEVICE_NAME"));
        // The auto-close timer starts before the network requests, so the screen closes after 30
        // seconds whether or not they answer.
        delayFinish();

        // Quick replies and the snapshot load in the background; the ring starts last, once the
        // screen is fully set up.
        getQuickReplys(mDevId);
        requestSnapshot();
        Log.i("Holo","进入DoorBell Calling 响铃界面，准备响铃");
        PlaySoundUtil.getInstance(SmartHomeApplication.getApplication()).playRing(false);
    }
    /**
     * Opens the main screen with msg_type "4" and closes the call screen.
     */
    private void go2MainMsg() {
        Intent intent = new Intent(this, TabMainActivity.class);
        intent.putExtra("msg_type", "4");
        startActivity(intent);
        finish();
    }

    /**
     * 30秒后finish
     */
    private void delayFinish() {
        // The timer runs on the io scheduler and finish is delivered on the main thread.
        mDisposable = Observable.timer(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        DoorbellCallActivity.this.finish();
                    }
                });
    }

    /**
     * Called from onDestroy and when a quick reply connection opens, so the ring stops before the
     * recorded reply is sent.
     */
    private void stopRing() {
        PlaySoundUtil.getInstance(SmartHomeApplication.getApplication()).stopRing(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // File names carry only the time of day, e.g. 143005AnswerDoorBell.txt at 14:30:05, so two
        // pauses in the same second write the same file.
        final String fileName = new SimpleDateFormat("HHmmss").format(new Date()) + "AnswerDoorBell.txt";
        writeListIntoSDcard(fileName, mLogBuffer.toString());
    }

    @Override
    protected void onDestroy() {
        // Cleanup order: cancel the timer, stop the ring, restore the keyguard, then leave
        // EventBus before the super call.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        stopRing();
        if (sKeyguardLock != null) {
            sKeyguardLock.reenableKeyguard();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * 接听
     */
    private void answer() {
        // On success with result code 1 the playback screen opens. Another result opens it only
        // when the response user id equals the locally stored id, otherwise it shows the
        // already-answered notice; either way this screen closes. On a request error the code maps
        // to a message, where 0 means none, and the screen stays open.
        MkIot.getInstance().getUserDeviceManager().acsAnswer(mDevId, mTarg,
                new OnResponseListener<UserAcceptConfirmResponse>() {
                    @Override
                    public void onResponse(long errorCode, UserAcceptConfirmResponse userAcceptConfirmResponse) {
                        if (errorCode == MkIot.RESPONSE_SUCCESS) {
                            if (userAcceptConfirmResponse.getResultCode() == 1) {
                                Intent intent = new Intent(DoorbellCallActivity.this, DoorbellPlayActivity.class);
                                intent.putExtra("DEVICE_ID", mDevId);
                                intent.putExtra("DEVICE_NAME", mDevName);
                                intent.putExtra("targ", mTarg);
                                startActivity(intent);
                                finish();
                            } else {
                                int userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER",
                                        "USR_ID", 0);
                                if (userAcceptConfirmResponse.getUserId() == userId) {
                                    Intent intent = new Intent(DoorbellCallActivity.this, DoorbellPlayActivity.class);
                                    intent.putExtra("DEVICE_ID", mDevId);
                                    intent.putExtra("DEVICE_NAME", mDevName);
                                    intent.putExtra("targ", mTarg);
                                    startActivity(intent);
                                } else {
                                    Snackbar.make(mBottomSheetLayout,
                                            getString(R.string.doorbell_answerd), Snackbar.LENGTH_LONG)
                                            .show();
                                }
                                finish();
                            }
                        } else {
                            int msg = ErrorUtils.getErrorMsg(DoorbellCallActivity.this, (int) errorCode);
                            if (msg != 0) {
                                Snackbar.make(mBottomSheetLayout,
                                        msg, Snackbar.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }
                });
    }

    /**
     * Writes only when external storage is mounted, into a DoorBellLog folder under the store
     * root. mkdir creates one level, so the root itself must already exist; the text is encoded
     * with the platform default charset. Returns true only when the bytes were written and both
     * streams closed.
     */
    public boolean writeListIntoSDcard(String fileName, String text) {
        boolean isSuccess = false;
        FileOutputStream fout = null;
        BufferedOutputStream bos = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = new File(FileUtils.getStoreRootPath() + "/DoorBellLog");
            if (!path.exists()) {
                path.mkdir();
            }

            File file = new File(path, fileName);
            try {
                fout = new FileOutputStream(file);
                bos = new BufferedOutputStream(fout);//提高效率
                bos.write(text.getBytes());
                isSuccess = true;
                if (bos != null) {
                    bos.close();
                }

                if (fout != null) {
                    fout.close();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                isSuccess = false;
            } catch (IOException e) {
                e.printStackTrace();
                isSuccess = false;
            }
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public void onClick(View v) {
        // Answer calls the server, hang up just finishes, and both quick reply views share one
        // branch.
        switch (v.getId()) {
            case R.id.iv_answer:
                answer();
                break;
            case R.id.iv_hang_up:
                finish();
                break;
            case R.id.iv_reply_quick:
            case R.id.tv_reply_quick:
                // Size 0 (no response yet) or 1 (only the default entry) means nothing to choose
                // from, so a notice is shown instead of the sheet.
                if (mQuickReplyLists.size() <= 1) {
                    Snackbar.make(mBottomSheetLayout,
                            getString(R.string.str_quick_reply_not_set), Snackbar.LENGTH_LONG)
                            .show();
                    return;
                }
                showSheetView();
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPullMsgEvent(PullMessageEvent message) {
        // Message type 13 shows the already-answered notice, then closes the screen 800 ms later
        // so the notice is visible first.
        if (13 == message.getMsgType()) {
            Snackbar.make(mBottomSheetLayout,
                    getString(R.string.doorbell_answerd), Snackbar.LENGTH_LONG)
                    .show();
            Observable.just(0)
                    .delay(800, TimeUnit.MILLISECONDS)
                    .doOnNext(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            finish();
                        }
                    }).subscribe();
        }
    }

    /**
     * Builds a new sheet view and adapter on every open, backed by mQuickReplyLists itself, so a
     * tapped position is the same index in that list.
     */
    private void showSheetView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.auto_reply_call_bottom_sheet, null, false);
        RecyclerView localList = sheetView.findViewById(R.id.rv_auto_reply_local);
        AutoReplyCallAdapter autoReplyCallAdapter = new AutoReplyCallAdapter(this);
        autoReplyCallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBottomSheetLayout.dismissSheet();
                QuickReply replyBean = mQuickReplyLists.get(position);
                // Only an entry with a file name starts sending; its sequence number selects the
                // local audio file.
                if (ObjUtil.notEmpty(replyBean.getFileName())) {
                    sdkConnectDev(replyBean.getSeqNum());
                }
            }
        });
        autoReplyCallAdapter.setNewData(mQuickReplyLists);
        localList.setLayoutManager(layoutManager);
        localList.setAdapter(autoReplyCallAdapter);
        mBottomSheetLayout.showWithSheetView(sheetView);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reply sheet and only leaves the screen when no sheet is
        // showing.
        if (mBottomSheetLayout.isSheetShowing()) {
            mBottomSheetLayout.dismissSheet();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Requests personalization item 3 for the device. The callback clears the list, shows a toast
     * for any mapped error, copies the server replies and asks ToolUtil to check and download
     * their local files, then always appends the default entry, even after an error.
     */
    public void getQuickReplys(String did) {
        List<Integer> list = new ArrayList<>();
        list.add(3);
        KLog.i("n_dbl getQuickReplys devId:" + did + ", list:" + Arrays.toString(list.toArray()));
        MkIot.getInstance().getUserDeviceManager().userDoorbellPersonalizationGet(did, list,
                new OnResponseListener<UserDoorbellPersonalizationGetRpcResponse>() {
                    @Override
                    public void onResponse(long errorCode, UserDoorbellPersonalizationGetRpcResponse response) {
                        mQuickReplyLists.clear();
                        KLog.i("n_dbl errorCode:" + errorCode + ", response:" + response);
                        int msg = ErrorUtils.getErrorMsg(DoorbellCallActivity.this, (int) errorCode);
                        if (msg != 0) {
                            ToastUtil.showToast(msg);
                        }
                        if (response != null) {
                            List<QuickReply> quickReplyList = response.getQuickReplyList();
                            for (QuickReply quickReply : quickReplyList) {
                                mQuickReplyLists.add(quickReply);
                            }
                            ToolUtil.checkLocalAndDownload(mUid, response.getQuickReplyList());
                        }
                        mQuickReplyLists.add(QuickReply.getDefaultInstance());
                    }
                });
    }

    /**
     * Marks a quick reply as started and opens a device connection; for this device, a connect
     * while the flag is set stops the ring and sends the reply, and a disconnect reports failure.
     */
    private void sdkConnectDev(int seqNum) {
        mBeginQuick = true;
        DeviceConnApi.connectDeviceV2(mDevId, new IDeviceConnCallbackV2() {
            @Override
            public void onConnect(String did, int err) {
                if (did.equals(mDevId) && mBeginQuick) {
                    stopRing();
                    sdkSendQuickData(seqNum);
                }
            }

            @Override
            public void onDisConnect(String did, int err) {
                if (did.equals(mDevId) && mBeginQuick) {
                    sdkDealFailed(did);
                }
            }

            @Override
            public void onTimeout(String did, int err) {

            }
        });
    }

    /**
     * First confirms the call with acsAnswer, logging its result without waiting for it. Then
     * reads the reply audio for this user and sequence number; no file data ends in failure. A
     * sendData result of 0 shows success and closes the screen, any other result reports failure.
     */
    private void sdkSendQuickData(int seqNum) {
        MkIot.getInstance().getUserDeviceManager().acsAnswer(mDevId, mTarg, new OnResponseListener<UserAcceptConfirmResponse>() {
            @Override
            public void onResponse(long errorCode, UserAcceptConfirmResponse response) {
                KLog.i("n_dbl acsAnswer errorCode=" + errorCode + ", response=" + response);
            }
        });
        String path = FileUtils.getAutoReplyPath(mUid, FileUtils.getAutoReplyLocalName(seqNum));
        byte[] voiceData = FileUtil.readFileBody(path);
        if (voiceData == null) {
            sdkDealFailed(mDevId);
            return;
        }
        IPCManager.sendData(mDevId,
                1, 1, voiceData, voiceData.length,
                new OnResponseListener<Integer>() {
                    @Override
                    public void onResponse(long errorCode, Integer integer) {
                        KLog.i("n_dbl sendData errorCode=" + errorCode + ", response=" + integer);
                        mBeginQuick = false;
                        if (errorCode == 0) {
                            Snackbar.make(mBottomSheetLayout,
                                    getString(R.string.activity_family_member_do_suc),
                                    Snackbar.LENGTH_LONG)
                                    .show();
                            DoorbellCallActivity.this.finish();
                        } else {
                            sdkDealFailed(mDevId);
                        }
                    }
                }
        );
    }

    /**
     * Resets the quick reply flag and posts the failure notice to the UI thread, whatever thread
     * the caller is on.
     */
    private void sdkDealFailed(final String did) {
        mBeginQuick = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Snackbar.make(mBottomSheetLayout,
                        getString(R.string.set_alarm_fail),
                        Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows success, runs stopTalkBack on the io scheduler and logs its result on the main thread;
     * finish is called right away without waiting for that result.
     */
    private void sdkDealSendOk() {
        mBeginQuick = false;
        Snackbar.make(mBottomSheetLayout,
                getString(R.string.activity_family_member_do_suc),
                Snackbar.LENGTH_LONG).show();
        int line = 0;
        Observable.just(line).map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) throws Exception {
                return DeviceConnApi.stopTalkBack(mDevId);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        KLog.i("n_dbl stopTalkBack mDevId:" + mDevId + ", integer:" + integer);
                    }
                });
        DoorbellCallActivity.this.finish();
    }

    /**
     * Cancels any running playback, then starts a RecordPlayTask for the reply audio of this user
     * and sequence number; when the task reports back, sdkDealSendOk finishes the reply.
     */
    public void playRecordFile(int seqNum) {
        stopRecordFile();
        String audioName = FileUtils.getAutoReplyLocalName(seqNum);
        String autoScreenShootJPEG = FileUtils.getAutoReplyPath(mUid, audioName);
        mRecordPlayTask = new RecordPlayTask(autoScreenShootJPEG, true, mDevId, mFormat);
        mRecordPlayTask.setOnTaskListener((task) -> {
            sdkDealSendOk();
        });
        mRecordPlayTask.execute();
    }

    /**
     * Cancels with interruption allowed and drops the reference, so a later call does nothing.
     */
    public void stopRecordFile() {
        if (mRecordPlayTask != null) {
            mRecordPlayTask.cancel(true);
            mRecordPlayTask = null;
        }
    }
    /**
     * Both views are looked up in onCreate and both show the same snapshot bitmap.
     */
    CircleImageView circleImageView;
    ImageView circleImageView2;
    BottomSheetLayout mBottomSheetLayout;
    /**
     * Connects to the device on the io scheduler with a 10 second timeout, then asks for a
     * snapshot saved under the user's screenshot path. Errors, including the timeout, go to the
     * empty error consumer, so a failed snapshot leaves the views unchanged.
     */
    private void requestSnapshot() {
        Observable.just(0).map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        KLog.i("online Snapshot begin connect did:" + mDevId + ", thread:" + Thread.currentThread().getName());
                        return DeviceConnApi.syncConnDev(mDevId);
                    }
                }).timeout(10, TimeUnit.SECONDS)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        KLog.d("online Snapshot begin connect did:" + mDevId + ", ret:" + integer + ", thread:" + Thread.currentThread().getName());
                        // A positive result from syncConnDev is taken as connected; zero or
                        // negative skips the snapshot.
                        if (integer > 0) {
                            File file = new File(FileUtils.getAutoScreenShoot(mUid));
                            if (!file.exists()) {
                                // Creates the whole directory chain so the snapshot file can be
                                // written.
                                file.mkdirs();
                            }
                            DeviceConnApi.requestSnapshot(mDevId, FileUtils.getAutoScreenShootJPEG(mUid, mDevId), new DeviceConnApi.IRequestSnapshotCallback() {
                                @Override
                                public void onError() {
                                    KLog.i("online request Snapshot onError getDeviceId=" + mDevId + ", thread:" + Thread.currentThread().getName());
                                }

                                @Override
                                public void onSuccess(String s) {
                                    KLog.i("online request Snapshot onSuccess s=" + s + ", thread:" + Thread.currentThread().getName());
                                    // The image is read back from the file path, not from the
                                    // string the callback returns.
                                    updateImg();
                                }
                            });
                        }
                        return integer;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Loads the saved snapshot for this user and device and shows it in both views; it does
     * nothing until the views exist and the file is present.
     */
    private void updateImg() {

        if (circleImageView!= null) {
            File file = new File(FileUtils.getAutoScreenShootJPEG(mUid, mDevId));
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                try {
                    //解码失败时bitmap为null，这里会抛出异常
                    bitmap.getWidth();
                    circleImageView.setImageBitmap(bitmap);
                    circleImageView2.setImageBitmap(bitmap);
                } catch (Exception ex) {
                }

            }
        }
    }
}
