/*
 * Callbacks the presenter uses for loading, refresh and capture animations; shootType is true for
 * screenshots and false after recordings.
 */
package com.symelio.stavix.module.play.doorbell;

import android.graphics.Bitmap;

import com.symelio.stavix.base.IBaseView;

public interface IDoorbellView extends IBaseView {

    void showRefresh(int anim);

    void hideRefresh();

    void startScreenShootAnim(Bitmap lastImage, boolean shootType);

    void showLoadingAnim();
}
