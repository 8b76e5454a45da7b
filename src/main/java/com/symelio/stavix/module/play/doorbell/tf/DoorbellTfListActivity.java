/*
 * Shows the recordings stored on a doorbell device's TF card, one day at a time, in a
 * pull-to-refresh list, with a calendar dialog for picking days that have recordings. Starting the
 * activity runs a low-power executor built with a handler on this activity. The first successful
 * updateDoorBellData callback loads the days with recordings, makes the last one current and
 * auto-refreshes, which fetches that day's records. Both fetches run the blocking DeviceConnApi
 * call on an io thread, apply results on the main thread and share mSdStatus for the status toast.
 * Refresh replaces the list, load-more appends from the last record's start time, and tapping a
 * row opens HumanoidDetectionActivity with that record.
 */
package com.symelio.stavix.module.play.doorbell.tf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.CalendarView;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IResultCallBack;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.humandetection.HumanoidDetectionActivity;
import com.symelio.stavix.module.ipcsettings.doorbell.IDoorBellService;
import com.symelio.stavix.module.ipcsettings.doorbell.LowPowerThreadPoolExecutor;
import com.symelio.stavix.module.ipcsettings.doorbell.ServiceHandler;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.VrActionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class DoorbellTfListActivity extends BaseActionBarActivity implements IDoorBellService {
    /**
     * Zone used to build and format the current day. initView replaces this default when the
     * intent carries a non-empty device time zone, and it does so before handing the zone to
     * mCurrentCalendar.
     */
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    /**
     * Page size passed both to the record-day query and to each one-day record query, so it is the
     * number of items requested per refresh or load-more.
     */
    private final int mPageSize = 200;
    /**
     * Scheme tag put on each calendar day that has recordings. The date-selected listener reacts
     * only to days carrying this tag, so days without recordings cannot be chosen.
     */
    private static final String TAG_RECORD = "hasRecord";
    /**
     * Cleared after the first successful updateDoorBellData. The day list is then fetched and the
     * video stopped once per activity instance, even though onStart builds a new executor on every
     * start.
     */
    private boolean mFirstLoad = true;
    /**
     * Error code from the latest DeviceConnApi callback. It is reset to -1 before each request so
     * a code from an earlier request is not toasted; it is written on the io thread and read on
     * the main thread.
     */
    private int mSdStatus = -1;
    @BindView(R.id.area_curr_date)
    LinearLayout mAreaCurrDate;
    @BindView(R.id.tv_curr_date)
    TextView mTvCurrDate;
    @BindView(R.id.v_strut)
    View mVStrut;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.srfl_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.v_none_data)
    View mViewNone;

    /**
     * 当前日期
     */
    private Calendar mCurrentCalendar;
    /**
     * 录制记录日期
     */
    private List<Calendar> mRecordDaysList;

    /**
     * 录制记录列表
     */
    private List<OneDayRecordBean> mOneDayRecordBeanList;

    /**
     * Calendar view of the dialog built most recently; replaced each time the dialog is rebuilt.
     */
    private CalendarView mCalendarview;
    private TfListAdapter mTfListAdapter;
    /**
     * Created in onStart and shut down in onStop, so it runs only while the activity is started.
     */
    private LowPowerThreadPoolExecutor poolExecutor;

    /**
     * 设备Id
     */
    private String mStrDeviceId;
    /**
     * 子设备Id
     */
    private String mStrSubDeviceId;
    /**
     * 设备名称
     */
    private String mStrDeviceName;
    /**
     * 设备时区
     */
    private String mStrDeviceTimezone;

    /**
     * Kept so that a second tap on the calendar button while the dialog is showing returns it
     * instead of opening another. It is dismissed when a record day is chosen.
     */
    private CustomDialog mCalendarDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dorrbell_tf_list;
    }

    @Override
    protected void initView() {

        // The activity expects these extras from its caller, and each key must match the caller's
        // key exactly.
        Bundle extras = getIntent().getExtras();
        mStrDeviceId = extras.getString("DEVICE_ID");
        mStrSubDeviceId = extras.getString("SUB_DEVICE_ID");
        mStrDeviceName = extras.getString("DEVICE_NAME");
        mStrDeviceTimezone = extras.getString("DEVCE_TIMEZONE");
        // The null check keeps an already chosen day if initView runs again.
        if (mCurrentCalendar == null){
            mCurrentCalendar = Calendar.getInstance();
            if (ObjUtil.notEmpty(mStrDeviceTimezone)){
                mTimeZone = TimeZone.getTimeZone(mStrDeviceTimezone);
            }
            mCurrentCalendar.setTimeZone(mTimeZone);
        }

        KLog.i("mStrDeviceTimezone = "+mStrDeviceTimezone);

        initActionBar();

        updateCurrDay();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh executor is made on each start, bound to this activity through ServiceHandler
        // and keyed by the device id.
        poolExecutor = LowPowerThreadPoolExecutor.newLowPowerThreadPoolExecutor(new ServiceHandler(this), mStrDeviceId);
        poolExecutor.execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (poolExecutor != null && !poolExecutor.isShutdown()){
            poolExecutor.shutdown();
        }
    }

    private void updateCurrDay() {
        // The formatter also gets the device zone, so a midnight set in the device zone prints as
        // that day. For example, 00:00 at UTC+8 is 16:00 of the previous day in UTC.
        SimpleDateFormat dfDateFmt = DateUtil.getDateFormatString(DoorbellTfListActivity.this, 1);
        dfDateFmt.setTimeZone(mTimeZone);
        mTvCurrDate.setText(dfDateFmt.format(mCurrentCalendar.getTimeInMillis()));
    }

    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(mStrDeviceName);
        actionBar.setRightButtonResource(R.drawable.icon_calendar);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarDialog();
            }
        });
    }

    @Override
    protected void initPresenterData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // The adapter holds this same list object, so later changes go through clear/addAll on it
        // plus notifyDataSetChanged, rather than by replacing the field.
        mOneDayRecordBeanList = new ArrayList<>();
        mRecordDaysList = new ArrayList<>();
        mTfListAdapter = new TfListAdapter(R.layout.item_tf_data, mOneDayRecordBeanList);

        mRecyclerList.setLayoutManager(layoutManager);
        mRecyclerList.setAdapter(mTfListAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the current day with search type 2, passing 86400 from
                // getCurrentSeconds as the time bound and clearing the list first.
                getOneDayRecordList(mStrDeviceId, mCurrentCalendar, getCurrentSeconds(), 2, true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Load-more continues from the start time of the last record shown and appends.
                // With zero or one record it only stops the spinners, so no further page is
                // requested.
                int size = mOneDayRecordBeanList.size();
                if (size > 1) {
                    OneDayRecordBean oneDayRecordBean = mOneDayRecordBeanList.get(size - 1);
                    getOneDayRecordList(mStrDeviceId, mCurrentCalendar, oneDayRecordBean.getStartTime(), 2, false);

                } else {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

        mTfListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view,
                                         int position) {

                if (view.getId() == R.id.ll_content) {
                    // Single selection: every row is unchecked before the tapped one is checked,
                    // then the whole list is redrawn.
                    for (OneDayRecordBean oneDayRecordBean : mOneDayRecordBeanList) {
                        oneDayRecordBean.setChecked(false);
                    }

                    mOneDayRecordBeanList.get(position).setChecked(true);
                    mTfListAdapter.notifyDataSetChanged();

                    Intent playBackIntent = new Intent(DoorbellTfListActivity.this, HumanoidDetectionActivity.class);
                    playBackIntent.putExtra("DEVICE_ID", mStrDeviceId);
                    playBackIntent.putExtra("SUB_DEVICE_ID", mStrSubDeviceId);
                    playBackIntent.putExtra("DEVICE_NAME", mStrDeviceName);
                    // The day goes along as a Calendar extra. The record bean is cast to
                    // Serializable, so OneDayRecordBean must implement it or the cast throws.
                    playBackIntent.putExtra("OneDayCalendar", mCurrentCalendar);
                    playBackIntent.putExtra("OneDayRecordBean", (Serializable)mOneDayRecordBeanList.get(position));
                    startActivity(playBackIntent);
                }
            }
        });
    }

    /**
     * 初始化日历的数据
     *
     */
    private void initCalendarData(View view) {

        mCalendarview = view.findViewById(R.id.calendarView);
        TextView tvCurrent = view.findViewById(R.id.tv_current_month);
        ImageView ivLeft = view.findViewById(R.id.iv_left);
        ImageView ivRight = view.findViewById(R.id.iv_right);


        // The month label is one-based and zero-padded: Calendar.MONTH 0 shows as "01" and 11 as
        // "12".
        tvCurrent.setText(String.format("%02d", mCurrentCalendar.get(Calendar.MONTH) + 1));

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarview.scrollToPre(true);
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarview.scrollToNext(true);
            }
        });

        // Days are marked only from mRecordDaysList. Until getRecordDayList has delivered, no day
        // is marked and none can be picked.
        List<com.haibin.calendarview.Calendar> schemeCalendarList = convertToSchemes();
        if (schemeCalendarList != null && schemeCalendarList.size() > 0) {
            mCalendarview.setSchemeDate(schemeCalendarList);

            boolean isRestCurrDay = false;
            // If the current day has recordings, the view scrolls to it. Otherwise it falls back
            // to the last day in the list as received.
            for(int i = 0; i < schemeCalendarList.size(); i++) {
                com.haibin.calendarview.Calendar calendar = schemeCalendarList.get(i);
                if (calendar.getYear() == mCurrentCalendar.get(Calendar.YEAR)
                        && calendar.getMonth() == (mCurrentCalendar.get(Calendar.MONTH)+1)
                        && calendar.getDay() == (mCurrentCalendar.get(Calendar.DAY_OF_MONTH))) {
                    isRestCurrDay = true;
                    mCalendarview.scrollToCalendar(mCurrentCalendar.get(Calendar.YEAR),
                            mCurrentCalendar.get(Calendar.MONTH)+1,
                            mCurrentCalendar.get(Calendar.DAY_OF_MONTH));
                    break;
                }
            }
            int size = schemeCalendarList.size();
            com.haibin.calendarview.Calendar lastCalendar = schemeCalendarList.get(size - 1);
            if (!isRestCurrDay) {
                mCalendarview.scrollToCalendar(lastCalendar.getYear(), lastCalendar.getMonth(), lastCalendar.getDay());
            }
            KLog.d("s829 lastCalendar="+lastCalendar);
        }
        mCalendarview.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {

                // Only a selection with isClick true on a day tagged TAG_RECORD is acted on;
                // anything else is ignored.
                if (isClick && calendar.getScheme() != null && calendar.getScheme().equals(TAG_RECORD)) {
                    // The library's month is one-based and java.util.Calendar's is zero-based,
                    // hence the minus one: library month 3 becomes Calendar.MARCH (2). Hour,
                    // minute and second are set to 00:00:00 in the device zone.
                    mCurrentCalendar.set(calendar.getYear(), calendar.getMonth()-1, calendar.getDay(), 0,0,0);
                    mCalendarDialog.dismiss();
                    updateCurrDay();
                    // The chosen day is loaded as a refresh, so it replaces the previous day's
                    // records.
                    getOneDayRecordList(mStrDeviceId, mCurrentCalendar, getCurrentSeconds(), 2, true);
                }
            }
        });

        mCalendarview.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Keeps the label in step with the month being shown. The month given here is
                // already one-based, so it gets no +1, unlike the initial label.
                tvCurrent.setText(String.format("%02d", month));
            }
        });
    }

    /**
     * 日历dialog
     */
    public Dialog showCalendarDialog() {
        // The dialog is rebuilt at each opening, so the marked days come from mRecordDaysList as it
        // is at that time.
        if (null != mCalendarDialog && mCalendarDialog.isShowing()) {
            return mCalendarDialog;
        }

        if (null == mCalendarDialog || !mCalendarDialog.isShowing()) {
            // A new view and calendar are built on each opening, replacing mCalendarview and the
            // previous dialog object.
            final View view = View.inflate(this, R.layout.dialog_tf_msg_calendar, null);
            initCalendarData(view);

            mCalendarDialog = new CustomDialog(this, view, R.style.MyDialog);
            mCalendarDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            mCalendarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });

        }

        mCalendarDialog.show();
        return mCalendarDialog;
    }

    /**
     * 转换录制有日期scheme序列
     *
     * @return 录制有日期scheme序列
     */
    private List<com.haibin.calendarview.Calendar> convertToSchemes() {
        // Returns null rather than an empty list when there are no record days; initCalendarData
        // checks for null.
        if (null == mRecordDaysList || mRecordDaysList.size() <= 0) {
            return null;
        }

        List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
        for (Calendar calendar : mRecordDaysList) {
            // Each java.util.Calendar becomes a library day with a one-based month, colored and
            // tagged TAG_RECORD, in the same order. For example, MONTH 0 and day 5 give month 1,
            // day 5.
            schemes.add(getSchemeCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1,
                    calendar.get(Calendar.DAY_OF_MONTH), getResources().getColor(R.color.colorPrimaryDark), TAG_RECORD));
        }
        return schemes;
    }

    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String scheme) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(scheme);
        return calendar;
    }

    public void getRecordDayList(String strDeviceId, int pageSize) {
        // Reset so the toast reflects only this request's callback.
        mSdStatus = -1;
        Disposable disposable = Observable.just("")
                .map(new Function<String, ArrayList<Calendar>>() {
                    @Override
                    public ArrayList<Calendar> apply(String date) throws Exception {
                        // Blocking call run on the io scheduler. Its callback only records the SD
                        // status code; the returned list holds the record days.
                        return DeviceConnApi.getRecList(strDeviceId, pageSize, new IResultCallBack<Integer>() {
                            @Override
                            public void onResult(int errCode, Integer status) {
                                mSdStatus = errCode;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<Calendar>>() {
                    @Override
                    public void accept(ArrayList<Calendar> calendars) throws Exception {
                        KLog.i("getRecordDayList calendars=" + calendars.size());
                        // The list object is reused in place because convertToSchemes and the
                        // dialog read this field.
                        mRecordDaysList.clear();
                        mRecordDaysList.addAll(calendars);
                        if (mRecordDaysList != null && mRecordDaysList.size() > 0){

                            List<com.haibin.calendarview.Calendar> schemes = convertToSchemes();

                            // The last day of the returned list becomes the current day at
                            // 00:00:00. autoRefresh with a 200 ms delay then triggers the refresh
                            // listener, which loads that day's records.
                            com.haibin.calendarview.Calendar calendar = schemes.get(schemes.size()-1);
                            mCurrentCalendar.set(calendar.getYear(), calendar.getMonth()-1, calendar.getDay(), 0,0,0);
                            updateCurrDay();
                            if (mRefreshLayout != null){
                                mRefreshLayout.autoRefresh(200);
                            }
                        }else {
                            // With no record days, the date bar is hidden and the empty view
                            // shown, unless records are already in the list.
                            mAreaCurrDate.setVisibility(ObjUtil.isEmpty(mOneDayRecordBeanList) ? View.GONE : View.VISIBLE);
                            mViewNone.setVisibility(ObjUtil.isEmpty(mOneDayRecordBeanList) ? View.VISIBLE : View.GONE);
                        }
                        // The status toast runs on every successful result, including an empty
                        // one.
                        ErrorUtils.toastSdStatus(mSdStatus);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.i("getRecordDayList error=" + throwable);
                        // On failure the views follow the current record list, and the status
                        // toast uses whatever code the callback left.
                        mAreaCurrDate.setVisibility(ObjUtil.isEmpty(mOneDayRecordBeanList) ? View.GONE : View.VISIBLE);
                        mViewNone.setVisibility(ObjUtil.isEmpty(mOneDayRecordBeanList) ? View.VISIBLE : View.GONE);
                        ErrorUtils.toastSdStatus(mSdStatus);
                    }
                });

        addDisposable(disposable);
    }

    /**
     * 获取录制记录列表
     *
     * @param strDeviceId     设备id
     * @param searchDate      搜索日期
     */
    public void getOneDayRecordList(String strDeviceId, Calendar searchDate, long lastSecondOfDay, int searchType, boolean isRefresh) {
        // Reset so the toast reflects only this request's callback.
        mSdStatus = -1;
        Disposable disposable = Observable.just("")
                .map(new Function<String, ArrayList<OneDayRecordBean>>() {
                    @Override
                    public ArrayList<OneDayRecordBean> apply(String date) throws Exception {
                        KLog.i("getRecByDate strDeviceId="+strDeviceId+", mPageSize:"+mPageSize);
                        // Searches the day in searchDate with lastSecondOfDay as the bound: 86400
                        // on refresh, or the last record's start time on load-more.
                        return DeviceConnApi.getRecByDate(strDeviceId, searchDate, lastSecondOfDay, searchType, mPageSize, new IResultCallBack<Integer>() {
                            @Override
                            public void onResult(int errCode, Integer status) {
                                mSdStatus = errCode;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ArrayList<OneDayRecordBean>, ArrayList<OneDayRecordBean>>() {
                    @Override
                    public ArrayList<OneDayRecordBean> apply(ArrayList<OneDayRecordBean> oneDayRecordBeans) throws Exception {

                        // Drops repeated records while keeping first-seen order, using a HashSet
                        // and OneDayRecordBean's equals and hashCode; [A, B, A, C] gives [A, B,
                        // C]. Repeats are removed only within this page, not against records
                        // already listed.
                        ArrayList<OneDayRecordBean> finalSet = new ArrayList<>();
                        Set<OneDayRecordBean> oneDayRecordBeans_old = new HashSet<>();
                        List<OneDayRecordBean> oneDayRecordBeans_new = new ArrayList<>();
                        for (OneDayRecordBean one : oneDayRecordBeans) {
                            if (oneDayRecordBeans_old.add(one)) {
                                oneDayRecordBeans_new.add(one);
                            }
                        }
                        finalSet.addAll(oneDayRecordBeans_new);
                        return finalSet;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<OneDayRecordBean>>() {
                    @Override
                    public void accept(ArrayList<OneDayRecordBean> oneDayRecordBeans) throws Exception {
                        KLog.i("getRecordDayList oneDayRecordBeans=" + oneDayRecordBeans.size() + ", mPageSize:"+mPageSize);
                        if (oneDayRecordBeans.size() > 0){
                            KLog.i("getRecordDayList oneDayRecordBean type=" + oneDayRecordBeans.get(0).getType() + ", "
                                    + oneDayRecordBeans.get(0).getStartTime() + ", " + oneDayRecordBeans.get(0).getLength()+", size:"+oneDayRecordBeans.size());
                        }
                        // Refresh replaces the list; load-more appends to it.
                        if (isRefresh){
                            mOneDayRecordBeanList.clear();
                        }
                        mOneDayRecordBeanList.addAll(oneDayRecordBeans);
                        mTfListAdapter.notifyDataSetChanged();

                        // The date bar and the empty view follow the combined list, not just this
                        // page.
                        mAreaCurrDate.setVisibility(ObjUtil.isEmpty(mOneDayRecordBeanList) ? View.GONE : View.VISIBLE);
                        mViewNone.setVisibility(ObjUtil.isEmpty(mOneDayRecordBeanList) ? View.VISIBLE : View.GONE);
                        if (mRefreshLayout != null) {
                            // Both spinners are stopped because this one method serves refresh and
                            // load-more.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        // Status 0 with an empty list shows the no-video toast. Every other case
                        // goes to ErrorUtils, including -1 when the callback never ran.
                        if (mSdStatus == 0 && mOneDayRecordBeanList.size() <= 0) {
                            ToastUtil.showToast(R.string.toast_no_tf_video);
                        }else {
                            ErrorUtils.toastSdStatus(mSdStatus);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the spinners stop; the list and views keep their
                        // previous state and no toast is shown.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });

        addDisposable(disposable);
    }

    /**
     * Failures are ignored. The first success loads the record days and asks the device to stop
     * its video.
     */
    @Override
    public void updateDoorBellData(boolean isSuccess, Object data) {
        if (isSuccess){
            if (mFirstLoad){
                getRecordDayList(mStrDeviceId, mPageSize);
                mFirstLoad = false;
                stopVideo();
            }
        }
    }
    private void stopVideo() {
        // 设备请求stopVideo
        IPCManager.stopVideo(mStrDeviceId, (errorCode, value) -> {
            KLog.i( "stopVideo " + mStrDeviceId + ", errorCode:" + errorCode);
        });
    }

    /**
     * 60 × 60 × 24 = 86400, the number of seconds in one day, used as the time bound for a
     * refresh.
     */
    private long getCurrentSeconds() {
        return 60 * 60 * 24;
    }
}
