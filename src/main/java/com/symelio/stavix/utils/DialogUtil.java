/*
 * Shows two kinds of prompt: a cancelable CustomDialog tip whose text comes from a string
 * resource, and a storage-permission AlertDialog with settings and cancel buttons.
 */
package com.symelio.stavix.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.CustomDialog;

public class DialogUtil {
    /**
     * 中间样式
     */
    public static CustomDialog showTipDialog(Context context, int tipResId) {
        // Inflated with no parent and cast to RelativeLayout, so the root of dialog_icon_tip must
        // be a RelativeLayout or the cast throws ClassCastException.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_icon_tip, null);
        final CustomDialog dialog = new CustomDialog(context, view, R.style.MyDialog);
        ((TextView) view.findViewById(R.id.tv_tipContent)).setText(tipResId);
        dialog.setCancelable(true);
        dialog.show();
        // Returned already showing, so the caller can dismiss it later.
        return dialog;
    }

    /**
     * 弹出存储权限提示框
     *
     * @param context 上下文
     */
    public static void showReqManagerStorageDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.activity_share_device_permission);
        builder.setMessage(R.string.str_access_storage_space_permissions);
        // Both button handlers are empty, and an AlertDialog closes itself when any of its buttons
        // is pressed, so either choice only dismisses it.
        builder.setPositiveButton(R.string.str_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
