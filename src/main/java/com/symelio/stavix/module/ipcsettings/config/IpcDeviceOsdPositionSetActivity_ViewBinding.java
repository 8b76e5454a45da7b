/*
 * Finds the activity's bound views in a root view, assigns them to its fields, and wires three
 * click targets to fullScreen, saveOsd and backPress. unbind reverses all of this: it nulls the
 * fields, removes the listeners and clears target, so a second unbind throws.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VDHRelativeLayout;

public class IpcDeviceOsdPositionSetActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private IpcDeviceOsdPositionSetActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View view7f090542;
    private View view7f0908d6;
    private View view7f090525;

    public IpcDeviceOsdPositionSetActivity_ViewBinding(IpcDeviceOsdPositionSetActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public IpcDeviceOsdPositionSetActivity_ViewBinding(IpcDeviceOsdPositionSetActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws when the id is absent, naming the field in the message.
        target.mRlCustomContent = Utils.findRequiredView(source, R.id.rl_custom_content, "field 'mRlCustomContent'");
        target.mRlTitleControl = Utils.findRequiredView(source, R.id.rl_title_control, "field 'mRlTitleControl'");
        target.mLayoutVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mLayoutVideo'", VDHRelativeLayout.class);
        View view;
        // One lookup serves both the field and the click method.
        view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'mIvFullScreen' and method 'fullScreen'");
        target.mIvFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
        view7f090542 = view;
        // ButterKnife's debouncing listener ignores a further click until the main thread has run
        // again after the first, so a quick double tap calls fullScreen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fullScreen();
            }
        });
        target.mTvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mTvVideoTime'", TextView.class);
        target.mTvCustom1 = Utils.findRequiredViewAsType(source, R.id.tv_custom1, "field 'mTvCustom1'", TextView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mIvVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'mIvVideoImg'", ImageView.class);
        target.mSivCustomContent = Utils.findRequiredViewAsType(source, R.id.siv_osd_custom_content, "field 'mSivCustomContent'", SettingItemView.class);
        target.mEtCustomContent = Utils.findRequiredViewAsType(source, R.id.et_custom_content, "field 'mEtCustomContent'", EditText.class);
        target.mTvCusLen = Utils.findRequiredViewAsType(source, R.id.tv_cuslen, "field 'mTvCusLen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save_osd, "method 'saveOsd'");
        view7f0908d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveOsd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backPress'");
        view7f090525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
    }

    @Override
    public void unbind() {
        IpcDeviceOsdPositionSetActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, the delayed layout task in the activity sees a null
        // mLayoutVideo and returns early.
        target.mRlCustomContent = null;
        target.mRlTitleControl = null;
        target.mLayoutVideo = null;
        target.mIvFullScreen = null;

        target.mTvVideoTime = null;
        target.mTvCustom1 = null;
        target.mTvDeviceName = null;
        target.mIvVideoImg = null;
        target.mSivCustomContent = null;
        target.mEtCustomContent = null;
        target.mTvCusLen = null;

        // Removing the listeners stops the views from keeping the target reachable.
        view7f090542.setOnClickListener(null);
        view7f090542 = null;
        view7f0908d6.setOnClickListener(null);
        view7f0908d6 = null;
        view7f090525.setOnClickListener(null);
        view7f090525 = null;
        // Lets the base binding clear the fields it bound.
        super.unbind();
    }
}
