/*
 * Background service, with no binding, that pre-downloads advertisement images into Glide's cache.
 * A start command may carry a JSON list of AdPic objects under the extra "adPicList"; Gson parses
 * it and each entry with a non-empty picture URL is preloaded. When an image finishes loading, its
 * URL is stored in the "AdCache" shared preferences under the slot key for its list position, so
 * readers can find cached images by slot. The mDestroy flag, set in onDestroy, stops failed loads
 * from being retried after the service ends.
 */
package com.symelio.stavix.module.account;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import java.util.List;

/**
 * 广告图片缓存服务
 */
public class CachePicServices extends Service {

    public static final String SP_NAME_AD_CACHE = "AdCache";//广告图缓存坐标key
    public static final String SP_BEAN_AD_LIST = "ad_pic_list";
    public static final String SP_SHOW_AD_COUNT = "show_ad_count";
    public static final String SP_SHOW_AD_DATE = "show_ad_date";

    /**
     * Slot keys by list position; only the first three pictures get a stored URL.
     */
    public static final String[] SP_CACHE_PIC = {"cache_pic1", "cache_pic2", "cache_pic3"};// 广告缓存坐标值

    private static final String TAG = CachePicServices.class.getSimpleName();

    /**
     * Checked by the failure callback so retries stop once the service is destroyed.
     */
    private boolean mDestroy = false;
    private List<AdPic> mAdPicList;

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.d(TAG, "onCreate() executed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.d(TAG, "onStartCommand() executed");
        // A null intent or an empty extra starts no loads and keeps any earlier list.
        if (intent != null) {
            String adPicListJson = intent.getStringExtra("adPicList");
            if (ObjUtil.notEmpty(adPicListJson)) {
                Gson gson = new Gson();
                mAdPicList = gson.fromJson(adPicListJson, new TypeToken<List<AdPic>>() {
                }.getType());
                cachePic();
            }
        }
        // Returns the base Service result, so restart behavior is the framework default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        mDestroy = true;
        super.onDestroy();
        KLog.d(TAG, "onDestroy() executed");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 缓存广告图片
     */
    private void cachePic() {
        // Index i is the position in the full list, counting skipped empty-URL entries; e.g. an
        // empty first URL leaves cache_pic1 unwritten and the second picture goes to cache_pic2.
        for (int i = 0; i < mAdPicList.size(); i++) {
            AdPic mAdPic = mAdPicList.get(i);
            if (ObjUtil.notEmpty(mAdPic.getPicUrl())) {
                glideCache(mAdPic.getPicUrl(), i);
            }
        }
    }

    /**
     * 拿glide去下载图片并缓存。
     *
     * @param url url地址
     * @param index 第几张图片
     */
    private void glideCache(final String url, final int index) {
        // Preloads with a 5000 ms timeout and caches both source and transformed data on disk;
        // nothing is displayed.
        Glide.with(getApplicationContext())
                .load(url)
                .timeout(5000)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Retries the same URL and index right away each time a load fails, for as
                        // long as the service is alive.
                        if (!mDestroy) {
                            KLog.e("HoloX", "\u56fe\u7247\u52a0\u8f7d\u5931\u8d25\uff1a" + url + "    " + e.getMessage());
                            glideCache(url, index);
                        }
                        // Returning false leaves Glide's own failure handling in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        KLog.d("HoloX", "\u56fe\u7247\u52a0\u8f7d\u5b8c\u6bd5\uff1a" + url);
                        // Pictures past the three slots are still cached by Glide but get no
                        // stored URL.
                        if (index < SP_CACHE_PIC.length) {
                            SharedPreferenceUtil.putString(SP_NAME_AD_CACHE, SP_CACHE_PIC[index], url);
                        }
                        return false;
                    }
                })
                .preload();
    }
}
