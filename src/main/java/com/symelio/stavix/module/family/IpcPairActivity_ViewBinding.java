/*
 * Binds IpcPairActivity's two recyclers and two count labels from a root view and wires the pair
 * button to pairButtonClick through a debouncing listener. unbind clears those fields and the
 * listener again, then calls the base unbind. The one-argument constructor uses the activity
 * window's decor view as the root.
 */
package com.symelio.stavix.module.family;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class IpcPairActivity_ViewBinding extends BaseActionBarActivity_ViewBinding  {

    private IpcPairActivity target;
    private View pairButtonView;

    public IpcPairActivity_ViewBinding(IpcPairActivity ipcActivity) {
        this(ipcActivity, ipcActivity.getWindow().getDecorView());
    }

    /**
     * The base binding runs first, then each findRequiredViewAsType throws if the id is absent or
     * has the wrong type, and the quoted field name appears in that error.
     */
    public IpcPairActivity_ViewBinding(IpcPairActivity ipcActivity, View view) {
        super(ipcActivity, view);
        this.target = ipcActivity;

        ipcActivity.confirmedRecycler = Utils.findRequiredViewAsType(view, R.id.activity_ipc_paired_recycler, "field 'confirmedRecycler'", RecyclerView.class);
        ipcActivity.unconfirmedRecycler = Utils.findRequiredViewAsType(view, R.id.activity_ipc_unpaired_recycler, "field 'unconfirmedRecycler'", RecyclerView.class);
        ipcActivity.unpairedNumber = Utils.findRequiredViewAsType(view, R.id.activity_ipc_unpaired_numbers, "field 'unpairedNumber'", TextView.class);
        ipcActivity.pairedNumber = Utils.findRequiredViewAsType(view, R.id.activity_ipc_paired_numbers, "field 'pairedNumber'", TextView.class);

        pairButtonView = Utils.findRequiredView(view, R.id.activity_ipc_pair_button, "method 'pairButtonClick'");
        // The debouncing wrapper drops a repeat click that lands before the current click has been
        // handled.
        pairButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ipcActivity.pairButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        IpcPairActivity ipcActivity = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (ipcActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            ipcActivity.confirmedRecycler = null;
            ipcActivity.unconfirmedRecycler = null;
            ipcActivity.unpairedNumber = null;
            ipcActivity.pairedNumber = null;

            // Removing the listener drops the anonymous class's reference to the activity held by
            // the button view.
            this.pairButtonView.setOnClickListener((View.OnClickListener)null);
            this.pairButtonView = null;
            // The base unbind runs last, after this class's own fields have been cleared.
            super.unbind();
        }
    }
}
