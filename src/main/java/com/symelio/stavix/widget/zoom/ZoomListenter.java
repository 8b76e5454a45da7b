/*
 * Turns touches on a video surface into pinch zoom, panning, tap callbacks and eight-way direction
 * commands. onTouch runs a small mode state machine: one finger drags, a second finger switches to
 * scaling, and lifting fingers returns to dragging or to idle. Zoom and pan write the bounds of
 * the ZoomTextureViewLayout's child view directly through setSurfaceViewLTRB, with zoom kept
 * between the layout size and three times the layout width. Taps are sorted by delayed messages on
 * TouchHandler: a single click fires 600 ms after a down unless a move, a pinch, a long press or a
 * quick second tap removes it. Direction commands go out through the drag-vector callback only
 * while the child is exactly as wide as the layout.
 */
package com.symelio.stavix.widget.zoom;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.symelio.mkiot.utils.logger.KLog;

public class ZoomListenter implements View.OnTouchListener {
    /**
     * Latched once a drag has sent a direction, so each gesture sends at most one. It is cleared
     * on ACTION_UP or ACTION_CANCEL, which also posts the stop command.
     */
    private boolean mPtzAction = false;
    private Activity mActivity;
    private ZoomTextureViewLayout mZoomTextureViewLayout;
    /**
     * Set to MODE_DRAG on the first finger and MODE_SCALE while two fingers are down, then back to
     * MODE_NONE on release. ACTION_MOVE pans or pinches according to this value.
     */
    private int mMode = MODE_NONE; // 初始状态
    /**
     * Distance in pixels between pointers 0 and 1 at the last applied pinch step. Each pinch scale
     * is a ratio against it.
     */
    private double mOldDist;
    private static final int MODE_NONE = 0;
    private static final int MODE_DOWN = 1;
    private static final int MODE_DRAG = 2;
    private static final int MODE_SCALE = 3;
    /**
     * Pan anchor in raw screen pixels; zoomMove measures every move against it.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Set once a move leaves the dead zone. A drag between two taps stops the second tap from
     * counting as a double click, and the next ACTION_DOWN clears it after that check.
     */
    private boolean mDrag = false;
    /**
     * Child height over child width. Heights are computed as width times this value rather than
     * read from the view, so with 0.6 a 1000 px wide child is treated as 600 px tall.
     */
    private float mRatio = 0.6f;
    private boolean mDisAbleDoubleScale = false;

    private boolean mNeedZoom = true;
    private long mDownTime;
    private float mDownRawX;
    private float mDownRawY;
    /**
     * -1 means no first tap is recorded; the next ACTION_DOWN then stores its view id, down time
     * and raw position in this field and the three above.
     */
    private int mTouchViewId = -1;
    private static final int MSG_TOUCH_SINGLE_CLICK = 11;
    private static final int MSG_TOUCH_DOUBLE_CLICK = 12;
    private static final int MSG_TOUCH_LONG_CLICK = 13;
    /**
     * Created along with the listener, so its messages run on the looper of the thread that
     * constructs it.
     */
    private TouchHandler mTouchHandler = new TouchHandler();
    /**
     * Maximum gap in ms between two downs for a double click. It is shorter than the 600 ms
     * single-click delay, so a qualifying second tap always arrives before the single click fires.
     */
    private static final int INTERVAL_TIMEOUT = 500;
    private ZoomSingleClickCallback mZoomSingleClickCallback;
    private int mZoomId = -1;
    /**
     * Double-tap zoom target relative to the layout width, cycling 1.0, 2.0, 3.0 and back to 1.0.
     */
    private double mDoubleClickScale = 1.0;
    private ZoomDoubleClickCallback mZoomDoubleClickCallback;
    private ZoomDragVectorCallback mZoomDragVectorCallback;

    /**
     * Codes handed to ZoomDragVectorCallback: stop on release, otherwise one of eight directions
     * chosen by sendPtzCtrlMsg.
     */
    public static final int VIDEO_PTZ_CTRL_STOP       = 10;
    public static final int VIDEO_PTZ_CTRL_MOVE_UP    = 11;
    public static final int VIDEO_PTZ_CTRL_MOVE_DOWN  = 12;
    public static final int VIDEO_PTZ_CTRL_MOVE_LEFT  = 13;
    public static final int VIDEO_PTZ_CTRL_MOVE_RIGHT = 14;
    public static final int VIDEO_PTZ_CTRL_MOVE_UPLEFT = 15;
    public static final int VIDEO_PTZ_CTRL_MOVE_DOWNLEFT = 16;
    public static final int VIDEO_PTZ_CTRL_MOVE_DOWNRIGHT = 18;
    public static final int VIDEO_PTZ_CTRL_MOVE_UPRIGHT = 17;
    private static final float SCALE_3_0 =3.0f;
    private static final float SCALE_2_0 =2.0f;
    private static final float SCALE_1_0 =1.0f;
    private static final float SCALE_0_5 = 0.5f;
    private static final float SCALE_2_2 = 2.2f;
    private static final float SCALE_1_7 = 1.7f;


    /**
     * ratio is the child's height-to-width ratio used for every height calculation.
     */
    public ZoomListenter(Activity activity, ZoomTextureViewLayout zoomTextureViewLayout, float ratio) {
        this.mActivity = activity;
        this.mZoomTextureViewLayout = zoomTextureViewLayout;
        this.mRatio = ratio;
    }

    public void setNeedZoom(boolean needZoom) {
        mNeedZoom = needZoom;
    }

    public void setZoomId(int id) {
        mZoomId = id;
    }

    public boolean isDisAbleDoubleScale() {
        return mDisAbleDoubleScale;
    }

    public void setDisAbleDoubleScale(boolean disAbleDoubleScale) {
        this.mDisAbleDoubleScale = disAbleDoubleScale;
    }

    public void setZoomSingleClickCallback(ZoomSingleClickCallback zoomSingleClickCallback) {
        mZoomSingleClickCallback = zoomSingleClickCallback;
    }

    public void setZoomDoubleClickCallback(ZoomDoubleClickCallback zoomDoubleClickCallback) {
        mZoomDoubleClickCallback = zoomDoubleClickCallback;
    }

    public void setZoomDragVectorCallback(ZoomDragVectorCallback zoomDragVectorCallback) {
        mZoomDragVectorCallback = zoomDragVectorCallback;
    }

    public interface ZoomSingleClickCallback {
        void onSingleClick(int zoomId);
    }

    public interface ZoomDoubleClickCallback {
        void onDoubleClick(int zoomId);
    }

    public interface ZoomDragVectorCallback {
        void onDragVector(int vector);
    }


    /**
     * Switches on the masked action so that secondary-pointer events reach their own cases. It
     * returns mNeedZoom, so with zoom off the down is not consumed.
     */
    @Override
    public boolean onTouch(final View v, MotionEvent event) {

        Log.d("zoom", "zoom1 action event =" + event.getAction());

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Log.d("zoom", "zoom action ACTION_DOWN =");

                mMode = MODE_DRAG;
                //记录按下的位置
                setDownXY(event);

                // A new down cancels a pending single click from the earlier tap, which lets a
                // fast second tap become a double click, and it restarts both timers.
                mTouchHandler.removeMessages(MSG_TOUCH_SINGLE_CLICK);
                mTouchHandler.removeMessages(MSG_TOUCH_LONG_CLICK);
                Message singleClickMessage = Message.obtain();
                singleClickMessage.arg1 = mZoomId;
                singleClickMessage.what = MSG_TOUCH_SINGLE_CLICK;
                mTouchHandler.sendMessageDelayed(singleClickMessage, 600);
                //LongClick
                Message longClickMessage = Message.obtain();
                longClickMessage.arg1 = mZoomId;
                longClickMessage.what = MSG_TOUCH_LONG_CLICK;
                // Without zoom this listener never sees the ACTION_UP that would remove it.
                if (mNeedZoom) {
                    mTouchHandler.sendMessageDelayed(longClickMessage, ViewConfiguration.getLongPressTimeout());
                }

                // Pairs this down with the recorded first tap only if it comes within 500 ms, on
                // the same view id and under 80 raw pixels away on each axis. For example, a first
                // down at 1000 ms and a second at 1300 ms give 300, which passes.
                long subTime = event.getDownTime() - mDownTime;
                if (subTime < INTERVAL_TIMEOUT && v.getId() == mTouchViewId) {
                    if (Math.abs(event.getRawX() - mDownRawX) < 80 &&
                            Math.abs(event.getRawY() - mDownRawY) < 80) {
                        if (!mDrag) {
                            // Double Click
                            mTouchHandler.removeMessages(MSG_TOUCH_SINGLE_CLICK);
                            Message doubleClickMessage = Message.obtain();
                            doubleClickMessage.arg1 = mZoomId;
                            doubleClickMessage.what = MSG_TOUCH_DOUBLE_CLICK;
                            mTouchHandler.sendMessage(doubleClickMessage);
                            // The tap point becomes the zoom anchor, as a fraction of the child's
                            // width and of its ratio-derived height, capped at 1. With width 1000,
                            // ratio 0.6 and a tap at (250, 300), the anchor is (0.25, 0.5).
                            float x = event.getX();
                            float y = event.getY();
                            int parentWidth = mZoomTextureViewLayout.getChildView().getWidth();
                            int parentHeight = (int) (parentWidth * mRatio);
                            float scaleX = x / parentWidth;
                            float scaleY = y / parentHeight;
                            if (scaleX > 1.0f) {
                                scaleX = 1.0f;
                            }
                            if (scaleY > 1.0f) {
                                scaleY = 1.0f;
                            }
                            Log.d("shinn", "shinn zoomScale 0 centerX=" + x + ", centerY=" + y + ", childWidth=" + parentWidth + ", childHeight=" + parentHeight);
                            // With double-tap scaling disabled, the double-click callback still
                            // fires, but the cycle does not advance.
                            if (!mDisAbleDoubleScale) {
                                if (mDoubleClickScale == 1.0) {
                                    mDoubleClickScale = SCALE_2_0;
                                    doubleClickZoomScale(mDoubleClickScale, scaleX, scaleY);
                                } else if (mDoubleClickScale == 2.0) {
                                    mDoubleClickScale = SCALE_3_0;
                                    doubleClickZoomScale(mDoubleClickScale, scaleX, scaleY);
                                } else {
                                    mDoubleClickScale = SCALE_1_0;
                                    doubleClickZoomScale(mDoubleClickScale, scaleX, scaleY);
                                }
                            }
                            // Clears the first-tap record so a third quick tap starts a new pair
                            // instead of pairing with this one.
                            resetData();
                        }
                    }
                }

                if (mDrag) {
                    mDrag = false;
                }
                // Records only when no first tap is pending. A second tap that failed the checks
                // above leaves the old record until a click message resets it.
                if (mTouchViewId == -1) {
                    mTouchViewId = v.getId();
                    mDownTime = event.getDownTime();
                    mDownRawX = event.getRawX();
                    mDownRawY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.d("zoom", "zoom action ACTION_POINTER_DOWN =");
                // Pinch baseline taken from pointers 0 and 1 when the second finger lands.
                mOldDist = calculateDist(event);
                mMode = MODE_SCALE;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("zoom", "zoom action ACTION_MOVE mMode =" + mMode);
                if (mMode == MODE_SCALE) {
                    // A pinch cancels the pending single click.
                    mTouchHandler.removeMessages(MSG_TOUCH_SINGLE_CLICK);

                    int width = mZoomTextureViewLayout.getChildView().getWidth();
                    int height = (int) (width * mRatio);
                    // The midpoint of the two pointers, as a fraction of the child size, is the
                    // anchor passed to zoomScale.
                    float centerX = event.getX(1) + event.getX(0);
                    float centerY = event.getY(1) + event.getY(0);
                    centerX = Math.abs(centerX / 2.0f);
                    centerY = Math.abs(centerY / 2.0f);
                    float scaleX = centerX / width;
                    float scaleY = centerY / height;
                    double newDist = calculateDist(event);

                    if (scaleX > 1.0f) {
                        scaleX = 1.0f;
                    }
                    if (scaleY > 1.0f) {
                        scaleY = 1.0f;
                    }
                    Log.d("zoom",
                            "zoom newDist =" + newDist + ";mOldDist =" + mOldDist
                                    + ", centerX=" + centerX + ", centerY=" + centerY
                                    + ", childWidth=" + width + ", childHeight="
                                    + height);


                    // 放大
                    if (newDist > (mOldDist + 5)) {
                        // A step is applied only once the distance moves more than 5 px from the
                        // baseline, which then becomes the new baseline; smaller jitter builds up
                        // until it passes. Going from 200 to 210 px gives a scale of 1.05.
                        double scale = newDist / mOldDist;
                        zoomScale(scale, scaleX, scaleY);
                        Log.d("zoom", "zoom out scale=" + scale + ", newDist =" + newDist + ", mOldDist=" + mOldDist);
                        mOldDist = newDist;
                    }

                    // 缩小
                    if (newDist < (mOldDist - 5)) {
                        // The same rule applies when shrinking: going from 200 to 190 px gives
                        // 0.95.
                        double scale = newDist / mOldDist;
                        zoomScale(scale, scaleX, scaleY);
                        Log.d("zoom", "zoom in scale=" + scale + ", newDist =" + newDist + ", mOldDist=" + mOldDist);
                        mOldDist = newDist;
                    }
                } else if (mMode == MODE_DRAG) {
                    zoomMove(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.d("zoom", "zoom action ACTION_POINTER_UP =");
                mMode = MODE_DRAG;
                // The pointer that stays down is index 1 when index 0 lifts, otherwise index 0.
                int keepIndex = event.getActionIndex() == 0 ? 1 : 0;
                // rawX minus x is the view's screen offset, taken from pointer 0. Adding the kept
                // pointer's x gives that pointer's raw x, so panning resumes from the remaining
                // finger without a jump.
                mDownX = event.getRawX() - event.getX() + event.getX(keepIndex);
                mDownY = event.getRawY() - event.getY() + event.getY(keepIndex);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.d("zoom", "zoom action ACTION_UP =");

                // If a direction was sent, a stop follows 10 ms later through the handler;
                // sendPtzCtrlMsg(0, 0) becomes VIDEO_PTZ_CTRL_STOP.
                if (mPtzAction) {
                    mTouchHandler.postDelayed(() -> sendPtzCtrlMsg(0, 0), 10);
                }
                mPtzAction = false;

                mMode = MODE_NONE;
                // The pending single click stays queued, so a plain tap still reports after its
                // 600 ms delay.
                mTouchHandler.removeMessages(MSG_TOUCH_LONG_CLICK);
                break;
        }

        return mNeedZoom;
    }


    private void setDownXY(MotionEvent event) {
        mDownX = event.getRawX();
        mDownY = event.getRawY();

    }

    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry at least two
     * pointers.
     */
    private double calculateDist(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return Math.sqrt(x*x + y*y);
    }

    private void zoomMove(MotionEvent event) {
        // Offset from the anchor in raw pixels. When both axes are within 3 px, the move is
        // ignored and the anchor kept, so small motion accumulates.
        int moveX = (int) (event.getRawX() - mDownX);
        int moveY = (int) (event.getRawY() - mDownY);

        Log.d("zoom", "zoom zoomMove 0 moveX=" + moveX + ", moveY=" + moveY);
        if (
                    moveX > -4 && moveX < 4
                        &&
                    moveY > -4 && moveY < 4
            ) {
            return;
        }
        // A real move cancels the pending single click and marks the gesture as a drag.
        mTouchHandler.removeMessages(MSG_TOUCH_SINGLE_CLICK);
        mDrag = true;

        // Directions use the offset before the zoom check. While the child is unzoomed the anchor
        // below is never advanced, so the offset keeps growing from the touch-down point until it
        // clears the 150 px threshold.
        sendPtzCtrlMsg(moveX, moveY);

        int parentWidth = mZoomTextureViewLayout.getWidth();
        int parentHeight = mZoomTextureViewLayout.getHeight();
        int childWidth = mZoomTextureViewLayout.getChildView().getWidth();
        int childHeight = mZoomTextureViewLayout.getChildView().getHeight();

        // 未放大时无需移动画面
        if (childWidth <= parentWidth && childHeight <= parentHeight) {
            return;
        }

        //当前坐标作为下一次移动的起点
        mDownX = event.getRawX();
        mDownY = event.getRawY();
        int childLeft = mZoomTextureViewLayout.getChildView().getLeft();
        int childTop = mZoomTextureViewLayout.getChildView().getTop();

        // Shifts the child by the offset and keeps its size.
        int left = childLeft + moveX;
        int top = childTop + moveY;
        int right = left + childWidth;
        int bottom = top + childHeight;

        // Clamps so the zoomed child always covers the layout: left at most 0, right at least
        // parentWidth, top at most 0, bottom at least parentHeight.
        if (left > 0) {
            left = 0;
            right = left + childWidth;
        }
        // Example: a layout 1000 wide with a 2000 wide child at left -900, moved by -200, gives
        // left -1100 and right 900, so right becomes 1000 and left -1000.
        if (right < parentWidth) {
            right = parentWidth;
            left = right - childWidth;
        }

        if (top > 0) {
            top = 0;
            bottom = top + childHeight;
        }
        if (bottom < parentHeight) {
            bottom = parentHeight;
            top = bottom - childHeight;
        }

        setSurfaceViewLTRB(left, top, right, bottom);
    }

    /**
     * Resizes the child relative to its current width for one pinch step, placed so the anchor
     * fraction (scaleX, scaleY) of the overflow lies left of and above the layout.
     */
    private void zoomScale(double scale, float scaleX, float scaleY) {

        int parentLeft = mZoomTextureViewLayout.getLeft();
        int parentTop = mZoomTextureViewLayout.getTop();
        int parentWidth = mZoomTextureViewLayout.getWidth();
        int parentHeight = mZoomTextureViewLayout.getHeight();
        int childLeft = mZoomTextureViewLayout.getChildView().getLeft();
        int childTop = mZoomTextureViewLayout.getChildView().getTop();
        int childWidth = mZoomTextureViewLayout.getChildView().getWidth();
        int childHeight= (int) (childWidth * mRatio);

        Log.d("shinn", "shinn zoomScale 0 childLeft=" + childLeft + ", childTop=" + childTop
                + ", childWidth=" + childWidth + ", childHeight=" + childHeight +
               ", scale=" + scale + ", x=" + scaleX + ", y=" + scaleY);


        // Example: a child 1500 wide with scale 1.2 becomes 1800 wide and, at ratio 0.6, 1080
        // tall.
        int width = (int) (childWidth * scale);
        int height = (int) (width * mRatio);

        int currentOrientation = mActivity.getRequestedOrientation();
        // Width is capped at three times the layout width. A result narrower or shorter than the
        // layout snaps to exactly the layout size, so zooming out stops at the unzoomed view.
        if (width > parentWidth * SCALE_3_0) {
            width = (int) (parentWidth * SCALE_3_0);
            height = (int) (width * mRatio);
        } else if (width < parentWidth * 1.0f || height < parentHeight * 1.0f) {
            width =  (int) (parentWidth * 1.0f);
            height = parentHeight;
        }

        // The overflow is split by the anchor fraction. With layout width 1000, new width 2000 and
        // scaleX 0.25, left moves to -250.
        int left = 0 - (int) ((width - parentWidth) * scaleX);
        int top = 0 - (int) ((height - parentHeight) * scaleY);
        int right = left + width;
        int bottom = top + height;
        Log.d("shinn", "shinn zoomScale toLeft=" + left + ";toTop=" + top + ";toRight=" + right + ";toBottom=" + bottom
                + ", parentLeft=" + parentLeft + ", parentTop=" + parentTop
                + ", x=" + scaleX + ", y=" + scaleY);
        setSurfaceViewLTRB(left, top, right, bottom);
    }

    /**
     * Places the child the same way as zoomScale, but scale is absolute against the layout width
     * rather than relative to the child, so 2.0 always means twice the layout width.
     */
    private void doubleClickZoomScale(double scale, float scaleX, float scaleY) {
        Log.d("shinn", "shinn zoomScale 0 scale=" + scale + ", x=" + scaleX + ", y=" + scaleY);
        int parentLeft = mZoomTextureViewLayout.getLeft();
        int parentTop = mZoomTextureViewLayout.getTop();
        int parentWidth = mZoomTextureViewLayout.getWidth();
        int parentHeight = mZoomTextureViewLayout.getHeight();
        int childLeft = mZoomTextureViewLayout.getChildView().getLeft();
        int childTop = mZoomTextureViewLayout.getChildView().getTop();
        int childWidth = mZoomTextureViewLayout.getChildView().getWidth();
        int childHeight= (int) (childWidth * mRatio);

        Log.d("shinn", "shinn zoomScale 0 childLeft=" + childLeft + ", childTop=" + childTop
                + ", childWidth=" + childWidth + ", childHeight=" + childHeight +
                ", x=" + scaleX + ", y=" + scaleY);


        // With a 1000 by 600 layout, ratio 0.6, scale 2.0 and anchor (0.5, 0.5), the child becomes
        // 2000 by 1200 at left -500 and top -300.
        int width = (int) (parentWidth * scale);
        int height = (int) (width * mRatio);

        int currentOrientation = mActivity.getRequestedOrientation();
        if (width > parentWidth * SCALE_3_0) {
            width = (int) (parentWidth * SCALE_3_0);
            height = (int) (width * mRatio);
        } else if (width < parentWidth * 1.0f || height < parentHeight * 1.0f) {
            width =  (int) (parentWidth * 1.0f);
            height = parentHeight;
        }

        int left = 0 - (int) ((width - parentWidth) * scaleX);
        int top = 0 - (int) ((height - parentHeight) * scaleY);
        int right = left + width;
        int bottom = top + height;
        Log.d("shinn", "shinn zoomScale toLeft=" + left + ";toTop=" + top + ";toRight=" + right + ";toBottom=" + bottom
                + ", parentLeft=" + parentLeft + ", parentTop=" + parentTop
                + ", x=" + scaleX + ", y=" + scaleY);
        setSurfaceViewLTRB(left, top, right, bottom);
    }

    /**
     * Animates an out-of-range child back into range. A child narrower than the layout goes to the
     * layout size, one wider than three times the layout goes to that cap, and anything in between
     * is left alone. The overflow is split evenly on both sides, so a 3000 px target over a 1000
     * px layout at left 0 starts at -1000.
     */
    private void zoomEnd() {
        int currentOrientation = mActivity.getRequestedOrientation();

            int parentLeft = mZoomTextureViewLayout.getLeft();
            int parentTop = mZoomTextureViewLayout.getTop();
            int parentWidth = mZoomTextureViewLayout.getWidth();
            int parentHeight = mZoomTextureViewLayout.getHeight();

            int childLeft = mZoomTextureViewLayout.getChildView().getLeft();
            int childTop = mZoomTextureViewLayout.getChildView().getTop();
            int childWidth = mZoomTextureViewLayout.getChildView().getWidth();
            int childHeight = mZoomTextureViewLayout.getChildView().getHeight();

            Log.d("shinn", "shinn zoomEnd 0 childLeft=" + childLeft + ", childTop=" + childTop
                    + ", childWidth=" + childWidth + ", childHeight=" + childHeight);

            Vertex start = new Vertex(childLeft, childTop,
                    childLeft + childWidth, childTop + childHeight);

            int width, height;
            if (childWidth < parentWidth) {
                width = parentWidth;
                height = parentHeight;
            } else if (childWidth > parentWidth * SCALE_3_0) {
                width = (int) (parentWidth * SCALE_3_0);
                height = (int) (width * mRatio);
            } else {
                return;
            }

            int left = parentLeft - (width - parentWidth) / 2;
            int top = 0 - (height - parentHeight) / 2;
            int right = left + width;
            int bottom = top + height;
            Log.d("shinn", "shinn zoomEnd toLeft=" + left + ";toTop=" + top + ";toRight=" + right + ";toBottom=" + bottom);
            startAnimatior(start, new Vertex(left, top, right, bottom));
    }

    /**
     * Acts only while the child is exactly as wide as the layout. (0, 0) reports a stop; otherwise
     * it sends one direction per gesture, once either axis reaches 150 px.
     */
    private void sendPtzCtrlMsg(int dX, int dY) {
        if (mZoomTextureViewLayout.getWidth() !=
                mZoomTextureViewLayout.getChildView().getWidth()) {
            return;
        }
        if (dX == 0 && dY == 0) {
            callDragVertor(VIDEO_PTZ_CTRL_STOP);
            KLog.d("move touch ret= stop");
            return;
        }
        if (mPtzAction) return;

        if ((dX > -150 && dX < 150) && (dY > -150 && dY < 150)) return;

        // k is the cosine of the drag angle. acos gives 0 to 180 degrees, the sign of dY picks the
        // half, and radian2Angle maps the result to 0..360 with screen y pointing down. For
        // example, dX 0 and dY 200 give 90 degrees and select VIDEO_PTZ_CTRL_MOVE_UP, while dX
        // -200 and dY 0 give 180 and select VIDEO_PTZ_CTRL_MOVE_RIGHT.
        double k = (float) dX / (float) Math.sqrt(dX * dX + dY * dY);
        double radian2Angle = radian2Angle(Math.acos(k) * (dY < 0 ? -1 : 1));
        // There are eight 45-degree sectors centred on multiples of 45; this first one wraps
        // around 0, covering 337.5 up to 360 and 0 up to 22.5.
        if ((ANGLE_0 <= radian2Angle && ANGLE_8D_OF_0P > radian2Angle) ||
                (ANGLE_8D_OF_7P <= radian2Angle && ANGLE_360 > radian2Angle)) {
            mPtzAction = true;
            callDragVertor(VIDEO_PTZ_CTRL_MOVE_LEFT);
            KLog.d("move touch ret= right");
        } else

        if ((ANGLE_8D_OF_0P <= radian2Angle && ANGLE_8D_OF_1P > radian2Angle)) {
            mPtzAction = true;
            KLog.d("move touch ret= right|down");
            callDragVertor(VIDEO_PTZ_CTRL_MOVE_UPLEFT);
        } else

        if (ANGLE_8D_OF_1P <= radian2Angle && ANGLE_8D_OF_2P > radian2Angle) {
            mPtzAction = true;
            KLog.d("move touch ret= down");
            callDragVertor(VIDEO_PTZ_CTRL_MOVE_UP);
        } else

        if (ANGLE_8D_OF_2P <= radian2Angle && ANGLE_8D_OF_3P > radian2Angle) {
            mPtzAction = true;
            KLog.d("move touch ret= left|down");
            callDragVertor(VIDEO_PTZ_CTRL_MOVE_UPRIGHT);
        } else

        if (ANGLE_8D_OF_3P <= radian2Angle && ANGLE_8D_OF_4P > radian2Angle) {
            mPtzAction = true;
            KLog.d("move touch ret= left");
            callDragVertor(VIDEO_PTZ_CTRL_MOVE_RIGHT);
        } else

        if (ANGLE_8D_OF_4P <= radian2Angle && ANGLE_8D_OF_5P > radian2Angle) {
            mPtzAction = true;
            KLog.d("move touch ret= left|up");
            callDragVertor(VIDEO_PTZ_CTRL_MOVE_DOWNRIGHT);
        } else

        if (ANGLE_8D_OF_5P <= radian2Angle && ANGLE_8D_OF_6P > radian2Angle) {
            mPtzAction = true;
            KLog.d("move touch ret= up");
            callDragVertor(VIDEO_PTZ_CTRL_MOVE_DOWN);
        } else

        if (ANGLE_8D_OF_6P <= radian2Angle && ANGLE_8D_OF_7P > radian2Angle) {
            // dX 200 and dY -200 give -45 degrees, which maps to 315 and lands in this sector.
            mPtzAction = true;
            KLog.d("move touch ret= right|up");
            callDragVertor(VIDEO_PTZ_CTRL_MOVE_DOWNLEFT);
        }
    }

    /**
     * Does nothing when no drag-vector callback is set.
     */
    private void callDragVertor(int value) {
        if (mZoomDragVectorCallback != null) {
            mZoomDragVectorCallback.onDragVector(value);
        }
    }

    /**
     * Sector boundaries in degrees, at 22.5 plus multiples of 45.
     */
    private static final double ANGLE_0 = 0.0;
    private static final double ANGLE_360 = 360.0;
    private static final double ANGLE_8D_OF_0P = 22.5;
    private static final double ANGLE_8D_OF_1P = 67.5;
    private static final double ANGLE_8D_OF_2P = 112.5;
    private static final double ANGLE_8D_OF_3P = 157.5;
    private static final double ANGLE_8D_OF_4P = 202.5;
    private static final double ANGLE_8D_OF_5P = 247.5;
    private static final double ANGLE_8D_OF_6P = 292.5;
    private static final double ANGLE_8D_OF_7P = 337.5;
    /**
     * Rounds to whole degrees and shifts negative values by 360, so -45 becomes 315.
     */
    private double radian2Angle(double radian) {
        double angle = Math.round((radian / Math.PI) * 180);
        angle = angle >= 0 ? angle : (360 + angle);
        return angle;
    }

    private static final int ANIMATION_TIME = 500;
    /**
     * Runs a 500 ms ValueAnimator between the two vertices using VertexEvaluator and applies each
     * interpolated frame to the child.
     */
    private void startAnimatior(Vertex start, Vertex end) {
        ValueAnimator animator = ValueAnimator.ofObject(new VertexEvaluator(), start, end);
        animator.setDuration(ANIMATION_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Vertex vertex = (Vertex) animation.getAnimatedValue();
                setSurfaceViewLTRB(vertex.getLeft(), vertex.getTop(), vertex.getRight(), vertex.getBottom());
            }
        });
        animator.start();
    }

    /**
     * Writes the child's four edges directly, so its size follows from them. Callers must pass
     * right and bottom consistent with the intended width and height.
     */
    private void setSurfaceViewLTRB(int l, int t, int r, int b) {
        mZoomTextureViewLayout.getChildView().setLeft(l);
        mZoomTextureViewLayout.getChildView().setTop(t);
        mZoomTextureViewLayout.getChildView().setRight(r);
        mZoomTextureViewLayout.getChildView().setBottom(b);
    }

    /**
     * Delivers the click messages; each of the three cases then clears the first-tap record.
     */
    private class TouchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A long press swallows the pending single click and drops the first-tap record,
                // so the next tap cannot pair into a double click.
                case MSG_TOUCH_LONG_CLICK:
                    KLog.d("shinn 0425 MSG_TOUCH_LONG_CLICK");
                    removeMessages(MSG_TOUCH_SINGLE_CLICK);
                    resetData();
                    break;
                // Sent without delay from ACTION_DOWN, so the callback runs once the current touch
                // event has been handled.
                case MSG_TOUCH_DOUBLE_CLICK:
                    KLog.d("shinn 0425 MSG_TOUCH_DOUBLE_CLICK");
                    if (mZoomDoubleClickCallback != null) {
                        mZoomDoubleClickCallback.onDoubleClick(msg.arg1);
                    }
                    resetData();
                    break;
                // arg1 carries the zoom id captured at ACTION_DOWN, so a later setZoomId does not
                // change what is reported.
                case MSG_TOUCH_SINGLE_CLICK:
                    KLog.d("shinn 0425 MSG_TOUCH_SINGLE_CLICK");
                    if (mZoomSingleClickCallback != null) {
                        mZoomSingleClickCallback.onSingleClick(msg.arg1);
                    }
                    resetData();
                    break;
            }
        }
    }

    /**
     * Returns the double-click record to its empty state, with -1 as the sentinel that onTouch
     * checks.
     */
    private void resetData() {
        mTouchViewId = -1;
        mDownTime = 0;
        mDownRawX = 0;
        mDownRawY = 0;
    }

}
