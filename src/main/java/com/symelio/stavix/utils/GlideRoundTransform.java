/*
 * Centre-crops a picture to the target size, then rounds its corners with a radius converted once
 * from dp to px. equals, hashCode and the disk cache key all come from ID plus that pixel radius,
 * so Glide can reuse results per radius.
 */
package com.symelio.stavix.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops a picture and rounds its corners by a radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.symelio.stavix.utils.GlideRoundTransform";
    private final int mRadiusPx;

    public GlideRoundTransform(int radiusDp) {
        // Uses the system display density, so 8 dp at density 2.0 gives 16 px.
        mRadiusPx = DensityUtil.dp2px(radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first so the corners are rounded on the final visible bounds.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, mRadiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadiusPx == mRadiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key bytes, so each radius gets its own disk cache entry.
        messageDigest.update((ID + mRadiusPx).getBytes(Charset.forName("UTF-8")));
    }
}
