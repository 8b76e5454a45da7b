package com.symelio.stavix.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp / sp / px conversions. The dp forms use the system display metrics, so they need no context.
 */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** For Kotlin callers, which pass whole dp values as Int. */
    public static int dp2px(int dpValue) {
        return dp2px((float) dpValue);
    }

    public static int px2dp(int pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
