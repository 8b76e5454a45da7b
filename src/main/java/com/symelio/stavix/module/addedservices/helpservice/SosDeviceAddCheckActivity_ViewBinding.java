/*
 * Binds the activity's views by id, throwing if any of them is missing, and routes clicks on the
 * done view to checkDoneClick through a debouncing listener. unbind undoes all of this. The
 * constructor that takes only the activity uses its window decor view as the lookup root, and the
 * base binding is set up before these fields.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.ViewScanResultCount;
import com.symelio.stavix.widget.WidgetDeviceScan;

public class SosDeviceAddCheckActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private SosDeviceAddCheckActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field has been cleared.
     */
    private View checkDoneView;

    public SosDeviceAddCheckActivity_ViewBinding(SosDeviceAddCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SosDeviceAddCheckActivity_ViewBinding(SosDeviceAddCheckActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_sos_device_add_check_recycler, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_sos_device_add_check_done, "field 'checkDone' and method 'checkDoneClick'");
        target.checkDone = Utils.castView(view, R.id.activity_sos_device_add_check_done, "field 'checkDone'", TextView.class);
        checkDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkDoneClick();
            }
        });
        target.checkCount = Utils.findRequiredViewAsType(source, R.id.view_scan_result_sos, "field 'checkCount'", ViewScanResultCount.class);
        target.sosScanView = Utils.findRequiredViewAsType(source, R.id.sos_device_add_scan, "field 'sosScanView'", WidgetDeviceScan.class);
        target.textDesc = Utils.findRequiredViewAsType(source, R.id.sos_device_add_check_desc, "field 'textDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        SosDeviceAddCheckActivity target = this.target;
        // unbind may run only once; a second call throws because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.checkDone = null;
        target.checkCount = null;
        target.sosScanView = null;
        target.textDesc=null;

        checkDoneView.setOnClickListener(null);
        checkDoneView = null;

        super.unbind();
    }
}
