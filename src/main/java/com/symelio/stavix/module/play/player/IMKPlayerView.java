/*
 * Declares the callbacks a player screen implements so its presenter can drive it: loading and
 * refresh states, connection status, the screenshot animation, and the results of SOS, bind,
 * cloud-config and time requests.
 */
package com.symelio.stavix.module.play.player;

import android.graphics.Bitmap;

import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.stavix.module.play.base.IBasePlayerView;

import dalvevia.usercsscfgget.DevCssCfg;

import java.util.List;

public interface IMKPlayerView extends IBasePlayerView {
   void startScreenShootAnim(Bitmap thumb, boolean show);

   void showLoadingAnim();

   void showRefresh(int errorCode);

   void hideRefresh();

   void onConnect(int deviceStatus);

   /**
    * Error codes arrive here as long, while showRefresh takes an int.
    */
   void sendSosResult(long errorCode);

   void getDeviceBindSosResult(long errorCode, List<String> devIdList);

   void userCssCfgGet(long errorCode, List<DevCssCfg> devCssCfgs);

    void getTimeSuccess(SetTimeBean timeBean);

    void userSynTime();

    void hasConnect();
}
