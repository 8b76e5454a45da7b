/*
 * Attaches the transfer activity's recycler and refresh layout fields to views under a root view,
 * by default the window's decor view. It does this on top of the base action bar bindings, and
 * unbind reverses it.
 */
package com.symelio.stavix.module.addedservices.cloud;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CloudDeviceTransActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private CloudDeviceTransActivity target;

    public CloudDeviceTransActivity_ViewBinding(CloudDeviceTransActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CloudDeviceTransActivity_ViewBinding(CloudDeviceTransActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // the layout must contain both views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_cloud_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_cloud_list_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CloudDeviceTransActivity target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;

        // The subclass fields are nulled before the base class releases its own.
        super.unbind();
    }
}
