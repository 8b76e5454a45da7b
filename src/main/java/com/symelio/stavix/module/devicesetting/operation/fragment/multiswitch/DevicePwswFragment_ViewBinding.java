/*
 * Finds the tab strip and the view pager of DevicePwswFragment in its root view and clears both on
 * unbind; a missing id or a wrong view type fails at construction.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.symelio.stavix.R;

public class DevicePwswFragment_ViewBinding implements Unbinder {
    private DevicePwswFragment target;

    public DevicePwswFragment_ViewBinding(DevicePwswFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", CommonTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    }

    /**
     * Throws when called a second time, because the first call clears the target before it nulls
     * the fields.
     */
    @Override
    public void unbind() {
        DevicePwswFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mVp = null;
    }
}
