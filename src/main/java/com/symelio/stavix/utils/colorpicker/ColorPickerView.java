/*
 * Shows a palette image with a selector image on top and reports the palette pixel colour at the
 * point the user touches or the code selects. A touch goes through PointMapper, which moves a
 * point whose pixel reads 0 toward the view centre. getColorFromBitmap then reads the pixel,
 * setCoordinate centres the selector on it and the listener is told. The view is built from XML
 * attributes or from Builder; either path ends in onCreate, which adds both children and selects
 * the centre after the first layout pass. selectedColor and selectedPoint hold the latest pick.
 */
package com.symelio.stavix.utils.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.DensityUtil;

@SuppressWarnings("unused")
public class ColorPickerView extends FrameLayout implements LifecycleObserver {
    private ImageView palette;
    private ImageView selector;
    private int selectedColor;
    /**
     * Touches set this together with selectedColor, but setSelectorPoint updates only
     * selectedColor and setPureColor updates only this field.
     */
    private int selectedPureColor;
    private Point selectedPoint;
    /**
     * Must be set before the first touch, because onTouchReceived calls it without a null check.
     */
    public ColorPickerViewListener colorListener;
    /**
     * Drawables from XML attributes or the Builder; when null, onCreate uses the default
     * resources.
     */
    private Drawable paletteDrawable;
    private Drawable selectorDrawable;

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getAttrs(attrs);
        onCreate();
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttrs(attrs);
        onCreate();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(attrs);
        onCreate();
    }

    /**
     * Builds no children; Builder.build follows this with onCreateByBuilder, which does.
     */
    public ColorPickerView(Context context) {
        super(context);
    }

    /**
     * Reads the palette drawable at styleable index 0 and the selector drawable at index 1; the
     * TypedArray is recycled even if reading throws.
     */
    private void getAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ColorPickerView);
        try {
            if (typedArray.hasValue(0)) {
                paletteDrawable = typedArray.getDrawable(0);
            }
            if (typedArray.hasValue(1)) {
                selectorDrawable = typedArray.getDrawable(1);
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * The palette is added first and the selector second, so the selector draws above the palette.
     */
    private void onCreate() {
        setPadding(0, 0, 0, 0);
        palette = new ImageView(getContext());

        if (paletteDrawable != null) {
            palette.setImageDrawable(paletteDrawable);
        } else {
            palette.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.palette));
        }

        LayoutParams lpPalette = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpPalette.gravity = Gravity.CENTER;
        addView(palette, lpPalette);

        selector = new ImageView(getContext());
        if (selectorDrawable != null) {
            selector.setImageDrawable(selectorDrawable);
        } else {
            selector.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_lightness));
        }

        LayoutParams lpSelector = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpSelector.gravity = Gravity.CENTER;
        addView(selector, lpSelector);
        selector.setAlpha(1);

        // Measured sizes are 0 until layout, so selecting the centre waits for the first global
        // layout; the listener removes itself so this runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before API 16 the removal method has the older name
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    //noinspection deprecation
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                onFinishInflated();
            }
        });
    }

    private void onFinishInflated() {
        selectCenter();
    }

    /**
     * Builder width and height are in dp and are converted to pixels; the drawables are stored
     * before onCreate because onCreate reads them.
     */
    protected void onCreateByBuilder(Builder builder) {
        setLayoutParams(new LayoutParams(DensityUtil.dp2px(builder.width), DensityUtil.dp2px(builder.height)));
        paletteDrawable = builder.paletteDrawable;
        selectorDrawable = builder.selectorDrawable;

        onCreate();

        if (builder.colorPickerViewListener != null) {
            setColorListener(builder.colorPickerViewListener);
        }

        if (builder.lifecycleOwner != null) {
            setLifecycleOwner(builder.lifecycleOwner);
        }
    }

    /**
     * Down, move and up events all pick a colour; any other action, such as cancel, only releases
     * the selector's pressed state and returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                selector.setPressed(true);
                return onTouchReceived(event);

            default:
                selector.setPressed(false);
                return false;
        }
    }

    /**
     * Snaps the touch to a coloured point, stores that point's colour in both colour fields, moves
     * the selector there and notifies the listener: onStop on the up event, onColorChanged with
     * fromUser true otherwise.
     */
    private boolean onTouchReceived(MotionEvent event) {
        Point colorPoint = PointMapper.getColorPoint(ColorPickerView.this, new Point((int) event.getX(), (int) event.getY()));

        selectedColor = selectedPureColor = getColorFromBitmap(colorPoint.x, colorPoint.y);
        // The point is already snapped, so this second mapping returns it unchanged when its pixel
        // is non-zero.
        selectedPoint = PointMapper.getColorPoint(ColorPickerView.this, new Point(colorPoint.x, colorPoint.y));
        setCoordinate(colorPoint.x, colorPoint.y);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            colorListener.onStop();
        } else {
            colorListener.onColorChanged(selectedColor, true);
        }

        return true;
    }

    /**
     * Maps a view coordinate to a palette pixel: the inverted image matrix gives drawable
     * coordinates, which are scaled from drawable bounds to bitmap size. With bounds 500 wide and
     * a 1000-pixel bitmap, drawable x 250 reads bitmap x 500. Returns 0 outside the drawable or
     * when the drawable is not a BitmapDrawable, so a fully transparent pixel, which is also 0,
     * counts as no colour.
     */
    protected int getColorFromBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        palette.getImageMatrix().invert(inverse);

        float[] touchPoint = new float[]{x, y};

        inverse.mapPoints(touchPoint);

        if (palette.getDrawable() != null
                && palette.getDrawable() instanceof BitmapDrawable
                && touchPoint[0] >= 0 && touchPoint[1] >= 0
                && touchPoint[0] < palette.getDrawable().getIntrinsicWidth()
                && touchPoint[1] < palette.getDrawable().getIntrinsicHeight()
        ) {
            invalidate();

            Rect bounds = palette.getDrawable().getBounds();

            int x1 = (int) ((touchPoint[0] / bounds.width()) * ((BitmapDrawable) palette.getDrawable()).getBitmap().getWidth());
            int y1 = (int) ((touchPoint[1] / bounds.height()) * ((BitmapDrawable) palette.getDrawable()).getBitmap().getHeight());

            // Get the color
            return ((BitmapDrawable) palette.getDrawable()).getBitmap().getPixel(x1, y1);
        } else {
            return 0;
        }
    }

    public void setColorListener(ColorPickerViewListener listener) {
        colorListener = listener;
    }

    public int getColor() {
        return selectedColor;
    }

    public int getPureColor() {
        return selectedPureColor;
    }

    public void setPureColor(int color) {
        selectedPureColor = color;
    }

    private Point getCenterPoint(int x, int y) {
        return new Point(
                x - (selector.getMeasuredWidth() / 2),
                y - (selector.getMeasuredHeight() / 2)
        );
    }

    public float getSelectorX() {
        return selector.getX() - (selector.getMeasuredWidth() / 2);
    }

    public float getSelectorY() {
        return selector.getY() - (selector.getMeasuredHeight() / 2);
    }

    public Point getSelectedPoint() {
        return selectedPoint;
    }

    /**
     * Moves the selector only when the pixel is non-zero. Otherwise it returns at once and leaves
     * the selector and selectedPoint as they were, although selectedColor is already 0. If a
     * listener is set, it gets fromUser false.
     */
    public void setSelectorPoint(int x, int y) {
        selectedColor = getColorFromBitmap(x, y);

        if (selectedColor == 0) {
            return;
        }

        selectedPoint = new Point(x, y);

        setCoordinate(x, y);
        if (colorListener != null) {
            colorListener.onColorChanged(selectedColor, false);
        }
    }

    /**
     * Subtracts half the selector's measured size so the selector's centre, not its top-left
     * corner, lands on the point.
     */
    public void setCoordinate(int x1, int y1) {
        selector.setX(x1 - (selector.getMeasuredWidth() / 2));
        selector.setY(y1 - (selector.getMeasuredHeight() / 2));
    }

    /**
     * Reads hue and saturation with ColorUtils.colorToHSL and treats them as polar coordinates
     * around the view centre, with hue as the angle, saturation as the radius and y growing
     * downward. In a 400 by 400 view, hue 90 and saturation 0.5 give x = (0 + 1) × 200 = 200 and y
     * = (1 − 0.5) × 200 = 100. The view must already be measured.
     */
    public void selectByHsv(int color) {
        int x1;
        int y1;

        int xCenter = getMeasuredWidth() / 2;
        int yCenter = getMeasuredHeight() / 2;

        float[] hsv = new float[3];

        ColorUtils.colorToHSL(color, hsv);

        x1 = (int) ((hsv[1] * Math.cos(Math.toRadians(hsv[0])) + 1.0) * xCenter);
        y1 = (int) ((1.0 - hsv[1] * Math.sin(Math.toRadians(hsv[0]))) * yCenter);

        setSelectorPoint(x1, y1);
    }

    /**
     * Replaces the palette view with a new ImageView, then re-adds the selector so it stays the
     * last child and is drawn on top.
     */
    public void setPaletteDrawable(Drawable drawable) {
        removeView(palette);
        palette = new ImageView(getContext());
        paletteDrawable = drawable;
        palette.setImageDrawable(paletteDrawable);
        addView(palette);
        removeView(selector);
        addView(selector);
    }

    public void setSelectorDrawable(Drawable drawable) {
        selector.setImageDrawable(drawable);
    }

    /**
     * Uses the measured size, so a call before layout selects (0, 0).
     */
    public void selectCenter() {
        setSelectorPoint(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
    }

    /**
     * Registers this view as a lifecycle observer of the owner; removeLifecycleOwner undoes it.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void removeLifecycleOwner(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    /**
     * Collects settings for a view built in code; width and height are in dp, default to -1, and
     * reach the view through onCreateByBuilder.
     */
    public static class Builder {
        private int width = -1;
        private int height = -1;
        private ColorPickerViewListener colorPickerViewListener;
        private Drawable paletteDrawable;
        private Drawable selectorDrawable;
        private Context context;
        private LifecycleOwner lifecycleOwner;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorListener(ColorPickerViewListener colorListener) {
            this.colorPickerViewListener = colorListener;
            return this;
        }

        public Builder setPaletteDrawable(Drawable paletteDrawable) {
            this.paletteDrawable = paletteDrawable;
            return this;
        }

        public Builder setSelectorDrawable(Drawable selectorDrawable) {
            this.selectorDrawable = selectorDrawable;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        public ColorPickerView build() {
            ColorPickerView colorPickerView = new ColorPickerView(context);
            colorPickerView.onCreateByBuilder(this);
            return colorPickerView;
        }
    }
}
