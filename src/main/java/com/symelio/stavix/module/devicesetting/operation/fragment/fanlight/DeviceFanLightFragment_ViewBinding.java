/*
 * Binds the fan-light fragment's switch and pager from the inflated view into its fields, and
 * clears them again on unbind.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.CustomSwitchButton;

public class DeviceFanLightFragment_ViewBinding implements Unbinder {
    private DeviceFanLightFragment target;

    public DeviceFanLightFragment_ViewBinding(DeviceFanLightFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into the message.
        target.fanLightSwitch = Utils.findRequiredViewAsType(source, R.id.fragment_device_fan_light_switch, "field 'fanLightSwitch'", CustomSwitchButton.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.fragment_device_fan_light_vp, "field 'mVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DeviceFanLightFragment target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fanLightSwitch = null;
        target.mVp = null;
    }
}
