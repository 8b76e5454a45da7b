/*
 * Asks whether to drop unsaved edits, using a CustomDialog built from the dialog_delete_device
 * layout with its message text replaced. Cancel only closes the dialog; confirm closes it and then
 * finishes the given activity.
 */
package com.symelio.stavix.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.CustomDialog;

public class EditNotSavedDialog {
    /**
     * 编辑状态，返回编辑未完成，提示用户是否取消编辑
     *
     * @param mActivity
     */
    public static void showEditCancelDialog(Activity mActivity) {
        LinearLayout window_layout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_delete_device, null);
        CustomDialog sureDialog = new CustomDialog(mActivity, window_layout, R.style.MyDialog);
        ((TextView) window_layout.findViewById(R.id.dialog_share_new_edit_text))
                .setText(R.string.scene_edit_not_saved_tip);
        Button btnCancel = (Button) window_layout.findViewById(R.id.btn_dialog_cancel);
        Button btnSure = (Button) window_layout.findViewById(R.id.btn_dialog_sure);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish keeps the dialog window from outliving the activity,
                // which would otherwise be reported as a leaked window.
                sureDialog.dismiss();
                mActivity.finish();
            }
        });
        // Nothing is returned, so the caller keeps no reference with which to dismiss the dialog.
        sureDialog.show();
    }
}
