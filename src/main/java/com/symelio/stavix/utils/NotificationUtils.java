/*
 * Wraps a Context to create notification channels and to build and post notifications. On Android
 * 8.0 and later each constructor creates at most one channel: the default channel, the default
 * channel with a given sound, or, when call is true, the doorbell channel with the default
 * ringtone. The chained setters store options in fields that every later build on the same
 * instance reads. getNotification returns a built notification, while the send methods build
 * through NotificationCompat and post under the given id; flags from setFlags are OR-ed into each
 * result.
 */
package com.symelio.stavix.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Notification工具
 */
public class NotificationUtils extends ContextWrapper {
    /**
     * Both builders in this class use this channel id; the doorbell id is only used to create a
     * channel.
     */
    public static final String DEFAULT_CHANNEL_ID = "StavixDefault";
    private static final String DEFAULT_CHANNEL_NAME = "Stavix";
    public static final String DOORBELL_CALL_CHANNEL_ID = "StavixDoorbell";
    private static final String DOORBELL_CALL_CHANNEL_NAME = "DoorBellCall";

    /**
     * Fetched lazily and cached by getManager.
     */
    private NotificationManager mManager;
    private boolean ongoing = false;
    private RemoteViews remoteViews = null;
    private PendingIntent intent = null;
    private String ticker = "";
    /**
     * 0 equals Notification.PRIORITY_DEFAULT, so an unset priority keeps the default.
     */
    private int priority = 0;
    private boolean onlyAlertOnce = false;
    /**
     * 0 means no timestamp override, so the builder keeps its own.
     */
    private long when = 0;
    private Uri sound = null;
    private int defaults = 0;
    private long[] pattern = null;
    /**
     * Null until setFlags is called.
     */
    private int[] flags;

    @TargetApi(Build.VERSION_CODES.O)
    public NotificationUtils(Context context) {
        super(context);

        // 大于8.0版本，就要创建Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(null, DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public NotificationUtils(Context context, Uri uri) {
        super(context);

        // 大于8.0版本，就要创建Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(uri, DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public NotificationUtils(Context context, boolean call) {
        super(context);

        // With call false, no channel is created here, even on 8.0 and later.
        if (call && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
                    DOORBELL_CALL_CHANNEL_ID, DOORBELL_CALL_CHANNEL_NAME);
        }
    }

    /**
     * 创建通知种类
     *
     * @param channelId
     * @param channelName
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Uri soundUri, String channelId, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);//是否开启指示灯
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁定屏幕
        channel.setLightColor(Color.RED);//指示灯颜色
        channel.enableVibration(true);//设置是否应该震动
        channel.getAudioAttributes();
        channel.getGroup();
        channel.setVibrationPattern(new long[]{0, 500, 1000, 1500});//震动的模式
        // Without a uri the channel keeps the system default sound.
        if (soundUri != null) {
            channel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        }
        channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
        channel.setShowBadge(true);//设置可以显示角标
        // This second pattern replaces the one set above, so the channel vibrates with {100, 100,
        // 200}.
        channel.setVibrationPattern(new
                long[]{100, 100, 200});//设置震动模式
        channel.shouldShowLights();//是否会闪光
        getManager().createNotificationChannel(channel);
    }


    /**
     * Gets NotificationManager once and reuses it for all later calls.
     */
    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 清除该App所有消息通知
     */
    public void clearNotification() {
        getManager().cancelAll();
    }

    /**
     * 清除该ID的消息通知
     *
     * @param id
     */
    public void clearNotification(int id) {
        getManager().cancel(id);
    }

    /**
     * On 8.0 and later the platform builder is used, and only that path passes the setVibrate
     * pattern to a builder; older versions use the compat builder.
     */
    public Notification getNotification(String title, String content, int icon) {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = getChannelNotification(title, content, icon).build();
        } else {
            notification = getNotificationCompat(title, content, icon).build();
        }
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        return notification;
    }

    public void sendNotification(int id, String title, String content, int icon) {
        Notification notification;
        // Always uses the compat builder, which on 8.0 and later posts to the default channel.
        // Posting again with the same id replaces the earlier notification.
        notification =  getNotificationCompat(title, content, icon).build();

        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        getManager().notify(id, notification);
    }

    /**
     * 发送通知
     *
     * @param id
     * @param title
     * @param content
     * @param icon
     */
    public void sendNotificationCompat(int id, String title, String content, int icon) {
        // Builds and posts exactly as sendNotification does.
        Notification notification =  getNotificationCompat(title, content, icon).build();
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        getManager().notify(id, notification);
    }

    /**
     * 创建通知
     *
     * @param title
     * @param content
     * @param icon
     * @return
     */
    private NotificationCompat.Builder getNotificationCompat(String title, String content, int icon) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), DEFAULT_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(icon);

        builder.setPriority(priority);
        builder.setOnlyAlertOnce(onlyAlertOnce);
        builder.setOngoing(ongoing);

        if (remoteViews != null) {
            builder.setContent(remoteViews);
        }
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        if (ticker != null && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        if (when != 0) {
            builder.setWhen(when);
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        if (defaults != 0) {
            builder.setDefaults(defaults);
        }

        builder.setAutoCancel(true);
        return builder;
    }

    /**
     * 使用自定义渠道创建通知
     *
     * @param title
     * @param content
     * @param icon
     * @return
     */
    @TargetApi(Build.VERSION_CODES.O)
    private Notification.Builder getChannelNotification(String title, String content, int icon) {
        Notification.Builder builder = new Notification.Builder(getApplicationContext(),
                DEFAULT_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setOngoing(ongoing)
                .setPriority(priority)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(true);

        if (remoteViews != null) {
            builder.setContent(remoteViews);
        }
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        if (ticker != null && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        if (when != 0) {
            builder.setWhen(when);
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        if (defaults != 0) {
            builder.setDefaults(defaults);
        }
        if (pattern != null) {
            builder.setVibrate(pattern);
        }
        return builder;
    }

    /**
     * Each setter stores its value for every later build on this instance and returns this for
     * chaining.
     */
    public NotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationUtils setContent(RemoteViews big) {
        this.remoteViews = big;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        this.intent = intent;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    public NotificationUtils setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public NotificationUtils setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public NotificationUtils setVibrate(long[] pattern) {
        this.pattern = pattern;
        return this;
    }

    /**
     * Keeps the varargs array as passed; calling with no arguments gives an empty array, which
     * adds no flags.
     */
    public NotificationUtils setFlags(int... flags) {
        this.flags = flags;
        return this;
    }
}
