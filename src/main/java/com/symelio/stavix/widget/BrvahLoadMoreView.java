package com.symelio.stavix.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.symelio.stavix.R;

/**
 * Load-more row of the message lists: a spinner while the next page loads, a retry text after a
 * failed load and an end text when there is nothing more.
 */
public class BrvahLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_brvah_load_more_common;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
