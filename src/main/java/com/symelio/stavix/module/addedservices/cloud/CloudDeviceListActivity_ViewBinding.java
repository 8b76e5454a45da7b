/*
 * Binds the activity's recycler view, refresh layout and empty-state view by id, after the base
 * binding has run, and clears those fields again on unbind.
 */
package com.symelio.stavix.module.addedservices.cloud;

import android.view.View;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CloudDeviceListActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private CloudDeviceListActivity target;

    public CloudDeviceListActivity_ViewBinding(CloudDeviceListActivity target) {
        // With only the activity given, the window's decor view is the root that is searched for
        // the ids.
        this(target, target.getWindow().getDecorView());
    }

    public CloudDeviceListActivity_ViewBinding(CloudDeviceListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_cloud_list_recycler, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_cloud_list_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mEmptyView =Utils.findRequiredView(source, R.id.v_none_data, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        CloudDeviceListActivity target = this.target;
        // A second unbind throws, since the first one nulls target; the fields are cleared before
        // the base unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.mEmptyView = null;

        super.unbind();
    }
}
