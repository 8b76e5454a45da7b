/*
 * Lets the user drag a time stamp and one custom text label over a snapshot of a camera's picture,
 * edit that text, and send the layout to the device. initView reads a SetOsdBean, device id and
 * name from the intent and copies the stored positions into four int fields. The VDHRelativeLayout
 * drag callbacks update those fields, and setOsdViewPosition turns them back into pixel margins
 * after a 50 ms delay. osdSetup reads each label's final pixel position, stores it in the bean as
 * thousandths of the video area, sends the bean with DeviceConnApi.setOsd, and on success returns
 * it with result code 22. Fullscreen mode rotates to landscape, hides the editing controls and
 * lays the labels out again.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.SetOsdBean;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.greendao.bean.PhoneCodeBean;
import com.symelio.stavix.utils.Base64;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CountryTextView;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VDHRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class IpcDeviceOsdPositionSetActivity extends BaseActionBarActivity {
    /**
     * Comes in through the "setOsdbean" extra, is changed in place by the toggle and by osdSetup,
     * and is handed back in the result intent.
     */
    private SetOsdBean mOsdBean;
    private String mDeviceId;
    /**
     * Label positions that setOsdViewPosition reads as thousandths of the video area's width or
     * height; they start from the bean and are overwritten by the drag callbacks.
     */
    private int mCustom1X;
    private int mCustom1Y;
    private int mVideoTimeX;
    private int mVideoTimeY;
    /**
     * Display width in pixels taken once in initView; setPortraitArea derives the video height
     * from it.
     */
    private int mScreenWidth;
    private boolean mIsFullscreen = false;
    @BindView(R.id.rl_custom_content)
    View mRlCustomContent;
    @BindView(R.id.rl_title_control)
    View mRlTitleControl;
    @BindView(R.id.rl_video)
    VDHRelativeLayout mLayoutVideo;
    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.tv_video_time)
    TextView mTvVideoTime;
    @BindView(R.id.tv_custom1)
    TextView mTvCustom1;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.iv_video_img)
    ImageView mIvVideoImg;
    @BindView(R.id.siv_osd_custom_content)
    SettingItemView mSivCustomContent;
    @BindView(R.id.et_custom_content)
    EditText mEtCustomContent;
    @BindView(R.id.tv_cuslen)
    TextView mTvCusLen;
    private String mUid;
    private String mDeviceName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_device_osd_position_set;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_user_defined_display);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        mDeviceId = getIntent().getStringExtra("DEVICE_ID");
        mDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        mTvDeviceName.setText(mDeviceName);
        // The bean extra is required, because the next lines call its getters without a null
        // check.
        mOsdBean = (SetOsdBean) getIntent().getSerializableExtra("setOsdbean");
        mVideoTimeX = mOsdBean.getShowTimeX();
        mVideoTimeY = mOsdBean.getShowTimeY();
        mCustom1X = mOsdBean.getShowCustom1X();
        mCustom1Y = mOsdBean.getShowCustom1Y();

        mEtCustomContent.setFilters(InputFilterUtils.getCustomInputFilter(10));
        mEtCustomContent.addTextChangedListener(new CountryTextView.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the text fires afterTextChanged again, but the second pass finds no
                // newline, so the nesting stops after one level.
                String text = mEtCustomContent.getText().toString();
                if (ObjUtil.notEmpty(text)) {
                    if (text.contains("\n")) {
                        mEtCustomContent.setText(text.replace("\n", ""));
                    }
                }
                // Updates the character counter shown next to the editor.
                mTvCusLen.setText(String.valueOf(s.length()));
            }

            @Override
            public void onPhoneBean(PhoneCodeBean phoneCodeBean) {
            }
        });
        getScreenSize();
        // Shows the current time once, formatted with the bean's date, hour and week settings. It
        // is not a running clock.
        mTvVideoTime.setText(getFormatDate(mOsdBean.getShowFormat(), mOsdBean.getHourFormat(), mOsdBean.getShowWeek()));
        if (ObjUtil.notEmpty(mOsdBean.getShowCustom1Str())) {
            try {
                // The device stores the custom text Base64 encoded. If decoding fails, the label
                // shows the default string instead; if the string is empty, the label keeps its
                // layout text.
                mTvCustom1.setText(new String(Base64.decode(mOsdBean.getShowCustom1Str())));
            } catch (Exception e) {
                mTvCustom1.setText(getString(R.string.osd_user_defined_content));
            }
        }
        // Seeds the editor from the label, so it starts with either the decoded text or the
        // fallback.
        mEtCustomContent.setText(mTvCustom1.getText().toString());
        mTvCusLen.setText(String.valueOf(mEtCustomContent.getText().toString().length()));

        // The snapshot file lives in a folder keyed by the stored user id (0 when none is saved)
        // and is named after the device id.
        mUid = String.valueOf(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));
        File shootFile = new File(FileUtils.getAutoScreenShoot(mUid), mDeviceId);
        if (shootFile.exists()) {
            // ImageView skips reloading when it is given the same URI again, so clearing it first
            // makes a newer snapshot file show up.
            mIvVideoImg.setImageURI(null);
            mIvVideoImg.setImageURI(Uri.parse(shootFile.getAbsolutePath()));
        } else {
            mIvVideoImg.setImageResource(R.drawable.taken_pic);
        }

        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                osdSetup();
            }
        });

        mLayoutVideo.setOnChildViewMovedListener(new VDHRelativeLayout.OnChildViewMovedListener() {
            @Override
            public void onChildViewXMoved(View childView, int x) {
                if (childView.getId() == R.id.tv_custom1) {
                    mCustom1X = x;
                } else if (childView.getId() == R.id.tv_video_time) {
                    mVideoTimeX = x;
                }
            }

            @Override
            public void onChildViewYMoved(View childView, int y) {
                if (childView.getId() == R.id.tv_custom1) {
                    mCustom1Y = y;
                } else if (childView.getId() == R.id.tv_video_time) {
                    mVideoTimeY = y;
                }
            }

            @Override
            public void onChildViewTouched(View childView, int x, int y) {
                if (childView.getId() == R.id.tv_custom1) {
                    mCustom1X = x;
                    mCustom1Y = y;
                    mTvCustom1.setSelected(true);
                    mTvVideoTime.setSelected(false);
                } else if (childView.getId() == R.id.tv_video_time) {
                    mVideoTimeX = x;
                    mVideoTimeY = y;
                    mTvCustom1.setSelected(false);
                    mTvVideoTime.setSelected(true);
                } else if (childView.getId() == R.id.iv_video_img) {
                    // In fullscreen, a tap on the picture itself toggles the overlay control bar.
                    if (mIsFullscreen) {
                        mRlTitleControl.setVisibility(mRlTitleControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onChildViewReleased(View childView) {
                // On release, the labels are snapped to the stored positions without being hidden
                // first.
                setOsdViewPosition(false);
            }
        });

        if (mOsdBean.getShowCustom1() == 0) {
            mTvCustom1.setVisibility(View.GONE);
            mRlCustomContent.setVisibility(View.INVISIBLE);
        } else {
            mTvCustom1.setVisibility(View.VISIBLE);
            mTvCustom1.setSelected(true);
            mRlCustomContent.setVisibility(View.VISIBLE);
        }
        mEtCustomContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for a hardware Enter key consumes it, so the editor never
                // receives a line break from it. IME actions with a null event are passed on.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        mSivCustomContent.setLeftTextMargin(0.0F);
        mSivCustomContent.setChecked(mOsdBean.getShowCustom1() == 1);
        mSivCustomContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTvCustom1.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                mRlCustomContent.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                // isPressed is true only for a user touch, so a programmatic setChecked changes
                // visibility but leaves the bean alone.
                if (buttonView.isPressed()) {
                    mOsdBean.setShowCustom1(isChecked ? 1 : 0);
                }
            }
        });
    }

    @Override
    protected void initPresenterData() {
    }

    /**
     * Joins date, week and time. For example, hourFormat 1 gives a 12-hour time such as "03:04:05
     * PM", and any other value gives "15:04:05".
     */
    private String getFormatDate(int showFormat, int hourFormat, int showWeek) {
        SimpleDateFormat format = DateUtil.getDateFormat(showFormat);
        Date date = new Date();
        return format.format(date) + " " + DateUtil.getWeek(showWeek)
                + new SimpleDateFormat(hourFormat == 1 ? "hh:mm:ss a" : "HH:mm:ss").format(date);
    }

    /**
     * Runs on every focus change, whether focus is gained or lost. When the bean's custom location
     * is 1, the label's laid-out pixel position replaces the stored one before both labels are
     * placed again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mOsdBean.getShowCustom1Location() == 1) {
            mCustom1X = getOsdPosition(mTvCustom1.getLeft(), mLayoutVideo.getWidth());
            mCustom1Y = getOsdPosition(mTvCustom1.getTop(), mLayoutVideo.getHeight());
        }
        setOsdViewPosition(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // In portrait, the video area is given its fixed-ratio height each time the activity
        // becomes visible.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitArea();
        }
    }

    private void getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
    }

    /**
     * With isInitView true, both labels are hidden first so they don't flash at stale margins
     * before the delayed pass moves them.
     */
    private void setOsdViewPosition(boolean isInitView) {
        if (isInitView) {
            mTvVideoTime.setVisibility(View.GONE);
            mTvCustom1.setVisibility(View.GONE);
        }

        // Positions are applied after a short delay so the video layout has its final size
        addDisposable(AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                // The view binding may have been cleared by the time the delayed task runs.
                if (mLayoutVideo == null) {
                    return;
                }
                // -2 is WRAP_CONTENT. These new params replace the old ones, so the labels are
                // positioned only by their top and left margins.
                RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(-2, -2);
                timeParams.setMargins(
                        getViewPosition(mVideoTimeX, mLayoutVideo.getWidth()),
                        getViewPosition(mVideoTimeY, mLayoutVideo.getHeight()), 0, 0);
                mTvVideoTime.setLayoutParams(timeParams);

                RelativeLayout.LayoutParams customParams = new RelativeLayout.LayoutParams(-2, -2);
                customParams.setMargins(
                        getViewPosition(mCustom1X, mLayoutVideo.getWidth()),
                        getViewPosition(mCustom1Y, mLayoutVideo.getHeight()), 0, 0);
                mTvCustom1.setLayoutParams(customParams);

                mTvVideoTime.setVisibility(View.VISIBLE);
                // The time label is always shown again, but the custom label only when it is
                // enabled in the bean.
                if (mOsdBean.getShowCustom1() != 0) {
                    mTvCustom1.setVisibility(View.VISIBLE);
                }
            }
        }, 50, TimeUnit.MILLISECONDS));
    }

    private void setPortraitArea() {
        int width = mScreenWidth;
        // 0.5625 is 9/16, so a 1080 px wide screen gives a 607 px high video area.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                (int) (width * 0.5625));
        params.leftToLeft = R.id.consLyt_top_area;
        params.topToBottom = R.id.tv_show_location;
        params.rightToRight = R.id.consLyt_top_area;
        params.bottomToBottom = R.id.consLyt_top_area;
        mLayoutVideo.setLayoutParams(params);
    }

    /**
     * Converts a position in thousandths of the parent size into pixels.
     */
    private int getViewPosition(int percent, int parentSize) {
        // For example, a value of 500 with a parent of 1200 px gives 600 px. The result is capped
        // at the parent size minus the custom label's height, for both axes and both labels: 990
        // with a 600 px parent and a 40 px label gives 594, which is capped to 560.
        int px = (int) (percent / 1000f * parentSize);
        if (px > parentSize - mTvCustom1.getHeight()) {
            px = parentSize - mTvCustom1.getHeight();
        }
        return px;
    }

    /**
     * Positions are taken from the labels' current left and top, not from the tracked fields, so
     * they match what is on screen.
     */
    private void osdSetup() {
        showWaitingDialog();
        mOsdBean.setTimeShow(1);
        mOsdBean.setShowTimeX(getOsdPosition(mTvVideoTime.getLeft(), mLayoutVideo.getWidth()));
        mOsdBean.setShowTimeY(getOsdPosition(mTvVideoTime.getTop(), mLayoutVideo.getHeight()));
        mOsdBean.setShowTimeLocation(0);

        if (mOsdBean.getShowCustom1() != 0) {
            String inputStr = mEtCustomContent.getText().toString();
            // Empty text is replaced by the fixed string "STAVIX" before encoding.
            if (TextUtils.isEmpty(inputStr)) {
                inputStr = "stavix".toUpperCase();
            }
            // Uses the platform default charset for the bytes that are Base64 encoded.
            mOsdBean.setShowCustom1Str(Base64.encode(inputStr.getBytes()));
            mOsdBean.setShowCustom1X(getOsdPosition(mTvCustom1.getLeft(), mLayoutVideo.getWidth()));
            mOsdBean.setShowCustom1Y(getOsdPosition(mTvCustom1.getTop(), mLayoutVideo.getHeight()));
            mOsdBean.setShowCustom1Location(0);
        }

        // The second custom label and the name label always get position 1,1, with locations 3 and
        // 2.
        mOsdBean.setShowCustom2X(1);
        mOsdBean.setShowCustom2Y(1);

        mOsdBean.setShowNameX(1);
        mOsdBean.setShowNameY(1);

        mOsdBean.setShowCustom2Location(3);
        mOsdBean.setShowNameLocation(2);
        KLog.d(mOsdBean.toString());
        DeviceConnApi.setOsd(mDeviceId, mOsdBean, new DeviceConnApi.IResponseCallback() {
            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                // Leaves fullscreen before finishing, so the window flags and orientation are
                // restored first.
                if (mIsFullscreen) {
                    setFullScreen(false, 0);
                }
                ToastUtil.showToast(R.string.setting_successful);
                Intent intent = new Intent();
                intent.putExtra("setOsdbean", mOsdBean);
                // The caller receives the updated bean under the same "setOsdbean" key with result
                // code 22.
                setResult(22, intent);
                finish();
            }

            @Override
            public void onError() {
                dismissWaitingDialog();
                ToastUtil.showToast(R.string.set_alarm_fail);
            }
        });
    }

    /**
     * Sends the bean as it is, without reading label positions, and stays on this screen after
     * success.
     */
    private void setOsdSetup() {
        showWaitingDialog();
        DeviceConnApi.setOsd(mDeviceId, mOsdBean, new DeviceConnApi.IResponseCallback() {
            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                ToastUtil.showToast(R.string.setting_successful);
            }

            @Override
            public void onError() {
                dismissWaitingDialog();
                ToastUtil.showToast(R.string.set_alarm_fail);
            }
        });
    }

    @OnClick(R.id.tv_save_osd)
    public void saveOsd() {
        osdSetup();
    }

    @OnClick(R.id.iv_back)
    public void backPress() {
        // The back icon in the fullscreen control bar always leaves fullscreen.
        setFullScreen(false, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // In fullscreen, Back only leaves fullscreen and is consumed; otherwise the base class
            // handles it.
            if (mIsFullscreen) {
                setFullScreen(false, 0);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_full_screen)
    public void fullScreen() {
        // 270 selects normal landscape. setFullScreen uses reverse landscape for 90 and leaves the
        // orientation alone for any other value.
        setFullScreen(true, 270);
    }

    private void setFullScreen(boolean fullScreen, int screenRotation) {
        if (fullScreen) {
            if (screenRotation == 90) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (screenRotation == 270) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Hides the keyboard, because the editor row is removed from view in fullscreen.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEtCustomContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            mRlTitleControl.setVisibility(View.VISIBLE);
            mIvFullScreen.setVisibility(View.GONE);
            actionBar.setVisibility(View.GONE);
            mRlCustomContent.setVisibility(View.GONE);
            // These params set no constraints, so the video area fills the parent instead of
            // sitting below the location title.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mLayoutVideo.setLayoutParams(layoutParams);

            // Labels use 16 sp in fullscreen and 10 sp in portrait. They are placed again after
            // the resize so they stay inside the video area.
            mTvCustom1.setTextSize(16);
            mTvVideoTime.setTextSize(16);
            setOsdViewPosition(true);

            mSivCustomContent.setVisibility(View.GONE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Restores the 9:16-derived height using the width captured in initView.
            setPortraitArea();

            mTvCustom1.setTextSize(10);
            mTvVideoTime.setTextSize(10);
            setOsdViewPosition(true);

            mRlTitleControl.setVisibility(View.GONE);
            mIvFullScreen.setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.VISIBLE);
            // The editor row comes back only when the custom text toggle is on.
            if (mSivCustomContent.isChecked()) {
                mRlCustomContent.setVisibility(View.VISIBLE);
            }

            mSivCustomContent.setVisibility(View.VISIBLE);
        }

        // Set last, so during this call mIsFullscreen still holds the previous mode.
        mIsFullscreen = fullScreen;
    }

    /**
     * Converts a pixel position into thousandths of the parent size.
     */
    private int getOsdPosition(int viewPosition, int parentSize) {
        // For example, a left edge of 270 px in a 1080 px area gives 250. With a parent size of 0,
        // the float division gives NaN (cast to 0) for position 0, and Infinity (cast to
        // Integer.MAX_VALUE) for a positive position.
        return (int) (viewPosition / (float) parentSize * 1000);
    }
}
