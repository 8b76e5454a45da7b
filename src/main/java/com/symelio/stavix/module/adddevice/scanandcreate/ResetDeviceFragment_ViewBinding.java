/*
 * Connects ResetDeviceFragment's annotated fields to views found under a root view, and sends
 * clicks on the next-step view to gotoDeployQRCode through a listener that ignores rapid repeat
 * clicks. unbind clears those fields and the listener, and it may run only once for each binding.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class ResetDeviceFragment_ViewBinding implements Unbinder {
    private ResetDeviceFragment target;

    /**
     * Kept so that unbind can remove the click listener after the fragment's field has been
     * cleared.
     */
    private View nextStepView;

    public ResetDeviceFragment_ViewBinding(ResetDeviceFragment target, View source) {
        this.target = target;

        // findRequired* throws when the id is missing or the view has the wrong type, and uses the
        // quoted description in the error message.
        target.mHeaderImageReset = Utils.findRequiredViewAsType(source, R.id.reset_device_image, "field 'mHeaderImageReset'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.next_step_layout, "field 'nextStep' and method 'gotoDeployQRCode'");
        target.nextStep = Utils.castView(view, R.id.next_step_layout, "field 'nextStep'", TextView.class);
        nextStepView = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled, so gotoDeployQRCode runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.gotoDeployQRCode();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_reset_device_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.firstUseTip = Utils.findRequiredViewAsType(source, R.id.reset_device_first_use_tip, "field 'firstUseTip'", TextView.class);
    }

    @Override
    public void unbind() {
        ResetDeviceFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderImageReset = null;
        target.nextStep = null;
        target.mRecyclerView = null;
        target.firstUseTip = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
