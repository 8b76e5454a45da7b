/*
 * Binds the add-scene screen's views to AddSceneActivity's fields and routes two clicks to its
 * methods, then undoes all of it on unbind. The one-argument constructor uses the window's decor
 * view as the search root and passes it to the two-argument constructor. That constructor binds
 * the superclass first, then looks up each required view by id, which ButterKnife fails loudly on
 * if the view is missing or has the wrong type. The two clickable views are kept in fields so that
 * unbind can detach their listeners.
 */
package com.symelio.stavix.module.scene;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.edittool.MultiEditController;

public class AddSceneActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private AddSceneActivity target;

    private View view7f0906a7;
    private View view7f090537;

    public AddSceneActivity_ViewBinding(AddSceneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddSceneActivity_ViewBinding(final AddSceneActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mAllIconSheet = Utils.findRequiredViewAsType(source, R.id.all_device_icon_sheet, "field 'mAllIconSheet'", BottomSheetLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_automation_actions_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtSceneName = Utils.findRequiredViewAsType(source, R.id.et_scene_name, "field 'mEtSceneName'", EditText.class);
        target.mViewChangeIcon = Utils.findRequiredView(source, R.id.rl_change_icon, "field 'mViewChangeIcon'");
        target.mIvSceneIcon = Utils.findRequiredViewAsType(source, R.id.iv_scene_icon, "field 'mIvSceneIcon'", ImageView.class);
        target.editController = Utils.findRequiredViewAsType(source, R.id.multi_edit_panel, "field 'editController'", MultiEditController.class);
        // The add-action view is not stored on the activity; this binding keeps it only as a click
        // source, and the debouncing listener drops repeated taps posted in quick succession.
        view = Utils.findRequiredView(source, R.id.new_automation_add_action, "method 'addDeviceAction'");
        view7f0906a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addDeviceAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del, "method 'delSceneName'");
        view7f090537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delSceneName();
            }
        });
    }

    @Override
    public void unbind() {
        AddSceneActivity target = this.target;
        // Unbind may run only once, because the target is cleared on the first call and any later
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAllIconSheet = null;
        target.mRecyclerView = null;
        target.mEtSceneName = null;
        target.mViewChangeIcon = null;
        target.mIvSceneIcon = null;
        target.editController = null;

        // Listeners are removed before the references are dropped so the views no longer hold the
        // anonymous listeners, which point back to the activity.
        view7f0906a7.setOnClickListener(null);
        view7f0906a7 = null;
        view7f090537.setOnClickListener(null);
        view7f090537 = null;

        // The superclass is unbound last, the reverse of the constructor, which binds it first.
        super.unbind();
    }
}
