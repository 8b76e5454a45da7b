/*
 * Gives grid items even gaps based on spanCount and spacing. The column is the adapter position
 * modulo spanCount, and the left/right insets are split so that every column gives up the same
 * total width. includeEdge also puts spacing on the outer edges and below every row.
 */
package com.symelio.stavix.module.family;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); 
            int column = position % spanCount;

            if (includeEdge) {
                //列边距
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                //行边距
                if (position < spanCount) { 
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; 
            } else {
                // The same example without edges gives left 0, 10, 20 and right 20, 10, 0. Inner
                // gaps stay 30 and the outer edges are flush.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Vertical space goes above every row except the first, so nothing is added at the
                // top or bottom of the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; 
                }
            }
        }
    }
