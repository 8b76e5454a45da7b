package com.symelio.stavix.module.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.eventbus.PullMessageEvent;
import com.symelio.stavix.greendao.bean.msg.MessageInfoBean;
import com.symelio.stavix.greendao.bean.msg.MessageSummaryBean;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.MessageSummaryManager;

import io.reactivex.disposables.Disposable;

import jalnodor.DeviceQueryInfo;

import ralmedex.getmsgoverview.OverViewMsgInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pulls the message overview, stores each summary and posts the results as sticky EventBus events.
 * Screens that subscribe later still get the latest event of each type.
 */
public class MessagePullManager {

    private static MessagePullManager mInstance;
    private Disposable mDisposable;

    /**
     * Created lazily, with no locking.
     */
    public static MessagePullManager getInstance() {
        if (mInstance == null) {
            mInstance = new MessagePullManager();
        }
        return mInstance;
    }

    /**
     * Cancels the pending overview request and drops the instance so the next getInstance builds a
     * new one. If no request was ever made, the instance is kept.
     */
    public void releaseDisposable() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mInstance = null;
        }
    }

    public void getMessageList() {
        pullMsg();
    }

    /**
     * 消息聚合接口
     */
    private void pullMsg() {
        List<DeviceQueryInfo> list = new ArrayList<>();
        // Each call replaces mDisposable, so releaseDisposable cancels only the most recent
        // request.
        mDisposable = MkIot.getInstance().getMsgManager().getMsgOverview(list, new OnResponseListener<List<OverViewMsgInfo>>() {

            @Override
            public void onResponse(long code, List<OverViewMsgInfo> data) {
                if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
                    // A successful response with null data posts no events at all.
                    if (ObjUtil.isNull(data)) {
                        return;
                    }
                    List<MessageSummaryBean> mMessageSummaryBeanList = new ArrayList<>();
                    MessageSummaryBean bean = null;
                    int countNum = 0;
                    for (OverViewMsgInfo msgInfo : data) {
                        // A failing entry is logged, and the loop goes on with the next one.
                        try {
                            // Entries whose body does not parse or has no content are skipped and
                            // never counted.
                            MessageInfoBean messageInfoBean = JSONObject.parseObject(msgInfo.getMsgBody(), MessageInfoBean.class);
                            if (messageInfoBean == null || messageInfoBean.getMsg_body() == null
                                    || TextUtils.isEmpty(messageInfoBean.getMsg_body().getContent())) {
                                continue;
                            }
                            // Security messages are stored and posted on their own. They never
                            // enter the device list or the unread count.
                            if (msgInfo.getMsgType() == 1) {
                                bean = new MessageSummaryBean(null, "", "", "security_msg",
                                        SmartHomeApplication.getApplication().getString(R.string.activity_main_security_protection),
                                        messageInfoBean.getMsg_body().getContent(), Long.valueOf(msgInfo.getCreateTime()),
                                        msgInfo.getTotal(), "", msgInfo.getIsread() == 1, "", "");
                                MessageSummaryManager.insertMessageSummaryBean(bean);
                                EventBus.getDefault().postSticky(new PullMessageEvent(6, bean));
                            } else {
                                // Entries with neither a device id nor a sub-device id are system
                                // messages. They count only when unread and total is above 0.
                                if (TextUtils.isEmpty(msgInfo.getDeviceId()) && TextUtils.isEmpty(msgInfo.getSubDeviceId())) {
                                    if (TextUtils.isEmpty(msgInfo.getMsgBody())) {
                                        continue;
                                    }
                                    bean = new MessageSummaryBean(null, "", "", "system_msg",
                                            SmartHomeApplication.getApplication().getString(R.string.activity_all_message_title),
                                            messageInfoBean.getMsg_body().getContent(), Long.valueOf(msgInfo.getCreateTime()),
                                            msgInfo.getTotal(), "", msgInfo.getIsread() == 1, "", "");
                                    if (msgInfo.getIsread() == 0 && msgInfo.getTotal() > 0) {
                                        countNum++;
                                    }
                                    MessageSummaryManager.insertMessageSummaryBean(bean);
                                    EventBus.getDefault().postSticky(new PullMessageEvent(0, bean));
                                    continue;
                                }
                                String prodCode = "";
                                // Uses the first product code, or "" when the list is empty.
                                if (ObjUtil.notEmpty(msgInfo.getProdtCodeList())) {
                                    prodCode = msgInfo.getProdtCode(0);
                                }
                                String deviceName = msgInfo.getDeviceName();
                                String picleId = msgInfo.getPic1Fileid();
                                String unFittableId = "";
                                bean = new MessageSummaryBean(null, msgInfo.getDeviceId(), msgInfo.getSubDeviceId(), prodCode,
                                        deviceName, messageInfoBean.getMsg_body().getContent(), Long.valueOf(msgInfo.getCreateTime()),
                                        msgInfo.getTotal(), unFittableId, msgInfo.getIsread() == 1, picleId, msgInfo.getProductCode());

                                mMessageSummaryBeanList.add(bean);
                                // Device entries count when unread or when total is above 0, so a
                                // read entry with total 2 still counts.
                                if (msgInfo.getIsread() == 0 || msgInfo.getTotal() > 0) {
                                    countNum++;
                                }
                                MessageSummaryManager.insertMessageSummaryBean(bean);
                            }
                        } catch (Exception ex) {
                            KLog.e(ex);
                        }
                    }
                    // An empty device list posts event 11 instead of event 1, even if security or
                    // system summaries were stored.
                    if (mMessageSummaryBeanList.size() <= 0) {
                        EventBus.getDefault().postSticky(new PullMessageEvent(11, (MessageSummaryBean) null));
                    } else {
                        EventBus.getDefault().postSticky(new PullMessageEvent(1, mMessageSummaryBeanList));
                    }
                    // countNum counts summaries, not messages: two unread devices with totals 5
                    // and 3 give 2.
                    MessageSummaryBean allBean = new MessageSummaryBean();
                    // Marked read only when nothing was counted.
                    allBean.setIsread(!(countNum > 0));
                    allBean.setUnReadCount(countNum);
                    EventBus.getDefault().postSticky(new PullMessageEvent(10, allBean));
                } else {
                    // Codes 4 and -1 produce no toast
                    if (code != 4L && code != -1L) {
                        ToastUtil.showToast(ErrorUtils.getErrorMsg(SmartHomeApplication.getApplication(), (int) code));
                    }
                    // Any failure also posts event 11, the same event as an empty device list.
                    EventBus.getDefault().postSticky(new PullMessageEvent(11, (MessageSummaryBean) null));
                }
            }
        });
    }

}
