/*
 * RecyclerView decoration that sets the spacing around each grid item. The grid's outer edges get
 * their own widths: mLeftRightDividerWidth for the first and last column, and
 * mTopBottomDividerWidth for the first and last row. Every inner side gets mDividerWidth.
 * getItemOffsets sorts each item with four helpers that work only from its adapter position and
 * mSpanCount, treating every item as one cell.
 */
package com.symelio.stavix.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The column count used by all position math. It must be positive, because pos % 0 throws
     * ArithmeticException, and it has to be kept equal to the layout's columns through
     * setSpanCount.
     */
    int mSpanCount = 0;
    private int mDividerWidth = 0;
    private int mTopBottomDividerWidth = 0;
    private int mLeftRightDividerWidth = 0;

    public GridItemDecoration(int spanCount, int dividerWidth, int topBottomDividerWidth, int leftRightDividerWidth) {
        mSpanCount = spanCount;
        mDividerWidth = dividerWidth;
        mTopBottomDividerWidth = topBottomDividerWidth;
        mLeftRightDividerWidth = leftRightDividerWidth;
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter.getItemCount();
        boolean isFirstColumn = isFirstColumn(parent, itemPosition, mSpanCount);
        boolean isLastColumn = isLastColumn(parent, itemPosition, mSpanCount);
        // Example with spanCount 3 and 7 items, at position 6: first column (6 % 3 == 0), not the
        // last column, not the first row, and the last row. That gives left and bottom the outer
        // widths and right and top mDividerWidth.
        boolean isFirstRow = isFirstRow(parent, itemPosition, mSpanCount, itemCount);
        boolean isLastRow = isLastRow(parent, itemPosition, mSpanCount, itemCount);
        // Two neighbouring items each add mDividerWidth on their shared side, so the inner gap is
        // twice mDividerWidth.
        int left = isFirstColumn ? mLeftRightDividerWidth : mDividerWidth;
        int right = isLastColumn ? mLeftRightDividerWidth : mDividerWidth;
        int top = isFirstRow ? mTopBottomDividerWidth : mDividerWidth;
        int bottom = isLastRow ? mTopBottomDividerWidth : mDividerWidth;
        outRect.set(left, top, right, bottom);
    }

    /**
     * 判断是否是第一列
     */
    private boolean isFirstColumn(RecyclerView parent, int pos, int spanCount) {
        // Columns are recognized only for GridLayoutManager and vertical
        // StaggeredGridLayoutManager. Any other case returns false, so both sides get
        // mDividerWidth.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With spanCount 3, positions 0, 3 and 6 are in the first column, and 2, 5 and 8 are
            // in the last.
            return pos % spanCount == 0;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return pos % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * 判断是否是最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return (pos + 1) % spanCount == 0;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * 判断是否是最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // rowCount is the ceiling of childCount / spanCount: 7 % 3 != 0 gives 7 / 3 + 1 = 3
            // rows. Position 6 is in row 6 / 3 + 1 = 3, so it is in the last row.
            int rowCount = childCount % spanCount != 0 ? childCount / spanCount + 1 : childCount / spanCount;
            return rowCount == pos / spanCount + 1;
        }
        return false;
    }

    /**
     * The first row is positions 0 through spanCount - 1. childCount is not used here, and for any
     * manager other than GridLayoutManager no item counts as a first or last row.
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return pos / spanCount + 1 == 1;//第一行
        }
        return false;
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

}
