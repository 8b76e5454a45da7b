/*
 * Shows toasts through one shared Toast instance, so a new message replaces the one on screen
 * instead of queueing behind it. Toasts are suppressed while the application reports that it is
 * not in the foreground.
 */
package com.symelio.stavix.utils;

import android.widget.Toast;

import com.symelio.stavix.SmartHomeApplication;

public class ToastUtil {
    private static Toast mToast = null;

    public static void showToast(int resId) {
        // A resource id of 0 is ignored here, whereas the two-argument form passes it to getString
        // unchecked.
        if (0 != resId) {
            toast(getStringRes(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(int resId, int duration) {
        toast(getStringRes(resId), duration);
    }

    public static void showToast(String string) {
        toast(string, Toast.LENGTH_SHORT);
    }

    public static void showToast(String string, int duration) {
        toast(string, duration);
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    private static String getStringRes(int resId) {
        return SmartHomeApplication.getApplication().getResources().getString(resId);
    }

    private static void toast(String string, int duration) {
        // Cancelling first keeps at most one toast alive. When the app is in the background,
        // mToast stays null afterwards.
        cancelToast();
        if (SmartHomeApplication.getApplication().isIsForeground()) {
            mToast = Toast.makeText(SmartHomeApplication.getApplication(), string, duration);
            mToast.show();

        }
    }
}
