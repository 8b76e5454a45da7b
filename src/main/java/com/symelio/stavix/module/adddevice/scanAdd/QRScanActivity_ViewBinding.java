/*
 * Binds the scan screen's views and its flashlight click. The constructor looks up each required
 * view by id, checks its type and stores it in the activity's fields. It also routes clicks on the
 * flashlight layout to openCloseFlashLight through a debouncing listener. unbind reverses this,
 * clearing the fields and the listener, and calls the base unbind.
 */
package com.symelio.stavix.module.adddevice.scanAdd;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.yzq.zxinglibrary.view.ViewfinderView;

public class QRScanActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

    private QRScanActivity target;

    private View scanFlashlightLayout;

    @UiThread
    public QRScanActivity_ViewBinding(QRScanActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRScanActivity_ViewBinding(final QRScanActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'mPreviewView'", SurfaceView.class);
        target.mViewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'mViewfinderView'", ViewfinderView.class);
        target.mFlashLight = Utils.findRequiredViewAsType(source, R.id.scan_flashlight, "field 'mFlashLight'", ImageView.class);
        target.mFlashLighttext = Utils.findRequiredViewAsType(source, R.id.scan_flashlight_text, "field 'mFlashLighttext'", TextView.class);
        // Stored as a plain View, because the activity only toggles its visibility.
        target.mVPermissionFailed = Utils.findRequiredView(source, R.id.ll_permission_failed, "field 'mVPermissionFailed'");
        target.mTvRequestPermission = Utils.findRequiredViewAsType(source, R.id.tv_request_permission, "field 'mTvRequestPermission'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.scan_flashlight_layout, "method 'openCloseFlashLight'");
        scanFlashlightLayout = view;
        // The debouncing listener ignores a rapid repeat tap, so one touch toggles the flash only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCloseFlashLight();
            }
        });
    }

    @Override
    public void unbind() {
        QRScanActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPreviewView = null;
        target.mViewfinderView = null;
        target.mFlashLight = null;
        target.mFlashLighttext = null;
        target.mVPermissionFailed = null;
        target.mTvRequestPermission = null;

        scanFlashlightLayout.setOnClickListener(null);
        scanFlashlightLayout = null;

        // The base class is unbound last, after this class has released its own views.
        super.unbind();
    }
}
