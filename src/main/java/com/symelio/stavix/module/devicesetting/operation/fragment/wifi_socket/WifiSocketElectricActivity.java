/*
 * Shows a socket's live power, total consumption and a bar chart of consumption for a chosen week,
 * month or year. initView reads the device ids and sets up the chart. initPresenterData creates
 * the presenter, attaches focus listeners to the three period buttons, starts a 5-second timer
 * task and requests the time. getTimeResult then focuses the week button, and the focus listener
 * sets selectType, thisDate and originDate before loading. The last/next buttons step thisDate and
 * reload, and wifiElectricityListResult redraws the chart. Every presenter callback does nothing
 * once onDestroy has set mDestroy.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.CheckQuickClick;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * 插座 电能统计
 *
 */

public class WifiSocketElectricActivity extends BaseActionBarActivity<WifiSocketElectricPresenter> implements IWifiSocketElectricView {
    private static final String TAG = "-";
    protected String mDevId;
    protected String mSubDevId;
    /**
     * Owner type read from the intent, defaulting to 0; only the value 1 adds the clear-history
     * button in initView.
     */
    protected int mDevOwnerType;

    public static final int WEEK_TYPE = 0;
    public static final int MONTH_TYPE = 1;
    public static final int YEAR_TYPE = 2;
    /**
     * Holds one of the three type constants, or -1 until a period button first gains focus; while
     * it is -1, setNewChartData, packageNewChartData and checkOriginDate do nothing.
     */
    private int selectType = -1;
    /**
     * Current period as text, in a form that depends on selectType: "year-week" (the week is
     * zero-padded only after stepping), "yyyy-MM" or "yyyy"; every branch splits it on '-' and
     * parses the parts as integers.
     */
    private String thisDate = "";
    /**
     * Period that was current when the period button gained focus; checkOriginDate uses it to
     * refuse stepping forward past it.
     */
    private String originDate;
    /**
     * yyyy-MM-dd strings written by getElectricData for the shown week; stepping across week 0 or
     * week 53 parses them to find a week number in the neighbouring year.
     */
    private String weekStartData, weekEndData;

    /**
     * Values from the last successful list response; each element becomes one bar whose x is its
     * index.
     */
    private List<Float> chartData = new ArrayList<>();
    @BindView(R.id.activity_wifi_socket_electric_now_time_power)
    TextView nowTimePower;
    @BindView(R.id.activity_wifi_socket_electric_total_electric)
    TextView totalElectric;
    @BindView(R.id.activity_wifi_socket_electric_measure)
    TextView electricMeasure;
    @BindView(R.id.activity_wifi_socket_electric_chart)
    BarChart electricChart;
    @BindView(R.id.activity_wifi_socket_electric_date_week)
    Button buttonWeek;
    /**
     * Bound to the month-period button id, so gaining focus switches to MONTH_TYPE.
     */
    @BindView(R.id.activity_wifi_socket_electric_date_month)
    Button buttonDay;
    /**
     * Bound to the year-period button id, so gaining focus switches to YEAR_TYPE.
     */
    @BindView(R.id.activity_wifi_socket_electric_date_year)
    Button buttonMonth;

    /**
     * Runs UpdateElectricTask every 5000 ms; it is created in initPresenterData and cancelled in
     * onDestroy.
     */
    private Timer updateElectricTimer;
    /**
     * Set at the start of onDestroy so that presenter callbacks arriving later leave the views
     * alone.
     */
    private boolean mDestroy;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wifi_socket_electric;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.activity_wifi_socket_electric_title);
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mDevOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        // initChart turns scaling on; the setScaleEnabled(false) call at the end of this method
        // runs after it, so scaling ends up disabled.
        initChart();
        if (1 == mDevOwnerType) {
            //添加清空按钮
            actionBar.setRightButtonResource(R.drawable.icon_clean);
            actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClearTipDialog();
                }
            });
        }
        //设置是否可以缩放
        electricChart.setScaleEnabled(false);
    }

    /**
     * 显示清空提示框
     */
    private void showClearTipDialog() {
        // Builds a confirm dialog from dialog_ok_cancel; only the sure button clears history, and
        // clearHistoryResult reloads the shown period on success.
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_ok_cancel, null);
        //自定义Dialog的样式
        final CustomDialog customDialog = new CustomDialog(WifiSocketElectricActivity.this, view, R.style.MyDialog);
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_low_sdk_title);
        dialogTitle.setText(R.string.prodt_name_ALARM);

        TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        contentView.setText(R.string.str_clear_electricity_remind);
        TextView cancelBtn = (TextView) view.findViewById(R.id.btn_dialog_cancel);
        TextView sureBtn = (TextView) view.findViewById(R.id.btn_dialog_sure);
        sureBtn.setText(R.string.sure);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                // Dismisses before calling the presenter, so the dialog is closed while the
                // request is in flight.
                mPresenter.clearHistory(mDevId, mSubDevId);
            }
        });

        customDialog.show();
    }

    /**
     * Sets chart options once; the data and the x-axis formatter are supplied later by
     * packageNewChartData.
     */
    private void initChart() {
        electricChart.getDescription().setEnabled(false);
        electricChart.setMaxVisibleValueCount(60);
        electricChart.setPinchZoom(false);
        electricChart.setScaleEnabled(true);
        electricChart.setDrawBarShadow(false);
        electricChart.setDrawGridBackground(false);

        XAxis xAxis = electricChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.text_gray));
        xAxis.setDrawGridLines(false);

        YAxis leftYAxis = electricChart.getAxisLeft();
        leftYAxis.setLabelCount(8, false);
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftYAxis.setSpaceTop(15f);
        // Left-axis labels use two decimals with thousands grouping, e.g. 1234.5 becomes
        // "1,234.50".
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.00");
                return mFormat.format(value);
            }
        });
        leftYAxis.setTextColor(getResources().getColor(R.color.text_gray));
        // Pins the left axis at 0 so the bars start from zero.
        leftYAxis.setAxisMinValue(0f);

        YAxis rightYAxis = electricChart.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setDrawGridLines(true);
        // The right axis is disabled entirely, so its label and grid settings above have no
        // visible effect.
        rightYAxis.setEnabled(false);
        electricChart.getAxisLeft().setDrawGridLines(false);

        Legend l = electricChart.getLegend();
        l.setEnabled(false);

        electricChart.animateY(2500);

    }

    @Override
    protected void initPresenterData() {
        mPresenter = new WifiSocketElectricPresenter(this);
        buttonWeek.setOnFocusChangeListener(new CustomFocusListener());
        buttonDay.setOnFocusChangeListener(new CustomFocusListener());
        buttonMonth.setOnFocusChangeListener(new CustomFocusListener());

        updateElectricTimer = new Timer();
        // Starts with no delay and repeats every 5000 ms, passing this activity as the task's
        // third argument.
        updateElectricTimer.schedule(new UpdateElectricTask(mDevId, mSubDevId, this), 0, 5000);
        // This waiting dialog is dismissed in getTimeResult, which also triggers the first chart
        // load by focusing the week button.
        showWaitingDialog();
        mPresenter.getTime(mDevId);
    }

    @Override
    protected void onDestroy() {
        // The flag is raised before super.onDestroy so callbacks during teardown are already
        // ignored; cancel stops future timer runs.
        mDestroy = true;
        super.onDestroy();
        if (updateElectricTimer != null) {
            updateElectricTimer.purge();
            updateElectricTimer.cancel();
            updateElectricTimer = null;
        }
    }

    @OnClick({R.id.activity_wifi_socket_electric_measure_last, R.id.activity_wifi_socket_electric_measure_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_wifi_socket_electric_measure_last:
                // Steps thisDate back one period; it returns early without reloading when
                // CheckQuickClick rejects the click.
                KLog.e("selectType last " + thisDate);
                //如果两次点击太快，就return返回
                if (!CheckQuickClick.isClickAllowed()) return;
                switch (selectType) {
                    case WEEK_TYPE:
                        String[] timeWeek = thisDate.split("-");
                        int year, nowWeek;
                        year = Integer.parseInt(timeWeek[0]);
                        nowWeek = Integer.parseInt(timeWeek[1]);
                        // Week 0 is reached by stepping back from week 1; the next step back moves
                        // to the previous year and uses the week number Calendar gives the end of
                        // the shown week, then decrements it.
                        if (nowWeek == 0) {
                            year--;
                            Calendar c = Calendar.getInstance();
                            c.setFirstDayOfWeek(Calendar.SUNDAY);
                            try {
                                c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(weekEndData));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            nowWeek = c.get(Calendar.WEEK_OF_YEAR);
                        }
                        nowWeek--;
                        // Pads single-digit weeks, so stepping back from week 8 yields "-07";
                        // parseInt reads padded and unpadded forms alike.
                        if (nowWeek < 10) {
                            thisDate = year + "-0" + nowWeek;
                        } else {
                            thisDate = year + "-" + nowWeek;
                        }
                        break;
                    case MONTH_TYPE:
                        String[] timeMonth = thisDate.split("-");
                        int thisYear, thisMonth;
                        thisYear = Integer.parseInt(timeMonth[0]);
                        thisMonth = Integer.parseInt(timeMonth[1]);
                        // Wraps January to December of the previous year; e.g. "-01" becomes "-12"
                        // with the year reduced by one.
                        if (thisMonth - 1 == 0) {
                            thisYear--;
                            thisMonth = 12;
                        } else {
                            thisMonth = thisMonth - 1;
                        }
                        if (thisMonth < 10) {
                            thisDate = thisYear + "-0" + thisMonth;
                        } else {
                            thisDate = thisYear + "-" + thisMonth;
                        }
                        break;
                    case YEAR_TYPE:
                        int mYear = Integer.parseInt(thisDate) - 1;
                        thisDate = String.valueOf(mYear);
                        break;
                }
                break;
            case R.id.activity_wifi_socket_electric_measure_next:
                KLog.e("selectType next " + thisDate);
                // Refuses to move forward unless the shown period is earlier than originDate, so
                // the chart never goes past the period that was current at selection.
                if (!checkOriginDate()) {
                    ToastUtil.showToast(R.string.srl_footer_nothing);
                    return;
                }
                switch (selectType) {
                    case WEEK_TYPE:
                        String[] timeWeek = thisDate.split("-");
                        int year, nowWeek;
                        year = Integer.parseInt(timeWeek[0]);
                        nowWeek = Integer.parseInt(timeWeek[1]);
                        // Week 53 rolls over into the next year, taking the week number of the
                        // shown week's start date and then incrementing it.
                        if (nowWeek == 53) {
                            year++;
                            Calendar c = Calendar.getInstance();
                            c.setFirstDayOfWeek(Calendar.SUNDAY);
                            try {
                                c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(weekStartData));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            nowWeek = c.get(Calendar.WEEK_OF_YEAR);
                        }
                        nowWeek++;
                        if (nowWeek < 10) {
                            thisDate = year + "-0" + nowWeek;
                        } else {
                            thisDate = year + "-" + nowWeek;
                        }
                        break;
                    case MONTH_TYPE:
                        String[] timeMonth = thisDate.split("-");
                        int thisYear, thisMonth;
                        thisYear = Integer.parseInt(timeMonth[0]);
                        thisMonth = Integer.parseInt(timeMonth[1]);
                        // Wraps December to January of the next year.
                        if (thisMonth == 12) {
                            thisYear++;
                            thisMonth = 1;
                        } else {
                            thisMonth = thisMonth + 1;
                        }
                        if (thisMonth < 10) {
                            thisDate = thisYear + "-0" + thisMonth;
                        } else {
                            thisDate = thisYear + "-" + thisMonth;
                        }
                        break;
                    case YEAR_TYPE:
                        int mYear = Integer.parseInt(thisDate) + 1;
                        thisDate = String.valueOf(mYear);
                        break;
                }
                break;
        }
        // Reached after either step, so each accepted click reloads the data for the new period.
        getElectricData();
    }

    /**
     * Period selection is driven by focus rather than clicks; it reloads only when a button gains
     * focus.
     */
    private class CustomFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                switch (view.getId()) {
                    case R.id.activity_wifi_socket_electric_date_week:
                        // thisDate is reset to the current period only when the type changes, so
                        // refocusing the same button keeps the period being viewed.
                        if (selectType != WEEK_TYPE) {
                            selectType = WEEK_TYPE;
                            Calendar c = Calendar.getInstance();
                            c.setFirstDayOfWeek(Calendar.SUNDAY);
                            c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);  //周日表示一周的第一天
                            c.setTime(new Date());
                            // Week number is computed with Sunday as the first day of the week,
                            // and thisDate stores it unpadded.
                            int nowWeek = c.get(Calendar.WEEK_OF_YEAR);
                            thisDate = c.get(Calendar.YEAR) + "-" + nowWeek;
                        }
                        break;
                    case R.id.activity_wifi_socket_electric_date_month:
                        if (selectType != MONTH_TYPE) {
                            selectType = MONTH_TYPE;
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                            thisDate = format.format(c.getTime());
                        }
                        break;
                    case R.id.activity_wifi_socket_electric_date_year:
                        if (selectType != YEAR_TYPE) {
                            selectType = YEAR_TYPE;
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.ENGLISH);
                            thisDate = format.format(c.getTime());
                        }
                        break;
                }
                // Runs on every focus gain, even when the type is unchanged, so originDate then
                // becomes whatever period is currently shown.
                originDate = thisDate;
                getElectricData();
            }
        }
    }

    /**
     * Sets the x-axis label count for the period (7, 6 or 12) and then rebuilds the bars.
     */
    private void setNewChartData() {
        switch (selectType) {
            case WEEK_TYPE:
                electricChart.getXAxis().setLabelCount(7);
                packageNewChartData();
                break;
            case MONTH_TYPE:
                electricChart.getXAxis().setLabelCount(6);
                packageNewChartData();
                break;
            case YEAR_TYPE:
                electricChart.getXAxis().setLabelCount(12);
                packageNewChartData();
                break;
        }
    }

    /**
     * Shows a waiting dialog and requests the list for thisDate; wifiElectricityListResult
     * dismisses the dialog.
     */
    private void getElectricData() {
        showWaitingDialog();
        if (selectType == WEEK_TYPE) {
            String[] timeWeek = thisDate.split("-");
            int thisYear, thisWeek;
            thisYear = Integer.parseInt(timeWeek[0]);
            thisWeek = Integer.parseInt(timeWeek[1]);
            //获得当年第一天的日期
            Calendar calendar = Calendar.getInstance();
            calendar.set(thisYear, Calendar.JANUARY, 1);
            //当年第一天的星期
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            //从1月1日偏移到所选周的起始日（周日）
            int present_Days = (thisWeek - 2) * 7 + (7 - week + 1);
            calendar.add(Calendar.DAY_OF_YEAR, present_Days);
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            //起始时间
            String startDateStr = mSimpleDateFormat.format(calendar.getTime());
            //weekStartData: 起始时间 + 1小时
            weekStartData = mSimpleDateFormat.format(calendar.getTime().getTime() + 3600 * 1000);
            //起始时间 + 6天
            calendar.add(Calendar.DAY_OF_YEAR, 6);
            // Adds 6 days to the start Sunday, giving a week that runs Sunday to Saturday.
            String endDateStr = mSimpleDateFormat.format(calendar.getTime());
            // '*' marks the range separator so that replacing '-' with '.' does not touch it; the
            // label reads start and end as yyyy.MM.dd separated by '-'.
            String tempWeek = String.format("%s%s%s", startDateStr, "*", endDateStr);
            electricMeasure.setText(tempWeek.replace("-", ".").replace("*", "-"));
            //weekEndData: 结束时间 - 1小时
            weekEndData = mSimpleDateFormat.format(calendar.getTime().getTime() - 3600 * 1000);
            // Week requests send explicit start and end dates, while the other types send thisDate
            // with "0" as the end.
            mPresenter.wifiElectricityList(mDevId, mSubDevId, selectType, startDateStr, endDateStr);
        } else {
            mPresenter.wifiElectricityList(mDevId, mSubDevId, selectType, thisDate, "0");
            electricMeasure.setText(thisDate);
        }
    }

    /**
     * Builds one bar per value in chartData; count depends only on the period type and is passed
     * to the x-axis formatter, not used to size the bars.
     */
    public void packageNewChartData() {
        int count = 0;
        List<BarEntry> entires = new ArrayList<>();
        switch (selectType) {
            case WEEK_TYPE:
                count = 7;
                entires = new ArrayList<>(count);
                for (int i = 0; i < chartData.size(); i++) {
                    entires.add(new BarEntry(i, chartData.get(i)));
                }
                break;
            case MONTH_TYPE:
                String[] tempMonth = thisDate.split("-");
                int mYear = Integer.parseInt(tempMonth[0]);
                int mMonth = Integer.parseInt(tempMonth[1]);
                Calendar mCalendar = Calendar.getInstance();
                // Calendar months are 0-based, so passing the 1-based month with day 0 lands on
                // that month's last day; e.g. "-02" gives set(year, 2, 0), the last day of
                // February, so count is 28 or 29.
                mCalendar.set(mYear, mMonth, 0);
                count = mCalendar.get(Calendar.DAY_OF_MONTH);
                entires = new ArrayList<>(count);
                for (int i = 0; i < chartData.size(); i++) {
                    entires.add(new BarEntry(i, chartData.get(i)));
                }
                break;
            case YEAR_TYPE:
                count = 12;
                entires = new ArrayList<>(count);
                for (int i = 0; i < chartData.size(); i++) {
                    entires.add(new BarEntry(i, chartData.get(i)));
                }
                break;
        }

        // Reuses the existing data set when the chart has one, and notifies the chart so it
        // recalculates; after a failed load sets the data to null, the else branch builds a new
        // one.
        if (electricChart.getData() != null &&
                electricChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) electricChart.getData().getDataSetByIndex(0);
            set.setValues(entires);
            set.notifyDataSetChanged();
            electricChart.getData().notifyDataChanged();
            electricChart.notifyDataSetChanged();
        } else {
            BarDataSet xVals = new BarDataSet(entires, "Data Set");
            xVals.setColors(new int[]{getResources().getColor(R.color.app_theme_color)});
            // Per-bar value labels are turned off; only the axes show numbers.
            xVals.setDrawValues(false);
            ArrayList<IBarDataSet> xVal = new ArrayList<>();
            xVal.add(xVals);
            BarData barData = new BarData(xVal);
            electricChart.setData(barData);
        }

        switch (selectType) {
            case WEEK_TYPE:
                YearXAxisFormatter weekFormatter = new YearXAxisFormatter(WEEK_TYPE, getResources(), count);
                electricChart.getXAxis().setValueFormatter(weekFormatter);
                break;
            case MONTH_TYPE:
                YearXAxisFormatter monthFormatter = new YearXAxisFormatter(MONTH_TYPE, getResources(), count);
                electricChart.getXAxis().setValueFormatter(monthFormatter);
                break;
            case YEAR_TYPE:
                YearXAxisFormatter yearFormatter = new YearXAxisFormatter(YEAR_TYPE, getResources(), count);
                electricChart.getXAxis().setValueFormatter(yearFormatter);
                break;
        }

        // Redraws the chart with the new entries and formatter.
        electricChart.invalidate();
    }

    @Override
    public void wifiElectricityOneResult(long status, Float data) {
        if (mDestroy) return;
        if (status == MkIot.RESPONSE_SUCCESS) {
            KLog.e("wifiElectricityOneResult  " + data);
            totalElectric.setText(String.valueOf(data));
        } else {
            totalElectric.setText("0.0");
        }
    }

    @Override
    public void wifiPowerOneResult(long status, Float data) {
        if (mDestroy) return;
        if (status == MkIot.RESPONSE_SUCCESS) {
            KLog.e("wifiPowerOneResult  " + data);
            nowTimePower.setText(String.valueOf(data));
        } else {
            nowTimePower.setText("0");
        }
    }

    @Override
    public void wifiElectricityListResult(long status, List<Float> data) {
        if (mDestroy) return;
        if (status == MkIot.RESPONSE_SUCCESS && data != null) {
            chartData.clear();
            chartData.addAll(data);
            setNewChartData();
        } else {
            chartData.clear();
            electricChart.setData(null);
            electricChart.invalidate();
            showErrorToast(status);
        }
        dismissWaitingDialog();
    }

    @Override
    public void getTimeResult(long status) {
        if (mDestroy) return;
        buttonWeek.requestFocus();
        if (status != MkIot.RESPONSE_SUCCESS) {
            showErrorToast(status);
        }
        dismissWaitingDialog();
    }

    @Override
    public void clearHistoryResult(long status) {
        if (mDestroy) return;
        if (status == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.delete_successful);
            getElectricData();
        } else {
            showErrorToast(status);
        }
    }

    /**
     * Returns true only when thisDate is strictly earlier than originDate, comparing the year
     * first and then the second part numerically; e.g. with origin week 5 of a year, week 4 of
     * that year is allowed and week 5 is not.
     */
    private boolean checkOriginDate() {
        switch (selectType) {
            case WEEK_TYPE:
                String[] currentWeek = thisDate.split("-");
                String[] originWeek = originDate.split("-");
                if (Integer.parseInt(currentWeek[0]) < Integer.parseInt(originWeek[0])) {
                    return true;
                } else if (Integer.parseInt(currentWeek[0]) == Integer.parseInt(originWeek[0])) {
                    if (Integer.parseInt(currentWeek[1]) < Integer.parseInt(originWeek[1])) {
                         return true;
                    }
                }
                break;
            case MONTH_TYPE:
                String[] currentMonth = thisDate.split("-");
                String[] originMonth = originDate.split("-");
                if (Integer.parseInt(currentMonth[0]) < Integer.parseInt(originMonth[0])) {
                    return true;
                } else if (Integer.parseInt(currentMonth[0]) == Integer.parseInt(originMonth[0])) {
                    if (Integer.parseInt(currentMonth[1]) < Integer.parseInt(originMonth[1])) {
                        return true;
                    }
                }
                break;
            case YEAR_TYPE:
                int currentYear = Integer.parseInt(thisDate);
                int originYear = Integer.parseInt(originDate);
                if (currentYear < originYear) {
                    return true;
                }
                break;
        }
        return false;
    }
}
