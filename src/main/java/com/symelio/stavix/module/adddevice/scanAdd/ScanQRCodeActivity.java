/*
 * Activity that only inflates the QR scan layout; its view and presenter setup hooks do nothing.
 */
package com.symelio.stavix.module.adddevice.scanAdd;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;

public class ScanQRCodeActivity extends BaseActivity{
    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan_qrcode;
    }
}
