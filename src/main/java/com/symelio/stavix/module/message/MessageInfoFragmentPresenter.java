/*
 * Presenter for a message fragment. Each public method starts one mkIot request, forwards the
 * result code and data to the view if it is still attached, and hands the Disposable to
 * addDisposable. Five methods use OnResponseListener callbacks. getMsg instead builds an Rx chain:
 * it filters messages on the io scheduler and delivers them on the main thread. Across calls,
 * getMsg shares mThisDayTotal, which seeds the total reported when a later request fails before
 * parsing.
 */
package com.symelio.stavix.module.message;

import com.alibaba.fastjson.JSONObject;
import com.symelio.mkiot.bean.ExceptionHandle;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.greendao.bean.msg.MessageInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ralmedex.getmsg.GetMsgResponse;
import ralmedex.getmsg.MsgInfo;
import ralmedex.setmsgstatus.SetMsgStatusResponse;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoFragmentPresenter extends BasePresenter<IMessageInfoFragmentView> {

    /**
     * Server total from the last parsed getMsg page. It is written on the io thread inside map and
     * read on the main thread when a getMsg request starts.
     */
    private int mThisDayTotal = 0;

    public MessageInfoFragmentPresenter(IMessageInfoFragmentView iView) {
        super(iView);
    }

    /**
     * The code and response are passed on unchanged. Nothing here checks the response for null.
     */
    public void getDeviceDetail(String deviceId, String subDeviceId) {
        Disposable disposable = mkIot.getUserDeviceManager().getUserDeviceDetails(deviceId, subDeviceId, new OnResponseListener<UserDeviceDetailGetResponse>() {
            @Override
            public void onResponse(long code, UserDeviceDetailGetResponse response) {
                // The view may be gone by the time the response arrives, so it is checked on each
                // callback.
                if (mView != null) {
                    mView.deviceDetailResult(code, response);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * 删除设备
     *
     * @param deviceId
     */
    public void deleteDevice(String deviceId, int position) {
        // position is captured and returned with the result, so the view can match it to the list
        // entry it asked to delete.
        Disposable disposable = mkIot.getUserDeviceManager().deleteUserDevice(deviceId, (code, response) -> {
            if (ObjUtil.notNull(mView)) {
                mView.deleteDeviceResult(code, position);
            }
        });
        addDisposable(disposable);
    }

    /**
     * 设置消息状态
     *
     * @param msgType
     * @param status
     */
    public void setMsgStatus(int msgType, int status) {
        Disposable disposable = mkIot.getMsgManager().setMsgStatus(msgType, status, new OnResponseListener<SetMsgStatusResponse>() {
            @Override
            public void onResponse(long code, SetMsgStatusResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.setMsgStatusResult(code);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * 解绑设备
     */
    public void untieDevice(String deviceId, int admCode, String adminId) {
        // admCode and adminId are passed through without any checks.
        Disposable disposable = mkIot.getUserDeviceManager().untieDevice(deviceId, admCode, adminId, (code, response) -> {
            if (ObjUtil.notNull(mView)) {
                mView.untieDevResult(code);
            }
        });
        addDisposable(disposable);
    }

    /**
     * 按日期获取消息
     */
    public void getMsgDay(String deviceId, String subDeviceId, int msgType) {
        Disposable disposable = mkIot.getMsgManager().getMsgDay(deviceId, subDeviceId, msgType, new OnResponseListener<List<String>>() {
            @Override
            public void onResponse(long code, List<String> msgDays) {
                if (ObjUtil.notNull(mView)) {
                    mView.getMsgDayResult(code, msgDays);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * 按天获取消息
     */
    public void getMsg(int msgType, int status, String deviceId, String subDeviceId, int pageIndex, String day, int pageSize) {
        // A one-element array lets the lambdas below assign the total. Seeding it with the stored
        // total means a failure before map reports the previous page's total.
        final int[] thisDayTotal = {mThisDayTotal};
        Disposable disposable = mkIot.getMsgManager().getMsg(msgType, status, deviceId, subDeviceId, pageIndex, day, pageSize)
                .map(new Function<GetMsgResponse, List<MsgInfo>>() {
                    @Override
                    public List<MsgInfo> apply(GetMsgResponse msgResponse) throws Exception {
                        // The total is the server's count, not the size of the filtered list. For
                        // example, a page with 10 messages, 3 of them without content, and a
                        // server total of 20 gives a list of 7 and a total of 20.
                        thisDayTotal[0] = msgResponse.getTotal();
                        // Stored so that the next getMsg call can seed its total from it.
                        mThisDayTotal = thisDayTotal[0];
                        List<MsgInfo> msgInfoList = new ArrayList<>();
                        for (MsgInfo msgInfo : msgResponse.getMsgsList()) {
                            try {
                                // The parsed bean is used only for the check below. The original
                                // MsgInfo is what gets kept.
                                MessageInfoBean messageInfoBean = JSONObject.parseObject(msgInfo.getMsgBody(), MessageInfoBean.class);
                                // A message is dropped if its bean, its msg_body or its content is
                                // empty.
                                if (ObjUtil.notEmpty(messageInfoBean) && ObjUtil.notEmpty(messageInfoBean.getMsg_body()) && ObjUtil.notEmpty(messageInfoBean.getMsg_body().getContent())) {
                                    msgInfoList.add(msgInfo);
                                }
                            } catch (Exception e) {
                                // A body that fails to parse is skipped and does not fail the
                                // whole page.
                                e.printStackTrace();
                            }
                        }
                        return msgInfoList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgInfoList -> {
                    if (ObjUtil.notNull(mView)) {
                        // On success the code is always 0, whatever the server returned.
                        mView.getMsgResult(0, msgInfoList, thisDayTotal[0]);
                    }
                }, throwable -> {
                    if (ObjUtil.notNull(mView)) {
                        // On failure the list is empty, and the total is this request's parsed
                        // total, or what the last parsed page stored when it started (0 if none).
                        mView.getMsgResult(ExceptionHandle.handlerCode(throwable), new ArrayList<MsgInfo>(), thisDayTotal[0]);
                    }
                });
        // The subscription is registered like the callback-based requests.
        addDisposable(disposable);
    }
}
