/*
 * Binds the icon and the two option texts of SmokeSensorActivity and routes clicks on both texts
 * to its onViewClicked. Each text view is looked up once and serves as both the bound field and
 * the click source. The binding keeps its own references to the two clickable views so that unbind
 * can detach their listeners. Unbinding a second time throws.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class SmokeSensorActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private SmokeSensorActivity target;

    /**
     * Kept only so unbind can remove the listeners after the activity's fields are nulled.
     */
    private View hasView, noneView;

    @UiThread
    public SmokeSensorActivity_ViewBinding(SmokeSensorActivity target) {
        // Uses the window's decor view as the search root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmokeSensorActivity_ViewBinding(final SmokeSensorActivity target, View source) {
        super(target, source);

        this.target = target;

        target.smokeIcon = Utils.findRequiredViewAsType(source, R.id.activity_human_body_icon, "field 'smokeIcon'", ImageView.class);
        View view;
        // The error text names both the field and the method because this single lookup feeds
        // both.
        view = Utils.findRequiredView(source, R.id.activity_human_body_has, "field 'smokeHas' and method 'onViewClicked'");
        target.smokeHas = Utils.castView(view, R.id.activity_human_body_has, "field 'smokeHas'", TextView.class);
        hasView = view;

        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the tapped
        // view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so onViewClicked can tell the two options apart by
                // id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_human_body_none, "field 'smokeNone' and method 'onViewClicked'");
        target.smokeNone = Utils.castView(view, R.id.activity_human_body_none, "field 'smokeNone'", TextView.class);
        noneView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SmokeSensorActivity target = this.target;
        // A null target means unbind already ran, so calling it twice fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smokeIcon = null;
        target.smokeHas = null;
        target.smokeNone = null;

        // Detaching the listeners releases the anonymous classes that hold the activity as target.
        hasView.setOnClickListener(null);
        hasView = null;
        noneView.setOnClickListener(null);
        noneView = null;

        // The parent binding is unbound last, the reverse of construction.
        super.unbind();
    }
}
