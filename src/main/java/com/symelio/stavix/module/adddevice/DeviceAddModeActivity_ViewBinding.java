/*
 * Binds the flAddModeContainer and bnvAddMode views of a DeviceAddModeActivity into its fields,
 * and clears them again on unbind.
 */
package com.symelio.stavix.module.adddevice;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symelio.stavix.R;

public class DeviceAddModeActivity_ViewBinding implements Unbinder {
    private DeviceAddModeActivity target;

    @UiThread
    public DeviceAddModeActivity_ViewBinding(DeviceAddModeActivity target) {
        // With no view given, lookups run against the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceAddModeActivity_ViewBinding(DeviceAddModeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.flAddModeContainer, "field 'frameLayout'", FrameLayout.class);
        target.bnvAddMode = Utils.findRequiredViewAsType(source, R.id.bnvAddMode, "field 'bnvAddMode'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceAddModeActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.bnvAddMode = null;
    }
}
