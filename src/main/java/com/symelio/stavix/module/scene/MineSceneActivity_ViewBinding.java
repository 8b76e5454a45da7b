/*
 * Binds the scene list screen's recycler, refresh layout and add button to MineSceneActivity's
 * fields, sends debounced taps on that button to addScene, and undoes the bindings on unbind. The
 * one-argument constructor searches the window's decor view. The add button is looked up once and
 * serves both as the field and as the click source, and it is kept so unbind can remove its
 * listener.
 */
package com.symelio.stavix.module.scene;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineSceneActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private MineSceneActivity target;

    private View view7f090259;

    public MineSceneActivity_ViewBinding(MineSceneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineSceneActivity_ViewBinding(final MineSceneActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRecMineSceneView = Utils.findRequiredViewAsType(source, R.id.rec_mine_scene, "field 'mRecMineSceneView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_add_scene, "field 'addScene' and method 'addScene'");
        // castView checks that the view already found is a Button, so the same reference serves
        // both the field and the listener.
        target.addScene = Utils.castView(view, R.id.btn_add_scene, "field 'addScene'", Button.class);
        view7f090259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addScene();
            }
        });
    }

    @Override
    public void unbind() {
        MineSceneActivity target = this.target;
        // A second unbind throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecMineSceneView = null;
        target.refreshLayout = null;
        target.addScene = null;

        // The listener is removed before the reference is dropped, and the superclass is unbound
        // last.
        view7f090259.setOnClickListener(null);
        view7f090259 = null;

        super.unbind();
    }
}
