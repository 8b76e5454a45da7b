/*
 * Binds each location (PspInfoBean) into a grid cell with its picture, name and delete icon. An
 * item with psp id -1 shows the add picture. Any other item is matched by id against the
 * response's picture list and loaded from that URL with Glide. If there is no match or the load
 * fails, it falls back to a local JPEG for the uid, device and id, and then to a placeholder.
 * Clicks go to the OnItemClick listener with the current edit flag, and setmEditModel rebinds
 * every row so the delete icons follow the mode.
 */
package com.symelio.stavix.module.play.player.location;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.symelio.mkiot.NativeBean.PspInfoBean;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.widget.RoundedImageView;

import solrira.userdevicepositionget.PPInfo;
import solrira.userdevicepositionget.UserDevicePositionGetResponse;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class LocationBinder extends ItemViewBinder<PspInfoBean, LocationBinder.LocationBinderHolder> {
    /**
     * Assigned from the parent in onCreateViewHolder, so it is set before any bind uses it for
     * Glide.
     */
    private Context mContext;
    private LocationBottomPopupView.OnItemClick mOnItemClick;
    /**
     * When true, delete icons show, and every click reports edit mode to the listener.
     */
    private boolean mEditModel = false;
    /**
     * Source of picture URLs matched by psp id; replacing it through setmResponse does not rebind
     * rows on its own.
     */
    private UserDevicePositionGetResponse mResponse;
    private String mUid;
    private String mDeviceId;

    public LocationBinder(UserDevicePositionGetResponse response, String uid, String deviceId) {
        mResponse = response;
        mUid = uid;
        mDeviceId = deviceId;
    }

    public void setmOnItemClick(LocationBottomPopupView.OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    public boolean ismEditModel() {
        return mEditModel;
    }

    public void setmEditModel(boolean mEditModel) {
        this.mEditModel = mEditModel;
        // Notifying the whole range rebinds every row, so each delete icon's visibility is
        // recomputed for the new mode.
        getAdapter().notifyItemRangeChanged(0,getAdapter().getItemCount());
    }

    public void setmResponse(UserDevicePositionGetResponse response) {
        mResponse = response;
    }

    public void setmUid(String uid) {
        mUid = uid;
    }

    public void setmDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    @Override
    protected LocationBinderHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.location_bottom_popup_item, parent, false);
        mContext = parent.getContext();
        return new LocationBinderHolder(root);

    }

    @Override
    protected void onBindViewHolder(@NonNull final LocationBinderHolder holder, @NonNull final PspInfoBean item) {
        // Listeners are set on every bind so they capture the item now shown, because holders are
        // reused for other items.
        holder.bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(item, mEditModel);
                }
            }
        });

        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemRemove(item, mEditModel);
                }
                KLog.i("binder onItemRemove size"+getAdapter().getItems().size());
            }
        });

        //判断是否为特殊项，如添加按钮
        Glide.with(mContext).clear(holder.bg);
        // The view's earlier Glide request is cleared first so a reused cell cannot receive a
        // previous item's image. hasUrl records whether a server URL matched.
        boolean hasUrl =false;
        // The -1 entry gets the add drawable and skips both the URL lookup and the local file.
        if (item.getPsp_id() == -1) {
            holder.bg.setImageResource(R.drawable.location_pic_add);
        } else {
            // Takes the first picture whose psp id equals the item's. For example, item 3 loads
            // the URL of the first PPInfo with id 3 and stops. With no response or no match,
            // hasUrl stays false.
            if(!ObjUtil.isEmpty(mResponse)){
                for (int i = 0; i < mResponse.getPicInfoList().size(); i++) {
                    PPInfo ppInfo = mResponse.getPicInfo(i);
                    if (ppInfo.getPspId() == item.getPsp_id()) {
                        hasUrl = true;
                        Glide.with(mContext)
                                .load(ppInfo.getPspPicUrl())
                                .skipMemoryCache(false)
                                .error(R.drawable.location_pic_test)
                                .into(new ViewTarget<RoundedImageView, Drawable>(holder.bg) {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        holder.bg.setImageDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // The errorDrawable argument is ignored: the local file is
                                        // used if it exists, otherwise the same placeholder that
                                        // error() names.
                                        File localPic = new File(FileUtils.getPspJPEGPath(mUid, mDeviceId, String.valueOf(item.getPsp_id())));
                                        if (localPic.exists()) {
                                            holder.bg.setImageURI(Uri.parse(localPic.getAbsolutePath()));
                                        }else {
                                            holder.bg.setImageResource(R.drawable.location_pic_test);
                                        }
                                    }
                                });
                        KLog.i("psp binder onBindViewHolder hasUrl =true"+", ppInfo="+ppInfo.getPspPicUrl());
                        break;
                    }
                }
            }
            // No server URL matched, so show the local copy if present, else the placeholder.
            if (!hasUrl) {
                File localPic = new File(FileUtils.getPspJPEGPath(mUid, mDeviceId, String.valueOf(item.getPsp_id())));
                if (localPic.exists()) {
                    holder.bg.setImageURI(Uri.parse(localPic.getAbsolutePath()));
                }else {
                    holder.bg.setImageResource(R.drawable.location_pic_test);
                }
                KLog.i("psp binder onBindViewHolder localPic ="+localPic.exists()+", localPic.path="+localPic.getAbsolutePath());
            }
            KLog.i("psp binder onBindViewHolder hasUrl ="+hasUrl);
        }

        holder.name.setText(item.getPsp_name());
        // The delete icon shows only in edit mode and never at position 0. For example, with edit
        // mode on, position 0 stays hidden while position 2 shows it.
        holder.del.setVisibility(!mEditModel || getPosition(holder) == 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Holds one cell's image, name and delete views so each bind does not look them up again.
     */
    public class LocationBinderHolder extends RecyclerView.ViewHolder {

        RoundedImageView bg;
        TextView name;
        ImageView del;

        public LocationBinderHolder(@NonNull View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.iv_location_image);
            name = itemView.findViewById(R.id.tv_location_name);
            del = itemView.findViewById(R.id.iv_location_del);
        }

    }
}
