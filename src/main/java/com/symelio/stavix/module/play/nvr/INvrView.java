/*
 * View contract the NVR presenter drives on top of the base player view. It covers loading and
 * refresh indicators, per-channel loading views, channel status updates, subscribe message updates
 * and the screenshot animation.
 */
package com.symelio.stavix.module.play.nvr;

import android.graphics.Bitmap;

import com.symelio.stavix.module.play.base.IBasePlayerView;

public interface INvrView extends IBasePlayerView {

    void showLoadingAnim();

    void hideRefresh();

    void showRefresh(int pageNum);

    void updateSubscribeMessage(int subscribeMessage);

    void catPicturs();

    void hideRefreshOnly();

    void startScreenShootAnim(Bitmap bitmap, boolean isHorizontal);

    void showChanLoadingView();

    void hideChanLoadingView(int channel, int channelIndex);

    void updateChansStatus(Integer[] channelStatus);
}
