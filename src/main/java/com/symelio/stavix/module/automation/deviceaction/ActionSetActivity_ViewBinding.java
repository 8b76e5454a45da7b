/*
 * Links ActionSetActivity's five SettingItemView fields to their layout views. Clicks on four of
 * them (all but the time row) go through debouncing listeners to onViewClicked. unbind reverses
 * this: it nulls the fields and removes the listeners.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class ActionSetActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind call throws IllegalStateException.
     */
    private ActionSetActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View keyActionView;
    private View keyAdvancedView;
    private View keyStatusView;
    private View keyDataView;

    /**
     * Binds against the activity window's decor view as the search root.
     */
    public ActionSetActivity_ViewBinding(ActionSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActionSetActivity_ViewBinding(final ActionSetActivity target, View source) {
        // The base-class bindings are made first, then this activity's own fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.activity_action_set_action, "field 'keyAction' and method 'onViewClicked'");
        target.keyAction = Utils.castView(view, R.id.activity_action_set_action, "field 'keyAction'", SettingItemView.class);
        keyActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_action_set_advanced, "field 'keyAdvanced' and method 'onViewClicked'");
        target.keyAdvanced = Utils.castView(view, R.id.activity_action_set_advanced, "field 'keyAdvanced'", SettingItemView.class);
        keyAdvancedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The time row is bound without a click listener, so tapping it never reaches
        // onViewClicked.
        target.keyTime = Utils.findRequiredViewAsType(source, R.id.activity_action_set_time, "field 'keyTime'", SettingItemView.class);
        view = Utils.findRequiredView(source, R.id.activity_action_set_status, "field 'keyStatus' and method 'onViewClicked'");
        target.keyStatus = Utils.castView(view, R.id.activity_action_set_status, "field 'keyStatus'", SettingItemView.class);
        keyStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_action_set_data, "field 'keyData' and method 'onViewClicked'");
        target.keyData = Utils.castView(view, R.id.activity_action_set_data, "field 'keyData'", SettingItemView.class);
        keyDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the null check also catches
        // a repeated unbind.
        ActionSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyAction = null;
        target.keyAdvanced = null;
        target.keyTime = null;
        target.keyStatus = null;
        target.keyData = null;

        // Removing the listeners drops the views' references to the activity.
        keyActionView.setOnClickListener(null);
        keyActionView = null;
        keyAdvancedView.setOnClickListener(null);
        keyAdvancedView = null;
        keyStatusView.setOnClickListener(null);
        keyStatusView = null;
        keyDataView.setOnClickListener(null);
        keyDataView = null;

        // The base-class bindings are cleared last, mirroring the order used in the constructor.
        super.unbind();
    }
}
