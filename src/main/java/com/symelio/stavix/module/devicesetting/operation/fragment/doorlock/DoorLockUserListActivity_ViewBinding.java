/*
 * Binds DoorLockUserListActivity's views into its fields by id and wires the add-user button to
 * addUser through a debouncing click listener. unbind later clears every field and detaches that
 * listener.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gaohui.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.symelio.stavix.R;

public class DoorLockUserListActivity_ViewBinding implements Unbinder {

    private DoorLockUserListActivity target;

    /**
     * Keeps the button view so unbind can remove its click listener.
     */
    private View view7f09025a;

    public DoorLockUserListActivity_ViewBinding(DoorLockUserListActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public DoorLockUserListActivity_ViewBinding(final DoorLockUserListActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id isn't found in the view tree.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBar'", AppBarLayout.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.actionbar_left, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // One lookup serves both the field and the click binding.
        view = Utils.findRequiredView(source, R.id.btn_add_user, "field 'mBtnAddUser' and method 'addUser'");
        target.mBtnAddUser = Utils.castView(view, R.id.btn_add_user, "field 'mBtnAddUser'", Button.class);
        view7f09025a = view;
        // DebouncingOnClickListener ignores a click that arrives right after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addUser();
            }
        });
    }

    @Override
    public void unbind() {
        DoorLockUserListActivity target = this.target;
        // A second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.mAppBar = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mBtnAddUser = null;
        view7f09025a.setOnClickListener(null);
        view7f09025a = null;
    }
}
