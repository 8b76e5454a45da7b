/*
 * Plays one video whose path or URL arrives in the "Path" intent extra, using the ijkplayer
 * PlayerView wrapper built over this activity's inflated root layout. onCreate configures the
 * player in one builder chain and starts playback. The lifecycle overrides forward pause, resume,
 * destroy and configuration changes to the player. Back presses go to the player first, and the
 * activity handles them only if the player does not consume them.
 */
package com.symelio.stavix.module.ijk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.PlayerView;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.StatusBarUtil;

/**
 * @描述 IJKPlayer的一个demo
 */
public class IjkPlayActivity extends AppCompatActivity {

    private String mSavePath;
    private String mSaveName;

    private PlayerView mPlayer;
    private Context mContext;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getLayoutInflater();
        // Inflated with a null parent and kept in a field because the same root is handed to
        // PlayerView, which works on the views inside this layout.
        rootView = LayoutInflater.from(this).inflate(R.layout.simple_player_view_player, null);
        setContentView(rootView);

        StatusBarUtil.setTransparent(this);

        mSavePath = getIntent().getStringExtra("Path");
        // The "Path" extra must be present, or substring runs on null; the name is the text after
        // the last "/", e.g. "/sdcard/rec/a.mp4" gives "a.mp4", and a path with no "/" gives the
        // whole string since lastIndexOf returns -1.
        mSaveName = mSavePath.substring(mSavePath.lastIndexOf("/") + 1);//获取视频名称
        KLog.i("mSaveName =" + mSaveName + ", mSavePath=" + mSavePath);

        String source = mSavePath;
        //IJKPlayer进行了封装，需要传入布局 rootview
        mPlayer = new PlayerView(this, rootView)
                .setTitle(mSaveName)
                //需要设置屏幕的显示比例
                .setScaleType(0)
                .setNetWorkTypeTie(false) //设置播放的网络视频不提示流量
                .forbidTouch(false)
                .hideMenu(true) //隐藏菜单
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        // Loads the fixed taken_pic drawable as the thumbnail through Glide; it is
                        // skipped while no context is set.
                        if (mContext != null) {
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.taken_pic);
                            Glide.with(mContext).load(drawable).into(ivThumbnail);

                        }
                    }
                })
                //视频源
                .setPlaySource(source)
                //监听控制的点击事件返回
                .setPlayerBackListener(new OnPlayerBackListener() {
                    // The back control inside the player UI closes the whole activity rather than
                    // only leaving the player.
                    @Override
                    public void onPlayerBack() {
                        //返回
                        finish();
                    }
                })
                .startPlay();


    }


    @Override
    protected void onPause() {
        super.onPause();
        // The field stays null until onCreate's builder chain completes, so each forwarding
        // callback checks it first.
        if (mPlayer != null) {
            mPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPlayer != null) {
            mPlayer.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        if (mPlayer != null) {
            // A true return means the player consumed the back press, so the activity is not
            // finished.
            if (mPlayer.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }


}
