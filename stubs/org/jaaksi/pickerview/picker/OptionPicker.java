// Replaces org.jaaksi.pickerview.picker.OptionPicker of jaaksi PickerView (not served): one column per level.
// setData with one list per column fills the columns independently; with fewer lists than columns, each
// further column shows the subs (OptionDataSet.getSubs) of the option selected in the column before it.
// Confirm reports the selected positions and options (-1 / null for an empty column).
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.widget.BasePickerView;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.List;

public class OptionPicker extends BasePicker {

    private final int mHierarchy;
    private final OnOptionSelectListener mListener;
    private List<? extends OptionDataSet>[] mData;

    private OptionPicker(Context context, int hierarchy, OnOptionSelectListener listener) {
        super(context);
        mHierarchy = Math.max(1, hierarchy);
        mListener = listener;
    }

    private void initColumns() {
        for (int i = 0; i < mHierarchy; i++) {
            final int column = i;
            PickerView<OptionDataSet> pickerView = new PickerView<>(mContext);
            pickerView.setOnSelectedListener(new BasePickerView.OnSelectedListener() {
                @Override
                public void onSelected(BasePickerView view, int position) {
                    if (isLinked()) {
                        fillSubColumns(column + 1);
                    }
                }
            });
            addPicker(pickerView, 1f);
        }
    }

    private boolean isLinked() {
        return mData != null && mData.length < mHierarchy;
    }

    @SafeVarargs
    public final void setData(List<? extends OptionDataSet>... options) {
        mData = options;
        for (int i = 0; i < mHierarchy; i++) {
            if (i < options.length) {
                column(i).setData(options[i]);
                column(i).setSelectedPosition(0);
            }
        }
        if (isLinked()) {
            fillSubColumns(options.length);
        }
    }

    @SuppressWarnings("unchecked")
    private PickerView<OptionDataSet> column(int i) {
        return (PickerView<OptionDataSet>) mPickerViews.get(i);
    }

    /** Fills columns from..end with the subs of the selection in the column before each. */
    private void fillSubColumns(int from) {
        for (int i = Math.max(1, from); i < mHierarchy; i++) {
            OptionDataSet parent = column(i - 1).getSelectedItem();
            List<? extends OptionDataSet> subs = parent == null ? null : parent.getSubs();
            column(i).setData(subs);
            column(i).setSelectedPosition(0);
        }
    }

    /** Selects, column by column, the option whose getValue() equals the value given for that column. */
    public void setSelectedWithValues(String... values) {
        for (int i = 0; i < mHierarchy && i < values.length; i++) {
            PickerView<OptionDataSet> column = column(i);
            for (int p = 0; p < column.getItemCount(); p++) {
                OptionDataSet option = column.getItem(p);
                if (option != null && values[i] != null && values[i].equals(option.getValue())) {
                    column.setSelectedPosition(p);
                    break;
                }
            }
            if (isLinked() && i + 1 >= mData.length) {
                fillSubColumns(i + 1);
            }
        }
    }

    private int[] getSelectedPosition() {
        int[] positions = new int[mHierarchy];
        for (int i = 0; i < mHierarchy; i++) {
            positions[i] = column(i).getItemCount() == 0 ? -1 : column(i).getSelectedPosition();
        }
        return positions;
    }

    private OptionDataSet[] getSelectedOptions() {
        OptionDataSet[] options = new OptionDataSet[mHierarchy];
        for (int i = 0; i < mHierarchy; i++) {
            options[i] = column(i).getSelectedItem();
        }
        return options;
    }

    @Override
    public void onConfirm() {
        if (mListener != null) {
            mListener.onOptionSelect(this, getSelectedPosition(), getSelectedOptions());
        }
    }

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }

    public static class Builder {
        private final Context mContext;
        private final int mHierarchy;
        private final OnOptionSelectListener mListener;
        private Interceptor mInterceptor;
        private IPickerDialog mDialog;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            mContext = context;
            mHierarchy = hierarchy;
            mListener = listener;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public Builder dialog(IPickerDialog dialog) {
            mDialog = dialog;
            return this;
        }

        public OptionPicker create() {
            OptionPicker picker = new OptionPicker(mContext, mHierarchy, mListener);
            picker.setInterceptor(mInterceptor);
            picker.initColumns();
            picker.attachDialog(mDialog);
            return picker;
        }
    }
}
