/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id, stores
 * the typed views in the fragment's fields, and sets on eight views a debouncing click listener
 * that forwards to onViewClicked. The clicked views are also kept here so unbind can later detach
 * their listeners. unbind nulls the fragment's fields and the listeners, and may run only once per
 * binding.
 */
package com.symelio.stavix.module.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.widget.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private MineFragment target;

    /**
     * Views that carry click listeners, kept only so unbind can remove each listener and drop the
     * reference.
     */
    private View view2131297232;
    private View view2131297234;
    private View view2131297230;
    private View view2131297235;
    private View view2131297233;
    private View view2131297231;
    private View view2131297693;
    private View view2131296994;

    /**
     * Must run on the main thread. Each findRequiredView call throws an exception naming the field
     * or method when the id is missing from source, so a layout that lacks a view fails at bind
     * time instead of leaving a null field.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mineNikeName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_nike_name, "field 'mineNikeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_mine_family, "field 'mineFamily' and method 'onViewClicked'");
        target.mineFamily = Utils.castView(view, R.id.fragment_mine_family, "field 'mineFamily'", SettingItemView.class);
        view2131297232 = view;
        // DebouncingOnClickListener filters taps that come in quick succession. Each listener
        // passes the clicked view on, and onViewClicked tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_local, "field 'mineLocal' and method 'onViewClicked'");
        target.mineLocal = Utils.castView(view, R.id.fragment_mine_local, "field 'mineLocal'", SettingItemView.class);
        view2131297234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_multimedia, "field 'mineMultimedia' and method 'onViewClicked'");
        target.mineMultimedia = Utils.castView(view, R.id.fragment_mine_multimedia, "field 'mineMultimedia'", SettingItemView.class);
        view2131297235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_about_us, "field 'mineAboutUs' and method 'onViewClicked'");
        target.mineAboutUs = Utils.castView(view, R.id.fragment_mine_about_us, "field 'mineAboutUs'", SettingItemView.class);
        view2131297230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_head_icon, "field 'mineHeadIcon' and method 'onViewClicked'");
        target.mineHeadIcon = Utils.castView(view, R.id.fragment_mine_head_icon, "field 'mineHeadIcon'", CircleImageView.class);
        view2131297233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_cloud_save, "field 'cloudSave' and method 'onViewClicked'");
        target.cloudSave = Utils.castView(view, R.id.fragment_mine_cloud_save, "field 'cloudSave'", SettingItemView.class);
        view2131297231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The sheet is bound to its field only and gets no click listener.
        target.modifyUserInfoSheet = Utils.findRequiredViewAsType(source, R.id.personal_user_info_sheet, "field 'modifyUserInfoSheet'", BottomSheetLayout.class);
        // These two views have no field in the fragment; they are looked up only to attach the
        // listener, and both lead to the personal page.
        view = Utils.findRequiredView(source, R.id.iv_to_personal, "method 'onViewClicked'");
        view2131297693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_user_name, "method 'onViewClicked'");
        view2131296994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the target first, so a second call throws. It then nulls every bound field, after
     * which the fragment's null checks on mineFamily and mineNikeName make late callbacks do
     * nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStatusBar = null;
        target.mineNikeName = null;
        target.mineFamily = null;
        target.mineLocal = null;
        target.mineMultimedia = null;
        target.mineAboutUs = null;
        target.mineHeadIcon = null;
        target.cloudSave = null;
        target.modifyUserInfoSheet = null;

        // Removing each listener means the views no longer hold a reference to the fragment.
        view2131297232.setOnClickListener(null);
        view2131297232 = null;
        view2131297234.setOnClickListener(null);
        view2131297234 = null;
        view2131297235.setOnClickListener(null);
        view2131297235 = null;
        view2131297230.setOnClickListener(null);
        view2131297230 = null;
        view2131297233.setOnClickListener(null);
        view2131297233 = null;
        view2131297231.setOnClickListener(null);
        view2131297231 = null;
        view2131297693.setOnClickListener(null);
        view2131297693 = null;
        view2131296994.setOnClickListener(null);
        view2131296994 = null;
    }
}
