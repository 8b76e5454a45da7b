/*
 * Connects AppUpdateActivity's annotated fields to views under the given root and wires the update
 * button to startAppDownload through a debouncing click listener. The one-argument constructor
 * uses the window's decor view as that root. unbind reverses this once: it nulls the fields,
 * removes the listener, then lets the base class release its own bindings; a second call throws
 * IllegalStateException.
 */
package com.symelio.stavix.module.about.upgrade;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class AppUpdateActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private AppUpdateActivity target;

    private View updateNowView;

    public AppUpdateActivity_ViewBinding(AppUpdateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppUpdateActivity_ViewBinding(final AppUpdateActivity target, View source) {
        super(target, source);

        this.target = target;

        target.itemCurrentVersion = Utils.findRequiredViewAsType(source, R.id.activity_current_version, "field 'itemCurrentVersion'", SettingItemView.class);
        target.itemNewestVersion = Utils.findRequiredViewAsType(source, R.id.activity_newest_version, "field 'itemNewestVersion'", SettingItemView.class);
        target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'tvUpdateContent'", TextView.class);

        // The button has no field on the activity, so its reference is kept here for unbind to
        // detach the listener.
        updateNowView = Utils.findRequiredView(source, R.id.activity_update_now, "method 'startAppDownload'");
        updateNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startAppDownload();
            }
        });
    }

    @Override
    public void unbind() {
        AppUpdateActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCurrentVersion = null;
        target.itemNewestVersion = null;
        target.tvUpdateContent = null;

        updateNowView.setOnClickListener(null);
        updateNowView = null;

        super.unbind();
    }
}
