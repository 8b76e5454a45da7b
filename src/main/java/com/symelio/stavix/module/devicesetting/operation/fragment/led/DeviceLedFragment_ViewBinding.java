/*
 * Binds the views of DeviceLedFragment from its root view and routes their clicks back to it. The
 * constructor fills the fragment's fields and installs the click listeners, and unbind() undoes
 * both. ButterKnife's Utils lookups fail at once when a required id is missing from the layout or
 * has the wrong type, so the layout and these bindings must change together. Views that carry a
 * click handler are also kept in this class so that unbind can detach their listeners.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.led;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.xw.repo.BubbleSeekBar;

/**
 * Holds the fragment and the clickable views for the time between binding and unbind.
 */
public class DeviceLedFragment_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: unbind sets it to null, and a second unbind call then throws.
     */
    private DeviceLedFragment target;

    /**
     * These six fields keep only the views that got a listener, so unbind can clear exactly those
     * listeners.
     */
    private View view7f090603;
    private View view7f0905fd;
    private View view7f090600;
    private View view7f0905fe;
    private View view7f090601;
    private View view7f0905ff;

    /**
     * Each required lookup throws if its view is absent, so a layout without any one of these ids
     * fails here rather than later with a null field.
     */
    public DeviceLedFragment_ViewBinding(final DeviceLedFragment target, View source) {
        this.target = target;

        View view;
        target.mLedColorView = Utils.findRequiredViewAsType(source, R.id.led_color, "field 'mLedColorView'", ImageView.class);
        // The view is looked up once, then cast into the field and reused for the listener; the
        // description string names both field and method so an error names everything that depends
        // on the id.
        view = Utils.findRequiredView(source, R.id.led_on_off, "field 'mOnOffView' and method 'onSWViewClicked'");
        target.mOnOffView = Utils.castView(view, R.id.led_on_off, "field 'mOnOffView'", ImageView.class);
        view7f090603 = view;
        // The debouncing listener keeps rapid repeated taps from firing the handler several times
        // in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only the on/off handler receives the tapped view; the colour handlers below take
                // no argument.
                target.onSWViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.led_color_blue, "field 'mBlueBtn' and method 'onMBlueBtnClicked'");
        target.mBlueBtn = Utils.castView(view, R.id.led_color_blue, "field 'mBlueBtn'", TextView.class);
        view7f0905fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMBlueBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.led_color_see, "field 'mSeeBtn' and method 'onMSeeBtnClicked'");
        target.mSeeBtn = Utils.castView(view, R.id.led_color_see, "field 'mSeeBtn'", TextView.class);
        view7f090600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMSeeBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.led_color_fant, "field 'mFantBtn' and method 'onMFantBtnClicked'");
        target.mFantBtn = Utils.castView(view, R.id.led_color_fant, "field 'mFantBtn'", TextView.class);
        view7f0905fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMFantBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.led_color_self_define, "field 'mColourBtn' and method 'onMColourBtnClicked'");
        target.mColourBtn = Utils.castView(view, R.id.led_color_self_define, "field 'mColourBtn'", TextView.class);
        view7f090601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMColourBtnClicked();
            }
        });
        // The device image and the bottom scroll strip are bound without listeners, so no view
        // reference is kept for them.
        target.mLedDevice = Utils.findRequiredViewAsType(source, R.id.led_device, "field 'mLedDevice'", ImageView.class);
        target.mVBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mVBottom'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.led_color_random, "field 'mTvRandomColor' and method 'randomColor'");
        target.mTvRandomColor = Utils.castView(view, R.id.led_color_random, "field 'mTvRandomColor'", TextView.class);
        view7f0905ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.randomColor();
            }
        });
        // The brightness bar is bound by type only; any listener for it has to be set by the
        // fragment itself.
        target.ledBrightness =
                Utils.findRequiredViewAsType(source, R.id.fragment_device_led_brightness, "field 'ledBrightness'", BubbleSeekBar.class);
    }

    @Override
    public void unbind() {
        DeviceLedFragment target = this.target;
        // The target is read into a local before the check, so the fields below are cleared on the
        // instance that was bound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the views, so a second call fails at the check above and
        // never reaches the listener fields, which are null by then.
        this.target = null;

        // Clearing the fields keeps the fragment from holding views of a layout that has been torn
        // down.
        target.mLedColorView = null;
        target.mOnOffView = null;
        target.mBlueBtn = null;
        target.mSeeBtn = null;
        target.mFantBtn = null;
        target.mColourBtn = null;
        target.mLedDevice = null;
        target.mVBottom = null;
        target.mTvRandomColor = null;
        target.ledBrightness = null;

        // The anonymous listeners capture the fragment, so removing them breaks the link from the
        // views back to it.
        view7f090603.setOnClickListener(null);
        view7f090603 = null;
        view7f0905fd.setOnClickListener(null);
        view7f0905fd = null;
        view7f090600.setOnClickListener(null);
        view7f090600 = null;
        view7f0905fe.setOnClickListener(null);
        view7f0905fe = null;
        view7f090601.setOnClickListener(null);
        view7f090601 = null;
        view7f0905ff.setOnClickListener(null);
        view7f0905ff = null;
    }
}
