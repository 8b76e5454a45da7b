/*
 * Fragment for adding a device through the device's own Wi-Fi access point, whose name is built
 * from the device id. Tapping next checks the phone's current SSID and then talks to the device
 * over UDP. The fragment sends a type-4 request with the device id and expects a type-4 reply with
 * the same id. It then sends an empty type-1 message and expects a type-1 reply listing the Wi-Fi
 * networks the device sees, which it hands to the activity's next step. A mismatched id closes the
 * activity, and onDestroy removes the UDP listener and stops the server.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blanke.xsocket.tcp.client.bean.TargetInfo;
import com.blanke.xsocket.tcp.client.bean.TcpMsg;
import com.blanke.xsocket.udp.client.UdpClientConfig;
import com.blanke.xsocket.udp.client.XUdp;
import com.blanke.xsocket.udp.client.bean.UdpMsg;
import com.blanke.xsocket.udp.client.listener.UdpClientListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.PicBean;
import com.symelio.stavix.module.adddevice.apAdd.APAddBean.APDeviceInfoBean;
import com.symelio.stavix.module.adddevice.apAdd.APAddBean.ApDeviceGetBean;
import com.symelio.stavix.module.adddevice.apAdd.APAddBean.UdpUtil;
import com.symelio.stavix.module.adddevice.apAdd.APAddBean.WiFiInfoBean;
import com.symelio.stavix.module.adddevice.scanandcreate.util.WifiAutoConnectManager;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ToastUtil;

import java.util.List;

public class ConnectDeviceAPFragment extends BaseFragment<ConnectDeviceAPPresenter> implements IConnectDeviceAPView, UdpClientListener {
    /**
     * Request code for the location permission asked for in initView.
     */
    public static final int WIFI_SCAN_PERMISSION_CODE = 2;
    @BindView(R.id.fragment_connect_device_ap_image)
    AppCompatImageView deviceApImage;
    @BindView(R.id.fragment_connect_device_ap_ssid)
    AppCompatTextView deviceApSsid;
    @BindView(R.id.next_step_text)
    TextView mNextStepText;
    @BindView(R.id.fragment_connect_device_wifi_pwd)
    TextView wifiPwd;

    private String mDeviceId = null;
    private static final String HOSTNAME = "192.168.6.1";
    /**
     * Used both as the local port the UDP client listens on and as the device's port in
     * targetInfo.
     */
    private static final int PORT = 2018;
    TargetInfo targetInfo;
    /**
     * Prefix of the device's AP name; initView appends the last six characters of the device id,
     * so id "ABCDEF123456" gives "MKCZ_123456".
     */
    private String SSID = "MKCZ_";
    private XUdp mXUdp;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_connect_device_ap;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mDeviceId = getArguments().getString("DEVICE_ID");
            // The device id must have at least six characters, or substring throws.
            SSID = SSID + mDeviceId.substring(mDeviceId.length() - 6);
            deviceApSsid.setText(SSID);
            AppUtil.showAddDeviceImage(((PicBean) getArguments().getSerializable("STATE_PIC_URL")).getState(),
                    deviceApImage);
        }
        // The permission is only requested here; nothing in this class waits for the answer before
        // the user can tap next.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                .PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    WIFI_SCAN_PERMISSION_CODE);
        }
        // Must run before any tap, since onViewClicked reads the current SSID through
        // WifiAutoConnectManager.getSSID().
        WifiAutoConnectManager.newInstance((WifiManager) mActivity.getApplicationContext().getSystemService(Context
                .WIFI_SERVICE));
        targetInfo = new TargetInfo(HOSTNAME, PORT);
        mXUdp = XUdp.getUdpClient();
        // The listener is added before configuring and removed in onDestroy, so replies stop
        // reaching this fragment once it is destroyed.
        mXUdp.addUdpClientListener(this);
        mXUdp.config(new UdpClientConfig.Builder()
                .setLocalPort(PORT)
                .create());
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new ConnectDeviceAPPresenter(this);
    }

    /**
     * Proceeds only when the phone is already joined to the device's AP; otherwise a toast asks
     * the user to join it.
     */
    @OnClick(R.id.next_step_text)
    public void onViewClicked() {
        //check WiFi
        if (SSID.equals(WifiAutoConnectManager.getSSID())) {
            checkWifiChecked();
        } else {
            ToastUtil.showToast(R.string.cncz_wifi_connect_error);
        }
    }

    private void checkWifiChecked() {
        ApDeviceGetBean bean = new ApDeviceGetBean();
        bean.setDevice_id(mDeviceId);
        KLog.e("AP Connect 发送：" + new Gson().toJson(bean));
        ToastUtil.showToast(R.string.watting_for_connect_to_zncz);
        // The payload is the bean's JSON wrapped by UdpUtil as message type 4; the same 4 is given
        // as the UdpMsg type, and onReceive handles the answer under case 4.
        mXUdp.sendMsg(new UdpMsg(UdpUtil.getUdpMessage((new Gson().toJson(bean)), (short) 4), targetInfo, TcpMsg
                .MsgType.Receive, 4), true);
    }

    @Override
    public void onStarted(XUdp xUdp) {
    }

    @Override
    public void onStoped(XUdp xUdp) {
    }

    @Override
    public void onSended(XUdp xUdp, UdpMsg udpMsg) {
        KLog.e("AP Connect 我发出：" + udpMsg.toString());
    }

    @Override
    public void onReceive(XUdp xUdp, UdpMsg udpMsg) {
        KLog.e("AP Connect 我收到：" + udpMsg.toString());
        // The message type selects the protocol step; types 2 and 3 are accepted and ignored.
        int type = udpMsg.getiType();
        switch (type) {
            case 1: {
                try {
                    // Replies without "ssid" are skipped silently; a null or empty list shows a
                    // toast and keeps the user on this screen.
                    if (udpMsg.getSourceDataString().contains("ssid")) {
                        List<WiFiInfoBean> beanList = new Gson().fromJson(udpMsg.getSourceDataString(), new
                                TypeToken<List<WiFiInfoBean>>() {
                                }.getType());
                        if (beanList != null && beanList.size() != 0) {
                            if (mActivity != null) {
                                ((AddNewDeviceActivity) mActivity).replaceToDeployAPQRFragment(beanList);
                            }
                        } else {
                            ToastUtil.showToast(R.string.device_cannot_scan_ap);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, so a malformed reply leaves the user on this
                    // step.
                    KLog.e("exception :" + e.toString());
                }
            }
            break;
            case 2: {
            }
            break;
            case 3: {
            }
            break;
            case 4:
                try {
                    if (udpMsg.getSourceDataString().contains("device_id")) {
                        APDeviceInfoBean infoBean = new Gson().fromJson(udpMsg.getSourceDataString(), APDeviceInfoBean
                                .class);
                        // The reply's id must match the id this screen was opened with; only then
                        // does the empty type-1 request go out, asking for the network list.
                        if (infoBean != null && ObjUtil.notEmpty(infoBean.getDevice_id()) && infoBean.getDevice_id()
                                .equals(mDeviceId)) {
                            KLog.e("AP Connect 发送：{}");
                            mXUdp.sendMsg(new UdpMsg(UdpUtil.getUdpMessage("{}", (short) 1), targetInfo, TcpMsg
                                    .MsgType.Receive, 1), true);
                        } else {
                            // Any other id, or an empty one, ends the whole activity after a
                            // toast.
                            if (mActivity != null) {
                                ToastUtil.showToast(getString(R.string.validate_device_id_error));
                                mActivity.finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    KLog.e("exception :" + e.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(XUdp xUdp, String s, Exception e) {
        KLog.e("onError：" + xUdp + s + e);
        // Errors and timeouts only close the waiting dialog; the user can tap next again to
        // resend.
        dismissWaitingDialog();
    }

    @Override
    public void onTimeOut(XUdp xUdp) {
        dismissWaitingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mXUdp is null only if initView never ran.
        if (mXUdp != null) {
            mXUdp.removeUdpClientListener(this);
            mXUdp.stopUdpServer();
        }
    }
}
