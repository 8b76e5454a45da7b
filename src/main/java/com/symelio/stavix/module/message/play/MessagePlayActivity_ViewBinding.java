/*
 * Binds the play activity's list, refresh layout, back button, file name and slide views to its
 * fields, and sends clicks on the back button and slide area to its viewOnClick handler. The
 * constructor must run after the activity's layout is in place, since each view is a required
 * lookup. unbind clears both the fields and the listeners, and may be called only once.
 */
package com.symelio.stavix.module.message.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessagePlayActivity_ViewBinding implements Unbinder {
    private MessagePlayActivity target;

    private View viewSource;
    private View viewSource1;

    public MessagePlayActivity_ViewBinding(MessagePlayActivity target) {
        // Looks views up from the window's decor view, so anything in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public MessagePlayActivity_ViewBinding(final MessagePlayActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the field, if the id is missing or the view has the
        // wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'viewOnClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // Kept so unbind can detach this listener later; viewSource1 plays the same role for the
        // slide area.
        viewSource = view;
        // The debouncing listener ignores repeated rapid taps, so a quick double tap does not
        // reach viewOnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewOnClick(v);
            }
        });
        target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
        target.mIvSlideDown = Utils.findRequiredViewAsType(source, R.id.iv_slide_down, "field 'mIvSlideDown'", ImageView.class);
        target.mIvSlideUp = Utils.findRequiredViewAsType(source, R.id.iv_slide_up, "field 'mIvSlideUp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llyt_slide_area, "field 'mLlytSlideArea' and method 'viewOnClick'");
        target.mLlytSlideArea = Utils.castView(view, R.id.llyt_slide_area, "field 'mLlytSlideArea'", RelativeLayout.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewOnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MessagePlayActivity target = this.target;
        // A second call finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mIvBack = null;
        target.mTvFileName = null;
        target.mIvSlideDown = null;
        target.mIvSlideUp = null;
        target.mLlytSlideArea = null;

        // Both listeners reference the activity, so they are removed before the stored views are
        // dropped.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
