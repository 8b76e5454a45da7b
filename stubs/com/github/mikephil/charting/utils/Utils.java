// Replaces com.github.mikephil.charting.utils.Utils of MPAndroidChart 3.1 (not served): the helper the app asks for
// the running SDK version.
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
