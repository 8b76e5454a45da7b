// Replaces the ijkplayer wrapper com.dou361.ijkplayer (not served): screen measures.
package com.dou361.ijkplayer.utils;

import android.content.Context;

public class ResourceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
