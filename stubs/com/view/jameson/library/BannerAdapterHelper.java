// Replaces com.view.jameson.library.BannerAdapterHelper of the jameson card banner (not served): sizes the
// cards of a banner adapter so that one card fills the middle of the BannerRecyclerView and its neighbours
// peek in at the sides (the side room is the padding BannerScaleHelper gives the RecyclerView).
package com.view.jameson.library;

import android.view.View;
import android.view.ViewGroup;

public class BannerAdapterHelper {

    /** Sets the card's width from the banner's width. */
    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.MarginLayoutParams params = layoutParams(itemView);
        int gap = BannerScaleHelper.gap(parent.getContext());
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - gap;
        if (width > 0) {
            params.width = width;
        }
        itemView.setLayoutParams(params);
    }

    /** Gives the card its gap to the neighbouring cards (none at the outer ends). */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        ViewGroup.MarginLayoutParams params = layoutParams(itemView);
        int half = BannerScaleHelper.gap(itemView.getContext()) / 2;
        params.leftMargin = half;
        params.rightMargin = half;
        itemView.setLayoutParams(params);
    }

    private static ViewGroup.MarginLayoutParams layoutParams(View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) params;
        }
        return new ViewGroup.MarginLayoutParams(params == null
                ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : params);
    }
}
