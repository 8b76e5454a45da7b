/*
 * Player overlay that shows a live or record badge, the device date and weekday, the Wi-Fi signal
 * level and battery status. The constructor reads the background attribute from XML, inflates the
 * layout and binds its views with ButterKnife. The binding is released on detach and restored on
 * attach. Callers push updates through the update methods. Only updateTimeShow checks for a
 * detached view; the others need the view to be bound. A debug long press can show the connection
 * mode for a given connection id.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.symelio.mkiot.NativeBean.BatteryStatusBean;
import com.symelio.mkiot.NativeBean.IConnInfoCallback;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlayerTimerLayout extends RelativeLayout {
    Context mContext;

    /**
     * Index 1 is the one read in init to take the background drawable.
     */
    int[] attrsArray = new int[]{
            android.R.attr.id, // 0
            android.R.attr.background, // 1
            android.R.attr.layout_width, // 2
            android.R.attr.layout_height // 3

    };
    /**
     * Restricts state arguments to these two constants when the source is checked; at run time any
     * int is accepted.
     */
    @IntDef({State.LIVE, State.RECORD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int LIVE = 10;
        int RECORD = 11;
    }

    private int mState = State.LIVE;
    private BatteryStatusBean mBatteryStatusBean;
    private View mView;
    /**
     * Holds the ButterKnife binding; it is null between a detach and the next attach.
     */
    private Unbinder Unbinder;
    @BindView(R.id.iv_video_type)
    ImageView ivVideoType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.iv_wifi_level)
    ImageView ivWifiLevel;
    @BindView(R.id.player_timer_root)
    RelativeLayout playerTimerRoot;
    @BindView(R.id.battery_area)
    BatteryArea batteryArea;
    @BindView(R.id.tv_wifi_battery)
    TextView tvWifiBattery;

    /**
     * Stays at -1 until the first updateWifiLevel call.
     */
    private int mWifiLev = -1;

    public PlayerTimerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Lets this layout run its own drawing pass, which a ViewGroup otherwise skips.
        setWillNotDraw(false);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // The background is read before inflation and applied to the inner root after binding,
        // because playerTimerRoot is null until bind runs. The TypedArray is recycled once the
        // drawable has been taken.
        TypedArray attrsArrays = mContext.obtainStyledAttributes(attrs, attrsArray);
        Drawable backgroundDrawable = attrsArrays.getDrawable(1);

        //加载布局
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_player_timer, this, true);
        Unbinder = ButterKnife.bind(mView);
        if (backgroundDrawable != null) {
            playerTimerRoot.setBackground(backgroundDrawable);
        }
        attrsArrays.recycle();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Unbinder == null) {
            Unbinder = ButterKnife.bind(mView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Bound views are null after this until the view is attached again.
        Unbinder.unbind();
        Unbinder = null;
    }

    public void initDebugConn(String connId) {
        // The mode lookup is asynchronous. Its callback may arrive off the UI thread, so the Toast
        // is posted through the root view, and the post is skipped if the view has been unbound.
        // Returning false leaves the long press unconsumed.
        ivVideoType.setOnLongClickListener(v -> {
            IPCManager.getConnModeName(connId, new IConnInfoCallback() {
                @Override
                public void onInfo(int code, String mode) {
                    if (playerTimerRoot != null) {
                        playerTimerRoot.post(() -> {
                            Toast.makeText(mContext, AppUtil.getModeNameById(code) + mode, Toast.LENGTH_SHORT).show();
                        });
                    }
                }
            }, null);
            return false;
        });
    }


    @State
    public int getState() {
        return mState;
    }

    /**
     * 更新视频类型  直播 live; 录像 record
     *
     * @param state
     */
    public void updateVideoType(@State int state) {
        this.mState = state;
        // LIVE selects the live badge; any other value, not just RECORD, selects the record badge.
        ivVideoType.setImageResource(mState == State.LIVE ? R.drawable.sign_live : R.drawable.sign_record);
    }

    /**
     * 根据设备当前时间更新界面
     */
    public void updateTimeShow(long time) {
        // Returns quietly while the view is unbound. Otherwise it formats the same timestamp
        // twice, using DateUtil formats 0 and 3, for the date and weekday labels.
        if (tvDate == null) return;
        tvDate.setText(DateUtil.getDateFormatString(mContext, 0).format(time));
        tvWeek.setText(DateUtil.getDateFormatString(mContext, 3).format(time));
    }

    /**
     * 更新网络信号
     */
    public void updateWifiLevel(int level) {
        // Stores the level, makes the icon visible and passes 4 and the level to
        // ViewUtils.updateIVProgress. It needs a bound view.
        this.mWifiLev = level;
        ivWifiLevel.setVisibility(VISIBLE);
        ViewUtils.updateIVProgress(ivWifiLevel, 4, mWifiLev);
    }

    /**
     * 更新电池信息
     */
    public void updateBatterLevel(BatteryStatusBean cmd) {
        // Keeps the latest battery status and delegates drawing to BatteryArea; it needs a bound
        // view.
        this.mBatteryStatusBean = cmd;
        batteryArea.updateBatterLevel(cmd);
    }

    public ImageView getIvVideoType() {
        return ivVideoType;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public TextView getTvWeek() {
        return tvWeek;
    }

    public ImageView getIvWifiLevel() {
        return ivWifiLevel;
    }
}
