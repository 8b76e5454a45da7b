/*
 * Binds six SettingItemView rows from a root view into the fields of an IPCCAutomationActivity,
 * after the base action-bar binding has handled its own views. unbind clears those fields again.
 * The one-argument constructor uses the activity's window decor view as the root, and the
 * two-argument constructor does the real lookups. Each lookup is required, so a layout without one
 * of the ids fails at bind time. Unbinding is allowed once; the stored target is nulled, so a
 * second call throws.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class IPCCAutomationActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private IPCCAutomationActivity target;

    @UiThread
    public IPCCAutomationActivity_ViewBinding(IPCCAutomationActivity target) {
        // Passing the decor view searches the whole window, so the ids may sit anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IPCCAutomationActivity_ViewBinding(IPCCAutomationActivity target, View source) {
        // The parent binding must run first because it binds the action-bar views shared by every
        // BaseActionBarActivity.
        super(target, source);

        this.target = target;

        // Each findRequiredViewAsType both finds and casts the view, and fails if the id is
        // missing or the view is not a SettingItemView.
        target.moveCheck = Utils.findRequiredViewAsType(source, R.id.activity_ipcc_automation_move_check, "field 'moveCheck'", SettingItemView.class);
        target.voiceCheck = Utils.findRequiredViewAsType(source, R.id.activity_ipcc_automation_voice_check, "field 'voiceCheck'", SettingItemView.class);
        target.peopleCheck = Utils.findRequiredViewAsType(source, R.id.activity_ipcc_automation_people_check, "field 'peopleCheck'", SettingItemView.class);
        target.bodyInfrared = Utils.findRequiredViewAsType(source, R.id.activity_ipcc_automation_body_infrared, "field 'bodyInfrared'", SettingItemView.class);
        target.faceDetect = Utils.findRequiredViewAsType(source, R.id.activity_ipcc_automation_item_face_detect, "field 'faceDetect'", SettingItemView.class);
        target.cryDetect = Utils.findRequiredViewAsType(source, R.id.activity_ipcc_automation__cry_detect, "field 'cryDetect'", SettingItemView.class);
    }

    @Override
    public void unbind() {
        IPCCAutomationActivity target = this.target;
        // The target field doubles as a "still bound" flag, which is why it is cleared before the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moveCheck = null;
        target.voiceCheck = null;
        target.peopleCheck = null;
        target.bodyInfrared = null;
        target.faceDetect = null;
        target.cryDetect = null;

        // The parent's fields are cleared last, mirroring the constructor, which bound them first.
        super.unbind();
    }
}
