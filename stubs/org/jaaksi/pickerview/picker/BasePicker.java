// Replaces org.jaaksi.pickerview.picker.BasePicker of jaaksi PickerView (not served): a row of picker
// wheels (PickerView columns), shown in an IPickerDialog. An Interceptor styles each column as it is made.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePicker {

    protected final Context mContext;
    protected final LinearLayout mPickerContainer;
    protected final List<PickerView> mPickerViews = new ArrayList<>();
    private Interceptor mInterceptor;
    private IPickerDialog mDialog;

    protected BasePicker(Context context) {
        mContext = context;
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    void setInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
    }

    /** Called by create() after the columns exist. */
    void attachDialog(IPickerDialog dialog) {
        mDialog = dialog;
        if (dialog != null) {
            dialog.onCreate(this);
        }
    }

    /** Adds a column that takes weight parts of the width. */
    protected PickerView addPicker(PickerView pickerView, float weight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        if (mInterceptor != null) {
            mInterceptor.intercept(pickerView, params);
        }
        mPickerContainer.addView(pickerView, params);
        mPickerViews.add(pickerView);
        return pickerView;
    }

    /** The view holding the columns. */
    public View view() {
        return mPickerContainer;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.showDialog();
        }
    }

    /** Reports the current selection to the picker's listener. */
    public abstract void onConfirm();

    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }
}
