/*
 * Handles Firebase Cloud Messaging: a refreshed token is saved, and each message is routed by its
 * data field msg_type. Doorbell messages (type 4) may open the call screen or post a hang-up
 * event, and other data messages post sticky PullMessageEvents. A notification payload of type 1
 * or 9 is also shown locally through sendNotification. The msgType set by the data step decides
 * whether the notification step runs.
 */
package com.symelio.stavix.module.message.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.eventbus.PullMessageEvent;
import com.symelio.stavix.greendao.bean.msg.MessageSummaryBean;
import com.symelio.stavix.module.message.PushMsgTranslateActivity;
import com.symelio.stavix.module.play.doorbell.DoorbellCallActivity;
import com.symelio.stavix.module.play.doorbell.DoorbellMsgParamBean;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.NotificationUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Describe: Firebase
 */
public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Stored under fcm_token in the USERINFO_SFDDER preferences; this method only stores and
        // logs it.
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "fcm_token", token);
        Log.d("push_tag", "Refreshed token");

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("push_tag", "From: " + message.getFrom());

        // Defaults to "1" so a notification without data is still shown; data lacking msg_type
        // sets this to null and skips that step.
        String msgType = "1";
        if (message.getData().size() > 0) {
            Log.d("push_tag", "Message data payload: " + message.getData());
            msgType = message.getData().get("msg_type");
            if (ObjUtil.notEmpty(msgType)) {
                if ("4".equals(msgType)) {
                    String msg_param = message.getData().get("msg_param");
                    DoorbellMsgParamBean paramBean = new Gson().fromJson(msg_param, DoorbellMsgParamBean.class);
                    if (paramBean.getStatus() == 1) {
                        if (paramBean.getIncoming_call() == 1) { //振铃
                            SharedPreferenceUtil.putBean("USERINFO_SFDDER", "door_bell_ring", paramBean);
                            // start_time is in epoch seconds: start 1000 with now 1025 gives 25
                            // and opens the call screen, while now 1030 does not; the bean is
                            // stored either way.
                            if (System.currentTimeMillis() / 1000 - paramBean.getStart_time() < 30) {
                                Intent intent = new Intent(SmartHomeApplication.getApplication(), DoorbellCallActivity.class);
                                intent.putExtra("DEVICE_ID", paramBean.getDevice_id());
                                intent.putExtra("targ", paramBean.getTarg());
                                intent.putExtra("DEVICE_NAME", paramBean.getDevice_name());
                                // NEW_TASK is required when starting an activity from the
                                // application context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                SmartHomeApplication.getApplication().startActivity(intent);
                            }
                        }
                    } else {
                        // Only another user's hang-up posts event 13; with no stored USER_NAME the
                        // empty default is compared. This post is not sticky, so only current
                        // subscribers get it.
                        if (!SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "").equals(paramBean.getUser_name())) {
                            //挂断
                            PullMessageEvent event = new PullMessageEvent(13);
                            EventBus.getDefault().post(event);
                        }
                    }
                } else if ("5".equals(msgType)) {
                    PullMessageEvent event = new PullMessageEvent(14);
                    // Sticky posts keep the last event for subscribers that register later.
                    EventBus.getDefault().postSticky(event);
                } else {
                    PullMessageEvent event = new PullMessageEvent(12);
                    EventBus.getDefault().postSticky(event);
                }
            } else {
                PullMessageEvent event = new PullMessageEvent(12, (MessageSummaryBean) null);
                EventBus.getDefault().postSticky(event);
            }

        }

        // Check if message contains a notification payload.
        if (message.getNotification() != null && ("1".equals(msgType) || "9".equals(msgType))) {
            Log.d("push_tag", "Message Notification Body: " + message.getNotification().getBody());

            // Subscribers receive a summary with one unread message.
            MessageSummaryBean msgSum = new MessageSummaryBean();
            msgSum.setUnReadCount(1);
            PullMessageEvent event = new PullMessageEvent(12, msgSum);
            EventBus.getDefault().postSticky(event);
            sendNotification(message.getNotification(), message.getData(), "9".equals(msgType));
        }

    }

    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data, boolean isAlarm) {
        Intent intent = new Intent(this, PushMsgTranslateActivity.class);
        // Every data entry becomes a string extra for PushMsgTranslateActivity.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A time-based request code gives each notification its own PendingIntent rather than
        // overwriting an earlier one's extras; ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_ONE_SHOT);
        // Milliseconds: wait 0, vibrate 500, pause 1000, vibrate 1500.
        long[] pattern = {0, 500, 1000, 1500};

        Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.alert_new);
        //默认的声音uri
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The bundled alert_new sound applies only when CompanyUtil.isDMCorNGM() is true and the
        // message is type 9; otherwise the system default notification sound is used.
        NotificationUtils notify;

        //是否是DMC或NGM、设备告警
        if (CompanyUtil.isDMCorNGM() && isAlarm) {
            notify = new NotificationUtils(this, uri);
            notify.setSound(uri);
        } else {
            notify = new NotificationUtils(this);
            notify.setSound(defaultSoundUri);
        }
        // The id is milliseconds / 10000, so it changes every ten seconds: 1,234,567 and 1,239,999
        // ms both give 123.
        notify.setOngoing(true)
                .setContentIntent(pendingIntent)
                .setTicker(notification.getTitle())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVibrate(pattern)
                .sendNotification((int) (System.currentTimeMillis() / 10000), notification.getTitle(), notification.getBody(), R.mipmap.ic_launcher);

    }

}
