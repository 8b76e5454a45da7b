/*
 * A LinearLayout that inflates a fixed remote-control layout of twelve ControllerButtons and a
 * continue-learn text, binds them through ButterKnife, and sends button clicks to an
 * OnControllerButtonClickListener according to each button's current mode. Callers run
 * initController first, which gives every button its eight-image table and a starting mode. Then
 * initControllerData marks the keys listed in BindInfo entries as learned or usable.
 * getButtonByKey maps the same numeric key codes to buttons. The binding is released on detach and
 * made again on attach.
 */
package com.symelio.stavix.widget.remotecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.CONTROL_DEVICE_TYPE;

import jalnodor.BindInfo;

import java.util.List;

public class NormalRemoteController extends LinearLayout {

    @BindView(R.id.normal_controller_button_power)
    ControllerButton buttonPower;
    @BindView(R.id.normal_controller_button_mute)
    ControllerButton buttonMute;
    @BindView(R.id.normal_controller_button_volume_add)
    ControllerButton buttonVolumeAdd;
    @BindView(R.id.normal_controller_button_volume_sub)
    ControllerButton buttonVolumeSub;
    @BindView(R.id.normal_controller_button_menu)
    ControllerButton buttonMenu;
    @BindView(R.id.normal_controller_button_home)
    ControllerButton buttonHome;
    @BindView(R.id.normal_controller_button_back)
    ControllerButton buttonBack;
    @BindView(R.id.normal_controller_button_continue_learn)
    TextView continueLearn;

    @BindView(R.id.normal_controller_button_up)
    ControllerButton buttonUp; //上
    @BindView(R.id.normal_controller_button_down)
    ControllerButton buttonDown; //下
    @BindView(R.id.normal_controller_button_left)
    ControllerButton buttonLeft; //左
    @BindView(R.id.normal_controller_button_right)
    ControllerButton buttonRight; //右
    @BindView(R.id.normal_controller_button_center)
    ControllerButton buttonCenter; //中

    /**
     * inflate with attachToRoot true returns the root it was given, so this holds this layout
     * itself, and ButterKnife searches it for the child ids.
     */
    private LinearLayout rootView;

    /**
     * 当前匹配（use）的设备品牌id
     */
    private String brandId;

    /**
     * 当前匹配（use）的设备类型（电视/机顶盒/投影仪）
     */
    private CONTROL_DEVICE_TYPE deviceType;

    /**
     * 当前匹配（use）的匹配码
     */
    private String matchCode;

    /**
     * May be null. onViewClicked returns early in that case; the continue-learn click calls it
     * without checking.
     */
    private OnControllerButtonClickListener mOnControllerButtonClickListener;

    private Unbinder mUnbinder;

    public NormalRemoteController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout
                .widget_nomal_remote_controller, this, true);

        // The @BindView fields stay null until this line, so nothing above may touch them. The
        // binding is released on detach and made again on attach.
        mUnbinder = ButterKnife.bind(rootView);

        // This listener is set only on the continue-learn text, so the switch can only match that
        // one id.
        continueLearn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.normal_controller_button_continue_learn:
                        mOnControllerButtonClickListener.onContinueLearn();
                        break;
                }
            }
        });
    }

    /**
     * Applies one starting mode to every button. It must run before initControllerData or any
     * touch, because setMODE and onTouch index the image arrays stored here.
     */
    public void initController(CONTROLLER_MODE mode, String brandId, CONTROL_DEVICE_TYPE deviceType, String
            matchCode) {
        this.brandId = brandId;
        this.deviceType = deviceType;
        this.matchCode = matchCode;

        // Each array follows the CONTROLLER_MODE values: 0 USE_UP plain, 1 USE_DOWN _n, 2
        // CONTROL_UP plain, 3 CONTROL_PRESS _n, 4 LEARN_PRE _n, 5 LEARNING _selected, 6 LEARNED
        // plain, 7 DISABLE _n; for example, a LEARNING power button shows
        // btn_powersupply_selected.
        buttonPower.setResourceAndState(mode, new int[]{R.drawable.btn_powersupply, R.drawable.btn_powersupply_n,
                R.drawable.btn_powersupply, R.drawable.btn_powersupply_n, R.drawable.btn_powersupply_n, R.drawable
                .btn_powersupply_selected, R.drawable.btn_powersupply, R.drawable.btn_powersupply_n});

        buttonMute.setResourceAndState(mode, new int[]{R.drawable.btn_mute, R.drawable.btn_mute_n, R.drawable.btn_mute,
                R.drawable.btn_mute_n, R.drawable.btn_mute_n, R.drawable.btn_mute_selected, R.drawable.btn_mute, R
                .drawable.btn_mute_n});

        buttonUp.setResourceAndState(mode, new int[]{R.drawable.btn_up, R.drawable.btn_up_n, R.drawable.btn_up, R
                .drawable.btn_up_n, R.drawable.btn_up_n, R.drawable.btn_up_selected, R.drawable.btn_up, R.drawable
                .btn_up_n});

        buttonDown.setResourceAndState(mode, new int[]{R.drawable.btn_below, R.drawable.btn_below_n, R.drawable
                .btn_below, R.drawable.btn_below_n, R.drawable.btn_below_n, R.drawable.btn_below_selected, R.drawable
                .btn_below, R.drawable.btn_below_n});

        // The left and right arrows use their _cn drawables in the slots where the other buttons
        // use _n; the slot order is the same.
        buttonLeft.setResourceAndState(mode, new int[]{R.drawable.btn_left, R.drawable.btn_left_cn, R.drawable
                .btn_left, R.drawable.btn_left_cn, R.drawable.btn_left_cn, R.drawable.btn_left_selected, R.drawable
                .btn_left, R.drawable.btn_left_cn});

        buttonRight.setResourceAndState(mode, new int[]{R.drawable.btn_right, R.drawable.btn_right_cn, R.drawable
                .btn_right, R.drawable.btn_right_cn, R.drawable.btn_right_cn, R.drawable.btn_right_selected, R
                .drawable.btn_right, R.drawable.btn_right_cn});

        buttonCenter.setResourceAndState(mode, new int[]{R.drawable.btn_affirm, R.drawable.btn_affirm_n, R.drawable
                .btn_affirm, R.drawable.btn_affirm_n, R.drawable.btn_affirm_n, R.drawable.btn_affirm_selected, R
                .drawable.btn_affirm, R.drawable.btn_affirm_n});

        buttonVolumeSub.setResourceAndState(mode, new int[]{R.drawable.btn_volume_subtract, R.drawable
                .btn_volume_n_subtract, R.drawable.btn_volume_subtract, R.drawable.btn_volume_n_subtract, R.drawable
                .btn_volume_n_subtract, R.drawable.btn_volume_selected1_subtract, R.drawable.btn_volume_subtract, R
                .drawable.btn_volume_n_subtract});

        buttonVolumeAdd.setResourceAndState(mode, new int[]{R.drawable.btn_volume_addtion, R.drawable
                .btn_volume_n_addtion, R.drawable.btn_volume_addtion, R.drawable.btn_volume_n_addtion, R.drawable
                .btn_volume_n_addtion, R.drawable.btn_volume_selected1_addtion, R.drawable.btn_volume_addtion, R
                .drawable.btn_volume_n_addtion});
        buttonHome.setResourceAndState(mode, new int[]{R.drawable.btn_home, R.drawable.btn_home_n, R.drawable
                .btn_home, R.drawable.btn_home_n, R.drawable.btn_home_n, R.drawable.btn_home_selected, R.drawable
                .btn_home, R.drawable.btn_home_n});
        buttonMenu.setResourceAndState(mode, new int[]{R.drawable.btn_menu, R.drawable.btn_menu_n, R.drawable.btn_menu,
                R.drawable.btn_menu_n, R.drawable.btn_menu_n, R.drawable.btn_menu_selected, R.drawable.btn_menu, R
                .drawable.btn_menu_n});
        buttonBack.setResourceAndState(mode, new int[]{R.drawable.btn_return, R.drawable.btn_return_n, R.drawable
                .btn_return, R.drawable.btn_return_n, R.drawable.btn_return_n, R.drawable.btn_return_selected, R
                .drawable.btn_return, R.drawable.btn_return_n});
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After the constructor the binder is already set, so the first attach does nothing;
        // fields are bound again only when a detach has cleared the binder.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(rootView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After unbind the @BindView fields are null, so calls such as initController or
        // getButtonByKey made between a detach and the next attach find no buttons.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick({R.id.normal_controller_button_power, R.id.normal_controller_button_mute, R.id
            .normal_controller_button_volume_add,
            R.id.normal_controller_button_volume_sub, R.id.normal_controller_button_menu, R.id
            .normal_controller_button_home,
            R.id.normal_controller_button_back, R.id.normal_controller_button_up, R.id
            .normal_controller_button_down,
            R.id.normal_controller_button_left, R.id.normal_controller_button_right, R.id
            .normal_controller_button_center})
    public void onViewClicked(ControllerButton v) {
        if (mOnControllerButtonClickListener == null) {
            return;
        }

        CONTROLLER_MODE mMODE = v.getMODE();
        // USE_DOWN, LEARNED and DISABLE have no case, so those modes produce no callback; a
        // DISABLE button therefore does nothing when clicked.
        switch (mMODE) {
            case USE_UP:
                mOnControllerButtonClickListener.onControlModeClick(v);
                break;
            case CONTROL_PRESS:
            case CONTROL_UP:
                mOnControllerButtonClickListener.onMatchModeClick(v);
                break;
            case LEARNING:
            case LEARN_PRE:
                mOnControllerButtonClickListener.onLearnModeClick(v);
                break;
        }
    }

    public void setOnControllerButtonClickListener(OnControllerButtonClickListener listener) {
        mOnControllerButtonClickListener = listener;
    }

    /**
     * Key codes 1 to 8, 10, 11, 12 and 15 map to buttons; 9, 13, 14 and every other code return
     * null, so callers must check the result.
     */
    public ControllerButton getButtonByKey(int keyValue) {
        switch (keyValue) {
            case 2: // 电源
                return buttonPower;
            case 15: // 音量减小
                return buttonVolumeSub;
            case 12: // 音量增大
                return buttonVolumeAdd;
            case 1: // 静音
                return buttonMute;
            case 4: // 上方向
                return buttonUp;
            case 10: // 下方向
                return buttonDown;
            case 8: // 右方向
                return buttonRight;
            case 6: // 左方向
                return buttonLeft;
            case 7: // 确定
                return buttonCenter;
            case 3: // 菜单
                return buttonMenu;
            case 5: // Home
                return buttonHome;
            case 11: // 返回
                return buttonBack;
        }
        return null;
    }

    /**
     * Each listed key that has a button gets LEARNED when the mode is LEARN_PRE and USE_UP for any
     * other mode. Keys not in the list keep the mode set by initController. Key codes without a
     * button are skipped, and a repeated key just sets the same state again.
     */
    public void initControllerData(List<BindInfo> allLearnedKeys, CONTROLLER_MODE mode) {
        //遍历学习成功的key，改变其对应按钮的状态
        for (BindInfo key : allLearnedKeys) {
            KLog.d("hml initControllerData getDefkey :" + key.getDefkey());
            switch (key.getDefkey()) {
                case 2:// "电源"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonPower.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonPower.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
                case 15:// "音量减小"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonVolumeSub.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonVolumeSub.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
                case 12: // "音量增大"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonVolumeAdd.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonVolumeAdd.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
                case 1:// "静音"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonMute.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonMute.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
                case 4:// "上方向"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonUp.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonUp.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
                case 10:// "下方向"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonDown.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonDown.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
                case 8://"右方向"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonRight.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonRight.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
                case 6: // "左方向"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonLeft.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonLeft.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
                case 7:// "确定"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonCenter.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonCenter.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
                case 3:// "菜单"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonMenu.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonMenu.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
                case 5: // "Home"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonHome.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonHome.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
                case 11: // "返回"
                    if (mode == CONTROLLER_MODE.LEARN_PRE) {
                        buttonBack.setMODE(CONTROLLER_MODE.LEARNED);
                    } else {
                        buttonBack.setMODE(CONTROLLER_MODE.USE_UP);
                    }
                    break;
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the text also stops taking up space in the layout.
     */
    public void invisibleContinueLearn() {
        continueLearn.setVisibility(GONE);
    }
}
