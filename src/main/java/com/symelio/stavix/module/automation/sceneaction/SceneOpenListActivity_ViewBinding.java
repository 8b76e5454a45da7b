/*
 * Binds the RecyclerView of SceneOpenListActivity on top of the base action-bar binding and clears
 * it on unbind. The constructors search the window's decor view or a given root, and a missing id
 * fails at bind time. A second unbind throws.
 */
package com.symelio.stavix.module.automation.sceneaction;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class SceneOpenListActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private SceneOpenListActivity target;

    @UiThread
    public SceneOpenListActivity_ViewBinding(SceneOpenListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SceneOpenListActivity_ViewBinding(SceneOpenListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_scene_open_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SceneOpenListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // The parent's views are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
