package com.symelio.stavix.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of a given width between the items of a horizontal list (none after the last one).
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public HorizontalItemDecoration(int space, Context context) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean last = adapter == null || position == adapter.getItemCount() - 1;
        outRect.set(0, 0, last ? 0 : mSpace, 0);
    }
}
