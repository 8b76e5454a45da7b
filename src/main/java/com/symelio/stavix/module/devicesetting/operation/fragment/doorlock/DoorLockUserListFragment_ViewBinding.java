/*
 * Binds the fragment's four view fields to views found under a given root, and clears them again
 * on unbind.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockUserListFragment_ViewBinding implements Unbinder {
    private DoorLockUserListFragment target;

    public DoorLockUserListFragment_ViewBinding(DoorLockUserListFragment target, View source) {
        this.target = target;
        // Each required lookup fails if the view is missing or of the wrong type, and names the
        // field in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_door_lock, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fresh_layout_door_lock, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvUserEmpty = Utils.findRequiredViewAsType(source, R.id.tv_user_empty, "field 'mTvUserEmpty'", TextView.class);
        target.mVUserEmpty = Utils.findRequiredView(source, R.id.rl_user_empty, "field 'mVUserEmpty'");
    }

    @Override
    public void unbind() {
        DoorLockUserListFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target and the fields lets the views be freed once the fragment's view is
        // destroyed.
        this.target = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTvUserEmpty = null;
        target.mVUserEmpty = null;
    }
}
