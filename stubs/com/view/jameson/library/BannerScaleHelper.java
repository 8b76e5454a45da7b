// Replaces com.view.jameson.library.BannerScaleHelper of the jameson card banner (not served): makes a
// BannerRecyclerView page card by card (snapping the nearest card to the middle), shrinks the cards beside
// the middle one a little, and reports the page that settles in the middle to the banner's listeners.
package com.view.jameson.library;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerScaleHelper {

    private static final float SIDE_SCALE = 0.9f;

    private BannerRecyclerView mRecyclerView;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private int mCurrentItem = RecyclerView.NO_POSITION;

    static int gap(Context context) {
        return Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    private static int sidePeek(Context context) {
        return Math.round(20 * context.getResources().getDisplayMetrics().density);
    }

    public void attachToRecyclerView(BannerRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        Context context = recyclerView.getContext();
        int side = sidePeek(context) + gap(context) / 2;
        recyclerView.setPadding(side, recyclerView.getPaddingTop(), side, recyclerView.getPaddingBottom());
        recyclerView.setClipToPadding(false);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleCards();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = rv.getLayoutManager();
                    View snapView = manager == null ? null : mSnapHelper.findSnapView(manager);
                    if (snapView != null) {
                        selectPage(rv.getChildAdapterPosition(snapView));
                    }
                }
            }
        });
        recyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> scaleCards());
    }

    /** Shows the given card in the middle (scrolling to it when smoothScroll) and reports it. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mRecyclerView == null) {
            return;
        }
        if (smoothScroll) {
            mRecyclerView.smoothScrollToPosition(item);
        } else {
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(item, 0);
            } else {
                mRecyclerView.scrollToPosition(item);
            }
            mCurrentItem = RecyclerView.NO_POSITION;
            selectPage(item);
            mRecyclerView.post(this::scaleCards);
        }
    }

    private void selectPage(int position) {
        if (position == RecyclerView.NO_POSITION || position == mCurrentItem) {
            return;
        }
        mCurrentItem = position;
        mRecyclerView.dispatchPageSelected(position);
    }

    private void scaleCards() {
        if (mRecyclerView == null) {
            return;
        }
        float center = mRecyclerView.getWidth() / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float distance = Math.min(1f, Math.abs(childCenter - center) / child.getWidth());
            float scale = 1f - (1f - SIDE_SCALE) * distance;
            child.setScaleY(scale);
        }
    }
}
