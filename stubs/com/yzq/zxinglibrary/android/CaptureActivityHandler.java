// Replaces the zxing capture library com.yzq.zxinglibrary (not served): drives the scan screen. Starting the preview
// draws the viewfinder and decodes what the stand-in camera sees (CameraManager.setStandInFrame) off the main thread
// with com.google.zxing; a found code goes to the screen's handleDecode.
package com.yzq.zxinglibrary.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.decode.DecodeImgThread;

public final class CaptureActivityHandler extends Handler {

    private static final int MSG_DECODE_SUCCEEDED = -0x5a01;
    private static final int MSG_FLASH = -0x5a02;

    private enum State { PREVIEW, SUCCESS, DONE }

    private final ICaptureView captureView;
    private final CameraManager cameraManager;
    private volatile State state;

    public CaptureActivityHandler(ICaptureView captureView, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.captureView = captureView;
        this.cameraManager = cameraManager;
        state = State.SUCCESS;
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MSG_DECODE_SUCCEEDED) {
            if (state == State.PREVIEW) {
                state = State.SUCCESS;
                captureView.handleDecode((Result) message.obj);
            }
        } else if (message.what == MSG_FLASH) {
            captureView.switchFlashImg(message.arg1);
        } else {
            // restart_preview, the only message the screens send.
            state = State.SUCCESS;
            restartPreviewAndDecode();
        }
    }

    public void flashSwitched(int flashState) {
        obtainMessage(MSG_FLASH, flashState, 0).sendToTarget();
    }

    private void restartPreviewAndDecode() {
        if (state != State.SUCCESS || !cameraManager.isOpen()) {
            return;
        }
        state = State.PREVIEW;
        captureView.drawViewfinder();
        final Bitmap frame = CameraManager.getStandInFrame();
        if (frame == null) {
            return;
        }
        final boolean barCodes = cameraManager.getConfig() == null || cameraManager.getConfig().isDecodeBarCode();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Nothing retries a frame with no code until the next restart; the library instead
                // decodes fresh preview frames after each failed one.
                Result result = DecodeImgThread.decodeBitmap(frame, barCodes);
                if (result != null && state == State.PREVIEW) {
                    obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
                }
            }
        }, "capture-decode").start();
    }

    /**
     * The library also stops the camera preview and joins its decode thread; here a decode already
     * running just finishes and, seeing DONE, sends nothing.
     */
    public void quitSynchronously() {
        state = State.DONE;
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_FLASH);
    }
}
