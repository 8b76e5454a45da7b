// Replaces the ijkplayer wrapper com.dou361.ijkplayer (not served; ijkplayer is native code) with a stand-in that plays
// no video: it drives the controls of layout simple_player_view_player (title, thumbnail, back) and, on startPlay,
// shows the thumbnail with a "not available" notice. It keeps the source it was given.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.symelio.stavix.R;

public class PlayerView {

    private final Activity mActivity;
    private final TextView mTitle;
    private final ImageView mThumbnail;
    private final TextView mStatus;
    private String mPlaySource;
    private int mScaleType;
    private boolean mHideMenu;
    private boolean mForbidTouch;
    private boolean mNetWorkTypeTie = true;
    private boolean mPlaying;
    private OnPlayerBackListener mBackListener;

    public PlayerView(Activity activity, View rootView) {
        mActivity = activity;
        mTitle = rootView.findViewById(R.id.app_video_title);
        mThumbnail = rootView.findViewById(R.id.iv_thumbnail);
        mStatus = rootView.findViewById(R.id.app_video_status_text);
        rootView.findViewById(R.id.app_video_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackListener != null) {
                    mBackListener.onPlayerBack();
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    public PlayerView setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public PlayerView setScaleType(int scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        mHideMenu = hide;
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        mForbidTouch = forbid;
        return this;
    }

    public PlayerView setNetWorkTypeTie(boolean tie) {
        mNetWorkTypeTie = tie;
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        if (listener != null) {
            listener.onShowThumbnail(mThumbnail);
        }
        return this;
    }

    public PlayerView setPlaySource(String source) {
        mPlaySource = source;
        return this;
    }

    public String getPlaySource() {
        return mPlaySource;
    }

    public PlayerView setPlayerBackListener(OnPlayerBackListener listener) {
        mBackListener = listener;
        return this;
    }

    /** No video decoder here: the thumbnail stays and the notice shows. */
    public PlayerView startPlay() {
        mPlaying = false;
        mThumbnail.setVisibility(View.VISIBLE);
        mStatus.setVisibility(View.VISIBLE);
        return this;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public PlayerView onPause() {
        return this;
    }

    public PlayerView onResume() {
        return this;
    }

    public PlayerView onDestroy() {
        mPlaying = false;
        return this;
    }

    public PlayerView onConfigurationChanged(Configuration newConfig) {
        return this;
    }

    /** True when the player used the press itself; it never does, having no full-screen mode of its own. */
    public boolean onBackPressed() {
        return false;
    }
}
