/*
 * Looks up drawable resources by name at runtime and returns the id, a Drawable or a decoded
 * Bitmap; both loaders go through getMipmapResByName.
 */
package com.symelio.stavix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

/**
 * 获取本地图片
 */
public class AssetsUtils {

    public static int getMipmapResByName(Context context,String icon) {
        // Searches only the drawable type in this app's package. An unknown name yields 0, which
        // getDrawable then rejects with Resources.NotFoundException.
        int resID = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
        return resID;
    }

    public static Drawable getMipmapDrawableByName(Context context,String icon){
        return context.getResources().getDrawable(getMipmapResByName(context,icon));
    }

    public static Bitmap getMipmapBitmapByName(Context context, String icon){
        return BitmapFactory.decodeResource(context.getResources(),getMipmapResByName(context,icon));
    }
}
