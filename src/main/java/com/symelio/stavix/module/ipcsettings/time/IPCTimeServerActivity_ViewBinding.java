/*
 * Binds the server screen's two input fields and two labels into IPCTimeServerActivity by id and
 * clears them again on unbind. Each lookup fails if the id is missing or the view has the wrong
 * type. No listeners are attached, so unbind only needs to null the fields before the base binding
 * runs.
 */
package com.symelio.stavix.module.ipcsettings.time;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class IPCTimeServerActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private IPCTimeServerActivity target;

    public IPCTimeServerActivity_ViewBinding(IPCTimeServerActivity activity) {
        // The decor view is the search root, covering every id in the activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    public IPCTimeServerActivity_ViewBinding(IPCTimeServerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mEdtServer1 = Utils.findRequiredViewAsType(source, R.id.edid_ipc_time_server1, "field 'mEdtServer1'", EditText.class);
        target.mEdtServer2 = Utils.findRequiredViewAsType(source, R.id.edid_ipc_time_server2, "field 'mEdtServer2'", EditText.class);
        target.mTxtServer1 = Utils.findRequiredViewAsType(source, R.id.server_1, "field 'mTxtServer1'", TextView.class);
        target.mTxtServer2 = Utils.findRequiredViewAsType(source, R.id.server_2, "field 'mTxtServer2'", TextView.class);
    }

    @Override
    public void unbind() {
        IPCTimeServerActivity target = this.target;
        // A null target means bindings were already cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtServer1 = null;
        target.mEdtServer2 = null;
        target.mTxtServer1 = null;
        target.mTxtServer2 = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
