// Replaces the zxing capture library com.yzq.zxinglibrary (not served): the scan overlay, a dimmed screen with the scan
// frame, its corners and a scan line that sweeps the frame each time the preview starts, in the configured colours.
package com.yzq.zxinglibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private ZxingConfig config;
    private int maskColor = 0x60000000;
    private int reactColor = Color.parseColor("#25E9E5");
    private int frameLineColor = Color.TRANSPARENT;
    private int scanLineColor = Color.WHITE;
    private ValueAnimator animator;
    private int scanLineTop;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
        reactColor = color(config.getReactColor(), reactColor);
        frameLineColor = color(config.getFrameLineColor(), frameLineColor);
        scanLineColor = color(config.getScanLineColor(), scanLineColor);
    }

    private int color(int resId, int fallback) {
        return resId == 0 ? fallback : ContextCompat.getColor(getContext(), resId);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        startAnimator();
        invalidate();
    }

    private void startAnimator() {
        if ((animator != null && animator.isRunning()) || cameraManager == null) {
            return;
        }
        final Rect frame = cameraManager.getFramingRect();
        animator = ValueAnimator.ofInt(frame.top, frame.bottom);
        // One sweep each time the preview (re)starts; no endless animation.
        animator.setDuration(2500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scanLineTop = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(frameLineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(reactColor);
        int corner = frame.width() / 10;
        int thick = 8;
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // Unlike the library's overlay, no possible result points are drawn, since this view has
        // no method that receives them.
        if (scanLineTop >= frame.top && scanLineTop < frame.bottom) {
            paint.setColor(scanLineColor);
            canvas.drawRect(frame.left + thick, scanLineTop, frame.right - thick, scanLineTop + 4, paint);
        }
    }
}
