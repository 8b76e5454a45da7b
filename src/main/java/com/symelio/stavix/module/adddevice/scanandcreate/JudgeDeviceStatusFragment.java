/*
 * Asks the user whether the device shows the expected status and routes to the next step of adding
 * it. Labels are chosen from the "product_code" argument, and the header image comes from the
 * PicBean state picture. "Same" requires Wi-Fi and then leads to online add for CUIC or to deploy
 * for every other type. "Not same" leads to reset. Every route casts mActivity to
 * AddNewDeviceActivity, so that activity must host this fragment.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.PicBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.NetworkUtil;
import com.symelio.stavix.utils.ToastUtil;

public class JudgeDeviceStatusFragment extends BaseFragment {

    @BindView(R.id.header_image_judge)
    ImageView mHeaderImageJude;
    @BindView(R.id.observed_device)
    TextView mObservedDevice;
    @BindView(R.id.status_same_text)
    TextView mStatusSameText;
    @BindView(R.id.status_not_same_text)
    TextView mStatusNotSameText;
    @BindView(R.id.center_device_title_judge)
    LinearLayout mCenterJudge;
    @BindView(R.id.click_to_refresh_judge)
    TextView mClickToRefresh;

    /**
     * Package-private and set only from the arguments in initPresenterData.
     */
    String productCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_judge_device_status;
    }

    @Override
    protected void initPresenterData() {


        Bundle bundle = getArguments();
        if (bundle != null) {
            String deviceId = bundle.getString("DEVICE_ID");
            productCode = bundle.getString("product_code");

            KLog.e("hml JudgeDeviceStatusFragment deviceId :" + deviceId+"   productCode :"+productCode);

            // The first four codes relabel the prompt and both buttons as online and offline. The
            // six Q codes change only the prompt. Any other code keeps the layout's text.
            switch (productCode){

                case ("MK000Q"):
                case ("MK00TQ"):
                case ("MKT0F2"):
                case ("MK00F2"):
                    mObservedDevice.setText(R.string.activity_adddevice_audio_device_status);
                    mStatusSameText.setText(R.string.activity_main_online);
                    mStatusNotSameText.setText(R.string.activity_main_offline);
                    break;
                case ("MKQ001"):
                case ("MKQ0T1"):
                case ("MKQ002"):
                case ("MKQ0T2"):
                case ("MKQ005"):
                case ("MKQ0T5"):
                    mObservedDevice.setText(R.string.observed_device_status);
                    break;
            }


            // Uses the state picture, not the online one, because the user compares it with the
            // real device.
            PicBean picBean = (PicBean) bundle.getSerializable("STATE_PIC_URL");
            AppUtil.showAddDeviceImage(picBean.getState(),mHeaderImageJude);

        }

    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.status_same_text, R.id.status_not_same_text})
    public void gotoDeployQRCode(View view) {
        switch (view.getId()) {
            case R.id.status_same_text:
                // Without Wi-Fi, only a toast is shown, and the user stays on this step to retry.
                if(!NetworkUtil.isWifiConnected(mActivity)){
                    ToastUtil.showToast(R.string.activity_adddevice_wifi_disconnect);
                    return;
                }
                // The IR remote hub (type code CUIC) goes to online add, and every other product goes to deploy.
                if("CUIC".equals(getArguments().getString("prodt_code"))){
                    if (mActivity != null) {
                        ((AddNewDeviceActivity) mActivity).replaceToOnlineAdd();
                    }
                }else {
                    if (mActivity != null) {
                        ((AddNewDeviceActivity) mActivity).replaceToDeployFragment();
                    }
                }


                break;
            // Needs no Wi-Fi check, since reset does not start deployment.
            case R.id.status_not_same_text:
                if (mActivity != null) {
                    ((AddNewDeviceActivity) mActivity).replaceToResetFragment();
                }
                break;
        }
    }


}
