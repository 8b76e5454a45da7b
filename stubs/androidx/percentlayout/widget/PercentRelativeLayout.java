// Replaces androidx.percentlayout's PercentRelativeLayout (androidx.percentlayout:percentlayout, not served): a
// RelativeLayout whose children may take a share of its size, app:layout_widthPercent/heightPercent and the margin
// percents (attributes of the app's attrs_libsb.xml); a child's shares are in its LayoutParams' PercentLayoutInfo.
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.symelio.stavix.R;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.info.apply(lp, width, height);
            }
        }
        // The androidx class measures a second time when a wrap_content child whose size came from
        // a share is measured too small, and restores the children's own sizes and margins only
        // after layout; this stub measures once and restores them right after this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.info.restore(lp);
            }
        }
    }

    /** A child's shares of its parent's size; -1 means "not set". */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;
        public float startMarginPercent = -1f;
        public float endMarginPercent = -1f;
        public float aspectRatio;

        private int mWidth;
        private int mHeight;
        private int mLeft;
        private int mTop;
        private int mRight;
        private int mBottom;
        private int mStart;
        private int mEnd;
        private boolean mApplied;

        void apply(ViewGroup.MarginLayoutParams lp, int width, int height) {
            mWidth = lp.width;
            mHeight = lp.height;
            mLeft = lp.leftMargin;
            mTop = lp.topMargin;
            mRight = lp.rightMargin;
            mBottom = lp.bottomMargin;
            mStart = lp.getMarginStart();
            mEnd = lp.getMarginEnd();
            mApplied = true;
            if (widthPercent >= 0) {
                lp.width = Math.round(width * widthPercent);
            }
            if (heightPercent >= 0) {
                lp.height = Math.round(height * heightPercent);
            }
            if (aspectRatio > 0) {
                if (widthPercent >= 0 && heightPercent < 0) {
                    lp.height = Math.round(lp.width / aspectRatio);
                } else if (heightPercent >= 0 && widthPercent < 0) {
                    lp.width = Math.round(lp.height * aspectRatio);
                }
            }
            if (leftMarginPercent >= 0) {
                lp.leftMargin = Math.round(width * leftMarginPercent);
            }
            if (topMarginPercent >= 0) {
                lp.topMargin = Math.round(height * topMarginPercent);
            }
            if (rightMarginPercent >= 0) {
                lp.rightMargin = Math.round(width * rightMarginPercent);
            }
            if (bottomMarginPercent >= 0) {
                lp.bottomMargin = Math.round(height * bottomMarginPercent);
            }
            if (startMarginPercent >= 0) {
                lp.setMarginStart(Math.round(width * startMarginPercent));
            }
            if (endMarginPercent >= 0) {
                lp.setMarginEnd(Math.round(width * endMarginPercent));
            }
        }

        void restore(ViewGroup.MarginLayoutParams lp) {
            if (!mApplied) {
                return;
            }
            mApplied = false;
            lp.width = mWidth;
            lp.height = mHeight;
            lp.leftMargin = mLeft;
            lp.topMargin = mTop;
            lp.rightMargin = mRight;
            lp.bottomMargin = mBottom;
            lp.setMarginStart(mStart);
            lp.setMarginEnd(mEnd);
        }
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {

        final PercentLayoutInfo info = new PercentLayoutInfo();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
            info.widthPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1f);
            info.heightPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1f);
            float margin = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginPercent, 1, 1, -1f);
            info.leftMarginPercent = info.topMarginPercent = info.rightMarginPercent = info.bottomMarginPercent = margin;
            info.leftMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginLeftPercent, 1, 1, info.leftMarginPercent);
            info.topMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginTopPercent, 1, 1, info.topMarginPercent);
            info.rightMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginRightPercent, 1, 1, info.rightMarginPercent);
            info.bottomMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginBottomPercent, 1, 1, info.bottomMarginPercent);
            info.startMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginStartPercent, 1, 1, -1f);
            info.endMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginEndPercent, 1, 1, -1f);
            info.aspectRatio = a.getFraction(R.styleable.PercentLayout_Layout_layout_aspectRatio, 1, 1, -1f);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public PercentLayoutInfo getPercentLayoutInfo() {
            return info;
        }
    }
}
