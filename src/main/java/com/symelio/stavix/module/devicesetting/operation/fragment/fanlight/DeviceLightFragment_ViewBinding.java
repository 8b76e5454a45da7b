/*
 * Fills the fourteen view fields of DeviceLightFragment from the inflated view. Clicks on three of
 * them, the light switch, the timer row and the fade row, all go to the fragment's single
 * onViewClicked, which receives the clicked view. Those three views are also kept in fields of
 * this binder, so unbind can detach their listeners after it clears the fragment's fields.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.xw.repo.BubbleSeekBar;

public class DeviceLightFragment_ViewBinding implements Unbinder {
    private DeviceLightFragment target;

    /**
     * Holds the light switch view so unbind can remove its click listener.
     */
    private View view7f0903b6;

    /**
     * Holds the timer row view so unbind can remove its click listener.
     */
    private View view7f0903b9;

    /**
     * Holds the fade row view so unbind can remove its click listener.
     */
    private View view7f0903b4;

    public DeviceLightFragment_ViewBinding(DeviceLightFragment target, View source) {
        this.target = target;

        // view is reused for each clickable view. findRequiredView fetches it without a type, then
        // castView checks the type for the field and throws with the quoted field name if it does
        // not match.
        View view;
        target.lightImage = Utils.findRequiredViewAsType(source, R.id.fragment_device_light_image, "field 'lightImage'", ImageView.class);
        target.brightnessView = Utils.findRequiredViewAsType(source, R.id.device_light_brightness_iv, "field 'brightnessView'", AppCompatImageView.class);
        target.colorTemp = Utils.findRequiredViewAsType(source, R.id.device_light_temperature_iv, "field 'colorTemp'", AppCompatImageView.class);
        target.colorTempSlider = Utils.findRequiredViewAsType(source, R.id.device_light_temperature_progress, "field 'colorTempSlider'", BubbleSeekBar.class);
        target.brightnessSlider = Utils.findRequiredViewAsType(source, R.id.device_light_brightness_progress, "field 'brightnessSlider'", BubbleSeekBar.class);
        view = Utils.findRequiredView(source, R.id.fragment_device_light_switch, "field 'lightSwitch' and method 'onViewClicked'");
        target.lightSwitch = Utils.castView(view, R.id.fragment_device_light_switch, "field 'lightSwitch'", AppCompatImageView.class);
        view7f0903b6 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // previous one, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lightDuration = Utils.findRequiredViewAsType(source, R.id.fragment_device_light_duration, "field 'lightDuration'", TextView.class);
        // The whole timer row, not only its text, is clickable.
        view = Utils.findRequiredView(source, R.id.fragment_device_light_timer_ll, "field 'timerLayout' and method 'onViewClicked'");
        target.timerLayout = Utils.castView(view, R.id.fragment_device_light_timer_ll, "field 'timerLayout'", RelativeLayout.class);
        view7f0903b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lightTimer = Utils.findRequiredViewAsType(source, R.id.fragment_device_light_timer, "field 'lightTimer'", TextView.class);
        target.tempLL = Utils.findRequiredViewAsType(source, R.id.fragment_device_light_temp_ll, "field 'tempLL'", LinearLayout.class);
        // The fade row is the third and last view that forwards clicks.
        view = Utils.findRequiredView(source, R.id.fragment_device_light_fade_ll, "field 'fadeLL' and method 'onViewClicked'");
        target.fadeLL = Utils.castView(view, R.id.fragment_device_light_fade_ll, "field 'fadeLL'", LinearLayout.class);
        view7f0903b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.timerArrow = Utils.findRequiredViewAsType(source, R.id.fragment_device_light_arrow, "field 'timerArrow'", AppCompatImageView.class);
        target.tcSelectBrightness = Utils.findRequiredViewAsType(source, R.id.tcSelectBrightness, "field 'tcSelectBrightness'", TextView.class);
        target.tcSelectTemper = Utils.findRequiredViewAsType(source, R.id.tcSelectTemper, "field 'tcSelectTemper'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceLightFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first, then the listeners are removed from the three held views. The
        // anonymous listeners capture target, so removing them stops those views from keeping the
        // fragment reachable.
        target.lightImage = null;
        target.brightnessView = null;
        target.colorTemp = null;
        target.colorTempSlider = null;
        target.brightnessSlider = null;
        target.lightSwitch = null;
        target.lightDuration = null;
        target.timerLayout = null;
        target.lightTimer = null;
        target.tempLL = null;
        target.fadeLL = null;
        target.timerArrow = null;
        target.tcSelectBrightness = null;
        target.tcSelectTemper = null;

        // These views were set in the constructor, so each is non-null here unless unbind already
        // ran, and that case is stopped by the check above.
        view7f0903b6.setOnClickListener(null);
        view7f0903b6 = null;
        view7f0903b9.setOnClickListener(null);
        view7f0903b9 = null;
        view7f0903b4.setOnClickListener(null);
        view7f0903b4 = null;
    }
}
