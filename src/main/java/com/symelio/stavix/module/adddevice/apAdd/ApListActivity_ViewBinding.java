/*
 * Looks up the refresh layout and the recycler view of ApListActivity after the base binding has
 * bound the shared views, and clears both fields on unbind.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ApListActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private ApListActivity target;

    public ApListActivity_ViewBinding(ApListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApListActivity_ViewBinding(ApListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the activity
        // can use both fields without null checks.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ApListActivity target = this.target;
        // A second unbind fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // The base fields are cleared last, after this class's own.
        super.unbind();
    }
}
