/*
 * Drives the message tab, which has a summary card for system messages, a safety-message row and a
 * list of per-device message summaries. Data is requested from MessagePullManager.getMessageList
 * at initial load, whenever the fragment is shown again, and on pull-to-refresh. Results come back
 * as PullMessageEvent objects, and onPullMsgEvent routes them by message type to the card, the row
 * or the list. The fields mSysMsgBean, mSafeMsgBean and the adapter's data are the state shared
 * between that handler and the click handlers. The click handlers mark an entry read and open the
 * message detail activity.
 */
package com.symelio.stavix.module;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.eventbus.PullMessageEvent;
import com.symelio.stavix.greendao.bean.msg.MessageSummaryBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.module.message.AllMessageAdapter;
import com.symelio.stavix.module.message.MessagePullManager;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.dbutil.MessageSummaryManager;
import com.symelio.stavix.utils.dbutil.ProductBeanManager;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {

	/**
	 * 消息的控件
	 */
	@BindView(R.id.tv_all_msg_time)
	TextView mTvSysMsgTime; //消息时间
	@BindView(R.id.tv_all_msg_content)
	TextView mTvSysMsgContent; //消息内容
	@BindView(R.id.tv_msg_count)
	TextView mTvMsgCount; //消息个数
	@BindView(R.id.tv_safe_msg_time)
	TextView mTvSafeMsgTime; //安全消息时间
	@BindView(R.id.tv_safe_msg_content)
	TextView mTvSafeMsgContent; //安全消息内容

	@BindView(R.id.cv_msg)
	CardView mCvMsg;
	@BindView(R.id.v_none_data)
	View mVNoneData;

	/**
	 * 消息实体类
	 */
	private MessageSummaryBean mSysMsgBean; //联动消息
	/**
	 * Kept across events so that an event without a bean leaves the last one on screen.
	 * jumpSafeMessage does nothing while this is null.
	 */
	private MessageSummaryBean mSafeMsgBean;// 安全消息
	private List<MessageSummaryBean> mDevDatas;
	private AllMessageAdapter mAdapter;
	/**
	 * Set in initView. onPullMsgEvent ignores events until then, because mAdapter is only created
	 * in initRecyclerView.
	 */
	private boolean mIsInit = false; //是否初始化
	@BindView(R.id.activity_activity_message_recycler)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	public MessageFragment() {

	}

	/**
	 * 创建实例
	 */
	public static Fragment newInstance(String content) {
		Fragment fragment = new MessageFragment();
		Bundle args = new Bundle();
		args.putString("ARGS", content);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_message;
	}


	@Override
	protected boolean useEventBus() {
		return true;
	}

	@Override
	protected void initView() {
		mIsInit = true;
		initRecyclerView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Requests the messages again each time a hidden fragment becomes visible. The answer is
		// handled in onPullMsgEvent.
		if (!hidden) {
			MessagePullManager.getInstance().getMessageList();
		}
	}

	/**
	 * 初始化recycler
	 */
	private void initRecyclerView() {
		mAdapter = new AllMessageAdapter();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		mRecyclerView.setAdapter(mAdapter);
		SpecialLineDivider lineDivider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(),R.color.newDividerColor,null), getResources().getDimension(R.dimen.multi_item_dimen), getResources().getDimension(R.dimen.divider_padding_msg), getResources().getDimension(R.dimen.divider_padding));
		// Leaves out the divider under the last row.
		lineDivider.setDrawLastItem(false);
		mRecyclerView.addItemDecoration(lineDivider);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

				//点击条目后变为已读
				mAdapter.getData().get(position).setUnReadCount(0);
				mAdapter.notifyDataSetChanged();

				MessageSummaryBean summary = mAdapter.getData().get(position);
				summary.setUnReadCount(0);
				// Writes the zeroed unread count back through MessageSummaryManager, so it
				// survives a later reload of the list.
				MessageSummaryManager.insertMessageSummaryBean(summary);
				IPCCBean parsBean = null;

				try {
					// Only rows without a sub-device id get a product config, which is the first
					// entry parsed from that product's config string. Rows with a sub-device id
					// pass null.
					if (TextUtils.isEmpty(summary.getSubDeviceId())) {
						IPCCBean[] ipccBeans = ConfigParseUtil.parsDeviceConfList(ProductBeanManager.queryCodeByProduct(summary.getProductCode()).getProductCodeConf());
						parsBean = ipccBeans[0];
					}

					//点击进入消息详情
					AppUtil.startMessageInfoActivity(mActivity, summary.getDeviceId(), summary.getSubDeviceId(), summary.getMsgTitle(), parsBean);

				} catch (Exception e) {
					// Any failure in the product lookup or the parsing, such as an empty result
					// array that makes index 0 throw, still opens the detail screen, with a null
					// config.
					e.printStackTrace();
					AppUtil.startMessageInfoActivity(mActivity, summary.getDeviceId(), summary.getSubDeviceId(), summary.getMsgTitle(), null);
				}

			}
		});

		//获取联动消息实体
		mSysMsgBean = MessageSummaryManager.getMessageSummary("", "");
		// Starts empty. Each type-1 event replaces it as a whole.
		mDevDatas = new ArrayList<>();
		// A refresh only sends the request. The spinner is stopped in onPullMsgEvent when an event
		// arrives.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {

				//刷新消息列表数据
				MessagePullManager.getInstance().getMessageList();
			}
		});
	}


	/**
	 * 点击事件的方法，跳转联动消息列表
	 */
	@OnClick(R.id.cv_all_msg)
	public void jumpSysMessage() {

		//标记为已读
		mTvSysMsgContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		// Hides the unread badge at once, before the detail screen opens.
		mTvMsgCount.setVisibility(View.GONE);
		if (mSysMsgBean != null) {
			mSysMsgBean.setUnReadCount(0); //改为已读
			mTvSysMsgContent.setText(mSysMsgBean.getMsgContent());
		}
		AppUtil.startMessageInfoActivity(mActivity, "", "", getString(R.string.activity_all_message_title), null);
	}

	/**
	 * 点击事件的方法，跳转安防(安全)消息列表
	 */
	@OnClick(R.id.rl_safe_msg)
	public void jumpSafeMessage() {
		// Does nothing until a type-6 event has supplied a safety summary.
		if(mSafeMsgBean == null){
			return;
		}
		//标记为已读
		mTvSafeMsgContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		if (mSafeMsgBean != null) {
			mSafeMsgBean.setUnReadCount(0); //改为已读
			mTvSafeMsgContent.setText(mSafeMsgBean.getMsgContent());
		}
		AppUtil.startMessageInfoActivity(mActivity, "", "", getString(R.string.activity_main_security_protection), null);
	}


	@Override
	protected void initPresenterData() {

		// Initial load. The result reaches this fragment only through onPullMsgEvent.
		MessagePullManager.getInstance().getMessageList();
	}

	/**
	 * Because the subscription is sticky, the latest PullMessageEvent posted before registration
	 * is delivered as soon as the fragment registers. MAIN mode lets the handler update views
	 * directly.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onPullMsgEvent(PullMessageEvent event) {
		if (!mIsInit) return;
		//设备消息列表
		if (1 == event.getMsgType()) {
			mCvMsg.setVisibility(View.VISIBLE);
			mVNoneData.setVisibility(View.GONE);
			mDevDatas = event.getDeviceDatas();
			// setNewData replaces the list instead of appending to it.
			mAdapter.setNewData(mDevDatas);
		}
		//联动消息
		else if (0 == event.getMsgType()) {
			// A type-0 event that carries no bean keeps the previously shown summary.
			mSysMsgBean = null == event.getSysMsgBean() ? mSysMsgBean : event.getSysMsgBean();
			if (mSysMsgBean != null) {
				String msgCount;
				// Caps the badge text at two digits: 150 unread shows "99+" and 7 shows "7". A
				// count of 0 hides the badge even when the bean is not flagged read.
				if (mSysMsgBean.getUnReadCount() > 99) {
					msgCount = "99+";
				} else {
					msgCount = String.valueOf(mSysMsgBean.getUnReadCount());
				}
				//消息内容
				mTvSysMsgContent.setText(TextUtils.isEmpty(mSysMsgBean.getMsgContent()) ? getString(R.string.all_message_none_data) : mSysMsgBean.getMsgContent());
				//是否已读，未读的情况显示数量
				if (!mSysMsgBean.isIsread() && !msgCount.equals("0")) {
					mTvMsgCount.setVisibility(View.VISIBLE);
					mTvMsgCount.setText(msgCount);
				} else {
					mTvMsgCount.setVisibility(View.GONE);
				}
				// createTime is passed to Date, so it is read as epoch milliseconds.
				Date dateMsg = new Date(mSysMsgBean.getCreateTime());
				String time = DateUtil.getDateFormatString(mActivity, 2).format(dateMsg); //时间

				String sTime;
				// A message from today shows the "today" label followed by the style-2 formatted
				// time. Any other day uses the style-1 format for the whole value.
				if (DateUtils.isToday(dateMsg.getTime()))//若是今天则显示今天
					sTime = getString(R.string.activity_device_settings_today) + " " + time;
				else
					sTime = DateUtil.getDateFormatString(mActivity, 1).format(dateMsg);
				mTvSysMsgTime.setText(sTime);//输出时间

			} else {
				// With no summary at all, only the content text changes. The time and the badge
				// keep their earlier state.
				mTvSysMsgContent.setText(getString(R.string.all_message_none_data));
			}
		}else if(6 == event.getMsgType()){
			mSafeMsgBean = null == event.getSysMsgBean() ? mSafeMsgBean : event.getSysMsgBean();
			if (mSafeMsgBean != null) {
				// The unread count is shown inline: 3 unread gives "[3]" before the content, and 0
				// adds nothing.
				String msgCount = "";
				//计算数量
				if(mSafeMsgBean.getUnReadCount() != 0){
					msgCount = "["+mSafeMsgBean.getUnReadCount()+"]";
				}

				//判断是否已读
				mTvSafeMsgContent.setText(msgCount+mSafeMsgBean.getMsgContent());
				// The red indicator is only added here. It is removed in jumpSafeMessage when the
				// row is opened.
				if (!mSafeMsgBean.isIsread()) {
					Drawable nav_up=getResources().getDrawable(R.drawable.red_text_back);
					mTvSafeMsgContent.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
				}

				Date dateMsg = new Date(mSafeMsgBean.getCreateTime());
				String time = DateUtil.getDateFormatString(mActivity,2).format(dateMsg); //时间

				String sTime;
				if (DateUtils.isToday(dateMsg.getTime()))//若是今天则显示今天
					sTime = getString(R.string.activity_device_settings_today) + " " + time;
				else
					sTime = DateUtil.getDateFormatString(mActivity, 1).format(dateMsg);
				mTvSafeMsgTime.setText(sTime);//输出时间

			} else {
				mTvSafeMsgContent.setText(getString(R.string.all_message_none_data));
			}
		}else if(11 == event.getMsgType()){
			// Type 11 hides the device card and shows the empty placeholder.
			mCvMsg.setVisibility(View.GONE);
			mVNoneData.setVisibility(View.VISIBLE);
		}
		// Every event that passes the init check ends an active pull-to-refresh, whatever its
		// type.
		if(refreshLayout != null){
			refreshLayout.finishRefresh();
		}
	}
}
