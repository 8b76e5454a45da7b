// Replaces com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration of Y_DividerItemDecoration (not
// served): a RecyclerView ItemDecoration that asks the subclass for each item's Y_Divider, leaves room for
// its lines and draws them.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** The lines of the item at this adapter position (null: none). */
    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        return Math.round(dp * density);
    }

    private static boolean has(Y_SideLine line) {
        return line != null && line.isHave;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Y_Divider divider = position == RecyclerView.NO_POSITION ? null : getDivider(position);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Only the right and bottom lines get room here and are drawn in onDraw, unlike
        // Y_DividerItemDecoration, whose builder also takes left and top side lines and which lays
        // out and draws all four.
        outRect.set(0, 0,
                has(divider.rightSideLine) ? px(divider.rightSideLine.widthDp) : 0,
                has(divider.bottomSideLine) ? px(divider.bottomSideLine.widthDp) : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Y_Divider divider = position == RecyclerView.NO_POSITION ? null : getDivider(position);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (has(divider.rightSideLine)) {
                Y_SideLine line = divider.rightSideLine;
                int left = child.getRight() + params.rightMargin;
                mPaint.setColor(line.color);
                c.drawRect(left, child.getTop() - params.topMargin + px(line.startPaddingDp),
                        left + px(line.widthDp), child.getBottom() + params.bottomMargin - px(line.endPaddingDp), mPaint);
            }
            if (has(divider.bottomSideLine)) {
                Y_SideLine line = divider.bottomSideLine;
                int top = child.getBottom() + params.bottomMargin;
                mPaint.setColor(line.color);
                c.drawRect(child.getLeft() - params.leftMargin + px(line.startPaddingDp), top,
                        child.getRight() + params.rightMargin - px(line.endPaddingDp), top + px(line.widthDp), mPaint);
            }
        }
    }
}
