/*
 * Binds scene records to item_scene rows and keeps track of which row carries enable 1. convert
 * records the position of each bound item whose enable is 1. setEnable then uses that position to
 * reset the earlier item to 0 when another item is enabled.
 */
package com.symelio.stavix.module.home;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AssetsUtils;

import jalnodor.SceneInfo;

public class SceneAdapter extends BaseQuickAdapter<SceneInfo, BaseViewHolder> {

    public SceneAdapter() {
        super(R.layout.item_scene);
    }

    /**
     * Position of the item last bound or set with enable 1, or -1 when none has been seen yet.
     */
    private int mLastPosition = -1;

    /**
     * Positions at or past the list size are ignored. The chosen item is rebuilt with enable 1,
     * the earlier one with 0, and the whole list is then redrawn.
     */
    public void setEnable(int position, int enable) {
        if (mData.size() > position) {
            SceneInfo.Builder builder = mData.get(position).toBuilder();
            builder.setEnable(1);
            SceneInfo newData = builder.build();
            mData.set(position, newData);

            // Skips the earlier item when it is the same row, or when the list has shrunk below
            // it, which would otherwise make get throw.
            if (mLastPosition != -1 && mLastPosition != position && mLastPosition < mData.size()) {
                SceneInfo.Builder lastBuilder = mData.get(mLastPosition).toBuilder();
                lastBuilder.setEnable(0);
                mData.set(mLastPosition, lastBuilder.build());
            }
            mLastPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final SceneInfo item) {
        if (item.getEnable() == 1) {
            mLastPosition = helper.getPosition();
        }
        String name = item.getSceneName();
        // For four fixed scene ids an empty resId falls back to that scene's bundled drawable. Any
        // other id, or a non-empty resId, goes through getDefaultSceneIconName.
        helper.setImageResource(R.id.item_scene_image, "0a0a79f667629ea6cecd8dc225ffefb0".equals(item.getSceneId())
                ? TextUtils.isEmpty(item.getResId()) ? R.drawable.ic_gohome_n : getDefaultSceneIconName(mContext, item.getResId()) : "b2f2363f56da29b458ce80e64db856c0".equals(item.getSceneId())
                ? TextUtils.isEmpty(item.getResId()) ? R.drawable.ic_walk_n : getDefaultSceneIconName(mContext, item.getResId()) : "abff0f9c08f344ec9a77d992829b7922".equals(item.getSceneId())
                ? TextUtils.isEmpty(item.getResId()) ? R.drawable.ic_morning_n : getDefaultSceneIconName(mContext, item.getResId()) : "94013c4ed339c072d869dddc2577105d".equals(item.getSceneId())
                ? TextUtils.isEmpty(item.getResId()) ? R.drawable.ic_night_n : getDefaultSceneIconName(mContext, item.getResId()) : getDefaultSceneIconName(mContext, item.getResId()));
        helper.setText(R.id.item_scene_name, name);
        helper.addOnClickListener(R.id.item_scene_edit);
    }

    /**
     * Replaces everything after the last underscore with "n" and looks that name up as a mipmap,
     * so "scene_sleep_s" becomes "scene_sleep_n". A name with no underscore becomes just "n", and
     * an empty name yields ic_gohome_n.
     */
    public static int getDefaultSceneIconName(Context ctx, String name) {
        if (ObjUtil.notEmpty(name)) {
            String iconName = name.substring(0, name.lastIndexOf("_") + 1) + "n";
            return AssetsUtils.getMipmapResByName(ctx, iconName);
        } else {
            return R.drawable.ic_gohome_n;
        }
    }
}
