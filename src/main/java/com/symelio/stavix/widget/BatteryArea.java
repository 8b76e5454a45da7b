/*
 * Inflates the battery area layout, binds its views with ButterKnife and drives a BatteryIcon from
 * a BatteryStatusBean. The bound fields are non-null only while the Unbinder handle is held, so
 * each entry point binds again when the handle is null.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.NativeBean.BatteryStatusBean;
import com.symelio.stavix.R;

public class BatteryArea extends RelativeLayout {

    /**
     * Current ButterKnife binding; null means the view fields below have been cleared.
     */
    private Unbinder Unbinder;
    @BindView(R.id.iv_battery_level)
    ImageView ivBatteryLevel;
    @BindView(R.id.battery_anim)
    LottieAnimationView batteryAnim;
    @BindView(R.id.battery_view)
    DoorBatteryView batteryView;
    @BindView(R.id.battery_areas_root)
    RelativeLayout batteryAreasRoot;
    @BindView(R.id.battery_icon)
    BatteryIcon batteryIcon;

    private View mView;
    private Context mContext;

    public BatteryArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // A ViewGroup skips its own drawing by default; this turns drawing on.
        setWillNotDraw(false);
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this view itself, so the children are looked up
        // inside BatteryArea.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_battery_areas, this, true);
        Unbinder = ButterKnife.bind(mView);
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
        // The binding is released here and made again on the next attach or update.
        if (Unbinder != null) {
            Unbinder.unbind();
            Unbinder = null;
        }
    }

    //电量: 0-100之间，  5、20、40、70
    public void updateBatterLevel(BatteryStatusBean bean) {
        // Binds again first, because an update can arrive after a detach, when the fields are
        // null.
        if (Unbinder == null) {
            Unbinder = ButterKnife.bind(mView);
        }
        int state = BatteryIcon.STATE_NORMAL;
        // USB power (status 3) takes priority over everything, and full needs both status 2 and
        // 100 percent. For example, status 2 at 80 gives CHARGING and status 1 at 100 gives
        // NORMAL.
        if (bean.getStatus() == 3) {//usb power
            state = BatteryIcon.STATE_USB;
        } else if (bean.getPower_percent() == 100 && bean.getStatus() == 2) {//full
            state = BatteryIcon.STATE_FULL;
        } else if (bean.getStatus() == 2) {//charging
            state = BatteryIcon.STATE_CHARGING;
        } else {
            state = BatteryIcon.STATE_NORMAL;
        }
        batteryAnim.setVisibility(View.GONE);
        batteryIcon.setBatteryLevel(bean.getPower_percent());
        batteryIcon.setBatteryState(state);
        batteryIcon.setVisibility(View.VISIBLE);
    }
}
