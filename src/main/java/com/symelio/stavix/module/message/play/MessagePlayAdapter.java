/*
 * Shows one play row per message in a RecyclerView, each with a play/pause button, a seek bar, a
 * full-screen button, a background image and a loading animation. Binding a row does three things.
 * It sends play/pause and full-screen taps to the listener given by setItemListener, along with
 * the row's adapter position. It makes the seek bar ignore touches. It puts the row back in its
 * loading look. The message itself is only logged.
 */
package com.symelio.stavix.module.message.play;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.msg.MessageBean;

import java.util.List;

public class MessagePlayAdapter extends BaseQuickAdapter<MessageBean, MessagePlayAdapter.MessagePlayHolder> {

    private boolean mPause;
    private MessagePlayBinder.ItemListener mItemListener;

    public MessagePlayAdapter(List<MessageBean> list) {
        super(R.layout.item_play_view, list);
    }

    /**
     * Takes the binder's ItemListener type; null is allowed, and button taps then only flip the
     * pause flag.
     */
    public void setItemListener(MessagePlayBinder.ItemListener itemListener) {
        mItemListener = itemListener;
    }

    @Override
    protected void convert(MessagePlayHolder holder, MessageBean item) {
        try {
            KLog.i("onBindViewHolder MessageBean=" + item);
            holder.ivPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single flag for the whole adapter: it flips on each play/pause tap from
                    // any row.
                    mPause = !mPause;
                    if (mItemListener != null) {
                        // The position is read at tap time, so it follows later inserts or
                        // removals; it is -1 if the row has since been removed.
                        mItemListener.onPlayPauseClick(holder.getAdapterPosition(), holder.ivPlayPause);
                    }
                }
            });
            // Block user seeking
            holder.seekbar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so dragging never moves the bar; code
                    // can still set its progress.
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

            // Rows are reused, so each bind shows the background and restarts the loading
            // animation, whatever state a previous message left.
            holder.ivBg.setVisibility(View.VISIBLE);
            holder.animLoading.setVisibility(View.VISIBLE);
            holder.animLoading.playAnimation();
        } catch (Exception e) {
            KLog.e(e);
        }
    }

    class MessagePlayHolder extends BaseViewHolder {
        ImageView ivPlayPause;
        SeekBar seekbar;
        ImageView ivFullScreen;
        ImageView ivBg;
        LottieAnimationView animLoading;

        /**
         * Looks up the row's child views once per inflated row, so binding does not search for
         * them again.
         */
        MessagePlayHolder(View itemView) {
            super(itemView);
            ivPlayPause = itemView.findViewById(R.id.item_iv_play_pause);
            seekbar = itemView.findViewById(R.id.item_seek_bar);
            ivFullScreen = itemView.findViewById(R.id.item_iv_full_screen);
            ivBg = itemView.findViewById(R.id.item_iv_bg);
            animLoading = itemView.findViewById(R.id.item_anim_loading);
        }
    }

    public interface ItemListener {

        void onPlayPauseClick(int position, ImageView ivPlayPause);

        void onPortLandClick(int position, ImageView ivFullScreen);
    }
}
