/*
 * Builds and posts Android notifications from settings held on one instance. Callers chain the
 * setters to store values such as the ongoing state, custom view, tap intent, ticker, priority,
 * time, sound, defaults, vibration pattern, raw flags and channel id, then call getNotification or
 * a send method, which read those fields at that moment. Stored values stay in effect for later
 * calls until they are changed. getNotification uses the framework channel builder on Android O
 * and later and the compat builder below that, while both send methods always use the compat
 * builder. Every path ORs the raw flags into the built notification and sets auto-cancel;
 * initChannel is a separate static step that registers a channel id the builders can name.
 */
package com.symelio.stavix.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

/**
 * 发送通知的工具类
 **/
public class NotifyUtils extends ContextWrapper {
    /**
     * Channel id used when setChannelId is never called; on O and later a channel with this id
     * must be registered through initChannel before notifications using it can appear.
     */
    public static final String DEFAULT_CHANNEL_ID = "StavixDefault";
    public static final String DEFAULT_CHANNEL_NAME = "Stavix";

    /**
     * Second id and name pair: passing them to initChannel with a sound and to setChannelId gives
     * a channel whose sound and vibration are configured separately from the default channel.
     */
    public static final String DOORBELL_CALL_CHANNEL_ID = "StavixDoorbellCall";
    public static final String DOORBELL_CALL_CHANNEL_NAME = "DoorBellCall";


    /**
     * Stays null until getManager fills it on first use, so it is always read through getManager.
     */
    private NotificationManager mManager;

    private boolean ongoing = false;
    private RemoteViews remoteViews = null;
    private PendingIntent intent = null;
    private String ticker = "";
    private int priority = 0;
    private boolean onlyAlertOnce = false;
    /**
     * Zero means unset: the builders then keep their own default timestamp instead of calling
     * setWhen.
     */
    private long when = 0L;
    private Uri sound = null;
    private int defaults = 0;
    /**
     * Raw Notification.flags bits that are ORed into the notification after it is built; null or
     * empty adds nothing.
     */
    private int[] flags;
    /**
     * Only getChannelNotification applies this pattern; the compat builder path ignores it.
     */
    private long[] pattern = null;
    private String channelId = DEFAULT_CHANNEL_ID;

    public NotifyUtils(Context context) {
        super(context);
    }

    /**
     * 初始化用于区分的通道
     */
    public static void initChannel(Context context, String channelId, String channelName, Uri notiSound) {
        // Registers a channel with high importance, red light, vibration, Do Not Disturb bypass
        // and secret lock-screen visibility. NotificationChannel exists only from Android O, so
        // callers must check the API level first. Once a channel id exists, creating it again does
        // not change its sound or vibration, so the first call for each id fixes those settings.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        // 检测是否绕过免打扰模式
        channel.canBypassDnd();
        // 设置闪光灯
        channel.enableLights(true);
        // 设置锁屏可见性
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        // 设置通知出现时的闪光灯（如果 android 设备支持的话）
        channel.setLightColor(Color.RED);
        channel.canShowBadge();
        // 设置振动
        channel.enableVibration(true);
        channel.getAudioAttributes();
        channel.getGroup();
        // With a null sound the channel keeps the system default notification sound.
        if (notiSound != null) {
            channel.setSound(notiSound, null);
        }
        channel.setBypassDnd(true);
        // The first value is the delay before vibrating: wait 100 ms, vibrate 100 ms, then stay
        // off for 200 ms.
        channel.setVibrationPattern(new long[]{100, 100, 200});
        channel.shouldShowLights();

        // 最后在notificationmanager中创建该通知渠道
        notificationManager.createNotificationChannel(channel);
    }


    public NotificationManager getManager() {
        // Lazily fetches the system service once and reuses it on every later call.
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 清除所有通知
     */
    public void clearNotification() {
        getManager().cancelAll();
    }

    /**
     * 清除id为 notifyId 的通知
     */
    public void clearNotification(int notifyId) {
        getManager().cancel(notifyId);
    }

    /**
     * Builds the notification without posting it. On O and later the framework builder applies
     * both the channel id and the vibration pattern; below O the compat builder is used.
     */
    public Notification getNotification(String title, String content, int icon) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = getChannelNotification(title, content, icon).build();
        } else {
            NotificationCompat.Builder builder = getNotificationCompat(title, content, icon);
            notification = builder.build();
        }
        // Example: setFlags(Notification.FLAG_NO_CLEAR, Notification.FLAG_INSISTENT) adds both
        // bits on top of bits the builder already set, such as the auto-cancel bit.
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        return notification;
    }

    /**
     * Posts under notifyId, and posting again with the same id replaces the earlier notification.
     * The compat builder is used on every API level, so a pattern from setVibrate is not applied
     * here.
     */
    public void sendNotification(int notifyId, String title, String content, int icon) {
        NotificationCompat.Builder builder = getNotificationCompat(title, content, icon);
        Notification notification = builder.build();
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        getManager().notify(notifyId, notification);
    }

    /**
     * Same steps as sendNotification: the compat builder, the flags ORed in, then the notification
     * posted under notifyId.
     */
    public void sendNotificationCompat(int notifyId, String title, String content, int icon) {
        NotificationCompat.Builder compat = getNotificationCompat(title, content, icon);
        Notification notification = compat.build();
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        getManager().notify(notifyId, notification);
    }


    /**
     * 兼容低版本的兼容类
     *
     * @param title   通知标题
     * @param content 通知内容
     * @param icon    通知图标
     */
    private NotificationCompat.Builder getNotificationCompat(String title, String content, int icon) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the compat builder needs the channel id; below O channels do not
            // exist and channelId is not used.
            builder = new NotificationCompat.Builder(getApplicationContext(), channelId);

        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(icon);
        // Priority affects only devices below O; on O and later the channel importance set in
        // initChannel decides.
        builder.setPriority(priority);
        builder.setOnlyAlertOnce(onlyAlertOnce);
        builder.setOngoing(ongoing);
        // When set, a custom RemoteViews replaces the standard title and text layout.
        if (remoteViews != null) {
            builder.setContent(remoteViews);
        }
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        // A null or empty ticker is skipped, so no ticker text is set.
        if (ticker != null && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        if (when != 0) {
            builder.setWhen(when);
        }
        if (sound != null) {
            builder.setSound(sound);
        }

        // Holds Notification.DEFAULT_* bits such as DEFAULT_SOUND or DEFAULT_VIBRATE; zero leaves
        // them unset.
        if (defaults != 0) {
            builder.setDefaults(defaults);
        }
        // Tapping the notification dismisses it.
        builder.setAutoCancel(true);
        return builder;
    }

    /**
     * 创建通知，并设置它的标题，内容，通道id，以及图标
     *
     * @param title   通知标题
     * @param content 通知内容
     * @param icon    图标
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification.Builder getChannelNotification(String title, String content, int icon) {
        // Mirrors getNotificationCompat setting by setting on the framework Notification.Builder;
        // the vibration pattern is the one extra setting.
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), channelId)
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


    public NotifyUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    /**
     * Must name a channel already created with initChannel, or the notification is not shown on O
     * and later.
     */
    public NotifyUtils setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public NotifyUtils setContent(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
        return this;
    }

    public NotifyUtils setContentIntent(PendingIntent intent) {
        this.intent = intent;
        return this;
    }

    public NotifyUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotifyUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotifyUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    public NotifyUtils setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotifyUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public NotifyUtils setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public NotifyUtils setVibrate(long[] pattern) {
        this.pattern = pattern;
        return this;
    }

    /**
     * Replaces any earlier flags; calling it with no arguments gives an empty array, which adds
     * nothing.
     */
    public NotifyUtils setFlags(int... flags) {
        this.flags = flags;
        return this;
    }


}
