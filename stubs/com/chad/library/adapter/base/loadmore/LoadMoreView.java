// Replaces com.chad.library.adapter.base.loadmore.LoadMoreView of BaseRecyclerViewAdapterHelper 2.x
// (not served): the last row of a BaseQuickAdapter while load-more is on. A subclass names its layout and
// the three child views shown while loading, after a failed load and when there is nothing more to load.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                show(holder, getLoadingViewId());
                break;
            case STATUS_FAIL:
                show(holder, getLoadFailViewId());
                break;
            case STATUS_END:
                show(holder, getLoadEndViewId());
                break;
            default:
                show(holder, 0);
                break;
        }
    }

    private void show(BaseViewHolder holder, int shownId) {
        int[] ids = {getLoadingViewId(), getLoadFailViewId(), getLoadEndViewId()};
        for (int id : ids) {
            View view = id == 0 ? null : holder.getView(id);
            if (view != null) {
                view.setVisibility(id == shownId ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0 || mLoadMoreEndGone;
    }

    /** Layout of the load-more row. */
    public abstract int getLayoutId();

    /** Child shown while the next page loads. */
    protected abstract int getLoadingViewId();

    /** Child shown after a failed load; a click on it retries. */
    protected abstract int getLoadFailViewId();

    /** Child shown when there is nothing more to load (0: the row disappears instead). */
    protected abstract int getLoadEndViewId();
}
