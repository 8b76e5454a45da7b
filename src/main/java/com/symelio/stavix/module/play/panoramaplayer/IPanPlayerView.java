/*
 * Declares the callbacks a panoramic player screen adds to the base player view. They cover SOS
 * and device config results tagged with a request id, loading and refresh states, raw YUV frame
 * drawing, screenshot outcomes and device time results.
 */
package com.symelio.stavix.module.play.panoramaplayer;

import android.graphics.Bitmap;

import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.stavix.module.play.base.IBasePlayerView;

import dalvevia.usercsscfgget.DevCssCfg;

import java.util.List;

/**
 *  全景球机加强版 PlayerView
 *
 *
 */

public interface IPanPlayerView extends IBasePlayerView {

    void sendSosResult(long requestId);

    void getDeviceBindSosResult(long requestId, List<String> devidlist);

    void userCssCfgGet(long requestId, List<DevCssCfg> list);

    void showLoadingAnim();

    void showRefresh(final int code);

    void hideRefresh();

    /**
     * Receives one raw YUV frame together with the pixel width and height needed to read it.
     */
    void drawYuvPresentation(byte[] frame, int width, int height);

    void startScreenShootError();

    void startScreenShootAnim(Bitmap frame, boolean openTransAnim);

    void getTimeError();

    void getTimeSuccess(SetTimeBean setTimeBean);
}
