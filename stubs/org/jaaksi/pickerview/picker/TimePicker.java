// Replaces org.jaaksi.pickerview.picker.TimePicker of jaaksi PickerView (not served): date/time columns chosen
// by type flags (TYPE_YEAR 1, TYPE_MONTH 2, TYPE_DAY 4, TYPE_HOUR 8, TYPE_MINUTE 16, added together), kept
// inside the range set with setRangDate; a Formatter may give each value its text. Confirm reports the date.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.adapter.WheelAdapter;
import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.widget.BasePickerView;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePicker extends BasePicker {

    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;

    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final int mType;
    private final OnTimeSelectListener mListener;
    private Formatter mFormatter;
    private int mTimeMinuteOffset = 1;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private final List<Integer> mColumnTypes = new ArrayList<>();

    private TimePicker(Context context, int type, OnTimeSelectListener listener) {
        super(context);
        mType = type;
        mListener = listener;
        mStart.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        mEnd.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
    }

    private void initColumns() {
        for (final int type : TYPES) {
            if ((mType & type) == 0) {
                continue;
            }
            final int column = mColumnTypes.size();
            mColumnTypes.add(type);
            PickerView<Integer> pickerView = new PickerView<Integer>(mContext) {
                @Override
                protected CharSequence getText(Integer value) {
                    if (mFormatter != null) {
                        return mFormatter.format(TimePicker.this, type, getSelectedPosition(), value);
                    }
                    return super.getText(value);
                }
            };
            pickerView.setOnSelectedListener(new BasePickerView.OnSelectedListener() {
                @Override
                public void onSelected(BasePickerView view, int position) {
                    Integer value = column(column).getSelectedItem();
                    if (value != null) {
                        setField(type, value);
                    }
                    refreshColumns(column + 1);
                }
            });
            addPicker(pickerView, type == TYPE_YEAR ? 1.3f : 1f);
        }
        refreshColumns(0);
    }

    @SuppressWarnings("unchecked")
    private PickerView<Integer> column(int i) {
        return (PickerView<Integer>) mPickerViews.get(i);
    }

    private static int index(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return i;
            }
        }
        return 0;
    }

    /** Value shown for a field: months count from 1. */
    private int getField(Calendar calendar, int type) {
        int value = calendar.get(FIELDS[index(type)]);
        return type == TYPE_MONTH ? value + 1 : value;
    }

    private void setField(int type, int value) {
        if (type == TYPE_MONTH) {
            int day = mSelected.get(Calendar.DAY_OF_MONTH);
            mSelected.set(Calendar.DAY_OF_MONTH, 1);
            mSelected.set(Calendar.MONTH, value - 1);
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (type == TYPE_YEAR) {
            int day = mSelected.get(Calendar.DAY_OF_MONTH);
            mSelected.set(Calendar.DAY_OF_MONTH, 1);
            mSelected.set(Calendar.YEAR, value);
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mSelected.set(FIELDS[index(type)], value);
        }
    }

    /** True when every field above this type equals the one in the bound. */
    private boolean sameAbove(Calendar bound, int type) {
        for (int i = 0; i < index(type); i++) {
            if (mSelected.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private int minOf(int type) {
        if (type == TYPE_YEAR || sameAbove(mStart, type)) {
            return getField(mStart, type);
        }
        return type == TYPE_MONTH || type == TYPE_DAY ? 1 : 0;
    }

    private int maxOf(int type) {
        if (type == TYPE_YEAR || sameAbove(mEnd, type)) {
            return getField(mEnd, type);
        }
        switch (type) {
            case TYPE_MONTH:
                return 12;
            case TYPE_DAY:
                return mSelected.getActualMaximum(Calendar.DAY_OF_MONTH);
            case TYPE_HOUR:
                return 23;
            default:
                return 59;
        }
    }

    /** Keeps the selection inside the range, then rebuilds columns from..end around it. */
    private void refreshColumns(int from) {
        if (mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
        for (int i = Math.max(0, from); i < mColumnTypes.size(); i++) {
            int type = mColumnTypes.get(i);
            final int min = minOf(type);
            final int max = Math.max(min, maxOf(type));
            final int step = type == TYPE_MINUTE ? Math.max(1, mTimeMinuteOffset) : 1;
            column(i).setAdapter(new WheelAdapter<Integer>() {
                @Override
                public int getItemCount() {
                    return (max - min) / step + 1;
                }

                @Override
                public Integer getItem(int index) {
                    return min + index * step;
                }
            });
            int value = Math.max(min, Math.min(max, getField(mSelected, type)));
            int position = (value - min + step - 1) / step;
            column(i).setSelectedPosition(position);
            Integer shown = column(i).getSelectedItem();
            if (shown != null) {
                setField(type, shown);
            }
        }
    }

    public void setSelectedDate(long millis) {
        mSelected.setTimeInMillis(millis);
        refreshColumns(0);
    }

    @Override
    public void onConfirm() {
        if (mListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mSelected.getTimeInMillis());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if ((mType & TYPE_HOUR) == 0) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
            }
            if ((mType & TYPE_MINUTE) == 0) {
                calendar.set(Calendar.MINUTE, 0);
            }
            Date date = calendar.getTime();
            mListener.onTimeSelect(this, date);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    /** Text of a value in the column of the given type. */
    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int position, long value);
    }

    public static class Builder {
        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mListener;
        private Interceptor mInterceptor;
        private IPickerDialog mDialog;
        private Formatter mFormatter;
        private int mTimeMinuteOffset = 1;
        private long mStartMillis = Long.MIN_VALUE;
        private long mEndMillis = Long.MIN_VALUE;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            mContext = context;
            mType = type;
            mListener = listener;
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            mStartMillis = startMillis;
            mEndMillis = endMillis;
            return this;
        }

        /** Step of the minute column. */
        public Builder setTimeMinuteOffset(int offset) {
            mTimeMinuteOffset = offset;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            mFormatter = formatter;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public Builder dialog(IPickerDialog dialog) {
            mDialog = dialog;
            return this;
        }

        public TimePicker create() {
            TimePicker picker = new TimePicker(mContext, mType, mListener);
            if (mStartMillis != Long.MIN_VALUE) {
                picker.mStart.setTimeInMillis(Math.min(mStartMillis, mEndMillis));
                picker.mEnd.setTimeInMillis(Math.max(mStartMillis, mEndMillis));
            }
            picker.mFormatter = mFormatter;
            picker.mTimeMinuteOffset = mTimeMinuteOffset;
            picker.setInterceptor(mInterceptor);
            picker.initColumns();
            picker.attachDialog(mDialog);
            return picker;
        }
    }
}
