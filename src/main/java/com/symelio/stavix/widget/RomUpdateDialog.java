/*
 * Shows a firmware-update prompt for one device, with the new version in its message, and records
 * an update-log entry each time it is shown. Cancel and confirm both report to an optional
 * listener and then dismiss. Confirm also opens the ROM update screen, passing the IPCC bean when
 * one is present.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.DeviceUpdateLogBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.dbutil.DeviceUpdateLogManager;

import iotdevice.deviceverget.DeviceVer;

public class RomUpdateDialog extends CustomDialog {
    private DeviceVer verBean;
    private String prodtCode;
    private IPCCBean ipccBean;
    private Context context;
    /**
     * Field initializers run after the superclass constructor has set the content view, so this
     * lookup can find the message view.
     */
    private TextView tv_msg = findViewById(R.id.tv_msg);
    private BtnOnclickListener mBtnOnclickListener;

    /**
     * Only this constructor sets context, verBean, prodtCode and ipccBean, and show() needs
     * context and verBean.
     */
    public RomUpdateDialog(Context context, DeviceVer bean, String prodtCode, IPCCBean ipccBean) {
        this(context, LayoutInflater.from(context)
                .inflate(R.layout.dialog_delete_cloud_data, null), R.style.MyDialog);
        this.context = context;
        this.verBean = bean;
        this.prodtCode = prodtCode;
        this.ipccBean = ipccBean;
    }

    public RomUpdateDialog(Context context, View view, int style) {
        super(context, view, style);
        TextView tv_cancel = (TextView) findViewById(R.id.btn_dialog_cancel);
        TextView tv_sure = (TextView) findViewById(R.id.btn_dialog_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBtnOnclickListener != null) {
                    // The cancel button passes false to the listener.
                    mBtnOnclickListener.onClickConfirm(false);
                }
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBtnOnclickListener != null) {
                    // The confirm button passes true to the listener.
                    mBtnOnclickListener.onClickConfirm(true);
                }
                dismiss();
                if (ObjUtil.isNull(ipccBean)){
                    ApiNetUtil.startRomUpdateActivity(context, verBean, prodtCode,null,true);
                }else {
                    ApiNetUtil.startRomUpdateActivity(context, verBean, prodtCode, ipccBean,true);

                    // Only when an IPCC bean is present, 0 is stored under the device ID key in
                    // the "UpdateRom" preference group.
                    SharedPreferenceUtil.putLong("UpdateRom", verBean.getDeviceId()+"", 0L);
                }

            }
        });
    }

    public void setBtnOnclickListener(BtnOnclickListener btnOnclickListener) {
        this.mBtnOnclickListener = btnOnclickListener;
    }

    public interface BtnOnclickListener {
        public void onClickConfirm(boolean is_cancel);
    }

    @Override
    public void show() {
        String msg = context.getString(R.string.str_auto_detected_latest_firmware);
        // The "XXXX" placeholder in the localized text is replaced by the new software version.
        tv_msg.setText(msg.replace("XXXX", verBean.getNewSwVer()));

        // The user ID is read from preferences and defaults to 0. A log row is inserted on every
        // call, so showing the dialog twice inserts two rows.
        DeviceUpdateLogBean deviceUpdateLogBean = new DeviceUpdateLogBean(verBean.getDeviceId(), SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID",0),true,0L);
        DeviceUpdateLogManager.insertUpdateLog(deviceUpdateLogBean);

        super.show();
    }
}
