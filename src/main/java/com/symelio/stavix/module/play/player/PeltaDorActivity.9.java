package com.symelio.stavix.module.play.player;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.symelio.mkiot.NativeBean.PspInfoBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.module.play.common.OnResultCallback;
import com.symelio.stavix.module.play.player.location.LocationBottomPopupView;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.RoundedImageView;
import com.peltador.smarthome.ImgUtils;
import com.peltador.smarthome.PeltaDorTextureView;
import dalvevia.userobjectdel.DevInfo;
import solrira.userdevicepositionget.UserDevicePositionGetResponse;
import solrira.userdevicepositionset.UserDevicePositionSetResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import pub.devrel.easypermissions.EasyPermissions;

public class PeltaDorActivity extends BasePlayActivity<PeltaDorPresenter> implements IMKPlayerView, EasyPermissions.PermissionCallbacks {
    PeltaDorTextureView mPlayerView;
    private UserDevicePositionGetResponse mUserDevicePositionGetResponse;
    private LocationBottomPopupView mLocationBottomPopupView;
    private BasePopupView mBasePopupView;
    private CustomDialog mLocationAddDialog;
    private CustomDialog mCloudDelDialog;
    private CustomDialog mCalendarDialog;
    private int mVideoType = 11;
    private MyHandler mHandler;
    private int mLastDayIndex = 0;
    private Calendar mCurrentRecordCalendar;
    /**
     * Record dates are built in this fixed zone, not the device's default zone.
     */
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    private int mCloudType = 1;
    private ArrayList<PspInfoBean> mPspInfoBeanList = new ArrayList<>();
    
    
    private void showPspBottomDialog(){
        mLocationBottomPopupView = new LocationBottomPopupView(mContext, mUserDevicePositionGetResponse, mUid, mStrDeviceId, mIsOwer);
        mLocationBottomPopupView.setmOnItemClick(new LocationBottomPopupView.OnItemClick() {
            @Override
            public void onItemClick(PspInfoBean locationBean, boolean editModel) {
                KLog.i("psp onItemClick locationBean = "+locationBean.toString()+", editModel="+editModel);
                //添加
                if(locationBean.getPsp_id() == -1){
                    // At most 12 presets are allowed. The check uses the local list, which only
                    // holds presets that were confirmed by the camera.
                    if(mPspInfoBeanList.size() >= 12){
                        ToastUtil.showToast(R.string.str_preset_position_reached_limit);
                        return;
                    }
                    // The popup is closed before the add dialog opens. Cancel reopens it through
                    // netShowPspBottomDialog.
                    mBasePopupView.dismiss();
                    showLocationAddDialog(locationBean);
                }else{
                    // 移动
                    if(!editModel){
                        addDisposable(IPCManager.callPsp(mStrDeviceId, 1, locationBean.getPsp_id(), new OnResponseListener<Integer>() {
                            @Override
                            public void onResponse(long errorCode, Integer data1) {
                                KLog.i("psp callPsp onItemClick errorCode = "+errorCode);
                                ToastUtil.showToast(errorCode == 0 ? R.string.setting_successful : R.string.set_alarm_fail);

                            }
                        }));
                    }
                }
            }

            @Override
            public void onItemRemove(PspInfoBean locationBean, boolean editModel) {
                KLog.i("psp onItemRemove locationBean = "+locationBean.toString()+", editModel="+editModel);
                // 删除本地图片
                File file = new File(FileUtils.getPspJPEGPath(mUid, mStrDeviceId, String.valueOf(locationBean.getPsp_id())));
                if (file.exists()) {
                    file.delete();
                }
                // 摄像机同步删除
                addDisposable(IPCManager.setPsp(mStrDeviceId, 1, locationBean.getPsp_id(), locationBean.getPsp_name(), locationBean.isPsp_default(), false, new OnResponseListener<Integer>() {
                    @Override
                    public void onResponse(long errorCode, Integer data1) {
                        if(errorCode == 0){
                            ToastUtil.showToast(getString(R.string.delete_successful));
                            // iot删除
                            String accessToken = SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
                            // No image bytes are sent, and the trailing flag is fixed at 2, the
                            // "false" value. The IoT result is only logged and passed to
                            // ErrorUtils, with no user toast.
                            addDisposable(MkIot.getInstance().getUserDeviceManager().userDevicePositionSet(accessToken, mStrDeviceId, locationBean.getPsp_id(), locationBean.getPsp_name(),
                                    locationBean.isPsp_default() ? 1 : 2, locationBean.isIs_set() ? 1 : 2, null, 2, new OnResponseListener<UserDevicePositionSetResponse>() {
                                        @Override
                                        public void onResponse(long errorCode, UserDevicePositionSetResponse data) {
                                            KLog.e("psp userDevicePositionSet errorCode = " + errorCode);
                                            ErrorUtils.launch2LoginError((int)errorCode);
                                        }
                                    }));
                        }else{
                            ToastUtil.showToast(getString(R.string.delete_error));
                        }
                        KLog.i("psp onItemRemove errorCode = "+errorCode);
                    }
                }));
            }
        });
        mBasePopupView = new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(mLocationBottomPopupView);
        mBasePopupView.show();

        // The detector stays disabled while a popup or dialog is on screen. Every dismiss path
        // here calls mDetector.enable() to restore it.
        mDetector.disable();
    }

    private void dissPspBottomDialog(){
        if(mBasePopupView != null && mBasePopupView.isShow()){
            mBasePopupView.dismiss();
        }
        mDetector.enable();
    }

    private void showLocationAddDialog(PspInfoBean locationBean) {
        if (mLocationAddDialog != null && mLocationAddDialog.isShowing()) {
            return;
        }

        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_location_add, null);
        mLocationAddDialog = new CustomDialog(this, dialogView, R.style.MyDialog);

        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_dialog_cancel);
        Button btnSure = (Button) dialogView.findViewById(R.id.btn_dialog_sure);
        EditText inpuntName = (EditText) dialogView.findViewById(R.id.et_input_name);
        RoundedImageView locationImageView = (RoundedImageView) dialogView.findViewById(R.id.iv_location_image);

        // The frame is grabbed once, when the dialog opens. The same bitmap is saved on confirm,
        // so later video is not captured. If it is null, the preview keeps its layout default.
        Bitmap bitmap = mPlayerView.getBitmap();
        if(bitmap != null){
            locationImageView.setImageBitmap(bitmap);
        }

        // 编辑名字
        if(locationBean.getPsp_id() != -1){
            inpuntName.setText(locationBean.getPsp_name());
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissLocationAddDialog();
                netShowPspBottomDialog();
            }
        });
        btnSure.setOnClickListener(v -> {
            String locationName = inpuntName.getText().toString().trim();
            if (TextUtils.isEmpty(locationName)) {
                ToastUtil.showToast(R.string.str_please_enter_a_preset_position_name);
                return;
            }

            // 保存图片到本地，上传到Iot，同步更新PSP到摄像机
            addLocation(locationBean, locationName, bitmap);
            mLocationAddDialog.dismiss();
        });

        mLocationAddDialog.show();

        // The keyboard request waits 500 ms so the dialog window is showing before the EditText
        // asks for focus.
        mHandler.postDelayed(() -> showSoftInputFromWindow(inpuntName), 500);

        mDetector.disable();
    }

    //弹出软键盘
    public void showSoftInputFromWindow(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void dissLocationAddDialog(){
        if (mLocationAddDialog != null){
            if (mLocationAddDialog.isShowing()) {
                mLocationAddDialog.dismiss();
            }
            // Clearing the field lets the next show build a fresh dialog. The detector is only
            // re-enabled if a dialog existed.
            mLocationAddDialog = null;
            mDetector.enable();
        }
    }

    private void addLocation(PspInfoBean locationBean, String locationName, Bitmap bitmap) {
        KLog.i("psp locationBean = "+locationBean.toString()+", mPspInfoBeanList.size="+mPspInfoBeanList.size());
        // 保存图片到本地
        int psp_id;
        PspInfoBean pspInfoBean;
        if(locationBean.getPsp_id() == -1){
            // A new preset's id is one more than the id of the last entry in mPspInfoBeanList. For
            // example, a last entry with id 4 gives the new preset id 5. This relies on the list
            // being ordered by id.
            psp_id = mPspInfoBeanList.get(mPspInfoBeanList.size()-1).getPsp_id() + 1;
            pspInfoBean = new PspInfoBean(psp_id, locationName, true, true);
        }else{
            pspInfoBean = new PspInfoBean(locationBean.getPsp_id(), locationName, true, true);
        }

        boolean saveOk = ImgUtils.saveImage(mContext, bitmap, FileUtils.getPspFilePath(mUid), FileUtils.getPspJPEGName(mStrDeviceId, String.valueOf(pspInfoBean.getPsp_id())),50,false);
        KLog.i("psp addLocation saveOk = "+saveOk);

        // The steps run in a fixed order: JPEG saved locally, then uploaded to IoT, then the
        // preset is pushed to the camera. mPspInfoBeanList only grows after both remote calls
        // return 0. A failed IoT upload skips the camera call.
        if(saveOk){
            // 封面图片路径--> File-->Bytes-->上传
            String accessToken =
                    SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
            String path = FileUtils.getPspJPEGPath(mUid, mStrDeviceId, String.valueOf(pspInfoBean.getPsp_id()));
            File file = new File(path);
            KLog.e("psp addLocation file.exists() = "+file.exists());
            if (file.exists()) {
                //上传到Iot,文件流上传
                byte[] bytes = com.symelio.mkiot.utils.FileUtil.file2Byte(file.getAbsolutePath());
                addDisposable(MkIot.getInstance().getUserDeviceManager().userDevicePositionSet(accessToken, mStrDeviceId, pspInfoBean.getPsp_id(), pspInfoBean.getPsp_name(),
                        pspInfoBean.isPsp_default() ? 1 : 2, pspInfoBean.isIs_set() ? 1 : 2, bytes, pspInfoBean.isIs_set() ? 1 : 2, new OnResponseListener<UserDevicePositionSetResponse>() {
                            @Override
                            public void onResponse(long errorCode, UserDevicePositionSetResponse data) {
                                KLog.e("psp userDevicePositionSet errorCode = " + errorCode);
                                if(errorCode == 0){
                                    //上传到摄像机
                                    addDisposable(IPCManager.setPsp(mStrDeviceId, 1, pspInfoBean.getPsp_id(), pspInfoBean.getPsp_name(), pspInfoBean.isPsp_default(), pspInfoBean.isIs_set(), new OnResponseListener<Integer>() {
                                        @Override
                                        public void onResponse(long errorCode, Integer data1) {
                                            if(errorCode == 0){
                                                mPspInfoBeanList.add(pspInfoBean);
                                                ToastUtil.showToast(getString(R.string.str_add_success));
                                            }else{
                                                ToastUtil.showToast(getString(R.string.str_add_fail));
                                            }
                                            KLog.i("psp setPsp = " + errorCode + ", mPspInfoBeanList.size="+mPspInfoBeanList.size()+", pspInfoBean="+pspInfoBean.toString()+"， pspInfoBean="+pspInfoBean);
                                            netShowPspBottomDialog();
                                        }
                                    }));
                                }else{
                                    ErrorUtils.launch2LoginError((int)errorCode);
                                }
                            }
                        }));
            }
        }else{
            ToastUtil.showToast(getString(R.string.str_add_fail));
        }
    }

    private void showDelCloudDialog() {
        if (mCloudDelDialog != null && mCloudDelDialog.isShowing()) {
            return;
        }
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_delete_cloud_data, null);
        mCloudDelDialog = new CustomDialog(this, dialogView, R.style.MyDialog);

        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_dialog_cancel);
        Button btnSure = (Button) dialogView.findViewById(R.id.btn_dialog_sure);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCloudDelDialog();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // delUserObject
                delCloudData();
                // Deleting cloud data is asynchronous. The view switches to live at once, and only
                // a failed delete is reported, by toast.
                modeCloud2Live();
                mCloudDelDialog.dismiss();
            }
        });

        mCloudDelDialog.show();

        mDetector.disable();
    }

    public void dismissCloudDelDialog() {
        if (mCloudDelDialog != null) {
            if (mCloudDelDialog.isShowing()) {
                mCloudDelDialog.dismiss();
            }
            mCloudDelDialog = null;
            mDetector.enable();
        }
    }

    private void delCloudData() {
        // 删除云端录像
        List<DevInfo> devInfoList = new ArrayList<>();
        DevInfo devInfo =
                DevInfo.getDefaultInstance().toBuilder().setDeviceId(mStrDeviceId).setChNo(1).setRecTyp(1).build();

        devInfoList.add(devInfo);
        KLog.i("delCloudData devInfo =" + devInfo);

        // accessToken
        String accessToken =
                SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
        MkIot.getInstance().getOssManager().setAccessToken(accessToken).delUserObject(devInfoList,
                new OnResponseListener<String>() {
                    @Override
                    public void onResponse(long errorCode, String retData) {
                        KLog.i("delCloudData errorCode = " + errorCode);

                        if (errorCode != 0) {
                            ToastUtil.showToast("ErrorCode:" + errorCode+", "+getResources().getString(R.string.delete_error));
                        }
                    }
                });
    }

    /**
     * 显示 日历对话框
     *
     * @return 对话框
     */
    public Dialog showCalendarDialog() {
        // Returns the existing dialog instead of stacking a second one.
        if (mCalendarDialog != null && mCalendarDialog.isShowing()) {
            return mCalendarDialog;
        }
        View dialogView = View.inflate(this, R.layout.dialog_calendar, null);

        initCalendarData(dialogView);

        mCalendarDialog = new CustomDialog(this, dialogView, R.style.MyDialog);
        mCalendarDialog.show();
        // Both cancel and dismiss re-enable the detector, so every way of closing the dialog
        // restores it.
        mCalendarDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDetector.enable();
            }
        });

        mCalendarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mDetector.enable();
            }
        });

        mDetector.disable();
        return mCalendarDialog;
    }

    public void dismissCalendarDialog() {
        if (mCalendarDialog != null) {
            if (mCalendarDialog.isShowing()) {
                mCalendarDialog.dismiss();
            }
            mCalendarDialog = null;
            mDetector.enable();
        }
    }


    private void initCalendarData(View anchor) {

        CalendarView calendarview = (CalendarView) anchor.findViewById(R.id.calendarView);
        TextView month = (TextView) anchor.findViewById(R.id.tv_current_month);
        ImageView previous = (ImageView) anchor.findViewById(R.id.iv_left);
        ImageView next = (ImageView) anchor.findViewById(R.id.iv_right);

        // Created once and then kept. It holds the last chosen record day across dialog openings,
        // in mTimeZone.
        if (mCurrentRecordCalendar == null) {
            mCurrentRecordCalendar = Calendar.getInstance();
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
        }

        // Calendar.MONTH is zero-based. January is 0 and is shown as "01".
        month.setText(String.format("%02d", mCurrentRecordCalendar.get(Calendar.MONTH) + 1));

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击上个月
                calendarview.scrollToPre(true);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击下个月
                calendarview.scrollToNext(true);
            }
        });


        List<com.haibin.calendarview.Calendar> schemeCalendarList = convertToSchemes();
        if (schemeCalendarList != null && schemeCalendarList.size() > 0) {
            calendarview.setSchemeDate(schemeCalendarList);
            com.haibin.calendarview.Calendar lastCalendar = schemeCalendarList.get(mLastDayIndex);
            KLog.d("s829 lastCalendar=" + lastCalendar);
            KLog.d("s829 mCurrentRecordCalendar=" + mCurrentRecordCalendar);

            // The calendar library takes a 1-based month. For example, MONTH 2 (March) is passed
            // as 3.
            calendarview.scrollToCalendar(mCurrentRecordCalendar.get(Calendar.YEAR),
                    mCurrentRecordCalendar.get(Calendar.MONTH) + 1,
                    mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH));
        }

        calendarview.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                KLog.d("weih onDateSelected calendar day=" + calendar.getDay() + ", month=" + calendar.getMonth() + ", isClick=" + isClick + ", getScheme = " + calendar.getScheme());

                // Only clicks on days marked "hasRecord" react. Other taps are ignored and the
                // dialog stays open. With mVideoType 12, the day list is only fetched after the
                // record buffer has stopped.
                if(isClick && calendar.getScheme() != null && calendar.getScheme().equals("hasRecord") && mVideoType == 12){
                    // The library month is 1-based but Calendar.set is zero-based, hence the -1.
                    // The time is set to midnight.
                    mCurrentRecordCalendar.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                    KLog.e("weih mCurrentRecordCalendar day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", month=" + mCurrentRecordCalendar.get(Calendar.MONTH));
                    mPresenter.doStopRecordBuffer(mStrDeviceId, 1, new OnResultCallback() {
                        @Override
                        public void onResult(int errorCode) {
                            // mPresenter may be null by the time this callback runs. The day list
                            // is then skipped.
                            if(mPresenter != null){
                                mPresenter.doGetOneDayRecordList(mStrDeviceId, 1, mCurrentRecordCalendar, 0L, 1);
                            }
                        }
                    });
                    dismissCalendarDialog();

                }else if (isClick && calendar.getScheme() != null && calendar.getScheme().equals("hasRecord")) {
                    mCurrentRecordCalendar.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                    KLog.d("weih mCurrentRecordCalendar day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", month=" + mCurrentRecordCalendar.get(Calendar.MONTH));

                    mPresenter.doStopRecordBuffer(mStrDeviceId, 1, null);

                    // The library's 1-based month is passed unchanged here, unlike the
                    // Calendar.set call above.
                    String yyyymmddStr = DateUtil.getYYYYMMDDStr(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    mPresenter.stopCloudPlay(mStrDeviceId, 1);
                    mPresenter.getCloudVideoIdx(new ArrayList<>(), mCloudType, mStrDeviceId, 1, yyyymmddStr, 0L, 1, 200, mTimeZone);
                    dismissCalendarDialog();
                }
            }
        });

        calendarview.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int currentMonth) {
                // The decrement and the +1 cancel out, so the shown month is the library's 1-based
                // value. For example, 3 is shown as "03".
                currentMonth -= 1;
                String monthString = String.format("%02d", currentMonth + 1);
                month.setText(monthString);
            }
        });
    }

}
