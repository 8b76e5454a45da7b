/*
 * Reserves a gap of one divider thickness to the right of and below every cell and paints the
 * theme's listDivider into those gaps, giving a grid lines between and after its cells.
 */
package com.symelio.stavix.module.ipcsettings.MoveDevice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider under and to the right of each cell of a grid.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Thickness is the drawable's intrinsic height but at least 1 px, since a drawable without
        // a size reports -1; getItemOffsets uses the same value.
        int size = Math.max(mDivider.getIntrinsicHeight(), 1);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The bottom line runs size px past the right edge to fill the corner where it meets
            // the right line: a cell from 0 to 100 with no margins and size 2 gets a bottom line
            // from 0 to 102 and a right line from 100 to 102.
            int right = child.getRight() + params.rightMargin + size;
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + size);
            mDivider.draw(c);
            int vLeft = child.getRight() + params.rightMargin;
            mDivider.setBounds(vLeft, child.getTop() - params.topMargin, vLeft + size, child.getBottom() + params.bottomMargin);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 1);
        outRect.set(0, 0, size, size);
    }
}
