/*
 * Shows the installed and newest app versions with the change log from a VerCheckResponse passed
 * in the launch intent, and starts the update when the update button is pressed. initView reads
 * the intent and builds an UpgradePackageInfo from the response's URL and MD5. startAppDownload
 * either opens the store page or hands that package info to AppUpdatePresenter and shows a
 * progress dialog the user cannot cancel. The presenter then calls back onDownloadAppStart,
 * onDownloadAppProgress and onDownloadAppFinish. The progress bar is looked up inside the dialog
 * view built by showDownloadDialog, so that view must exist before those callbacks run.
 */
package com.symelio.stavix.module.about.upgrade;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.AppSigning;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;
import com.upgrade.api.UpgradePackageInfo;

import jalnodor.appverlistv2.VerCheckResponse;

public class AppUpdateActivity extends BaseActionBarActivity<AppUpdatePresenter> implements IAppUpdateView {
    @BindView(R.id.activity_current_version)
    SettingItemView itemCurrentVersion;
    @BindView(R.id.activity_newest_version)
    SettingItemView itemNewestVersion;
    @BindView(R.id.update_content)
    TextView tvUpdateContent;

    private String strCurVersion;
    private String strNewVersion;
    private String strChangeLog;
    private String mUrl;
    private String mMD5;

    private CustomDialog mDownloadDialog;
    private View mDialogUpdateView;

    private NumberProgressBar mProgressBar;

    private UpgradePackageInfo mUpgradePackageInfo;

    private boolean mGo2GooglePlayUpdate = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rom_or_app_update;
    }

    @Override
    protected void initView() {

        // Decides once per screen whether the update button goes to the store or downloads
        // directly; the flag is not recomputed later.
        checkAppSign();

        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleRes(R.string.activity_app_update_title);

        // The extra is read directly, so the launching screen must supply it under this key.
        VerCheckResponse mVerCheckResponse = (VerCheckResponse) getIntent().getSerializableExtra("VerCheckResponse");

        // The current version shown is the installed package's version name.
        try {
            strCurVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty subtitle if the package lookup fails.
            strCurVersion = "";
        }
        strNewVersion = mVerCheckResponse.getVer();
        strChangeLog = mVerCheckResponse.getChangeLog();
        mUrl = mVerCheckResponse.getUrl();
        mMD5 = mVerCheckResponse.getMd5();

        itemCurrentVersion.setSubtitle(strCurVersion);
        itemNewestVersion.setSubtitle(strNewVersion);
        tvUpdateContent.setText(strChangeLog);

        // Only the URL and MD5 are set here; the presenter adds the file name before downloading.
        mUpgradePackageInfo = new UpgradePackageInfo();
        mUpgradePackageInfo.setDownloadUrl(mUrl);
        mUpgradePackageInfo.setMd5Sum(mMD5);
    }

    /**
     * Reads the first entry of this package's SHA1 signing info and sets mGo2GooglePlayUpdate when
     * it equals the fixed fingerprint, ignoring case; any other signature keeps direct download.
     */
    private void checkAppSign() {
        String mSignKey = (String) AppSigning.getSingInfo(this, this.getPackageName(), "SHA1").get(0);
        if ("5075504578F577526252C7BE0B05B4D8A6570B77".equalsIgnoreCase(mSignKey)) {
            mGo2GooglePlayUpdate = true;
        } else {
            mGo2GooglePlayUpdate = false;
        }
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new AppUpdatePresenter(this, this);
    }

    /**
     * With the store flag set, nothing is downloaded and no dialog shows; otherwise the presenter
     * starts the download and the progress dialog opens.
     */
    @OnClick(R.id.activity_update_now)
    public void startAppDownload() {
        if (mGo2GooglePlayUpdate) {
            rateNow(this);
        } else {
            mPresenter.downloadUpdate(mUpgradePackageInfo);
            showDownloadDialog();
        }
    }

    /**
     * Opens this package's details page in the store app only: the intent is pinned to
     * com.android.vending and started only if something resolves it, so without that app the click
     * does nothing. A launch failure is logged rather than thrown.
     */
    private void rateNow(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            intent.setPackage("com.android.vending");

            if (null != intent.resolveActivity(context.getPackageManager())) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            KLog.e("Kestrel", "GoogleMarket Intent not found");
        }
    }

    /**
     * Receives whole percentages from the presenter, e.g. a library fraction of 0.42 arrives here
     * as 42.
     */
    @Override
    public void onDownloadAppProgress(int progress) {
        KLog.i("onDownloadAppProgress progress=" + progress);
        mProgressBar.setProgress(progress);
    }

    @Override
    public void onDownloadAppFinish(boolean success) {
        dismissDownloadDialog();
        if (!success) {
            ToastUtil.showToast(R.string.update_failed_msg, 1);
        }
    }

    @Override
    public void onDownloadAppStart() {
        // Caches the progress bar from the dialog view so later progress updates can set it
        // without another lookup.
        mProgressBar = mDialogUpdateView.findViewById(R.id.number_progress);
    }

    /**
     * Dismisses any earlier dialog first so at most one is showing, then inflates a fresh 300 by
     * 420 dp view, fills in the title and change log, hides the bottom button area and shows the
     * progress bar.
     */
    private void showDownloadDialog() {
        dismissDownloadDialog();

        int dialogWidth = DensityUtil.dp2px(300);
        int dialogHeight = DensityUtil.dp2px(420);

        mDialogUpdateView = View.inflate(this, R.layout.dialog_update_tip, null);

        TextView tvChangeLog = mDialogUpdateView.findViewById(R.id.update_description);
        tvChangeLog.setText(strChangeLog);
        //Update version number
        String versionTitle = getString(R.string.update_version_title) + " " + strNewVersion;
        TextView tvVersionTitle = mDialogUpdateView.findViewById(R.id.update_version_title);
        tvVersionTitle.setText(versionTitle);

        mDialogUpdateView.findViewById(R.id.layout_bottom).setVisibility(View.GONE);
        mDialogUpdateView.findViewById(R.id.number_progress).setVisibility(View.VISIBLE);

        mDownloadDialog = new CustomDialog(this, dialogWidth, dialogHeight, mDialogUpdateView, R.style.MyDialog);
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
    }

    /**
     * Clears the reference only when the dialog was showing; a dialog that exists but is hidden
     * keeps its reference.
     */
    private void dismissDownloadDialog() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
            mDownloadDialog = null;
        }
    }
}
