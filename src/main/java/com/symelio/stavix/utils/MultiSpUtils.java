/*
 * Stores per-device multi-view settings in a preference file named "sp_name_multi" plus the uid. A
 * fixed four-slot list of play entries is written and read directly through the Context, while
 * per-name audio and video-quality values go through SharedPreferenceUtil under the same file
 * name.
 */
package com.symelio.stavix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

/**
 * Function： 保存同界面共有的 通知设置
 */
public class MultiSpUtils {
    public final static String SP_NAME_MULTI_UID = "sp_name_multi";
    public final static String SP_KEY_MULTI_AUDIO = "KEY_Audio_";
    public final static String SP_KEY_MULTI_QUALITY = "KEY_Quality_";
    public final static String SP_KEY_MULTI_PLAY = "multi_play_";//保存多画面播放

    /**
     * 保存同界面共有的 同名key
     * @param context
     * @param uid
     * @param value 值
     */
    public static boolean saveArray(Context context, String uid, List<String> value) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_MULTI_UID + uid,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        for(int i=0; i<4; i++){
            editor.remove(SP_KEY_MULTI_PLAY + i);
            editor.putString(SP_KEY_MULTI_PLAY + i, i<value.size()?value.get(i):"");
        }

        return editor.commit();
    }
    /**
     * Clears value, then adds only non-empty slots in order, so gaps close up: saving ["a", "",
     * "c"] loads back as ["a", "c"].
     */
    public static void loadArray (Context context, String uid, List<String> value){
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_MULTI_UID + uid,
                Context.MODE_PRIVATE);

        value.clear();
        for(int i=0; i<4; i++){
            String def = "";
            String _value = sp.getString(SP_KEY_MULTI_PLAY + i, def);
            if(!TextUtils.isEmpty(_value))
                value.add(_value);
        }
    }

    public static void putSpMultiAudio(String uid, String name, boolean value) {
        SharedPreferenceUtil.putBoolean(SP_NAME_MULTI_UID + uid, SP_KEY_MULTI_AUDIO + name, value);
    }

    /**
     * An audio flag that was never stored reads as false.
     */
    public static boolean getSpMultiAudio(String uid, String name) {
        return SharedPreferenceUtil.getBoolean(SP_NAME_MULTI_UID + uid, SP_KEY_MULTI_AUDIO + name, false);
    }

    public static void putSpMultiVideoQuality(String uid, String name, int value) {
        SharedPreferenceUtil.putInt(SP_NAME_MULTI_UID + uid, SP_KEY_MULTI_QUALITY + name, value);
    }

    public static int getSpMultiVideoQuality(String uid, String name) {
        // A quality that was never stored reads back as 502.
        return SharedPreferenceUtil.getInt(SP_NAME_MULTI_UID + uid, SP_KEY_MULTI_QUALITY + name, 502);
    }

}
