/*
 * Drives the quick-reply screen by recording and playing local audio files, whose paths come from
 * the stored user id and a numeric index. It sends reply lists and audio to the device through two
 * channels: the user-device personalization get/set calls and the IPC auto-reply get/set calls.
 * Each asynchronous request is registered with addDisposable and reports to the view only while
 * mView is non-null. At most one record task and one play task exist at a time, because each start
 * stops the previous task first. The type list, which holds only 3, is passed to both
 * personalization calls.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.symelio.mkiot.NativeBean.CAutoReplyBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.FileUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToolUtil;
import com.peltador.smarthome.recorder.RecordPlayTask;
import com.peltador.smarthome.recorder.RecordTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixsarel.QuickReply;
import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;
import ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse;

public class QuickReplyPresenter extends BasePresenter<IQuickReplyView> {

    RecordTask mRecordTask;
    RecordPlayTask mRecordPlayTask;
    List<Integer> list = new ArrayList<>();
    private String mUid;
    private int mIndex;
    private String mName;
    private String mPath;
    private Context mContext;

    /**
     * The user id is read from shared preferences with default 0, so with nothing stored every
     * path is built under "0". Index 1 gives the initial name "audio_1", which startRecord later
     * replaces with a name from FileUtils.getAutoReplyLocalName.
     */
    public QuickReplyPresenter(Context context, IQuickReplyView view) {
        super(view);
        mUid = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0) + "";
        mIndex = 1;
        mName = "audio_" + mIndex;
        mPath = FileUtils.getAutoReplyPath(mUid, mName);
        mContext = context;
        list.add(3);  // 客户端写死发送
    }

    /**
     * requestCode becomes the file index, so requestCode 2 records to getAutoReplyPath(mUid,
     * getAutoReplyLocalName(2)). The same naming is used by playRecordFile and sdkSetAutoReply to
     * find the file again.
     */
    public void startRecord(int requestCode) {
        stopRecord();
        mIndex = requestCode;
        mName = FileUtils.getAutoReplyLocalName(mIndex);
        mPath = FileUtils.getAutoReplyPath(mUid, mName);
        mRecordTask = new RecordTask("", mPath);
        mRecordTask.setVolumeListener(volume -> {
        });
        mRecordTask.startRecord(mContext);
    }

    /**
     * Callable when nothing is recording; the task is dropped, so repeated calls are no-ops.
     */
    public void stopRecord() {
        if (mRecordTask != null) {
            mRecordTask.stopRecord();
            mRecordTask = null;
        }
    }

    /**
     * index selects the file by the same naming as startRecord. item is not used for playback; it
     * is passed back to showStopPlayFileView when the task reports, so the view knows which
     * control started the playback.
     */
    public void playRecordFile(int index, boolean item) {
        stopRecordFile();
        KLog.i("n_dbl play index:" + index + ", itemPlay:" + item);
        String path = FileUtils.getAutoReplyPath(mUid, FileUtils.getAutoReplyLocalName(index));
        mRecordPlayTask = new RecordPlayTask(path);
        mRecordPlayTask.setOnTaskListener(task -> {
            if (mView != null)
                mView.showStopPlayFileView(item);
        });
        mRecordPlayTask.execute();
    }

    /**
     * Both the task's own cancel flag and cancel(true) are set before the reference is dropped, so
     * a later playRecordFile always builds a new task.
     */
    public void stopRecordFile() {
        if (mRecordPlayTask != null) {
            KLog.i("n_dbl play setCancel");
            mRecordPlayTask.setCancel();
            mRecordPlayTask.cancel(true);
            mRecordPlayTask = null;
        }
    }

    /**
     * The response, including any nonzero errorCode, goes to showGetResult without inspection.
     */
    public void getQuickReplys(String csid) {
        KLog.i("n_dbl getQuickReplys devId:" + csid + ", list:" + Arrays.toString(list.toArray()));
        addDisposable(MkIot.getInstance().getUserDeviceManager().userDoorbellPersonalizationGet(csid, list,
                new OnResponseListener<UserDoorbellPersonalizationGetRpcResponse>() {
                    @Override
                    public void onResponse(long errorCode, UserDoorbellPersonalizationGetRpcResponse response) {
                        if (mView != null) mView.showGetResult(errorCode, response);
                    }
                }));
    }

    /**
     * Existing replies are copied first, and then a new item, if one is given, is appended with
     * its seq number, file name, length, md5 and file bytes. If the file cannot be read, that
     * reply is still sent, only without a body and size. A null or empty list with no new item
     * sends an empty list. The view receives true only when no new item was added.
     */
    public void setQuickReplys(String csid, List<QuickReply> quickReplys, QuickReplyItemBean newItemBean) {
        List<QuickReply> replys = new ArrayList<>();
        if (quickReplys != null && quickReplys.size() > 0) {
            replys.addAll(quickReplys);
        }
        if (newItemBean != null) {
            QuickReply.Builder reply = QuickReply.newBuilder();
            QuickReply quickReply = newItemBean.getQuickReply();
            reply.setSeqNum(quickReply.getSeqNum())
                    .setFileName(quickReply.getFileName())
                    .setLength(quickReply.getLength());
            String localPath = newItemBean.getLocalPath();
            String md5 = ToolUtil.getFileMd5ByPath(localPath);
            reply.setMd5(md5);
            byte[] fileBody = FileUtil.readFileBody(localPath);
            if (fileBody != null) {
                reply.setBody(ByteString.copyFrom(fileBody));
                reply.setSize(fileBody.length);
            }
            replys.add(reply.build());
        }
        addDisposable(MkIot.getInstance().getUserDeviceManager().userDoorbellPersonalizationSet(csid, list, null,
                0, replys,
                new OnResponseListener<UserDoorbellPersonalizationSetResponse>() {
                    @Override
                    public void onResponse(long errorCode, UserDoorbellPersonalizationSetResponse response) {
                        if (mView != null) mView.showSetResult(errorCode, newItemBean == null);
                    }
                }));
    }

    public void sdkGetAutoReply(String uid, int ch) {
        KLog.i("n_dbl sdkGetAutoReply devId:" + uid + ", chNo:" + ch);
        addDisposable(IPCManager.getAutoReply(uid, ch, new OnResponseListener<CAutoReplyBean>() {
            @Override
            public void onResponse(long errorCode, CAutoReplyBean response) {
                KLog.i("n_dbl sdkGetAutoReply errorCode:" + errorCode + ", response:" + response);
                if (mView != null) mView.showGetSdkResponse(errorCode, response);
            }
        }));
    }

    /**
     * identy picks the local file by the recording naming rule, and localMd5 is forwarded as
     * given, not computed here. delete is never sent to the device; it is only echoed to
     * showSetSdkResult.
     */
    public void sdkSetAutoReply(String uid, int ch, int identy, String localMd5, int mode, boolean delete) {
        String localName = FileUtils.getAutoReplyLocalName(identy);
        String path = FileUtils.getAutoReplyPath(mUid, localName);
        byte[] fileBody;
        // Mode 0 sends no audio, and for any other mode an unreadable file also falls back to an
        // empty array. In both cases the length argument is 0.
        if (mode == 0) fileBody = new byte[0];
        else fileBody = FileUtil.readFileBody(path);
        if (fileBody == null) fileBody = new byte[0];
        KLog.i("n_dbl sdkSetAutoReply devId:" + uid + ", chNo:" + ch + ", identy:" + identy + ", localName:" + localName
                + ", bytes.length:" + fileBody.length + ", md5=" + localMd5);
        addDisposable(IPCManager.setAutoReply(uid, ch, identy, localMd5,
                fileBody, fileBody.length, mode, new OnResponseListener<Integer>() {
                    @Override
                    public void onResponse(long errorCode, Integer response) {
                    KLog.i("n_dbl sdkSetAutoReply errorCode:" + errorCode + ", response:" + response);
                        if (mView != null) mView.showSetSdkResult(errorCode, delete);
                    }
                }));
    }
}
