/*
 * Developer screen of switches and diagnostics. initView links each toggle either to a boolean in
 * the "USERINFO_SFDDER" preference store or to a setter on DeviceConnApi or BaseSys, then fills
 * the toggles and subtitles from those same sources. Each listener is attached before its initial
 * setChecked call, so if SettingItemView reports programmatic changes, restoring a value also
 * writes it back or re-applies it to the SDK. The share row opens the current log file from
 * FileUtils through an app chooser.
 */
package com.symelio.stavix.module.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.loginfo.LogInfoManager;
import com.symelio.stavix.utils.rom.OSUtils;
import com.symelio.stavix.widget.SettingItemView;

import java.io.File;

public class DeveloperModeActivity extends BaseActionBarActivity {
    @BindView(R.id.siv_connect_status)
    SettingItemView mSivConnectStatus;
    @BindView(R.id.siv_intranet_ip)
    SettingItemView mSivIntranetIp;
    @BindView(R.id.siv_save_log)
    SettingItemView mSivSaveLog;
    @BindView(R.id.siv_share_log)
    SettingItemView mSivShareLog;
    @BindView(R.id.siv_push_type)
    SettingItemView mSivPushType;
    @BindView(R.id.siv_push_token)
    SettingItemView mSivPushToken;
    @BindView(R.id.siv_userId)
    SettingItemView mSivUserId;
    @BindView(R.id.siv_p2p)
    SettingItemView mSivP2p;
    @BindView(R.id.siv_upload_log)
    SettingItemView mSivUploadLog;
    @BindView(R.id.siv_jitter_enable)
    SettingItemView mSivJitterEnable;
    @BindView(R.id.siv_grpc_enable)
    SettingItemView mSivGrpcEnable;
    @BindView(R.id.siv_iot_sdk)
    SettingItemView mSivIotSdk;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_developer_mode;
    }

    @Override
    protected void initView() {
        // Log upload and console output are switched on every time the screen opens, whatever the
        // stored DEV_SAVE_LOG value read further down.
        DeviceConnApi.setLogUpload(true);
        DeviceConnApi.setLogConsole(true);
        actionBar.setTitleRes(R.string.str_developer_mode);
        // The connection-status and intranet-IP switches only persist their state; on this screen
        // that state is read back only to restore the toggles.
        mSivConnectStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "dev_connect_status", isChecked);
        });

        mSivIntranetIp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "dev_intranet_ip", isChecked);
        });

        // Turning on persists the flag, mirrors it to console logging, starts LogInfoManager and
        // re-enables upload. Turning off stops LogInfoManager but leaves the upload setting as it
        // was.
        mSivSaveLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "DEV_SAVE_LOG", isChecked);
            DeviceConnApi.setLog2Console(isChecked);
            if (isChecked) {
                LogInfoManager.getInstance().start();
                DeviceConnApi.setLogUpload(true);
            } else {
                LogInfoManager.getInstance().stop();
            }
        });

        mSivP2p.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DeviceConnApi.setP2p(isChecked);
        });
        // The SDK reports P2P and jitter as ints, and only the value 1 shows the switch as
        // checked, so 0 or any other value shows it off.
        mSivP2p.setChecked(DeviceConnApi.getP2p() == 1);
        mSivJitterEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DeviceConnApi.setJitterEnable(isChecked);
        });
        mSivJitterEnable.setChecked(DeviceConnApi.getJitterIsEnable()==1);
        mSivGrpcEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            KLog.i("grpc BaseSys.USE_GRPC:"+BaseSys.USE_GRPC+", isChecked:"+isChecked);
            // USE_GRPC is a static field and is not written to preferences, so the choice lasts
            // only while the process runs.
            BaseSys.USE_GRPC = isChecked;
        });
        mSivGrpcEnable.setChecked(BaseSys.USE_GRPC);

        boolean connectStatus = SharedPreferenceUtil.getBoolean("USERINFO_SFDDER", "dev_connect_status", false);
        boolean intranetIp = SharedPreferenceUtil.getBoolean("USERINFO_SFDDER", "dev_intranet_ip", false);
        boolean saveLog = SharedPreferenceUtil.getBoolean("USERINFO_SFDDER", "DEV_SAVE_LOG", false);
        // These defaults apply when a key was never written: push type 2, the literal token text
        // "NULL", and user id 0.
        int pushType = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "dev_push_type", 2);
        String pushToken = SharedPreferenceUtil.getString("USERINFO_SFDDER", "dev_push_token", "NULL");
        int userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);

        mSivConnectStatus.setChecked(connectStatus);
        mSivIntranetIp.setChecked(intranetIp);
        mSivSaveLog.setChecked(saveLog);
        // The stored int is mapped through OSUtils.ROM_TYPE.valueOf, and the constant's name is
        // shown as the subtitle.
        mSivPushType.setSubtitle(OSUtils.ROM_TYPE.valueOf(pushType).name());
        mSivPushToken.setSubtitle(pushToken);
        mSivUserId.setSubtitle(String.valueOf(userId));
        mSivPushToken.setRightCanSelected(true);
        mSivIotSdk.setSubtitle(DeviceConnApi.getIotsdkVersion());
    }

    @OnClick(R.id.siv_share_log)
    public void shareLog() {
        // The file is resolved from FileUtils' current log name and directory. If it is missing,
        // the user only gets a toast.
        String logName = FileUtils.getLogName();
        File logPath = FileUtils.getLogPath();
        File logFile = new File(logPath, logName);
        if (logFile.exists()) {//文件存在
            Intent intent2Share = new Intent();
            intent2Share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2Share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri shareUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", logFile);
            } else {
                shareUri = Uri.fromFile(logFile);
            }
            intent2Share.setDataAndType(shareUri, "text/*");
            try {
                // The intent is ACTION_VIEW with a text MIME type, shown through an untitled
                // chooser. The read grant lets the chosen app open the content URI.
                intent2Share.setAction(Intent.ACTION_VIEW);
                intent2Share.addCategory(Intent.CATEGORY_DEFAULT);
                intent2Share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent2Share, null));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast("Log files isn't exists");
        }
    }

    @OnClick(R.id.siv_upload_log)
    public void uploadLog() {
    }

    @Override
    protected void initPresenterData() {

    }
}
