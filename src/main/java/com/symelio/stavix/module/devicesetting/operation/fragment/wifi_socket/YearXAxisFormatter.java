/*
 * Labels chart x-axis positions by mapping each float index to an entry in a label array that is
 * chosen once in the constructor. The array holds week labels, the day numbers of a month, or
 * month names.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.content.res.Resources;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;

/**
 * iType and dayOfMonth are fixed at construction. Only dayOfMonth is used again, as the modulus in
 * getAxisLabel.
 */
public class YearXAxisFormatter extends ValueFormatter {

    private String[] mMonths;
    private int iType;
    private int dayOfMonth;

    /**
     * 按照 type 类型获取坐标
     *
     * @param iType:           0 week 1月(动态月份天数长度) 2年(12个月)
     * @param resources:       resource
     * @param numberOfDaysInMonth: 当前月份天数长度
     */
    public YearXAxisFormatter(int iType, Resources resources, int numberOfDaysInMonth) {
        this.dayOfMonth = numberOfDaysInMonth;
        this.iType = iType;
        switch (iType) {
            case 0:
                mMonths = resources.getStringArray(R.array.weekend_only_number);
                break;
            case 1:
                //动态设置月份数字
                mMonths = new String[numberOfDaysInMonth];
                // Fills the array with "1" to "n". For example, 30 days gives labels "1" to "30",
                // at indices 0 to 29.
                for (int i = 1; i <= numberOfDaysInMonth; i++) {
                    mMonths[i - 1] = i+"";
                }
                break;
            case 2:
                mMonths = resources.getStringArray(R.array.monthOfYear);
                break;
            default:
                break;
        }
    }

    @Override
    public String getAxisLabel(float index, AxisBase axis) {

        // The whole label array and the index are logged at error level every time a label is
        // requested.
        KLog.e(new Gson().toJson(mMonths) + " index :" + index);

        // The index is cut to an int and then wrapped by dayOfMonth. For example, with 31 days,
        // index 32.7 becomes 32 and then 1, which gives "2". A dayOfMonth of 0 makes the modulo
        // throw ArithmeticException.
        return mMonths[(int) index % dayOfMonth];
    }
}
