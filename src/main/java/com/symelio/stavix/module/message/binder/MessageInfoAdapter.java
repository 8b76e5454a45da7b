/*
 * Adapter for a sectioned message list. Header rows show the section's header text, and content
 * rows render one MessageBean. The constructor picks one of two fixed modes. IPC mode shows time,
 * content, a Glide thumbnail and a play icon for video messages, and routes play clicks to
 * MessageListener. The other mode shows house-change and share-invite messages. A house change
 * opens the family screen on tap, and a pending invite shows agree and disagree buttons registered
 * as child clicks of the base adapter. setIpcHasCloud and setDefaultPic affect only rows bound
 * after the call.
 */
package com.symelio.stavix.module.message.binder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.msg.MessageBean;
import com.symelio.stavix.greendao.bean.msg.MessageInfoBean;
import com.symelio.stavix.greendao.bean.msg.MsgBeanSection;
import com.symelio.stavix.greendao.bean.msg.MsgInfoParamBean;
import com.symelio.stavix.module.family.FamilyMemberActivity;
import com.symelio.stavix.utils.DataUtils;
import com.symelio.stavix.utils.DateUtil;

import java.util.Date;
import java.util.List;

public class MessageInfoAdapter extends BaseSectionQuickAdapter<MsgBeanSection, BaseViewHolder> {

    /**
     * The default is true, so the single-argument constructor builds an IPC-mode adapter.
     */
    private boolean mIsIpcMsg = true;
    private boolean mIpcHasCloud = true;
    private MessageListener mMessageListener;
    /**
     * An empty value makes rows without a rich URL show the local placeholder image.
     */
    private String mDefaultPic = "";

    public MessageInfoAdapter(List<MsgBeanSection> data) {
        super(R.layout.item_dev_msg_content, R.layout.item_device_msg_title, data);
    }

    public MessageInfoAdapter(boolean isIpcMsg, List<MsgBeanSection> data) {
        // The header layout in non-IPC mode holds item_device_message_date_text, which convertHead
        // writes to.
        super(isIpcMsg ? R.layout.item_dev_msg_content : R.layout.item_message_content,
                isIpcMsg ? R.layout.item_device_msg_title : R.layout.item_device_message_date, data);
        mIsIpcMsg = isIpcMsg;
    }

    public void setMessageListener(MessageListener listener) {
        mMessageListener = listener;
    }

    public void setDefaultPic(String picUrl) {
        mDefaultPic = picUrl;
    }

    public boolean isIpcHasCloud() {
        return mIpcHasCloud;
    }

    public void setIpcHasCloud(boolean ipcHasCloud) {
        mIpcHasCloud = ipcHasCloud;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MsgBeanSection item) {
        if (mIsIpcMsg) {
            helper.setText(R.id.tv_msg_title, item.header);
        } else {
            helper.setText(R.id.item_device_message_date_text, item.header);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, MsgBeanSection viewHolder) {
        // The section wraps the message bean in its t field. Content rows always carry one.
        final MessageBean msgBean = viewHolder.t;
        // Any exception while binding is logged. The row then stays as far as it was bound.
        try {
            final MessageInfoBean msgInfo = msgBean.getMsgInfoBean();
            // A null body gives empty content text.
            String content = ObjUtil.isNull(msgInfo.getMsg_body()) ? "" : msgInfo.getMsg_body().getContent();
            if (mIsIpcMsg) {
                if (DataUtils.isVideoTypeMsg(msgInfo)) {
                    // The play icon is visible only when the camera has cloud storage. The
                    // mIpcHasCloud check in the click also catches flag changes made after
                    // binding.
                    helper.setGone(R.id.iv_msgPlay, mIpcHasCloud);
                    helper.getView(R.id.iv_msgPlay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != mMessageListener && mIpcHasCloud) {
                                mMessageListener.onPlayMsgClick(msgBean);
                            }
                        }
                    });
                } else {
                    // The icon is hidden explicitly because recycled rows may still show it from a
                    // video message.
                    helper.setGone(R.id.iv_msgPlay, false);
                }
                // createTime is taken as milliseconds since the epoch. Style 2 of DateUtil picks
                // the format.
                String dateStr = DateUtil.getDateFormatString(mContext, 2).
                        format(new Date(msgBean.getCreateTime()));

                helper.setText(R.id.tv_msg_time, dateStr);
                helper.setText(R.id.tv_msg_content, content);
                // The image order is the rich URL first, then the default picture, then the
                // placeholder drawable.
                if (ObjUtil.notEmpty(msgBean.getRichUrl())) {
                    Glide.with(mContext).load(msgBean.getRichUrl())
                            .placeholder(R.drawable.pic_un)
                            .skipMemoryCache(true)
                            .error(R.drawable.pic_un).into((ImageView) helper.getView(R.id.iv_devIcon));
                } else {
                    if (ObjUtil.notEmpty(mDefaultPic)) {
                        Glide.with(mContext).load(mDefaultPic)
                                .placeholder(R.drawable.pic_un)
                                .error(R.drawable.pic_un)
                                .into((ImageView) helper.getView(R.id.iv_devIcon));
                    } else {
                        Glide.with(mContext).load(R.drawable.pic_un).into((ImageView) helper.getView(R.id.iv_devIcon));
                    }
                }
            } else {
                //不同类型的消息显示特定的按钮, 处理各种点击事件
                helper.getView(R.id.ll_msg_content).setOnClickListener(null);
                // The tap handler is cleared and the row made unclickable, because recycled rows
                // may keep a handler from a type-1 message.
                helper.getView(R.id.ll_msg_content).setClickable(false);
                if (msgInfo.getMsg_type() == 1) {//房屋数据变化的消息
                    helper.setGone(R.id.rl_double_btn, false);
                    helper.getView(R.id.ll_msg_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Navigation needs both a body and a house GUID. Otherwise the tap
                            // does nothing.
                            if (!ObjUtil.isNull(msgInfo.getMsg_body()) && !ObjUtil.isNull(msgInfo.getMsg_body().getHouseGUID())) {
                                Intent intent = new Intent(mContext, FamilyMemberActivity.class);
                                intent.putExtra("familyId", msgInfo.getMsg_body().getHouseGUID());
                                intent.putExtra("familyName", msgInfo.getMsg_body().getHouseName());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else if (msgInfo.getMsg_type() == 3) {//接受或拒绝分享的消息
                    MsgInfoParamBean paramBean = ObjUtil.isNull(msgInfo.getMsg_body()) ? null : msgInfo.getMsg_body().getParamBean();
                    // A missing parameter, or status 1 or 2, hides the buttons. Any other status
                    // shows them.
                    if (ObjUtil.isNull(paramBean) || paramBean.getStatus() == 1 || paramBean.getStatus() == 2) {//已经接受或已经拒绝了邀请
                        helper.setGone(R.id.rl_double_btn, false);
                    } else {//接受或者拒绝按钮
                        helper.setGone(R.id.rl_double_btn, true);
                        // These clicks reach the listener set on the base adapter for child views,
                        // not MessageListener.
                        helper.addOnClickListener(R.id.btn_agree);
                        helper.addOnClickListener(R.id.btn_disagree);
                    }

                } else {
                    // Other message types show no buttons and no tap action.
                    helper.setGone(R.id.rl_double_btn, false);
                }
                String dateStr = DateUtil.getDateFormatString(mContext, 2).
                        format(new Date(msgBean.getCreateTime()));
                helper.setText(R.id.tv_msg_time, dateStr);
                helper.setText(R.id.tv_msg_content, content);
            }

        } catch (Exception e) {
            KLog.e(e);
        }
    }

    /**
     * Implemented by the owner of the list to play the video of a message when its play icon is
     * tapped.
     */
    public interface MessageListener {
        void onPlayMsgClick(MessageBean msgBean);
    }
}
