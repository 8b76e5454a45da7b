// Replaces org.jaaksi.pickerview.dialog.DefaultPickerDialog of jaaksi PickerView (not served): a Dialog at
// the bottom of the screen with a cancel button, a confirm button and the picker's wheels. Confirm reports
// the selection (BasePicker.onConfirm) and closes it; cancel closes it.
package org.jaaksi.pickerview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.picker.BasePicker;

public class DefaultPickerDialog extends Dialog implements IPickerDialog {

    protected BasePicker mPicker;
    protected TextView mBtnCancel;
    protected TextView mBtnConfirm;

    public DefaultPickerDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(BasePicker picker) {
        mPicker = picker;
        Context context = getContext();
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        mBtnCancel = new TextView(context);
        mBtnCancel.setText(android.R.string.cancel);
        mBtnCancel.setPadding(pad, pad, pad, pad);
        mBtnConfirm = new TextView(context);
        mBtnConfirm.setText(android.R.string.ok);
        mBtnConfirm.setPadding(pad, pad, pad, pad);
        bar.addView(mBtnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(mBtnConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View wheels = picker.view();
        ViewParent parent = wheels.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(wheels);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicker.onConfirm();
                dismiss();
            }
        });

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void showDialog() {
        show();
    }
}
