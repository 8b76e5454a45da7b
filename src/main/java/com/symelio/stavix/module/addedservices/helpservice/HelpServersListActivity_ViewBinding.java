/*
 * Connects HelpServersListActivity to its layout. It looks up the required recycler and refresh
 * views into the activity's fields and routes confirm-button clicks to subscribeNew through a
 * debouncing click listener. unbind reverses this by clearing the fields and the listener, and a
 * second call throws.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HelpServersListActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private HelpServersListActivity target;

    private View sureView;

    public HelpServersListActivity_ViewBinding(HelpServersListActivity target) {
        // Uses the window's decor view as the root that every id is searched from.
        this(target, target.getWindow().getDecorView());
    }

    public HelpServersListActivity_ViewBinding(final HelpServersListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_help_servers_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_help_servers_list_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        // Kept in a field so unbind can remove its click listener later.
        sureView = Utils.findRequiredView(source, R.id.activity_help_servers_list_sure, "method 'subscribeNew'");
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subscribeNew();
            }
        });
    }

    @Override
    public void unbind() {
        HelpServersListActivity target = this.target;
        // target is set to null on the first unbind, so a null here means unbind was already
        // called.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;

        sureView.setOnClickListener(null);
        sureView = null;

        super.unbind();
    }
}
