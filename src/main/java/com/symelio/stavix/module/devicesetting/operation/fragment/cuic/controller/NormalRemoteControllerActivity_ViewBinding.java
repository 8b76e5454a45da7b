/*
 * Butter Knife binding for NormalRemoteControllerActivity: construction looks up the
 * remote-controller view in the source view and assigns it to the activity's field, and unbind
 * clears that field before the base bindings.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller;

import android.view.View;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.remotecontroller.NormalRemoteController;

public class NormalRemoteControllerActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private NormalRemoteControllerActivity target;

    public NormalRemoteControllerActivity_ViewBinding(NormalRemoteControllerActivity target) {
        // With no source given, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public NormalRemoteControllerActivity_ViewBinding(NormalRemoteControllerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mNormalRemoteController = Utils.findRequiredViewAsType(source, R.id.normal_remote_controller, "field 'mNormalRemoteController'", NormalRemoteController.class);
    }

    @Override
    public void unbind() {
        NormalRemoteControllerActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNormalRemoteController = null;

        super.unbind();
    }
}
