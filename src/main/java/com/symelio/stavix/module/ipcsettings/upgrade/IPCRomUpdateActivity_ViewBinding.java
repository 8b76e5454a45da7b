/*
 * Binds the update screen's views to fields of IPCRomUpdateActivity using Butter Knife helpers,
 * and wires the update-now button to the activity's startRomUpdate method. unbind later reverses
 * every assignment so the activity no longer holds the views.
 */
package com.symelio.stavix.module.ipcsettings.upgrade;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class IPCRomUpdateActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private IPCRomUpdateActivity target;

    /**
     * Kept only so unbind can detach the click listener set in the constructor.
     */
    private View updateNowView;

    /**
     * Binds against the activity's whole window decor view, so the ids are searched across the
     * full window.
     */
    public IPCRomUpdateActivity_ViewBinding(IPCRomUpdateActivity target)  {
        this(target, target.getWindow().getDecorView());
    }

    public IPCRomUpdateActivity_ViewBinding(final IPCRomUpdateActivity target, View source) {
        super(target, source);

        this.target = target;

        target.currentVersion = Utils.findRequiredViewAsType(source, R.id.activity_current_version, "field 'currentVersion'", SettingItemView.class);
        target.newestVersion = Utils.findRequiredViewAsType(source, R.id.activity_newest_version, "field 'newestVersion'", SettingItemView.class);
        // One lookup serves both the mUpdataTxt field and the click handler. Butter Knife's
        // required-view helpers throw if the id is absent or the view has the wrong type.
        View view = Utils.findRequiredView(source, R.id.activity_update_now, "field 'mUpdataTxt' and method 'startRomUpdate'");
        target.mUpdataTxt = Utils.castView(view, R.id.activity_update_now, "field 'mUpdataTxt'", TextView.class);
        updateNowView = view;
        // Debouncing ignores taps that arrive in quick succession, so a burst of clicks does not
        // start several updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startRomUpdate();
            }
        });
        target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'tvUpdateContent'", TextView.class);
    }

    @Override
    public void unbind() {
        IPCRomUpdateActivity target = this.target;
        // A second unbind fails fast, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.currentVersion = null;
        target.newestVersion = null;
        target.mUpdataTxt = null;
        target.tvUpdateContent = null;

        this.updateNowView.setOnClickListener(null);
        this.updateNowView = null;

        super.unbind();
    }
}
