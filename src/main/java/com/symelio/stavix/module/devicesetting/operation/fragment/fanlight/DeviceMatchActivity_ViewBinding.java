/*
 * Binds the recycler view and refresh layout of DeviceMatchActivity to views found under a source
 * view, and clears both fields on unbind. The one-argument constructor uses the activity window's
 * decor view as that source. The superclass binds its own views first, and unbind clears this
 * class's fields before the superclass clears its fields.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class DeviceMatchActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private DeviceMatchActivity target;

    public DeviceMatchActivity_ViewBinding(DeviceMatchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceMatchActivity_ViewBinding(DeviceMatchActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails fast when the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_device_match_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        DeviceMatchActivity target = this.target;
        // A binding can be released only once, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;

        super.unbind();
    }
}
