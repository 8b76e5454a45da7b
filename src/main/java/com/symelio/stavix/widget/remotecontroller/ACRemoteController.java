/*
 * Builds an air-conditioner remote-control panel from an inflated layout whose state view and
 * buttons are bound through ButterKnife. initController must run first: it stores the brand,
 * device type and match code, gives every button its mode and drawable set, and loads the state
 * view for the given hub and device, taking the starting power flag from it. Each click updates
 * the state view and is then passed to the registered listener according to the button's mode;
 * while power is off only the power button gets through. setViewAdrVar turns the current state
 * plus the clock into a 14-byte array, and initControllerData switches bound keys into use mode.
 */
package com.symelio.stavix.widget.remotecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.CONTROL_DEVICE_TYPE;

import jalnodor.BindInfo;

import java.util.Calendar;
import java.util.List;

/**
 * 空调遥控器
 */
public class ACRemoteController extends LinearLayout {
    /**
     * Holds the AC state (mode, temperature, fan, swing, timer, sleep, power) that button clicks
     * change and that setViewAdrVar reads back.
     */
    @BindView(R.id.ac_controller_state)
    ACControllerStateView mACControllerStateView;
    //电源
    @BindView(R.id.widget_ac_remote_controller_power)
    ControllerButton mAcControllerPower;
    //加
    @BindView(R.id.widget_ac_remote_controller_plus)
    ControllerButton mAcControllerPlus;
    //减
    @BindView(R.id.widget_ac_remote_controller_reduce)
    ControllerButton mAcControllerReduce;
    //上下扫风
    @BindView(R.id.widget_ac_remote_controller_sxsf)
    ControllerButton mAcControllerSxsf;
    //左右扫风
    @BindView(R.id.widget_ac_remote_controller_zysf)
    ControllerButton mAcControllerZysf;
    //风量
    @BindView(R.id.widget_ac_remote_controller_air_quantity)
    ControllerButton mAcControllerAirQuantity;
    //模式
    @BindView(R.id.widget_ac_remote_controller_model)
    ControllerButton mAcControllerModel;
    //定时
    @BindView(R.id.widget_ac_remote_controller_timer)
    ControllerButton mAcControllerTimer;
    //制热
    @BindView(R.id.widget_ac_remote_controller_warming)
    ControllerButton mAcControllerWarming;
    //制冷
    @BindView(R.id.widget_ac_remote_controller_coding)
    ControllerButton mAcControllerCoding;
    //睡眠
    @BindView(R.id.widget_ac_remote_controller_sleeping)
    ControllerButton mAcControllerSleeping;
    /**
     * Receives each click after the state view has been updated; while it is null onViewClicked
     * ignores every click, including power.
     */
    private OnControllerButtonClickListener mOnControllerButtonClickListener;
    private LinearLayout rootView;
    /**
     * Only read back through getMatchCode.
     */
    private String matchCode;
    /**
     * Null once the view is detached; onAttachedToWindow binds again only when this is null, so
     * the constructor's binding is not repeated on the first attach.
     */
    private Unbinder mUnbinder;
    /**
     * Power flag that gates clicks: seeded by initACStateBean in initController and toggled by the
     * power button.
     */
    private boolean bPower = false;
    private CONTROL_DEVICE_TYPE deviceType;
    private String brandId;

    public ACRemoteController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a parent and attachToRoot true, inflate returns the parent, so rootView is this
        // LinearLayout itself and ButterKnife binds the fields on it.
        rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_ac_remote_controller, this, true);
        this.mUnbinder = ButterKnife.bind(rootView);
    }

    public void initController(CONTROLLER_MODE mode, String brandId, CONTROL_DEVICE_TYPE deviceType, String matchCode, String hubId, String deviceId) {
        this.brandId = brandId;
        this.deviceType = deviceType;
        this.matchCode = matchCode;
        // Each array holds eight drawables, in pairs of the plain image and its _n or _selected
        // variant, handed to the button together with the mode; all eleven buttons use the same
        // pattern with their own image family.
        mAcControllerPower.setResourceAndState(mode, new int[]{
                R.drawable.btn_powersupply, R.drawable.btn_powersupply_n,
                R.drawable.btn_powersupply, R.drawable.btn_powersupply_n,
                R.drawable.btn_powersupply_n, R.drawable.btn_powersupply_selected,
                R.drawable.btn_powersupply, R.drawable.btn_powersupply_n
        });
        mAcControllerPlus.setResourceAndState(mode, new int[]{
                R.drawable.btn_adjust_add, R.drawable.btn_adjust_add_n,
                R.drawable.btn_adjust_add, R.drawable.btn_adjust_add_n,
                R.drawable.btn_adjust_add_n, R.drawable.btn_adjust_add_selected,
                R.drawable.btn_adjust_add, R.drawable.btn_adjust_add_n
        });
        mAcControllerReduce.setResourceAndState(mode, new int[]{
                R.drawable.btn_adjust_subtract, R.drawable.btn_adjust_subtract_n,
                R.drawable.btn_adjust_subtract, R.drawable.btn_adjust_subtract_n,
                R.drawable.btn_adjust_subtract_n, R.drawable.btn_adjust_subtract_selected,
                R.drawable.btn_adjust_subtract, R.drawable.btn_adjust_subtract_n
        });
        mAcControllerSxsf.setResourceAndState(mode, new int[]{
                R.drawable.btn_up_below, R.drawable.btn_up_below_n,
                R.drawable.btn_up_below, R.drawable.btn_up_below_n,
                R.drawable.btn_up_below_n, R.drawable.btn_up_below_selected,
                R.drawable.btn_up_below, R.drawable.btn_up_below_n
        });
        mAcControllerZysf.setResourceAndState(mode, new int[]{
                R.drawable.btn_left_right, R.drawable.btn_left_right_n,
                R.drawable.btn_left_right, R.drawable.btn_left_right_n,
                R.drawable.btn_left_right_n, R.drawable.btn_left_right_selected,
                R.drawable.btn_left_right, R.drawable.btn_left_right_n
        });
        mAcControllerAirQuantity.setResourceAndState(mode, new int[]{
                R.drawable.btn_wind, R.drawable.btn_wind_n,
                R.drawable.btn_wind, R.drawable.btn_wind_n,
                R.drawable.btn_wind_n, R.drawable.btn_wind_selected,
                R.drawable.btn_wind, R.drawable.btn_wind_n
        });
        mAcControllerModel.setResourceAndState(mode, new int[]{
                R.drawable.btn_pattern, R.drawable.btn_pattern_n,
                R.drawable.btn_pattern, R.drawable.btn_pattern_n,
                R.drawable.btn_pattern_n, R.drawable.btn_pattern_selected,
                R.drawable.btn_pattern, R.drawable.btn_pattern_n
        });
        mAcControllerTimer.setResourceAndState(mode, new int[]{
                R.drawable.btn_timing, R.drawable.btn_timing_n,
                R.drawable.btn_timing, R.drawable.btn_timing_n,
                R.drawable.btn_timing_n, R.drawable.btn_timing_selected,
                R.drawable.btn_timing, R.drawable.btn_timing_n
        });
        mAcControllerWarming.setResourceAndState(mode, new int[]{
                R.drawable.btn_warm, R.drawable.btn_warm_n,
                R.drawable.btn_warm, R.drawable.btn_warm_n,
                R.drawable.btn_warm_n, R.drawable.btn_warm_selected,
                R.drawable.btn_warm, R.drawable.btn_warm_n
        });
        mAcControllerCoding.setResourceAndState(mode, new int[]{
                R.drawable.btn_cold, R.drawable.btn_cold_n,
                R.drawable.btn_cold, R.drawable.btn_cold_n,
                R.drawable.btn_cold_n, R.drawable.btn_cold_selected,
                R.drawable.btn_cold, R.drawable.btn_cold_n
        });
        mAcControllerSleeping.setResourceAndState(mode, new int[]{
                R.drawable.btn_sleep, R.drawable.btn_sleep_n,
                R.drawable.btn_sleep, R.drawable.btn_sleep_n,
                R.drawable.btn_sleep_n, R.drawable.btn_sleep_selected,
                R.drawable.btn_sleep, R.drawable.btn_sleep_n
        });
        KLog.d("jdoe initAcController devId :" + hubId+"  subId :" + deviceId);
        // Must come after the button setup: the state view returns the initial power flag, and
        // until it is true every button except power is ignored.
        bPower = mACControllerStateView.initACStateBean(hubId, deviceId);
    }

    @OnClick({R.id.widget_ac_remote_controller_power, R.id.widget_ac_remote_controller_plus, R.id.widget_ac_remote_controller_reduce, R.id.widget_ac_remote_controller_sxsf,
            R.id.widget_ac_remote_controller_zysf, R.id.widget_ac_remote_controller_air_quantity, R.id.widget_ac_remote_controller_model,
            R.id.widget_ac_remote_controller_timer, R.id.widget_ac_remote_controller_warming, R.id.widget_ac_remote_controller_coding,
            R.id.widget_ac_remote_controller_sleeping})
    public void onViewClicked(ControllerButton controllerButton) {
        // With no listener the click does nothing at all, not even toggling power or changing the
        // state view.
        if (mOnControllerButtonClickListener == null) {
            return;
        }
        // Example: with bPower false a plus click returns here, so the temperature stays as it was
        // and no listener is called.
        if ((controllerButton.getId() != R.id.widget_ac_remote_controller_power) && (!bPower)) {
            return;
        }
        switch (controllerButton.getId()) {
            case R.id.widget_ac_remote_controller_power://电源
                // Flips the local flag and passes the new value to the state view so both stay in
                // step; later non-power clicks go through only while the result is true.
                bPower = !bPower;
                mACControllerStateView.setPowerOff(bPower);
                break;
            case R.id.widget_ac_remote_controller_plus://加
                mACControllerStateView.tempPlus();
                break;
            case R.id.widget_ac_remote_controller_reduce://减
                mACControllerStateView.tempReduce();
                break;
            case R.id.widget_ac_remote_controller_sxsf://上下扫风
                mACControllerStateView.sxsffx();
                break;
            case R.id.widget_ac_remote_controller_zysf://左右扫风
                mACControllerStateView.zysffx();
                break;
            case R.id.widget_ac_remote_controller_air_quantity://风量
                mACControllerStateView.airQuantity();
                break;
            case R.id.widget_ac_remote_controller_model://模式
                mACControllerStateView.model();
                break;
            case R.id.widget_ac_remote_controller_timer://定时
                mACControllerStateView.timer();
                break;
            case R.id.widget_ac_remote_controller_warming://制热
                mACControllerStateView.modelWarm();
                break;
            case R.id.widget_ac_remote_controller_coding://制冷
                mACControllerStateView.modelCold();
                break;
            case R.id.widget_ac_remote_controller_sleeping://睡眠
                mACControllerStateView.sleep();
                break;

        }
        // The button's current mode picks the callback; a mode not listed here calls nothing,
        // although the state change above has already been applied.
        CONTROLLER_MODE controllerMode = controllerButton.getMODE();
        switch (controllerMode) {
            case CONTROL_UP:
            case CONTROL_PRESS:
                mOnControllerButtonClickListener.onMatchModeClick(controllerButton);
                break;
            case USE_UP:
                mOnControllerButtonClickListener.onControlModeClick(controllerButton);
                break;
            case LEARNING:
            case LEARN_PRE:
                mOnControllerButtonClickListener.onLearnModeClick(controllerButton);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mUnbinder == null) {
            this.mUnbinder = ButterKnife.bind(rootView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbind clears every bound field and click listener, so while detached, initController
        // and the buttons must not be used; they are bound again when the view is reattached.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            this.mUnbinder.unbind();
        }
        this.mUnbinder = null;
    }

    public void setOnControllerButtonClickListener(OnControllerButtonClickListener onControllerButtonClickListener) {
        this.mOnControllerButtonClickListener = onControllerButtonClickListener;
    }

    public String getMatchCode() {
        return matchCode;
    }

    /**
     * Reads the state view's current bean and the clock into a fixed 14-byte array; bytes 3 and 7
     * stay zero, and byte 9 is filled from key at the end.
     */
    public byte[] setViewAdrVar(int key) {
        ACStateBean acStateBean = mACControllerStateView.getACStateBean();
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.HOUR_OF_DAY);//读的是小时
        int day = calendar.get(Calendar.MINUTE);//读的是分钟
        byte[] adr = new byte[14];
        adr[0] = (byte) acStateBean.getMode();
        // Temperature is sent as an offset from 16, so 26 becomes 10; the cast does no range
        // check, so a temperature below 16 yields a negative byte.
        adr[1] = (byte) (acStateBean.getTemp() - 16);
        adr[2] = (byte) acStateBean.getCloud();
        adr[3] = 0;
        // Swing is split into two flags: airDir 1 sets byte 4, airDir 3 sets byte 5, and any other
        // value leaves both zero.
        adr[4] = (byte) (acStateBean.getAirDir() == 1 ? 1 : 0);
        adr[5] = (byte) (acStateBean.getAirDir() == 3 ? 1 : 0);
        // Byte 6 carries the hour of day (0-23) and byte 13 the minute (0-59), both of which fit
        // in a byte.
        adr[6] = (byte) month;
        adr[7] = 0;
        // Integer division by 60 truncates, so a timer of 90 gives 1 and anything under 60 gives
        // 0.
        adr[8] = (byte) (acStateBean.getTimer() / 60);
        adr[9] = 0;
        // Sum of flags: 1 for power, 2 for sleep, 8 when a timer is set, plus a constant 32; with
        // power on, sleep off and timer 120 this gives 1+0+8+32 = 41.
        adr[10] = (byte) ((acStateBean.getPower() ? 1 : 0) + (acStateBean.getSleep() ? 2 : 0) + (acStateBean.getTimer() == 0 ? 0 : 8) + 32);
        adr[11] = (byte) (acStateBean.getTimer() == 0 ? 0 : 2);
        adr[12] = (byte) (acStateBean.getTimer() == 0 ? 0 : 2);
        adr[13] = (byte) day;
        // Maps the caller's key to byte 9; several keys share a value (6, 8 and 9 give 3; 2 and 4
        // give 5), and an unlisted key keeps the zero set above.
        switch (key) {
            case 0:
                adr[9] = 0;
                break;
            case 1:
                adr[9] = 1;
                break;
            case 3:
                adr[9] = 2;
                break;
            case 5:
                adr[9] = 4;
                break;
            case 6:
                adr[9] = 3;
                break;
            case 8:
                adr[9] = 3;
                break;
            case 7:
                adr[9] = 8;
                break;
            case 2:
                adr[9] = 5;
                break;
            case 4:
                adr[9] = 5;
                break;
            case 10:
                adr[9] = 10;
                break;
            case 9:
                adr[9] = 3;
                break;
        }
        return adr;
    }

    /**
     * Passes the argument straight through as setViewAdrVar's key.
     */
    public byte[] getmACControllerState(int devId) {
        return setViewAdrVar(devId);
    }

    /**
     * 根据绑定信息将对应按键设为使用模式
     */
    public void initControllerData(List<BindInfo> devAdrs) {
        // Each BindInfo's default key switches one button to USE_UP, so its clicks go to
        // onControlModeClick; keys outside 0-10 are skipped, and buttons not named keep the mode
        // set by initController. This numbering differs from setViewAdrVar's: here 2 is up-down
        // swing and 3 is reduce.
        for (BindInfo devAdr : devAdrs) {
            switch (devAdr.getDefkey()) {
                case 0:
                    mAcControllerPower.setMODE(CONTROLLER_MODE.USE_UP);
                    break;
                case 1:
                    mAcControllerPlus.setMODE(CONTROLLER_MODE.USE_UP);
                    break;
                case 2:
                    mAcControllerSxsf.setMODE(CONTROLLER_MODE.USE_UP);
                    break;
                case 3:
                    mAcControllerReduce.setMODE(CONTROLLER_MODE.USE_UP);
                    break;
                case 4:
                    mAcControllerZysf.setMODE(CONTROLLER_MODE.USE_UP);
                    break;
                case 5:
                    mAcControllerAirQuantity.setMODE(CONTROLLER_MODE.USE_UP);
                    break;
                case 6:
                    mAcControllerModel.setMODE(CONTROLLER_MODE.USE_UP);
                    break;
                case 7:
                    mAcControllerTimer.setMODE(CONTROLLER_MODE.USE_UP);
                    break;
                case 8:
                    mAcControllerWarming.setMODE(CONTROLLER_MODE.USE_UP);
                    break;
                case 9:
                    mAcControllerCoding.setMODE(CONTROLLER_MODE.USE_UP);
                    break;
                case 10:
                    mAcControllerSleeping.setMODE(CONTROLLER_MODE.USE_UP);
                    break;
            }
        }
    }
}
