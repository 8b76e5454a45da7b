package com.norvetra.log;

import android.util.Log;

/**
 * Short log calls with the app's tag.
 */
public class L {

    private static final String TAG = "L";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
