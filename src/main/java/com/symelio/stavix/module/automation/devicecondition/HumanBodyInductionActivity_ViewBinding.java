/*
 * Binds HumanBodyInductionActivity's icon and its two choice text views to the layout, and
 * attaches debouncing click listeners that forward taps on either choice to the activity's
 * onViewClicked. The constructor runs the base binding first, then fills this activity's fields.
 * The two clickable views are kept as fields so that unbind can detach their listeners after it
 * clears the activity's references; unbind must not be called twice.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class HumanBodyInductionActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

    private HumanBodyInductionActivity target;
    private View humanBodyHasView;
    private View humanBodyNoneView;

    /**
     * Convenience form that binds against the activity's whole window, so it must run after the
     * content view is set.
     */
    public HumanBodyInductionActivity_ViewBinding(HumanBodyInductionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HumanBodyInductionActivity_ViewBinding(final HumanBodyInductionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.humanBodyIcon = Utils.findRequiredViewAsType(source, R.id.activity_human_body_icon, "field 'humanBodyIcon'", ImageView.class);
        // The lookup message names both the field and the click method, so a missing id in the
        // layout reports what depends on it.
        view = Utils.findRequiredView(source, R.id.activity_human_body_has, "field 'humanBodyHas' and method 'onViewClicked'");
        target.humanBodyHas = Utils.castView(view, R.id.activity_human_body_has, "field 'humanBodyHas'", TextView.class);
        humanBodyHasView = view;
        // A debouncing listener drops a tap that comes in before the previous click is released,
        // so rapid taps trigger the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_human_body_none, "field 'humanBodyNone' and method 'onViewClicked'");
        target.humanBodyNone = Utils.castView(view, R.id.activity_human_body_none, "field 'humanBodyNone'", TextView.class);
        humanBodyNoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HumanBodyInductionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind throw at the check above.
        this.target = null;

        target.humanBodyIcon = null;
        target.humanBodyHas = null;
        target.humanBodyNone = null;
        // Removing the listener stops the view from reaching the activity through the captured
        // target after unbinding.
        humanBodyHasView.setOnClickListener(null);
        humanBodyHasView = null;
        humanBodyNoneView.setOnClickListener(null);
        humanBodyNoneView = null;
        super.unbind();
    }
}
