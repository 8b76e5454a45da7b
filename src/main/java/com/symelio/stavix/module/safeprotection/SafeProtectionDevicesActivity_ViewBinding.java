/*
 * Binds the device-list RecyclerView of SafeProtectionDevicesActivity by id and clears it on
 * unbind, after the base action-bar bindings. The lookup fails when the view is missing or is not
 * a RecyclerView. A second unbind throws, because the first clears target.
 */
package com.symelio.stavix.module.safeprotection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class SafeProtectionDevicesActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private SafeProtectionDevicesActivity target;

    public SafeProtectionDevicesActivity_ViewBinding(SafeProtectionDevicesActivity target) {
        // Defaults the lookup root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SafeProtectionDevicesActivity_ViewBinding(SafeProtectionDevicesActivity target, View source) {
        super(target, source);

        this.target = target;

        target.devicesRecycler = Utils.findRequiredViewAsType(source, R.id.activity_safe_protection_devices_recycler, "field 'devicesRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SafeProtectionDevicesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.devicesRecycler = null;

        super.unbind();
    }
}
