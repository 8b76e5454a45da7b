/*
 * Binds the three views of BlurryActivity and sends taps on the lock icon and the tip text to its
 * onViewClicked. Unlike the other bindings, it implements Unbinder directly. unbind therefore has
 * no base class to call and clears everything itself.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class BlurryActivity_ViewBinding implements Unbinder {
    private BlurryActivity target;

    /**
     * Kept so unbind can detach the listeners. The background view has no listener and needs no
     * such field.
     */
    private View ivLockClickView;
    private View tvTipsClickView;

    public BlurryActivity_ViewBinding(BlurryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BlurryActivity_ViewBinding(final BlurryActivity target, View source) {
        this.target = target;

        // The background is only looked up and typed, with no click handling, and the lookup
        // throws if the id is missing.
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_lock, "field 'mIvLock' and method 'onViewClicked'");
        target.mIvLock = Utils.castView(view, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
        ivLockClickView = view;
        // Debounced, so a quick double tap does not start the scan screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both views call the same handler with the clicked view.
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTvTips' and method 'onViewClicked'");
        target.mTvTips = Utils.castView(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        tvTipsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BlurryActivity target = this.target;
        // A second unbind fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mIvLock = null;
        target.mTvTips = null;

        // Removing the listeners stops the views from reaching the activity through the captured
        // target.
        ivLockClickView.setOnClickListener(null);
        ivLockClickView = null;
        tvTipsClickView.setOnClickListener(null);
        tvTipsClickView = null;
    }
}
