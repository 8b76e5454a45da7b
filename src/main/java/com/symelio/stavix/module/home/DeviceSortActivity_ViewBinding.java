/*
 * Connects DeviceSortActivity's annotated fields and its click handler to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id and writes
 * it into the activity. It then attaches debouncing click listeners on both tab containers that
 * forward to onViewClicked. Those container views are kept in fields only so that unbind can
 * detach their listeners.
 */
package com.symelio.stavix.module.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class DeviceSortActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private DeviceSortActivity target;

    private View sortTab1LayoutView;
    private View sortTab2LayoutView;

    public DeviceSortActivity_ViewBinding(DeviceSortActivity target) {
        // With no explicit root, lookups run against the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceSortActivity_ViewBinding(final DeviceSortActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has
        // the wrong type, and the quoted text names the field in that error.
        target.sortTab1 = Utils.findRequiredViewAsType(source, R.id.sort_tab_1, "field 'sortTab1'", AppCompatTextView.class);
        target.sortTab2 = Utils.findRequiredViewAsType(source, R.id.sort_tab_2, "field 'sortTab2'", AppCompatTextView.class);
        target.sortTabIndicatorLeft = Utils.findRequiredView(source, R.id.sort_tab_indicator_left, "field 'sortTabIndicatorLeft'");
        target.sortTabIndicatorRight = Utils.findRequiredView(source, R.id.sort_tab_indicator_right, "field 'sortTabIndicatorRight'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_sort_viewpager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.sort_tab_1_layout, "method 'onViewClicked'");
        sortTab1LayoutView = view;
        // DebouncingOnClickListener ignores a second click that comes in quick succession, so a
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_tab_2_layout, "method 'onViewClicked'");
        sortTab2LayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSortActivity target = this.target;
        // Calling unbind twice throws here, and nulling target marks this binding as used up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sortTab1 = null;
        target.sortTab2 = null;
        target.sortTabIndicatorLeft = null;
        target.sortTabIndicatorRight = null;
        target.viewPager = null;

        // Removing the listeners drops the anonymous classes' references to the activity before
        // the views are released.
        sortTab1LayoutView.setOnClickListener(null);
        sortTab1LayoutView = null;
        sortTab2LayoutView.setOnClickListener(null);
        sortTab2LayoutView = null;

        // The parent's bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
