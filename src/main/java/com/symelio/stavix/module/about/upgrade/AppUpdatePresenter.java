/*
 * Downloads the update APK into the app cache directory through UpgradeApi and relays the
 * library's callbacks to the IAppUpdateView. downloadUpdate cancels any pending request, names the
 * file and starts a new request with a fresh listener. The listener installs the file only when
 * both the download and the MD5 check succeed, and converts fractional progress to whole
 * percentages. It makes no view calls once mView is null.
 */
package com.symelio.stavix.module.about.upgrade;

import android.content.Context;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.AppUtil;
import com.upgrade.api.UpgradeApi;
import com.upgrade.api.UpgradePackageInfo;

import java.io.File;

public class AppUpdatePresenter extends BasePresenter<IAppUpdateView> {

    private Context mContext;

    public AppUpdatePresenter(IAppUpdateView view, Context context) {
        super(view);
        mContext = context;
    }

    public void downloadUpdate(UpgradePackageInfo upgradePackageInfo) {
        AboutOnDownloadApkListener listener = new AboutOnDownloadApkListener();
        // Called before every new request so an earlier pending one is cancelled first.
        UpgradeApi.cancelDownloadApkRequest();

        upgradePackageInfo.setName("SmartHome.apk");

        UpgradeApi.downloadApk(mContext.getCacheDir().getAbsolutePath(), upgradePackageInfo, null, listener);

    }

    private class AboutOnDownloadApkListener implements UpgradeApi.OnDownloadApkListener {

        @Override
        public void onStart() {
            KLog.i("AboutOnDownloadApkListener onStart");
            if (mView != null) {
                mView.onDownloadAppStart();
            }
        }

        @Override
        public void onDownloadFinish(boolean success, boolean md5Check, File file) {
            KLog.d("AboutOnDownloadApkListener success=" + success + " md5check=" + md5Check);
            // A completed download whose MD5 check failed counts as a failure and is never
            // installed.
            if (success && md5Check) {
                success = true;
                AppUtil.installPackage(mContext, file);
            } else {
                success = false;
            }
            if (mView != null) {
                mView.onDownloadAppFinish(success);
            }
        }

        @Override
        public void onDownloadProgress(float percent) {
            // The cast truncates toward zero, so 0.999 reports 99 until the library sends 1.0.
            int intPercent = (int) (percent * 100);
            if (mView != null) {
                mView.onDownloadAppProgress(intPercent);
            }
        }

    }
}
