/*
 * Receives JPush callbacks. Most callbacks only log, while a tapped notification reopens the app
 * through PushMsgTranslateActivity. An arriving notification has its JSON extras parsed to drive
 * doorbell handling or EventBus events. For a fresh doorbell ring the code may replace the JPush
 * notification with its own, open the call screen, store the ring parameters in preferences and
 * play a ring sound; other message types post sticky PullMessageEvents. onCommandResult logs which
 * push channel supplied a token.
 */
package com.symelio.stavix.module.message.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.eventbus.PullMessageEvent;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.module.message.PushMsgTranslateActivity;
import com.symelio.stavix.module.play.doorbell.DoorbellCallActivity;
import com.symelio.stavix.module.play.doorbell.DoorbellMsgParamBean;
import com.symelio.stavix.module.play.doorbell.DoorbellPlayActivity;
import com.symelio.stavix.module.play.doorbell.DoorbellPushBean;
import com.symelio.stavix.utils.NotifyUtils;
import com.symelio.stavix.utils.PlaySoundUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {

	public static final String TAG = "PushMessageReceiver";

	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		Log.e(TAG, "[onMessage] " + customMessage);
	}

	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageOpened] " + message);

		// Any failure to start the activity is logged, and the tap then does nothing.
		try {
			//激活应用
			Intent intent = new Intent(context, PushMsgTranslateActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("click_to_open",true); //点击打开
			bundle.putString("n_extras",message.notificationExtras);
			intent.putExtras(bundle);
			// NEW_TASK is required because a receiver context is not an activity; CLEAR_TOP drops
			// activities above an existing instance of the target.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} catch (Throwable e) {
			Log.e(TAG, "[onNotifyMessageOpened] failed to start activity", e);
		}
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
	}

	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageArrived] " + message);
		// Messages with empty extras post no event at all.
		if(message != null && ObjUtil.isEmpty(message.notificationExtras)){
			return;
		}
		try {
			String notificationExtras = message.notificationExtras;
			//notificationExtras 里的参数是json格式的数据，需要的时候自己进行解析
			if (notificationExtras.contains("msg_type")) {
				Gson mGson = new Gson();
				DoorbellPushBean doorbellPushBean = mGson.fromJson(notificationExtras, DoorbellPushBean.class);
				/**
				 * 在这里处理门铃推送
				 */
				if ("4".equals(doorbellPushBean.getMsg_type())) {
					DoorbellMsgParamBean paramBean = doorbellPushBean.getDoorbellParamBean();
					// Status 1 leads to the ring handling; other statuses go to the branch below.
					if (paramBean != null && paramBean.getStatus() == 1) {
						KLog.e(TAG, "极光推送：" + notificationExtras + "  startTime:" + paramBean.getStart_time() + " 是否登录：" + SmartHomeApplication.mIsUserLogin);
                        KLog.e(TAG, "时间间隔：" + (System.currentTimeMillis() / 1000 - paramBean.getStart_time()));
						// Same 30-second window in epoch seconds as the FCM path; older rings are
						// only logged.
						if (System.currentTimeMillis() / 1000 - paramBean.getStart_time() < 30) {
							Random random = new Random();
							// A random id from 0 to 9998 for the notification this method posts
							// itself.
							int notify_id = random.nextInt(9999);
							// While the current activity is DoorbellPlayActivity or
							// DoorbellCallActivity, no call screen or ring starts. On Android 8.0
							// (API 26) and later, the JPush notification is swapped for one that
							// opens TabMainActivity with msg_type 4.
							if (SmartHomeApplication.getApplication().getCurrentActivity() instanceof DoorbellPlayActivity
									|| SmartHomeApplication.getApplication().getCurrentActivity() instanceof DoorbellCallActivity) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
									NotifyUtils notifyUtils = new NotifyUtils(context);
									notifyUtils.clearNotification(message.notificationId); // 清除之前可能存过的通知
									Intent intent = new Intent(context, TabMainActivity.class);
									intent.putExtra("msg_type", "4");
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									// A time-based request code keeps this PendingIntent separate
									// from earlier ones.
									PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
									notifyUtils.setContentIntent(pIntent);
									notifyUtils.sendNotification(notify_id, message.notificationTitle, message.notificationContent, R.mipmap.ic_launcher);
								}
								return;
							}
							// On API 26 and later, the JPush notification is replaced with one
							// whose tap opens the call screen with the device extras and this
							// notify_id.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								NotifyUtils notifyUtils = new NotifyUtils(context);
								notifyUtils.clearNotification(message.notificationId); // 清除之前可能存过的通知
								Intent intent = new Intent(context, DoorbellCallActivity.class);
								intent.putExtra("DEVICE_ID", paramBean.getDevice_id());
								intent.putExtra("targ", paramBean.getTarg());
								intent.putExtra("DEVICE_NAME", paramBean.getDevice_name());
								intent.putExtra("start_time", paramBean.getStart_time());
								intent.putExtra("notify_id", notify_id);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								// Request code 0 with UPDATE_CURRENT reuses one PendingIntent, so
								// each new ring overwrites the extras of the previous one.
								PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
								notifyUtils.setContentIntent(pIntent);
								notifyUtils.sendNotification(notify_id, message.notificationTitle, message.notificationContent, R.mipmap.ic_launcher);
							}

							// Only an incoming call opens the call screen directly; otherwise only
							// the notification stays.
							if (paramBean.getIncoming_call() == 1) {
								Intent intent = new Intent(SmartHomeApplication.getApplication(), DoorbellCallActivity.class);
								intent.putExtra("DEVICE_ID", paramBean.getDevice_id());
								intent.putExtra("targ", paramBean.getTarg());
								intent.putExtra("DEVICE_NAME", paramBean.getDevice_name());
								intent.putExtra("start_time", paramBean.getStart_time());
								// The call screen gets the id of whichever notification is
								// showing: its own id on API 26 and later, and JPush's id on older
								// versions.
								intent.putExtra("notify_id", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? notify_id : message.notificationId);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								SmartHomeApplication.getApplication().startActivity(intent);

								paramBean.setNotifyId(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? notify_id : message.notificationId);
								// The bean, with that notify id, is saved under door_bell_ring for
								// later reads.
								SharedPreferenceUtil.putBean("USERINFO_SFDDER", "door_bell_ring", paramBean);

                                // The ring sound plays unless a doorbell screen is current and the
                                // app is in the foreground.
                                if ((SmartHomeApplication.getApplication().getCurrentActivity() instanceof DoorbellPlayActivity
                                        || SmartHomeApplication.getApplication().getCurrentActivity() instanceof DoorbellCallActivity)
                                        && SmartHomeApplication.getApplication().isIsForeground()) {
                                } else {
                                    PlaySoundUtil.getInstance(SmartHomeApplication.getApplication()).playRing(true);
                                }
							}
						} else {
                            KLog.e(TAG, "门铃响铃推送，时间超过30S，本次不响铃：" + paramBean.getStart_time());
                        }
					} else {
						// Hang-ups carrying the stored USER_NAME are ignored; event 13 is posted
						// non-sticky, so only current subscribers see it.
						if (!SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "").equals(paramBean.getUser_name())) {
							//挂断
							PullMessageEvent event = new PullMessageEvent(13);
							EventBus.getDefault().post(event);
						}
					}
				} else {
					// Type 5 posts sticky event 14, and every other type posts sticky event 12.
					if ("5".equals(doorbellPushBean.getMsg_type())) {
						PullMessageEvent event = new PullMessageEvent(14);
						EventBus.getDefault().postSticky(event);
					} else {
						PullMessageEvent event = new PullMessageEvent(12);
						EventBus.getDefault().postSticky(event);
					}
				}

				// Logged for every parsed extras message, after the type-specific handling.
				KLog.i(TAG, "HwPushService onPushMsg() " +
						"收到PUSH透传消息," +
						"消息内容为:" + notificationExtras );
			} else {
                PullMessageEvent event = new PullMessageEvent(12);
                EventBus.getDefault().postSticky(event);
            }


		}catch (Exception e){
			// Any exception, such as one from malformed JSON, is printed and stops the rest of the
			// handling; events already posted stay posted.
			e.printStackTrace();
		}
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageDismiss] " + message);
	}

	@Override
	public void onRegister(Context context, String registrationId) {
		// The registration id is only logged, not stored.
		Log.e(TAG, "[onRegister] " + registrationId);
	}

	@Override
	public void onConnected(Context context, boolean isConnected) {
		Log.e(TAG, "[onConnected] " + isConnected);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		Log.e(TAG, "[onCommandResult] " + cmdMessage);
		// 10000: platform token callback
		if (cmdMessage != null && cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
			// The platform code only picks a label for the log line; codes not listed, such as 7,
			// keep "unkown".
			int platform = cmdMessage.extra.getInt("platform");

			String type = "unkown";//当前连接的手机通道
			switch (platform) {
				case 1:
					type = "小米";
					break;
				case 2:
					type = "华为";
					break;
				case 3:
					type = "魅族";
					break;
				case 4:
					type = "OPPO";
					break;
				case 5:
					type = "VIVO";
					break;
				case 6:
					type = "ASUS";
					break;
				case 8:
					type = "FCM";
					break;

			}
			Log.e(TAG, "获取到 " + type + " 的token");
		}
	}

	@Override
	public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
		super.onNotificationSettingsCheck(context, isOn, source);
		Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
	}
}
