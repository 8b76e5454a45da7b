package com.peltador.smarthome;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The live-view surface of a camera screen: a TextureView joined to the shared PeltaDor player,
 * which decodes the stream onto it and takes snapshots from it.
 */
public class PeltaDorTextureView extends TextureView {

    private PeltaDor mPeltaDor;

    public PeltaDorTextureView(Context context) {
        this(context, null);
    }

    public PeltaDorTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeltaDorTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPeltaDor = PeltaDor.instance(context.getApplicationContext());
        mPeltaDor.setTextureView(this);
    }

    public PeltaDor getPeltaDor() {
        return mPeltaDor;
    }

    public Bitmap makeScreenShotWithFileAddr(String pathAddress, String name, boolean isSavePhoto) {
        return ImgUtils.startScreenShoot(this, pathAddress, name, isSavePhoto);
    }

    public boolean isPlaying() {
        return mPeltaDor != null && mPeltaDor.isPlaying();
    }

    public void playRelease() {
        if (mPeltaDor != null) {
            mPeltaDor.releasePeltaDor();
        }
    }
}
