/*
 * Shows a QR image built from the Wi-Fi SSID and password passed in its arguments, then sends the
 * user to the next step. initPresenterData reads the arguments and draws the image. The check
 * button asks the hosting AddNewDeviceActivity for the next fragment and carries the same SSID,
 * password, BSSID and device id forward. The host must be an AddNewDeviceActivity, because both
 * branches cast mActivity to it.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.qri.QRRequest;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.manualAdd.ManualAddFragment;

public class CreateQRCodeFragment extends BaseFragment {

    public static final String WIFISSID = "wifissid";
    public static final String WIFIPWD = "wifipwd";
    /**
     * Used for both width and height, so the generated image is square.
     */
    private static final int SIDE = 500;
    private String mDeviceId = null;
    private String mSsid = null;
    private String mPwd = null;
    /**
     * Starts as an empty string, but becomes null when arguments exist without a BSSID entry,
     * because getString returns null for a missing key.
     */
    private String bSSID = "";

    @BindView(R.id.qr_code_image)
    ImageView mQrCodeImage;
    @BindView(R.id.bolt_create_qr_code)
    TextView mQrCodeText;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_create_qr_code;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initPresenterData() {

        // Tells fragment what SSID and Password were input.
        Bundle arguments = getArguments();
        // Without arguments the strings stay null, the label keeps its layout text, and the QR
        // image is still requested with null values.
        if (arguments != null) {
            mSsid = arguments.getString(WIFISSID);
            mPwd = arguments.getString(WIFIPWD);
            bSSID = arguments.getString("BSSID");
            mDeviceId = arguments.getString("DEVICE_ID");

            mQrCodeText.setText(R.string.activity_adddevice_recognition_success);
        }

        Bitmap bitmap = new QRRequest(mSsid, mPwd)
                .createQRImage(SIDE, SIDE, null,
                        null, 1);
        // A null bitmap leaves the ImageView as the layout set it.
        if (bitmap != null) {
            mQrCodeImage.setImageBitmap(bitmap);
        }
    }

    @OnClick(R.id.click_to_check)
    public void clickToCheckDmsResult() {
        // Defaults to 0 when the launching intent carries no request code.
        int requestCode = mActivity.getIntent().getIntExtra("requestCode", 0);
        if (ManualAddFragment.checkAnyManualAdd(requestCode)) {
            ((AddNewDeviceActivity) mActivity).replaceToApAddFragmentWithTimeout(30000);
            return;
        }
        ((AddNewDeviceActivity) mActivity).replaceToCheckDmsResultFragment(mSsid, mPwd, bSSID, 1, mDeviceId);
    }
}
