/*
 * Fills NewFamilyFragment's annotated view fields from the inflated layout and routes clicks on
 * the current-family layout to onViewClicked. unbind undoes both, nulling the fields and detaching
 * the listener.
 */
package com.symelio.stavix.module.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.CustomSwitchButton;
import com.symelio.stavix.widget.NoScrollViewPager;

public class NewFamilyFragment_ViewBinding implements Unbinder {
    private NewFamilyFragment target;

    /**
     * Keeps the clicked layout view so unbind can remove its click listener.
     */
    private View view2131297241;

    public NewFamilyFragment_ViewBinding(final NewFamilyFragment target, View source) {
        this.target = target;

        // The findRequired calls throw when a view is absent or of the wrong type, so the layout
        // must contain every bound id.
        target.fragmentPager = Utils.findRequiredViewAsType(source, R.id.fragment_new_family_pager, "field 'fragmentPager'", NoScrollViewPager.class);
        target.newFamilySwitch = Utils.findRequiredViewAsType(source, R.id.fragment_new_family_switch, "field 'newFamilySwitch'", CustomSwitchButton.class);
        target.currentFamily = Utils.findRequiredViewAsType(source, R.id.fragment_new_family_current_family, "field 'currentFamily'", TextView.class);
        target.familyArrow = Utils.findRequiredViewAsType(source, R.id.fragment_new_family_arrow, "field 'familyArrow'", ImageView.class);
        target.topDivider = Utils.findRequiredView(source, R.id.fragment_new_family_divider, "field 'topDivider'");
        View view = Utils.findRequiredView(source, R.id.fragment_new_family_current_family_layout, "method 'onViewClicked'");
        view2131297241 = view;
        // The debouncing listener drops rapid repeat clicks, so the dialog is not opened several
        // times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NewFamilyFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentPager = null;
        target.newFamilySwitch = null;
        target.currentFamily = null;
        target.familyArrow = null;
        target.topDivider = null;

        view2131297241.setOnClickListener(null);
        view2131297241 = null;

    }
}
