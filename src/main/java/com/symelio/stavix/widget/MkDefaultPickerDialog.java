package com.symelio.stavix.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import org.jaaksi.pickerview.dialog.DefaultPickerDialog;
import org.jaaksi.pickerview.picker.BasePicker;

/**
 * The pickers' bottom dialog with its cancel and confirm buttons in the app's colour.
 */
public class MkDefaultPickerDialog extends DefaultPickerDialog {

    private final int mButtonColor;

    /**
     * @param colorRes colour resource of the cancel and confirm buttons
     */
    public MkDefaultPickerDialog(Context context, int colorRes) {
        super(context);
        mButtonColor = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void onCreate(BasePicker picker) {
        super.onCreate(picker);
        if (mBtnCancel != null) {
            mBtnCancel.setTextColor(mButtonColor);
        }
        if (mBtnConfirm != null) {
            mBtnConfirm.setTextColor(mButtonColor);
        }
    }
}
