package com.symelio.stavix.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names of the pictures and videos saved while watching a camera.
 */
public class FileUtil {

    /**
     * @param suffix the extension with its dot, ".jpg" or ".mp4"
     * @return a name unique to the millisecond, e.g. "Stavix_20261215_134510_123.jpg"
     */
    public static String getMediaSaveName(Context context, String suffix) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()
                .replaceAll("[^A-Za-z0-9]", "");
        return (appName.isEmpty() ? "media" : appName) + "_" + time + suffix;
    }
}
