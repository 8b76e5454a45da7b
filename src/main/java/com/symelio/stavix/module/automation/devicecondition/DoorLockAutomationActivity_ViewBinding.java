/*
 * Wires DoorLockAutomationActivity's icon and two text views to their layout views and routes taps
 * on both text views into the activity's single onViewClicked. The constructor looks up every view
 * by id under the source view and keeps the two clickable views so that unbind can later detach
 * their listeners. unbind nulls the activity's fields and this object's references, then hands off
 * to the base binding.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class DoorLockAutomationActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

    private DoorLockAutomationActivity target;
    private View doorLockCoercionView;
    private View doorLockNormalView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs.
     */
    public DoorLockAutomationActivity_ViewBinding(DoorLockAutomationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoorLockAutomationActivity_ViewBinding(final DoorLockAutomationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.doorLockIcon = Utils.findRequiredViewAsType(source, R.id.activity_door_lock_automation_icon, "field 'doorLockIcon'", ImageView.class);
        // Fetched as a plain View first so one lookup serves both the typed field and the
        // listener; a missing id fails here with a message naming both the field and the method.
        view = Utils.findRequiredView(source, R.id.activity_door_lock_automation_coercion, "field 'doorLockCoercion' and method 'onViewClicked'");
        target.doorLockCoercion = Utils.castView(view, R.id.activity_door_lock_automation_coercion, "field 'doorLockCoercion'", TextView.class);
        doorLockCoercionView = view;
        // ButterKnife's debouncing listener ignores a tap that arrives before the previous click
        // has been released, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_door_lock_automation_normal, "field 'doorLockNormal' and method 'onViewClicked'");
        target.doorLockNormal = Utils.castView(view, R.id.activity_door_lock_automation_normal, "field 'doorLockNormal'", TextView.class);
        doorLockNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoorLockAutomationActivity target = this.target;
        // Calling unbind a second time throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.doorLockIcon = null;
        target.doorLockCoercion = null;
        target.doorLockNormal = null;
        // Detaching the listener drops the view's hold on the anonymous class, which has captured
        // target.
        doorLockCoercionView.setOnClickListener(null);
        doorLockCoercionView = null;
        doorLockNormalView.setOnClickListener(null);
        doorLockNormalView = null;
        super.unbind();
    }
}
