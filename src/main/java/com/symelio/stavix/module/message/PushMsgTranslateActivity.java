/*
 * Turns a tapped push notification into the screen that matches its message type, and closes
 * itself on every path. The payload comes from one of two places. If the CLICK_TO_OPEN extra is
 * set, it is the JSON in the n_extras extra. Otherwise handleOpenClick reads the notification
 * message, parses it, reports the open to JPush and returns the bean. If the app has not started,
 * every route goes through SplashActivity with the type and parameters as extras. If the app is
 * running and the user is logged in, it opens the family member screen, a service list, the
 * doorbell call screen or the main tabs.
 */
package com.symelio.stavix.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.addedservices.cloud.CloudDeviceListActivity;
import com.symelio.stavix.module.addedservices.helpservice.HelpServersListActivity;
import com.symelio.stavix.module.family.FamilyMemberActivity;
import com.symelio.stavix.module.family.bean.FamilyMsgParamBean;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.module.play.doorbell.DoorbellCallActivity;
import com.symelio.stavix.module.play.doorbell.DoorbellMsgParamBean;
import com.symelio.stavix.module.play.doorbell.DoorbellPlayActivity;
import com.symelio.stavix.module.play.doorbell.DoorbellPushBean;
import com.symelio.stavix.module.splash.SplashActivity;

import org.json.JSONObject;

public class PushMsgTranslateActivity extends AppCompatActivity {

    /**
     * When this boolean extra is true, the payload JSON is read straight from the n_extras extra
     * instead of being parsed from the notification message.
     */
    public static final String CLICK_TO_OPEN = "click_to_open";

    public static final String MSG_TYPE_MSG = "1";                  //普通消息
    /**
     * onCreate only branches on types 4, 5 and 8. Any other type, this one included, ends on the
     * main tab screen when the user is logged in.
     */
    public static final String MSG_TYPE_ALARM_MSG = "2";
    public static final String MSG_TYPE_DOORBELL = "4";             //视频门铃分享推送消息
    public static final String MSG_TYPE_FAMILY = "5";               //家庭分享邀请推送消息
    public static final String MSG_TYPE_SWITCH_CHANGED = "7";       //远程开关变化推送消息
    public static final String MSG_TYPE_CLOUD_EXPIRED = "8";        //云服务到期推送消息
    public static final String MSG_TYPE_HELP_SOS = "9";

    public static final String PUSH_MSG_PARAM = "msg_param";  //推送消息参数
    public static final String PUSH_MSG_TYPE = "msg_type";    //推送消息类型

    /**
     * The same key names the payload in the intent extra and inside the notification message JSON.
     */
    public static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_MSGID = "msg_id";
    /**
     * Names the field that tells which push channel delivered the message. Its value is passed on
     * when the open is reported.
     */
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoorbellPushBean pushBean;
        Intent jumpIntent = getIntent();
        // The default is false, so an intent without this extra takes the notification parsing
        // path.
        if (jumpIntent.getBooleanExtra(CLICK_TO_OPEN, false)) {
            String extraJson = getIntent().getStringExtra(KEY_EXTRAS);
            // Gson returns null for a null or empty string, so a missing extra ends in the finish
            // below.
            pushBean = new Gson().fromJson(extraJson, DoorbellPushBean.class);

        } else {
            pushBean = handleOpenClick();
        }
        // The bean is null when there was no message content, the JSON failed to parse, or the
        // extras were empty.
        if (pushBean == null) {
            finish();
            return;
        }

        String msgType = pushBean.getMsg_type();
        // A payload without a type is handled as type "1", which has no dedicated branch and ends
        // on the main tab screen.
        if (TextUtils.isEmpty(msgType)) {
            msgType = "1";
        }

        DoorbellMsgParamBean doorbellParam = null;
        FamilyMsgParamBean familyParam = null;
        CloudServiceExpiredBean cloudParam =null;
        // Only these three types carry typed parameters. For any other type all three stay null,
        // and the typed branches below are skipped.
        switch (msgType) {
            case MSG_TYPE_DOORBELL: //视频门铃分享推送消息
                doorbellParam = pushBean.getDoorbellParamBean();
                break;
            case MSG_TYPE_FAMILY://家庭分享邀请推送消息
                familyParam = pushBean.getFamilyParamBean();
                break;
            case MSG_TYPE_CLOUD_EXPIRED://云服务到期推送消息
                cloudParam = pushBean.getCloudServiceBean();
                break;
        }

        if (SmartHomeApplication.APP_STATE == -1) {//未启动
            Intent splash = new Intent(this, SplashActivity.class);
            // setFlags replaces any flags set earlier. No new-task flag is needed because the
            // start comes from this activity.
            splash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            splash.putExtra(PUSH_MSG_TYPE, msgType);
            if (MSG_TYPE_DOORBELL.equals(msgType) && doorbellParam != null) {
                splash.putExtra("DEVICE_ID", doorbellParam.getDevice_id());
                splash.putExtra("targ", doorbellParam.getTarg());
                splash.putExtra("DEVICE_NAME", doorbellParam.getDevice_name());
            } else if (MSG_TYPE_FAMILY.equals(msgType) && familyParam != null) {
                splash.putExtra("familyId", familyParam.getHouse_guid());
                splash.putExtra("familyName", familyParam.getHouse_name());
                splash.putExtra("role", familyParam.getRole());
            } else if (MSG_TYPE_CLOUD_EXPIRED.equals(msgType)&&cloudParam!=null) {
                // The bean is put as one extra, so its class must be Serializable or Parcelable
                // for putExtra to accept it.
                splash.putExtra("CloudServiceExpiredBean",cloudParam);
            }
            startActivity(splash);
        } else if (SmartHomeApplication.mIsUserLogin) {//已启动已登录
            if (MSG_TYPE_FAMILY.equals(msgType) && familyParam != null) {//跳转到家庭成员管理界面
                Intent intent = new Intent(this, FamilyMemberActivity.class);
                intent.putExtra("familyId", familyParam.getHouse_guid());
                intent.putExtra("familyName", familyParam.getHouse_name());
                intent.putExtra("role", familyParam.getRole());
                startActivity(intent);
            } else  if (MSG_TYPE_CLOUD_EXPIRED.equals(msgType)&&cloudParam!=null) {
                // A service_type of 3 opens the help service list by service id. A value of 2
                // opens the cloud device list in "alarm_service" mode, and any other value opens
                // it in "cloud_service" mode; both go by device id.
                if (cloudParam.getService_type() == 3) {
                    HelpServersListActivity.startCloudActivity(this, cloudParam.getService_id());
                } else {
                    CloudDeviceListActivity.startCloudActivity(this,cloudParam.getService_type() == 2 ? "alarm_service" : "cloud_service",
                            cloudParam.getDevice_id());
                }
            } else if (MSG_TYPE_DOORBELL.equals(msgType) && doorbellParam != null) {//视频分享消息
                // Both values are in seconds. For example, start_time 1000 and now 1031 gives 31 >
                // 30, so the call counts as expired; a status other than 1 also counts as not
                // ringing.
                long now = System.currentTimeMillis() / 1000l;
                if (now - doorbellParam.getStart_time() > 30 || doorbellParam.getStatus() != 1) {//呼叫超时
                    Intent intent = new Intent(this, TabMainActivity.class);
                    intent.putExtra(PUSH_MSG_TYPE, msgType);
                    startActivity(intent);
                    // The return skips the call screen and the final finish below.
                    finish();
                    return;
                }
                // When a doorbell play or call screen is already in front, a second call screen is
                // not stacked on top.
                if (SmartHomeApplication.getApplication().getCurrentActivity() instanceof DoorbellPlayActivity
                        || SmartHomeApplication.getApplication().getCurrentActivity() instanceof DoorbellCallActivity) {
                    finish();
                    return;
                }
                Intent intent = new Intent(SmartHomeApplication.getApplication(), DoorbellCallActivity.class);
                intent.putExtra("DEVICE_ID", doorbellParam.getDevice_id());
                intent.putExtra("targ", doorbellParam.getTarg());
                intent.putExtra("DEVICE_NAME", doorbellParam.getDevice_name());
                startActivity(intent);
            } else {
                // Types 4, 5 and 8 with null parameters also end here.
                Intent intent = new Intent(this, TabMainActivity.class);
                intent.putExtra(PUSH_MSG_TYPE, msgType);
                startActivity(intent);
            }
        }

        //处理完点击跳转结束当前跳转页面
        finish();
    }

    /**
     * 处理用户点击推送的通知
     */
    private DoorbellPushBean handleOpenClick() {
        // The message content is taken first from the intent data URI. If that is empty, it comes
        // from the "JMessageExtra" extra.
        Log.d("PushMessageReceiver", "用户点击打开了通知");
        String msgContent = null;
        if (getIntent().getData() != null) {
            msgContent = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(msgContent)) {//获取消息内容
            if (getIntent().getExtras() != null) {
                msgContent = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        Log.w("PushMessageReceiver", "msg content is " + msgContent);
        if (TextUtils.isEmpty(msgContent)) {
            return null;
        }
        DoorbellPushBean pushBean = null;
        try {
            // The content must be a JSON object. Missing msg_id or n_extras give "" from
            // optString, and an empty n_extras makes Gson return null.
            JSONObject msgJson = new JSONObject(msgContent);
            String messageId = msgJson.optString(KEY_MSGID);
            // optInt returns 0 when rom_type is missing. The value is narrowed to a byte for the
            // report call.
            byte whichPushSdk = (byte) msgJson.optInt(KEY_WHICH_PUSH_SDK);
            String extraJson = msgJson.optString(KEY_EXTRAS);
            // The open is reported only after the payload parses. An exception here skips the
            // report.
            pushBean = new Gson().fromJson(extraJson, DoorbellPushBean.class);

            //上报点击事件
            JPushInterface.reportNotificationOpened(this, messageId, whichPushSdk);
        } catch (Exception e) {
            // Any exception leaves pushBean null, so onCreate finishes without opening a screen.
            Log.w("PushMessageReceiver", "parse notification error");
        }
        return pushBean;
    }
}
