/*
 * Declares the callbacks a barcode capture screen exposes, so that decoding and camera code can
 * draw the viewfinder, post to its handler, report decode results and close the screen.
 */
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.os.Handler;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

public interface ICaptureView {

    ViewfinderView getViewfinderView();

    Handler getCaptureActivityHandler();

    ZxingConfig getConfig();

    void drawViewfinder();

    void setResult(int resultCode, Intent data);

    void handleDecode(Result rawResult);

    void switchFlashImg(int flashState);

    void activityFinish();

    CameraManager getCameraManager();
}
