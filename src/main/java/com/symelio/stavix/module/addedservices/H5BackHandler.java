/*
 * Handler that drives a waiting dialog for a web page by message code. Code 0 records the start
 * time and shows the dialog. Code 1 hides it, and if more than 12 seconds passed since the start
 * it shows a failure toast and finishes the activity. Code 2 shows an error toast and finishes at
 * once. No dialog work happens while the activity reports it is exiting.
 */
package com.symelio.stavix.module.addedservices;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;

public class H5BackHandler extends Handler {

    /**
     * Start time of the current wait in milliseconds, or 0 when no wait is pending.
     */
    private long time;
    private CustomDialog mDialogWaiting;
    private BaseActivity mActivity;

    public H5BackHandler(BaseActivity context) {
        this.mActivity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            time = System.currentTimeMillis();
            showWaitingDialog();
        } else if (1 == msg.what) {
            dismissWaitingDialog();
            // Example: a start at 1000 and code 1 at 14000 gives 1000 + 12000 < 14000, so the page
            // counts as failed. At 12500 it does not, and time resets to 0, so a later code 1
            // without a new code 0 is not judged late.
            if (time != 0 && time + 12000 < System.currentTimeMillis()) {
                ToastUtil.showToast(R.string.str_get_data_failure);
                mActivity.finish();
            } else {
                time = 0;
            }
        } else if (2 == msg.what) {
            ToastUtil.showToast(R.string.error_code_99);
            mActivity.finish();
        }
    }

    private void showWaitingDialog() {
        // Any earlier dialog is dismissed first, so at most one waiting dialog is shown at a time.
        dismissWaitingDialog();
        @SuppressLint("InflateParams") View view = View.inflate(mActivity, R.layout.dialog_waitting, null);
        view.findViewById(R.id.tvTip).setVisibility(View.GONE);
        // No dialog is created once the activity reports it is exiting.
        if(mActivity.isExitState()){
            return;
        }
        mDialogWaiting = new CustomDialog(mActivity, view, R.style.MyDialog);
        mDialogWaiting.show();
        mDialogWaiting.setCancelable(true);
    }

    private void dismissWaitingDialog() {
        if(mActivity.isExitState()){
            return;
        }
        if (mDialogWaiting != null && mDialogWaiting.isShowing()) {
            mDialogWaiting.dismiss();
            // The reference is cleared only when the dialog was showing; otherwise it stays until
            // the next show replaces it.
            mDialogWaiting = null;
        }
    }
}
