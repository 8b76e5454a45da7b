package com.symelio.stavix.widget.topoview;

import android.view.View;

/**
 * Holds the view of one node on a TopoView.
 */
public class ViewHolder {
    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
