/*
 * Reserves space under each qualifying row in getItemOffsets and paints a filled rectangle into
 * that space in onDraw. Both ask hasLine, so the reserved space and the drawing agree on which
 * rows get a line.
 */
package com.symelio.stavix.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under each row of a vertical list, of a colour and height, indented by a left and a
 * right padding. The last row gets a line only with setDrawLastItem(true).
 */
public class SpecialLineDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHeight;
    private final float mPaddingLeft;
    private final float mPaddingRight;
    private boolean mDrawLastItem = false;

    public SpecialLineDivider(int color, float height, float paddingLeft, float paddingRight) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        mDrawLastItem = drawLastItem;
    }

    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A child with no adapter position, such as one being removed, gets no line, and neither
        // does any row of a list with no adapter.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        // With 5 items, positions 0 to 3 qualify, and position 4 qualifies only when mDrawLastItem
        // is true.
        return mDrawLastItem || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Rounds the height up so a fractional line fits: a 0.5 px line reserves 1 px.
        outRect.set(0, 0, 0, hasLine(view, parent) ? (int) Math.ceil(mHeight) : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        float left = parent.getPaddingLeft() + mPaddingLeft;
        // Both ends are inset by the list's own padding plus the extra padding.
        float right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts the line below the row's bottom margin and adds translationY so the line
            // moves with rows during item animations.
            float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
