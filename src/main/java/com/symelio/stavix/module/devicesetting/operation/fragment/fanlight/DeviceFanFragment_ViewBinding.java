/*
 * Connects DeviceFanFragment to its layout: looks up the image, switch, direction, timer and
 * selector views by id, and sends clicks on the switch, direction and timer views to onViewClicked
 * through debouncing listeners. The constructor must run before the fragment reads any of these
 * fields. unbind undoes everything and throws if called a second time.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.FanWindView;

public class DeviceFanFragment_ViewBinding implements Unbinder {
    private DeviceFanFragment target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view7f0903ad;
    private View view7f0903a8;
    private View view7f0903ae;

    /**
     * Each required lookup throws if the id is absent from the source view or the view has the
     * wrong type, and the description string names the field in that error.
     */
    public DeviceFanFragment_ViewBinding(final DeviceFanFragment target, View source) {
        this.target = target;

        View view;
        target.deviceFanImage = Utils.findRequiredViewAsType(source, R.id.fragment_device_fan_image, "field 'deviceFanImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fragment_device_fan_switch, "field 'deviceFanSwitch' and method 'onViewClicked'");
        target.deviceFanSwitch = Utils.castView(view, R.id.fragment_device_fan_switch, "field 'deviceFanSwitch'", AppCompatImageView.class);
        view7f0903ad = view;
        // The debouncing listener ignores further clicks that arrive while an earlier click is
        // still being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_device_fan_direction, "field 'deviceFanDirection' and method 'onViewClicked'");
        target.deviceFanDirection = Utils.castView(view, R.id.fragment_device_fan_direction, "field 'deviceFanDirection'", AppCompatTextView.class);
        view7f0903a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_device_fan_timer, "field 'deviceFanTimer' and method 'onViewClicked'");
        target.deviceFanTimer = Utils.castView(view, R.id.fragment_device_fan_timer, "field 'deviceFanTimer'", AppCompatTextView.class);
        view7f0903ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bubbleSeekBar = Utils.findRequiredViewAsType(source, R.id.fragment_device_fan_selector, "field 'bubbleSeekBar'", FanWindView.class);
    }

    /**
     * Clears the target first, so a second call hits the IllegalStateException.
     */
    @Override
    public void unbind() {
        DeviceFanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.deviceFanImage = null;
        target.deviceFanSwitch = null;
        target.deviceFanDirection = null;
        target.deviceFanTimer = null;
        // Once this is null, updateViewSpeed's null check skips the selector.
        target.bubbleSeekBar = null;
        // Removing the listeners stops clicks from reaching a fragment whose view fields are now
        // null.
        view7f0903ad.setOnClickListener(null);
        view7f0903ad = null;
        view7f0903a8.setOnClickListener(null);
        view7f0903a8 = null;
        view7f0903ae.setOnClickListener(null);
        view7f0903ae = null;
    }
}
