/*
 * Binds DoorSensorActivity's icon and its open and close text views from the layout, and sends
 * taps on either text view to the activity's single onViewClicked, which tells them apart by view
 * id. References to the two clickable views are kept only so that unbind can remove their
 * listeners. unbind may run only once; it clears the activity's fields before it detaches the
 * listeners and calls the base unbind.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class DoorSensorActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

    private DoorSensorActivity target;
    private View sensorOpenView;
    private View sensorCloseView;

    public DoorSensorActivity_ViewBinding(DoorSensorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoorSensorActivity_ViewBinding(final DoorSensorActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.sensorIcon = Utils.findRequiredViewAsType(source, R.id.activity_door_sensor_icon, "field 'sensorIcon'", ImageView.class);
        // A missing or wrongly typed view fails at once, with a message naming the field and the
        // click method that depend on it.
        view = Utils.findRequiredView(source, R.id.activity_door_sensor_open, "field 'sensorOpen' and method 'onViewClicked'");
        target.sensorOpen = Utils.castView(view, R.id.activity_door_sensor_open, "field 'sensorOpen'", TextView.class);
        sensorOpenView = view;
        // The debouncing listener ignores a tap that arrives before the previous click is
        // released, so a quick double tap does not run switchRule twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_door_sensor_close, "field 'sensorClose' and method 'onViewClicked'");
        target.sensorClose = Utils.castView(view, R.id.activity_door_sensor_close, "field 'sensorClose'", TextView.class);
        sensorCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoorSensorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target first makes any later unbind call hit the check above.
        this.target = null;

        target.sensorIcon = null;
        target.sensorOpen = null;
        target.sensorClose = null;
        // Removing the listeners breaks the link from the views to the activity held by the
        // anonymous classes.
        sensorOpenView.setOnClickListener(null);
        sensorOpenView = null;
        sensorCloseView.setOnClickListener(null);
        sensorCloseView = null;
        super.unbind();
    }
}
