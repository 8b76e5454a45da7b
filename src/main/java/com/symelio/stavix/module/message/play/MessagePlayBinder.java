/*
 * MultiType item binder that inflates a play row for each message and wires its controls to an
 * ItemListener. onCreateViewHolder creates each row, and onBindViewHolder then binds it. Binding
 * sends play/pause and full-screen taps to the listener with the row's adapter position, makes the
 * seek bar ignore touches, and puts the row back in its loading look. The message content is only
 * logged.
 */
package com.symelio.stavix.module.message.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.msg.MessageBean;

import me.drakeet.multitype.ItemViewBinder;

public class MessagePlayBinder extends ItemViewBinder<MessageBean, MessagePlayBinder.MessagePlayHolder> {

    /**
     * One pause flag for the whole binder, flipped by a play/pause tap in any row.
     */
    private boolean mPause;
    /**
     * Overwritten each time a row is created, with the context of the parent list.
     */
    private Context mContext;
    private ItemListener mItemListener;

    public MessagePlayBinder() {
    }

    @Override
    protected MessagePlayHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {

        // attachToRoot is false because the RecyclerView attaches the row itself; the parent still
        // supplies layout params.
        View view = inflater.inflate(R.layout.item_play_view, parent, false);
        mContext = parent.getContext();
        // 返回一个Holder对象
        return new MessagePlayHolder(view);
    }

    @Override
    protected void onBindViewHolder(MessagePlayHolder holder, MessageBean item) {
        try {
            KLog.i("onBindViewHolder MessageBean=" + item);
            holder.ivPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPause = !mPause;
                    if (mItemListener != null) {
                        // Read at tap time so it tracks later moves; it is -1 once the row has
                        // been removed.
                        mItemListener.onPlayPauseClick(holder.getAdapterPosition(), holder.ivPlayPause);
                    }
                }
            });
            // Block user seeking
            holder.seekbar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch keeps the bar from being dragged; progress can still
                    // be set in code.
                    return true;
                }
            });
            holder.ivFullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemListener != null) {
                        mItemListener.onPortLandClick(holder.getAdapterPosition(), holder.ivFullScreen);
                    }
                }
            });

            // Reused holders get their background shown and loading animation restarted on every
            // bind.
            holder.ivBg.setVisibility(View.VISIBLE);
            holder.animLoading.setVisibility(View.VISIBLE);
            holder.animLoading.playAnimation();
        } catch (Exception e) {
            // A failure here is logged, and the row keeps whatever was set before the failure.
            KLog.e(e);
        }
    }

    public void setItemListener(ItemListener itemListener) {
        mItemListener = itemListener;
    }

    class MessagePlayHolder extends RecyclerView.ViewHolder {
        ImageView ivPlayPause;
        SeekBar seekbar;
        ImageView ivFullScreen;
        ImageView ivBg;
        LottieAnimationView animLoading;

        MessagePlayHolder(View itemView) {
            super(itemView);
            ivPlayPause = itemView.findViewById(R.id.item_iv_play_pause);
            seekbar = itemView.findViewById(R.id.item_seek_bar);
            ivFullScreen = itemView.findViewById(R.id.item_iv_full_screen);
            ivBg = itemView.findViewById(R.id.item_iv_bg);
            animLoading = itemView.findViewById(R.id.item_anim_loading);
        }
    }

    /**
     * Row tap callbacks carrying the adapter position and the tapped view; MessagePlayAdapter
     * accepts this type too.
     */
    public interface ItemListener {

        void onPlayPauseClick(int position, ImageView ivPlayPause);

        void onPortLandClick(int position, ImageView ivFullScreen);
    }
}
