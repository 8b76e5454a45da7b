/*
 * Sets DeviceSortFragment's RecyclerView field from the given root view and clears it again on
 * unbind.
 */
package com.symelio.stavix.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class DeviceSortFragment_ViewBinding implements Unbinder {
    private DeviceSortFragment target;

    public DeviceSortFragment_ViewBinding(DeviceSortFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the recycler id or the view found there is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_device_sort_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceSortFragment target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
