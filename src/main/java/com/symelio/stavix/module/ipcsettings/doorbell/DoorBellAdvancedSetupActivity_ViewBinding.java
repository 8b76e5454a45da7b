/*
 * Links DoorBellAdvancedSetupActivity's four SettingItemView fields to their layout views by id
 * and routes clicks on all four to the activity's onViewClicked. The constructor fills the fields
 * and listeners, and unbind clears both. Each view is also kept in a field of its own so unbind
 * can remove its listener after the activity's fields are nulled.
 */
package com.symelio.stavix.module.ipcsettings.doorbell;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class DoorBellAdvancedSetupActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private DoorBellAdvancedSetupActivity target;

    private View view7f0900a5;
    private View view7f0900a7;
    private View view7f0900a4;
    private View view7f0900a6;

    public DoorBellAdvancedSetupActivity_ViewBinding(DoorBellAdvancedSetupActivity target) {
        // The window's decor view serves as the root in which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public DoorBellAdvancedSetupActivity_ViewBinding(final DoorBellAdvancedSetupActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.activity_door_bell_advanced_setup_infrared, "field 'advancedSetupInfrared' and method 'onViewClicked'");
        target.advancedSetupInfrared = Utils.castView(view, R.id.activity_door_bell_advanced_setup_infrared, "field 'advancedSetupInfrared'", SettingItemView.class);
        view7f0900a5 = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one it has just
        // handled, so a double tap opens one picker or screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_door_bell_advanced_setup_record, "field 'advancedSetupRecord' and method 'onViewClicked'");
        target.advancedSetupRecord = Utils.castView(view, R.id.activity_door_bell_advanced_setup_record, "field 'advancedSetupRecord'", SettingItemView.class);
        view7f0900a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_door_bell_advanced_setup_alarm_mode, "field 'alarmModeRecord' and method 'onViewClicked'");
        target.alarmModeRecord = Utils.castView(view, R.id.activity_door_bell_advanced_setup_alarm_mode, "field 'alarmModeRecord'", SettingItemView.class);
        view7f0900a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_door_bell_advanced_setup_no_disturbing, "field 'noDisturbing' and method 'onViewClicked'");
        target.noDisturbing = Utils.castView(view, R.id.activity_door_bell_advanced_setup_no_disturbing, "field 'noDisturbing'", SettingItemView.class);
        view7f0900a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoorBellAdvancedSetupActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.advancedSetupInfrared = null;
        target.advancedSetupRecord = null;
        target.alarmModeRecord = null;
        target.noDisturbing = null;

        // Removing each listener stops later clicks from calling into an activity whose fields are
        // already null.
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f0900a6.setOnClickListener(null);
        view7f0900a6 = null;

        super.unbind();
    }
}
