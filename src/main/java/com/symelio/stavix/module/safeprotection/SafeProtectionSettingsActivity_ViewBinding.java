/*
 * Wires the three rows of SafeProtectionSettingsActivity to its onViewClicked method through
 * ButterKnife. The constructor finds each row, keeps it in a field and installs a debouncing
 * listener that forwards the clicked view, so onViewClicked can branch on its id. unbind removes
 * each listener, drops the references and then lets the base class clear its own bindings. A
 * second call to unbind throws.
 */
package com.symelio.stavix.module.safeprotection;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class SafeProtectionSettingsActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

    private SafeProtectionSettingsActivity target;

    /**
     * Kept only so that unbind can detach the listeners set on these views.
     */
    private View view2131296598;
    private View view2131296600;
    private View view2131296599;

    public SafeProtectionSettingsActivity_ViewBinding(SafeProtectionSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SafeProtectionSettingsActivity_ViewBinding(SafeProtectionSettingsActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Required lookup: a layout without this id fails at bind time rather than later, on a
        // click.
        view = Utils.findRequiredView(source, R.id.activity_safe_protection_settings_in_house, "method 'onViewClicked'");
        view2131296598 = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being handled, so a quick double tap does not open the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_safe_protection_settings_our_door, "method 'onViewClicked'");
        view2131296600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_safe_protection_settings_message, "method 'onViewClicked'");
        view2131296599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first marks the binding as released, so a repeated unbind fails this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296598.setOnClickListener(null);
        view2131296598 = null;
        view2131296600.setOnClickListener(null);
        view2131296600 = null;
        view2131296599.setOnClickListener(null);
        view2131296599 = null;
        super.unbind();
    }
}
