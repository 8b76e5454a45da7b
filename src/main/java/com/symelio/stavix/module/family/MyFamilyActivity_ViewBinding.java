/*
 * Binds MyFamilyActivity's recycler and refresh layout from a root view and routes the new-family
 * button, through a debouncing listener, to onViewClicked. unbind clears these and then calls the
 * base unbind.
 */
package com.symelio.stavix.module.family;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFamilyActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private MyFamilyActivity target;

    private View newButtonView;

    public MyFamilyActivity_ViewBinding(MyFamilyActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MyFamilyActivity_ViewBinding(MyFamilyActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if either id is missing from the layout or the view has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_family_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_family_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        newButtonView = Utils.findRequiredView(source, R.id.activity_my_family_new, "method 'onViewClicked'");
        newButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyFamilyActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;


        // Removes the listener so the button no longer references the activity.
        newButtonView.setOnClickListener(null);
        newButtonView = null;

        super.unbind();
    }
}
