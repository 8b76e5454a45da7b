// Replaces BlurKit's BlurLayout (io.alterac.blurkit, not served): a FrameLayout that takes the blk_* attributes (of the
// app's attrs_libsb.xml). It does not blur what lies behind it; it applies its alpha and rounds its corners.
package io.alterac.blurkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.symelio.stavix.R;

public class BlurLayout extends FrameLayout {

    private final float mDownscaleFactor;
    private final int mBlurRadius;
    private final int mFPS;
    private final float mCornerRadius;
    private final float mAlpha;

    public BlurLayout(Context context) {
        this(context, null);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlurLayout);
        // These are only stored and handed back by the getters below; in BlurKit they set the
        // scale, softness and redraw rate of the live blur.
        mDownscaleFactor = a.getFloat(R.styleable.BlurLayout_blk_downscaleFactor, 0.12f);
        mBlurRadius = a.getInteger(R.styleable.BlurLayout_blk_blurRadius, 12);
        mFPS = a.getInteger(R.styleable.BlurLayout_blk_fps, 60);
        mCornerRadius = a.getDimension(R.styleable.BlurLayout_blk_cornerRadius, 0);
        mAlpha = a.getFloat(R.styleable.BlurLayout_blk_alpha, Float.NaN);
        a.recycle();
        if (!Float.isNaN(mAlpha)) {
            setAlpha(mAlpha);
        }
        if (mCornerRadius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mCornerRadius);
                }
            });
            setClipToOutline(true);
        }
    }

    public float getDownscaleFactor() {
        return mDownscaleFactor;
    }

    public int getBlurRadius() {
        return mBlurRadius;
    }

    public int getFPS() {
        return mFPS;
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }
}
