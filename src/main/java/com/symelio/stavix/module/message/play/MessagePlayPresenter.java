/*
 * Runs the message play screen's requests: pages of messages and short-video info come from the
 * SDK managers, and a video file is downloaded to a local path. Each SDK request is registered
 * through addDisposable. Every reply reaches the view only after an ObjUtil.notNull check on
 * mView. A finished download is saved through VideoMessageBeanManager and then passed to
 * cloudStartDataDecode with its list position. A failed download is reported through
 * userGetShortVideoResult.
 */
package com.symelio.stavix.module.message.play;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.symelio.mkiot.bean.ExceptionHandle;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.greendao.bean.VideoMessageBean;
import com.symelio.stavix.utils.dbutil.VideoMessageBeanManager;

import dalvevia.usergetshortvideo.UserGetShortVideoResponse;

import ralmedex.getmsg.GetMsgResponse;

public class MessagePlayPresenter extends BasePresenter<IMessagePlayView> {

    public MessagePlayPresenter(IMessagePlayView view) {
        super(view);
    }

    /**
     * Arguments go to the SDK unchanged; on reply, the result code and the page's messages and
     * total reach the view.
     */
    public void getMsg(int page, int pageSize, String devId, String subDevId, int eventId, String msgId, int iscz) {
        KLog.i("getMsg page=" + page + "，pageSize=" + pageSize + "，devId=" + devId + ", subDevId=" + subDevId
                + ", eventId=" + eventId + ", date" + msgId);
        addDisposable(
                mkIot.getMsgManager().getMsg(page, pageSize, devId, subDevId, eventId, msgId, iscz, new OnResponseListener<GetMsgResponse>() {
                    @Override
                    public void onResponse(long result, GetMsgResponse response) {
                        if (ObjUtil.notNull(mView)) {
                            mView.getMsgResult(result, response.getMsgsList(), response.getTotal());
                        }
                    }
                }));
    }

    /**
     * deviceId and timestamp are final so the callback can return them with the reply, telling the
     * view which request it answers.
     */
    public void getShortVideoInfo(final String deviceId, final long timestamp, int vType) {
        KLog.i("getShortVideoInfo deviceId=" + deviceId + "，timestamp=" + timestamp + "，vType=" + vType);
        addDisposable(
                mkIot.getOssManager().getUserShortVideo(deviceId, timestamp, vType, new OnResponseListener<UserGetShortVideoResponse>() {
                    @Override
                    public void onResponse(long result, UserGetShortVideoResponse response) {
                        if (ObjUtil.notNull(mView)) {
                            mView.userGetShortVideoResult(deviceId, timestamp, result, response);
                        }
                    }
                }));
    }

    public void downloadFile(final VideoMessageBean messageBean, final int pos) {
        KLog.i("download messageBean =" + messageBean);

        // setWifiRequired(false) allows any network; the file is written to the bean's local path.
        FileDownloader.getImpl().create(messageBean.getUrl())
                .setWifiRequired(false)
                .setPath(messageBean.getLocalPath())
                .setListener(new FileDownloadListener() {
                    // Pending, pause and blockComplete events do nothing.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Computed in double to avoid integer division: 512 of 2048 bytes logs
                        // (25%). A total of 0 gives NaN or infinity, which the cast turns into 0
                        // or Integer.MAX_VALUE.
                        KLog.e("(" + (int) ((double) soFarBytes / totalBytes * 100) + "%)");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        KLog.e("(100%) path :" + task.getPath());
                        // The bean is saved before the view is told, so its record exists when
                        // decoding starts.
                        VideoMessageBeanManager.insertUserDeviceInfo(messageBean);
                        if (ObjUtil.notNull(mView)) {
                            mView.cloudStartDataDecode(messageBean, pos);
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download is reported as a failed lookup, with the error's code.
                        if (ObjUtil.notNull(mView)) {
                            // Device id and response are null, timestamp is 0, and pos is not
                            // passed.
                            mView.userGetShortVideoResult(null, 0, ExceptionHandle.handlerCode(e), null);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // FileDownloader calls warn when an identical task is already pending or
                        // running; here only that task's progress is logged.
                        continueDownLoad(task);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }
                }).start();
    }

    private void continueDownLoad(BaseDownloadTask task) {
        // Logs only while the running task is unfinished, using the same formula: 300 of 1200
        // bytes logs (25%).
        if (task.getSmallFileSoFarBytes() !=
                task.getSmallFileTotalBytes()) {
            KLog.e("(" + (int) ((double) task.getSmallFileSoFarBytes() / task.getSmallFileTotalBytes() * 100) + "%)");
        }
    }
}
