// Replaces the zxing capture library com.yzq.zxinglibrary (not served): a stand-in camera, as there is no camera here.
// It "opens" on the preview surface, works out the scan frame from the screen size and holds the torch state; what it
// sees is a picture a caller hands it with setStandInFrame (none by default), which the capture handler decodes.
package com.yzq.zxinglibrary.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

public class CameraManager {

    /** Torch states handed to ICaptureView.switchFlashImg. */
    public static final int FLASH_OPEN = 8;
    public static final int FLASH_CLOSE = 9;

    public interface RectBack {
        void rect(Rect rect);
    }

    private static volatile Bitmap sStandInFrame;

    private final Context context;
    private final ZxingConfig config;
    private final RectBack rectBack;
    private boolean open;
    private boolean torchOn;
    private Rect framingRect;

    public CameraManager(Context context, ZxingConfig config, RectBack rectBack) {
        this.context = context;
        this.config = config;
        this.rectBack = rectBack;
    }

    /** What the stand-in camera sees from now on (null: nothing to decode). */
    public static void setStandInFrame(Bitmap frame) {
        sStandInFrame = frame;
    }

    public static Bitmap getStandInFrame() {
        return sStandInFrame;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        open = true;
        Rect rect = getFramingRect();
        if (rectBack != null) {
            rectBack.rect(new Rect(rect));
        }
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void closeDriver() {
        open = false;
        torchOn = false;
    }

    public ZxingConfig getConfig() {
        return config;
    }

    /** The scan frame in screen pixels: a centred square of 60% of the screen width. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int side = dm.widthPixels * 3 / 5;
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    public synchronized boolean isTorchOn() {
        return torchOn;
    }

    /** Switches the torch; the handler tells the screen the new state. Nothing happens without a handler. */
    public void switchFlashLight(CaptureActivityHandler handler) {
        if (handler == null || !isOpen()) {
            return;
        }
        synchronized (this) {
            torchOn = !torchOn;
        }
        handler.flashSwitched(torchOn ? FLASH_OPEN : FLASH_CLOSE);
    }
}
