/*
 * Lets the user drag any direct child of this RelativeLayout with a finger by handing every touch
 * event to a ViewDragHelper. The helper calls back into the anonymous Callback: onViewCaptured
 * when a child is grabbed, the two clamp methods on each move step, and onViewReleased when the
 * finger lifts. Each move is held inside the layout's bounds, and positions go to an optional
 * listener as per-mille of the layout's width or height. The listener may be set at any time, and
 * every callback skips reporting while it is null.
 */
package com.symelio.stavix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * @Title:在相对布局中添加触屏拖拽帮助类
 */

public class VDHRelativeLayout extends RelativeLayout {

    /**
     * 1.1 定义内部成员 ViewDragHelper、子View的回调监听器类。
     */
    private ViewDragHelper mDragHelper;
    /**
     * Null until setOnChildViewMovedListener is called; each callback checks it before reporting.
     */
    private OnChildViewMovedListener mOnChildViewMovedListener;

    /**
     * 1.2 构造方法、调用父类
     */
    public VDHRelativeLayout(Context context) {
        // The shorter constructors chain to the three-argument one, so init runs exactly once
        // whichever constructor inflation uses.
        this(context, null);
    }

    public VDHRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDHRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run in the constructor, because onInterceptTouchEvent and onTouchEvent dereference
        // mDragHelper on the first touch.
        init();
    }

    /**
     * 1.3 提供给外界添加监听子View回调事件
     */
    public void setOnChildViewMovedListener(OnChildViewMovedListener l) {
        mOnChildViewMovedListener = l;
    }

    /**
     * Positions passed here are per-mille of the parent's size, not pixels, so the same numbers
     * mean the same place on screens of any density.
     */
    public interface OnChildViewMovedListener {
        public void onChildViewReleased(View view);

        public void onChildViewTouched(View view, int xPositionPermillage,
                                       int yPositionPermillage);

        public void onChildViewXMoved(View view, int xPositionPermillage);

        public void onChildViewYMoved(View view, int yPositionPermillage);
    }

    /**
     * 1.4 初始化ViewDragHelper
     */
    private void init() {
        /**
         * 1.4.1 创建ViewDragHelper实现其回调接口
         */
        mDragHelper = ViewDragHelper.create(
                //1.4.1.1 第一个参数需要一个ViewGroup.使用我们自定义的VDHRelativeLayout
                this,
                //1.4.1.2 ViewDragHelper的灵敏度，数值越大灵敏度越高
                1.0F,
                //1.4.1.3 该回调接口继承自Callback类，我们要实现更多方法就重写Callback会更方便
                new ViewDragHelper.Callback() {
                    /**
                     * 1.4.2 决定哪一个child可以被拖动
                     */
                    @Override
                    public boolean tryCaptureView(View child, int pointerId) {
                        // Returning true lets any child be captured by any pointer, so no child is
                        // excluded from dragging.
                        return true;
                    }


                    @Override
                    public void onViewCaptured(View capturedChild, int activePointerId) {
                        super.onViewCaptured(capturedChild, activePointerId);
                        /**
                         * 1.4.3 首先判断是否已经注册监听器,然后回调onChildViewTouched把 位置 传出
                         */
                        if (mOnChildViewMovedListener != null) {
                            //1.4.3.1 这里乘以1000是为了获得一个千分比，使得在不同设备上有相同的参数
                            int xPositionPermillage = (int) ((float) capturedChild.getLeft()
                                    / VDHRelativeLayout.this.getWidth() * 1000);
                            // Same scaling as x; the float cast keeps the division from truncating
                            // to 0, e.g. a top of 480 in a 1920-high layout gives 480f / 1920 *
                            // 1000 = 250.
                            int yPositionPermillage = (int) ((float) capturedChild.getTop()
                                    / VDHRelativeLayout.this.getHeight() * 1000);
                            //1.4.3.2 回调开始触摸View
                            mOnChildViewMovedListener.onChildViewTouched(capturedChild
                                    , xPositionPermillage, yPositionPermillage);
                        }
                    }

                    /**
                     * 1.4.4 获取child移动后的left值，并限制child不超出父布局范围
                     */
                    @Override
                    public int clampViewPositionHorizontal(View child, int left, int dx) {
                        // Keeps left within 0 to parent width minus child width, e.g. with a
                        // 1080-wide layout and a 200-wide child, a proposed 950 becomes 880 and a
                        // proposed -30 becomes 0.
                        if (left > VDHRelativeLayout.this.getWidth() - child.getMeasuredWidth()) {
                            //1.4.4.1 修正处理
                            left = VDHRelativeLayout.this.getWidth() - child.getMeasuredWidth();
                        } else if (left < 0) {
                            left = 0;
                        }

                        //1.4.4.2 回调监听
                        int xPositionPermillage = (int) ((float) left / VDHRelativeLayout.this.getWidth() * 1000);
                        // Reports the clamped value, not the raw finger position, and fires on
                        // every horizontal move step the helper processes.
                        if (mOnChildViewMovedListener != null) {
                            mOnChildViewMovedListener.onChildViewXMoved(child, xPositionPermillage);
                        }

                        // The helper moves the child to whatever this returns, so the clamp above
                        // is what keeps it on screen.
                        return left;
                    }

                    @Override
                    public int clampViewPositionVertical(View child, int top, int dy) {
                        // Same rule as the horizontal clamp, using the layout height and the
                        // child's measured height.
                        if (top > VDHRelativeLayout.this.getHeight() - child.getMeasuredHeight()) {
                            //1.4.4.1 修正处理
                            top = VDHRelativeLayout.this.getHeight() - child.getMeasuredHeight();
                        } else if (top < 0) {
                            top = 0;
                        }

                        //1.4.4.2 回调监听
                        int yPositionPermillage = (int) ((float) top / VDHRelativeLayout.this.getHeight() * 1000);
                        if (mOnChildViewMovedListener != null) {
                            mOnChildViewMovedListener.onChildViewYMoved(child, yPositionPermillage);
                        }

                        // Returned value becomes the child's new top.
                        return top;
                    }

                    /**
                     * 1.4.5 监听child释放事件
                     */
                    @Override
                    public void onViewReleased(View releasedChild, float xvel, float yvel) {
                        super.onViewReleased(releasedChild, xvel, yvel);
                        if (mOnChildViewMovedListener != null) {
                            // Nothing here settles or animates the child, so it stays at its last
                            // clamped position; velocities are not passed on.
                            mOnChildViewMovedListener.onChildViewReleased(releasedChild);
                        }
                    }
                });
    }

    /**
     * 1.5 重写onInterceptTouchEvent()和onTouchEvent()
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper decide whether to take the gesture away from the children; once it does,
        // the following events arrive at onTouchEvent.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mDragHelper.processTouchEvent(ev);
        // Returning true consumes the gesture, so this layout keeps receiving the move and up
        // events the helper needs to finish a drag.
        return true;
    }
}
