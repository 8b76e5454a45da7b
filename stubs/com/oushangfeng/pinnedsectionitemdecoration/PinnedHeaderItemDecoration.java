// Replaces PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration, not served): keeps the header of
// the section at the top of a vertical list drawn over the list, pushed up by the next header. Headers are the items
// whose view type is the one given to the Builder.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeaderType;
    private RecyclerView.ViewHolder mPinned;
    private int mPinnedPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter<?> mAdapter;

    private PinnedHeaderItemDecoration(Builder builder) {
        mHeaderType = builder.headerType;
    }

    public int getPinnedPosition() {
        return mPinnedPosition;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != mAdapter) {
            mAdapter = adapter;
            mPinned = null;
            mPinnedPosition = RecyclerView.NO_POSITION;
        }
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int header = RecyclerView.NO_POSITION;
        for (int i = Math.min(first, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == mHeaderType) {
                header = i;
                break;
            }
        }
        if (header == RecyclerView.NO_POSITION) {
            mPinnedPosition = RecyclerView.NO_POSITION;
            return;
        }
        if (mPinned == null || mPinnedPosition != header) {
            if (mPinned == null) {
                mPinned = adapter.createViewHolder(parent, mHeaderType);
            }
            adapter.bindViewHolder(mPinned, header);
            mPinnedPosition = header;
            View view = mPinned.itemView;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        View pinned = mPinned.itemView;
        int offset = 0;
        // The next header pushes the pinned one up as it reaches it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos > header && pos != RecyclerView.NO_POSITION && adapter.getItemViewType(pos) == mHeaderType) {
                int top = child.getTop();
                if (top < pinned.getHeight() + parent.getPaddingTop()) {
                    offset = top - pinned.getHeight() - parent.getPaddingTop();
                }
                break;
            }
        }
        int save = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        pinned.draw(c);
        c.restoreToCount(save);
    }

    public static class Builder {
        private final int headerType;

        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
