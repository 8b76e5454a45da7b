// Replaces com.view.jameson.library.BannerRecyclerView of the jameson card banner (not served): a horizontal
// RecyclerView paged one card at a time by a BannerScaleHelper, which reports each new page to the
// OnPageChangeListeners added here.
package com.view.jameson.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BannerRecyclerView extends RecyclerView {

    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();

    public BannerRecyclerView(Context context) {
        super(context);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    void dispatchPageSelected(int position) {
        for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
            listener.onPageSelected(position);
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
