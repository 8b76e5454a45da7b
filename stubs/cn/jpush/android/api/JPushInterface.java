// Replaces the JPush client SDK (cn.jpush.android, not served): a stand-in without a push server. init gives the
// install a registration id (kept in SharedPreferences); deliverNotification/deliverNotificationOpened/deliverCustomMessage
// hand a push to the JPushMessageReceiver subclasses the app declares in its manifest, as the SDK would.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    private static final String PREFS = "jpush_standin";
    private static final String KEY_REG_ID = "registration_id";

    private static boolean sDebugMode;
    private static final List<String> sOpenedReports = Collections.synchronizedList(new ArrayList<String>());

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_REG_ID, null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REG_ID, id).apply();
        }
    }

    /** The install's registration id, or "" before init. */
    public static String getRegistrationID(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_REG_ID, "");
    }

    /** Records that the user opened the notification {@code msgId}. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
        sOpenedReports.add(msgId);
    }

    /** The message ids reported opened, oldest first. */
    public static List<String> getOpenedReports() {
        return new ArrayList<>(sOpenedReports);
    }

    /** A notification push arrives: each declared receiver's onNotifyMessageArrived runs on the main thread. */
    public static void deliverNotification(final Context context, final NotificationMessage message) {
        deliver(context, new Delivery() {
            @Override
            public void to(JPushMessageReceiver receiver) {
                receiver.onNotifyMessageArrived(context, message);
            }
        });
    }

    /** The user taps a notification: each declared receiver's onNotifyMessageOpened runs on the main thread. */
    public static void deliverNotificationOpened(final Context context, final NotificationMessage message) {
        deliver(context, new Delivery() {
            @Override
            public void to(JPushMessageReceiver receiver) {
                receiver.onNotifyMessageOpened(context, message);
            }
        });
    }

    /** A custom message arrives: each declared receiver's onMessage runs on the main thread. */
    public static void deliverCustomMessage(final Context context, final CustomMessage message) {
        deliver(context, new Delivery() {
            @Override
            public void to(JPushMessageReceiver receiver) {
                receiver.onMessage(context, message);
            }
        });
    }

    private interface Delivery {
        void to(JPushMessageReceiver receiver);
    }

    private static void deliver(Context context, final Delivery delivery) {
        final List<JPushMessageReceiver> receivers = findReceivers(context);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                for (JPushMessageReceiver receiver : receivers) {
                    delivery.to(receiver);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }

    /** The receivers the app declares in its manifest that are JPushMessageReceivers. */
    private static List<JPushMessageReceiver> findReceivers(Context context) {
        List<JPushMessageReceiver> receivers = new ArrayList<>();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            return receivers;
        }
        if (info.receivers == null) {
            return receivers;
        }
        for (ActivityInfo receiver : info.receivers) {
            try {
                Class<?> cls = Class.forName(receiver.name, true, context.getClassLoader());
                if (JPushMessageReceiver.class.isAssignableFrom(cls)) {
                    receivers.add((JPushMessageReceiver) cls.getDeclaredConstructor().newInstance());
                }
            } catch (ClassNotFoundException e) {
                // A receiver of a part not built: not a push receiver here.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create receiver " + receiver.name, e);
            }
        }
        return receivers;
    }
}
