/*
 * Connects the activity's fields to views in its layout by id, and sends clicks on the action row
 * and the start button to onViewClick. The one-argument constructor uses the window's decor view
 * as the root. unbind clears every bound field and click listener and may only be called once.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class SocketCountdownActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private SocketCountdownActivity target;
    private View viewSivAction;
    private View viewIvStart;

    public SocketCountdownActivity_ViewBinding(SocketCountdownActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SocketCountdownActivity_ViewBinding(final SocketCountdownActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout and names the field and
        // method in its message; the view is kept so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.siv_action, "field 'mSivActino' and method 'onViewClick'");
        target.mSivActino = Utils.castView(view, R.id.siv_action, "field 'mSivActino'", SettingItemView.class);
        viewSivAction = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not send two commands.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mViewCountdownAdd = Utils.findRequiredView(source, R.id.rl_countdown_add, "field 'mViewCountdownAdd'");
        target.mViewCountdown = Utils.findRequiredView(source, R.id.rl_countdown, "field 'mViewCountdown'");
        target.mViewHistory = Utils.findRequiredView(source, R.id.ll_history, "field 'mViewHistory'");
        target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_start, "field 'mIvStart' and method 'onViewClick'");
        target.mIvStart = Utils.castView(view, R.id.iv_start, "field 'mIvStart'", ImageView.class);
        viewIvStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SocketCountdownActivity target = this.target;
        // A second call throws because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSivActino = null;
        target.mViewCountdownAdd = null;
        target.mViewCountdown = null;
        target.mViewHistory = null;
        target.mTvCountdown = null;
        target.mIvStart = null;
        target.mTvStart = null;
        target.mRecyclerView = null;

        // Listeners are removed so the views no longer hold a path back to the activity.
        viewSivAction.setOnClickListener(null);
        viewSivAction = null;
        viewIvStart.setOnClickListener(null);
        viewIvStart = null;

        super.unbind();
    }
}
