/*
 * A dialog that shows a caller-supplied content view and forwards touches to optional listeners.
 * Each constructor picks how the window is placed and sized. Every touch first goes to the custom
 * touch listener through dispatchTouchEvent, and then through normal dispatch. Touches that reach
 * the dialog's own onTouchEvent are checked against the decor view's bounds widened by the window
 * touch slop, and those outside notify the outside listener. Each listener slot holds one
 * listener: a setter replaces it, and passing null clears it.
 */
package com.symelio.stavix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.symelio.stavix.R;

public class CustomDialog extends Dialog {

    private OnTouchOutsideListener mOnTouchOutsideListener;

    private OnCustomTouchListener mOnCustomTouchListener;

    /**
     * The window is centred, and its size is whatever the style and content give.
     */
    public CustomDialog(@NonNull Context context, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Width and height go straight into the window's layout params, so they take pixel values or
     * the MATCH_PARENT and WRAP_CONTENT constants.
     */
    public CustomDialog(@NonNull Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * The window fills its parent with the full-screen flag set, using the MyDialog style.
     */
    public CustomDialog(Context context, View view, boolean width) {
        super(context, R.style.MyDialog);
        setContentView(view);
        Window window = getWindow();
        window.setType(WindowManager.LayoutParams.FIRST_SUB_WINDOW);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener only observes the event. The return value still comes from normal dispatch,
        // so the listener cannot consume the touch.
        if (mOnCustomTouchListener != null) {
            mOnCustomTouchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * dimAmount runs from 0 (no dimming) to 1 (fully dark).
     */
    public void setDim(float mDim) {
        WindowManager.LayoutParams windowManager = this.getWindow().getAttributes();
        windowManager.dimAmount = mDim;
        this.getWindow().setAttributes(windowManager);
    }

    public interface OnTouchOutsideListener {
        void onTouchOutside();
    }

    public void setOnTouchOutsideListener(OnTouchOutsideListener listener) {
        mOnTouchOutsideListener = listener;
    }


    public interface OnCustomTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public void setOnCustomTouchListener(OnCustomTouchListener listener) {
        mOnCustomTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is still passed to super afterwards, so the dialog's built-in outside-touch
        // handling, such as cancel-on-touch-outside, keeps working.
        if (isOutOfBounds(getContext(), event)) {
            if (null != mOnTouchOutsideListener) {
                mOnTouchOutsideListener.onTouchOutside();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are taken relative to this window. With a slop of 16 and a decor width of 600, x
     * = -16 and x = 616 count as inside, while x = -17 and x = 617 count as outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) ||
                (y > (decorView.getHeight() + slop));
    }

    /**
     * The scale from dp to px, for example 2.0 where 1dp is 2px; nothing in this class calls it.
     */
    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
