/*
 * Lets the user confirm which Wi-Fi network and password a new device should join, then passes
 * them to the next add-device step. While the fragment is resumed, a receiver listens for
 * network-state changes, and on API 28 and later for location-provider changes. Each one reruns
 * checkCurrentWifi, which rebuilds the network list from the WIFI_List argument or the connected
 * network and shows its first entry with any saved password. A bottom sheet lets the user pick
 * another entry. The next button warns about 5 GHz networks before launch2Old saves or clears the
 * password and routes to the ESPTouch check or the QR screen.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.PicBean;
import com.symelio.stavix.module.adddevice.WifiListAdapter;
import com.symelio.stavix.module.adddevice.apAdd.APAddBean.WiFiInfoBean;
import com.symelio.stavix.module.adddevice.scanandcreate.util.ConnectAsyncTask;
import com.symelio.stavix.module.adddevice.scanandcreate.util.WifiAutoConnectManager;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DeployQRCodeFragment extends BaseFragment {
    private static final String HOSTNAME = "192.168.6.1";
    private static final int PORT = 2018;
    //用于存储wifi密码
    private static final String WIFISAVE = "WIFI_SAVE";
    @BindView(R.id.wifi_ssid_text)
    TextView mWifiSsid;
    @BindView(R.id.wifi_pwd_edit)
    EditText mWifiPwd;
    @BindView(R.id.pwd_see)
    ImageView mPwdSee;
    /**
     * False matches the masking applied in initView; each pwd_see click flips it.
     */
    private boolean mNeedPwdVis = false;
    /**
     * Set by checkCurrentWifi and by sheet picks. Its frequency drives the 5 GHz warning and its
     * BSSID goes to the next step. It stays null until checkCurrentWifi has run.
     */
    private WiFiInfoBean mCurrentWiFi = null;
    private String mDeviceId = null;
    /**
     * Null when absent from the arguments; launch2Old passes it to AppUtil.ESPTouchDevice to
     * choose the next screen.
     */
    private String mProdtCode;

    @BindView(R.id.header_image_deploy)
    ImageView mHeaderImage;
    @BindView(R.id.remember_wifi_password)
    CheckBox rememberWifi;
    @BindView(R.id.fragment_deploy_qrcode_sheet)
    BottomSheetLayout mBottomSheetLayout;
    private List<WiFiInfoBean> wiFiInfoListBean;
    private ConnectAsyncTask mConnectAsyncTask = null;

    /**
     * Kept so showSureDialog can skip building a second dialog while one is showing.
     */
    private CustomDialog mCustomDialog;



    /**
     * Registered in onResume and unregistered in onPause, so the SSID is refreshed only while the
     * fragment is in the foreground. A broadcast without an action is ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    checkCurrentWifi();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_deploy_qrcode;
    }

    @Override
    protected void initView() {
        // Password hidden by default
        mWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // 修改设备图标展示
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDeviceId = arguments.getString("DEVICE_ID");

            // A missing STATE_PIC_URL leaves the header image as the layout set it.
            PicBean picBean = (PicBean) getArguments().getSerializable("STATE_PIC_URL");
            mProdtCode = getArguments().getString("prodt_code");
            if (picBean != null)
                AppUtil.showAddDeviceImage(picBean.getOnline(),mHeaderImage);
        }
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The location prompt is checked on every resume, so returning from settings with location
        // still off asks again.
        if (Build.VERSION.SDK_INT >= 28) {
            openGPSSettings();
        }
        // The Wi-Fi network-state broadcast is sticky, so registering delivers its last value at
        // once and checkCurrentWifi fills in the SSID as soon as the fragment resumes.
        IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // On API 28 and later, turning location on or off also reruns checkCurrentWifi, so the
        // SSID updates after a visit to the settings screen.
        if (Build.VERSION.SDK_INT >= 28) {
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        requireActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume; unregistering a receiver that is not
        // registered throws.
        requireActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Returns the connected SSID with its quotes removed; for example "HomeNet" becomes HomeNet.
     * API levels up to 26, and 28, read WifiManager connection info. API 27 reads the active
     * network's extra info and keeps the default when there is no connected network. Level 29 and
     * above return the default "unknown id" unchanged.
     */
    private String getCurrentSSID(Activity activity) {
        String ssid = "unknown id";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O ||
                Build.VERSION.SDK_INT == 28) {

            WifiManager mWifiManager = (WifiManager) activity
                    .getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            ssid = mWifiManager.getConnectionInfo().getSSID().replace("\"", "");

        } else if (Build.VERSION.SDK_INT == 27) {
            ConnectivityManager connManager = (ConnectivityManager)
                    activity.getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return ssid;
            }
            if (networkInfo.isConnected()) {
                if (networkInfo.getExtraInfo() != null) {

                    ssid = networkInfo.getExtraInfo().replace("\"", "");
                }
            }
        }
        return ssid;
    }


    /**
     * Shown only when checkGPSIsOpen fails. The dialog cannot be cancelled by tapping outside, so
     * the user must choose Cancel, which does nothing, or Settings, which opens location settings
     * with request code 99.
     */
    private void openGPSSettings() {
        if (!checkGPSIsOpen()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage(getString(R.string.request_location))
                    .setNegativeButton(getString(R.string.str_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                    .setPositiveButton(R.string.str_setting,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 99);
                                }
                            })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * True only when the GPS provider is on and both coarse and fine location permissions are
     * granted, so a missing permission also triggers the prompt even with GPS on.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        return isOpen && EasyPermissions.hasPermissions(mActivity, perms);
    }

    /**
     * Reads getArguments() without a null check, so the fragment needs arguments whenever the
     * receiver fires. Each call reparses the list and resets mCurrentWiFi to its first entry, so a
     * later broadcast replaces an earlier pick from the sheet.
     */
    private void checkCurrentWifi() {
        // Without a passed wifi list, fall back to the connected network only
        Gson gson = new Gson();
        // Gson returns null for a missing WIFI_List string, and the check below treats that like
        // an empty list.
        wiFiInfoListBean = gson.fromJson(getArguments().getString("WIFI_List"),
                new TypeToken<List<WiFiInfoBean>>() {
                }.getType());

        if (wiFiInfoListBean == null || wiFiInfoListBean.size() == 0) {
            // newInstance is called before the static getters below read the connected network's
            // SSID, RSSI, BSSID and frequency.
            WifiAutoConnectManager
                    .newInstance((WifiManager) mActivity
                            .getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE));

            WiFiInfoBean wiFiInfoBean = new WiFiInfoBean();
            wiFiInfoBean.setSsid(WifiAutoConnectManager.getSSID());
            // RSSI is stored as text; for example -55 becomes "-55".
            wiFiInfoBean.setQuality(WifiAutoConnectManager.getRssi() + "");
            wiFiInfoBean.setBssid(WifiAutoConnectManager.getBSSID());
            wiFiInfoBean.setFrequency(WifiAutoConnectManager.getFrequency());
            wiFiInfoListBean = new ArrayList<>();
            wiFiInfoListBean.add(wiFiInfoBean);
        }
        // The first entry becomes the default network, so the order of the passed list decides
        // what the user sees first.
        mCurrentWiFi = wiFiInfoListBean.get(0);
        // Replace an empty or "<unknown ssid>" value with the connected SSID
        if (TextUtils.isEmpty(mCurrentWiFi.getSsid()) ||
                mCurrentWiFi.getSsid().contains("unknown ssid")) {
            String cSSID = getCurrentSSID(mActivity);
            mCurrentWiFi.setSsid(cSSID);
        }
        setSSID(mCurrentWiFi.getSsid());
    }

    /**
     * Toggles the sheet: a second tap while it is open closes it instead of showing another view.
     */
    private void showBottomSheet(View view) {
        if (mBottomSheetLayout.isSheetShowing()) {
            mBottomSheetLayout.dismissSheet();
        } else {
            mBottomSheetLayout.showWithSheetView(view);
        }
    }

    @OnClick({R.id.tv_switch_wifi, R.id.wifi_ssid_more, R.id.next_step_layout,
            R.id.pwd_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_switch_wifi://switch wifi button
                launch2SysWifi();
                break;
            case R.id.wifi_ssid_more://指定wifi
                showBottomSheet(createBottomSheetView());
                break;
            case R.id.next_step_layout://next
                // Below API 21 the frequency check is skipped and the flow goes straight to
                // launch2Old.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int freq = mCurrentWiFi.getFrequency();
                    // Frequencies strictly between 4900 and 5900 count as 5 GHz. For example, 5180
                    // shows the warning dialog and stops here, while 2437 goes on to launch2Old.
                    if (freq > 4900 && freq < 5900) {
                        showSureDialog();
                        return;
                    }
                }
                launch2Old();
                break;
            case R.id.pwd_see: // Press this imageView to set password be
                // visible or invisible.
                mNeedPwdVis = !mNeedPwdVis;
                setPwdVis();
                break;
        }
    }

    /**
     * Picking an entry changes the shown SSID, the restored password and mCurrentWiFi, so its
     * BSSID and frequency are used from then on.
     */
    private View createBottomSheetView() {

        View bottomSheetView = LayoutInflater.from(mActivity).inflate(R.layout.layout_list_view, null);
        ListView mListView = bottomSheetView.findViewById(R.id.layout_list_view_listview);
        WifiListAdapter mWifiListAdapter = new WifiListAdapter(mActivity, wiFiInfoListBean);
        mListView.setAdapter(mWifiListAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                WiFiInfoBean wiFiInfoBean = wiFiInfoListBean.get(position);
                mCurrentWiFi = wiFiInfoBean;
                setSSID(wiFiInfoBean.getSsid());
                mBottomSheetLayout.dismissSheet();
            }
        });

        return bottomSheetView;
    }

    /**
     * Does nothing for an empty SSID or after the view binding is cleared. Otherwise it shows the
     * SSID and looks up a password saved under it, where "-1" means none. A stored "abc123" fills
     * the field and ticks the checkbox, while "-1" leaves the current field text and checkbox as
     * they are.
     */
    private void setSSID(String ssd) {
        if (ObjUtil.notEmpty(ssd) && mWifiSsid != null) {
            mWifiSsid.setText(ssd);
            String passwprd = SharedPreferenceUtil.getString(WIFISAVE,
                    mWifiSsid.getText().toString(), "-1");
            if (!"-1".equals(passwprd)) {
                mWifiPwd.setText(passwprd);
                rememberWifi.setChecked(true);
            }
        }
    }

    private void setPwdVis() {
        if (mNeedPwdVis) {
            mPwdSee.setImageResource(R.drawable.login_icon_visible);
            mWifiPwd.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            mPwdSee.setImageResource(R.drawable.login_icon_invisible);
            mWifiPwd.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        // Puts the cursor back at the end of the password after the transformation changes.
        Selection.setSelection(mWifiPwd.getText(), mWifiPwd.getText().length());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a running connect task with interruption when the view goes away, and drops the
        // reference.
        if (mConnectAsyncTask != null) {
            mConnectAsyncTask.cancel(true);
            mConnectAsyncTask = null;
        }
    }

    /**
     * Saves the password under the displayed SSID when the box is ticked. Otherwise it writes the
     * "-1" marker, which overwrites any earlier saved password, so setSSID no longer restores it.
     */
    private void launch2Old(){
        if (rememberWifi.isChecked())
            SharedPreferenceUtil.putString(WIFISAVE,
                    mWifiSsid.getText().toString(),
                    mWifiPwd.getText().toString());
        else
            SharedPreferenceUtil.putString(WIFISAVE,
                    mWifiSsid.getText().toString(), "-1");

        // The ESPTouch path passes the displayed SSID, while the QR path passes mCurrentWiFi's
        // SSID. A pick from the sheet updates both.
        if (AppUtil.ESPTouchDevice(mProdtCode)) {
            ((AddNewDeviceActivity) mActivity).replaceToCheckDmsResultFragment(
                    mWifiSsid.getText().toString(),
                    mWifiPwd.getText().toString(),
                    mCurrentWiFi.getBssid(),
                    1,
                    mDeviceId);
        } else {
            if (mActivity != null) {
                ((AddNewDeviceActivity) mActivity).replaceToCreateQRFragment(mCurrentWiFi.getSsid(),
                        mWifiPwd.getText().toString(),
                        mCurrentWiFi.getBssid(),
                        mDeviceId);
            }
        }
    }

    /**
     * After returning from system settings, the fragment resumes and the network-state broadcast
     * refreshes the shown SSID.
     */
    private void launch2SysWifi(){
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Shows the 5 GHz warning. Ignore continues with the chosen network through launch2Old, Switch
     * opens the system Wi-Fi settings, and both then dismiss the dialog. The early return stops
     * repeated taps from stacking dialogs.
     */
    public void showSureDialog() {
        if (null != mCustomDialog && mCustomDialog.isShowing()) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.dialog_ok_cancel, null);

        mCustomDialog = new CustomDialog(getContext(),
                layout, R.style.MyDialog);
        TextView title =  layout.findViewById(R.id.dialog_low_sdk_title);
        TextView tvContent =  layout.findViewById(R.id.tv_content);
        TextView btnCancel =  layout.findViewById(R.id.btn_dialog_cancel);
        TextView tvSure =  layout.findViewById(R.id.btn_dialog_sure);
        title.setText(R.string.not_support_5g);
        // The three prompt strings are joined with line breaks, and the text is start-aligned so
        // each line begins at the same edge.
        String prompt = getString(R.string.str_5g_wifi_prompt1)
                + "\n"
                + getString(R.string.str_5g_wifi_prompt2)
                + "\n"
                + getString(R.string.str_5g_wifi_prompt3);
        tvContent.setGravity(Gravity.START);
        tvContent.setText(prompt);
        btnCancel.setText(R.string.str_ignore);
        tvSure.setText(R.string.str_switch_wifi);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch2Old();
                mCustomDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(v -> {
            launch2SysWifi();
            mCustomDialog.dismiss();
        });
        mCustomDialog.show();
    }

}
