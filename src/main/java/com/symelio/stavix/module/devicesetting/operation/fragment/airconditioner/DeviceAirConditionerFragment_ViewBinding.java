/*
 * Binds the air-conditioner fragment's views from a source view tree into the fragment's fields,
 * and sends clicks on ten of them to the fragment's single onViewClicked(View) handler. The
 * constructor looks up each required view by id and casts it to its widget type. It keeps a
 * private reference to each clickable view so that unbind can later detach its listener. Three
 * views get no listener: the temperature text, the unit text and the bottom control layout. unbind
 * may run only once: it nulls the target first, so a second call throws IllegalStateException.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.airconditioner;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

/**
 * The target field also acts as the bound flag: it is non-null from construction until the first
 * unbind.
 */
public class DeviceAirConditionerFragment_ViewBinding implements Unbinder {
    private DeviceAirConditionerFragment target;

    /**
     * Each of these ten views is kept only so unbind can remove the listener the constructor set.
     * unbind cannot reach them through the fragment's fields, because it nulls those fields first.
     */
    private View tvOpenCloseView;
    private View ivTempSubView;
    private View ivTempAddView;
    private View cbHotModeView;
    private View cbColdModeView;
    private View cbWindModeView;
    private View cbDryModeView;
    private View tvWindSpeedView;
    private View cbLrWindView;
    private View cbTbWindView;

    /**
     * source is the root that is searched for every id. If any id is absent, or a view has the
     * wrong widget type, Butterknife's Utils throws here, so no field is left half-bound.
     */
    public DeviceAirConditionerFragment_ViewBinding(final DeviceAirConditionerFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.tv_open_close, "field 'mTvOpenClose' and method 'onViewClicked'");
        target.mTvOpenClose = Utils.castView(view, R.id.tv_open_close, "field 'mTvOpenClose'", TextView.class);
        tvOpenCloseView = view;
        // DebouncingOnClickListener ignores further clicks until a reset it posts after the first
        // click has run, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten controls share this one handler, which gets the tapped view and must
                // branch on its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_temp_sub, "field 'mIvTempSub' and method 'onViewClicked'");
        target.mIvTempSub = Utils.castView(view, R.id.iv_temp_sub, "field 'mIvTempSub'", ImageView.class);
        ivTempSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_temp_add, "field 'mIvTempAdd' and method 'onViewClicked'");
        target.mIvTempAdd = Utils.castView(view, R.id.iv_temp_add, "field 'mIvTempAdd'", ImageView.class);
        ivTempAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views are for display only: they are bound by type with no listener, so unbind
        // has only the field to clear.
        target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'mTvTemperature'", TextView.class);
        target.mTvCelsius = Utils.findRequiredViewAsType(source, R.id.tv_celsius, "field 'mTvCelsius'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_hot_mode, "field 'mCbHotMode' and method 'onViewClicked'");
        target.mCbHotMode = Utils.castView(view, R.id.cb_hot_mode, "field 'mCbHotMode'", CheckBox.class);
        cbHotModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_cold_mode, "field 'mCbColdMode' and method 'onViewClicked'");
        target.mCbColdMode = Utils.castView(view, R.id.cb_cold_mode, "field 'mCbColdMode'", CheckBox.class);
        cbColdModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_wind_mode, "field 'mCbWindMode' and method 'onViewClicked'");
        target.mCbWindMode = Utils.castView(view, R.id.cb_wind_mode, "field 'mCbWindMode'", CheckBox.class);
        cbWindModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_dry_mode, "field 'mCbDryMode' and method 'onViewClicked'");
        target.mCbDryMode = Utils.castView(view, R.id.cb_dry_mode, "field 'mCbDryMode'", CheckBox.class);
        cbDryModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wind_speed, "field 'mTvWindSpeed' and method 'onViewClicked'");
        target.mTvWindSpeed = Utils.castView(view, R.id.tv_wind_speed, "field 'mTvWindSpeed'", TextView.class);
        tvWindSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_lr_wind, "field 'mCbLrWind' and method 'onViewClicked'");
        target.mCbLrWind = Utils.castView(view, R.id.cb_lr_wind, "field 'mCbLrWind'", CheckBox.class);
        cbLrWindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_tb_wind, "field 'mCbTbWind' and method 'onViewClicked'");
        target.mCbTbWind = Utils.castView(view, R.id.cb_tb_wind, "field 'mCbTbWind'", CheckBox.class);
        cbTbWindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The bottom control layout is bound as a plain field with no listener.
        target.mColBottomControl = Utils.findRequiredViewAsType(source, R.id.col_bottom_control, "field 'mColBottomControl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        DeviceAirConditionerFragment target = this.target;
        // Reading the target and then nulling it before any other step makes a repeated unbind
        // fail fast instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after unbind, which lets the
        // view tree be freed while the fragment object lives on.
        target.mTvOpenClose = null;
        target.mIvTempSub = null;
        target.mIvTempAdd = null;
        target.mTvTemperature = null;
        target.mTvCelsius = null;
        target.mCbHotMode = null;
        target.mCbColdMode = null;
        target.mCbWindMode = null;
        target.mCbDryMode = null;
        target.mTvWindSpeed = null;
        target.mCbLrWind = null;
        target.mCbTbWind = null;
        target.mColBottomControl = null;

        // Each listener is removed through the saved reference, and then that reference is
        // dropped.
        tvOpenCloseView.setOnClickListener(null);
        tvOpenCloseView = null;
        ivTempSubView.setOnClickListener(null);
        ivTempSubView = null;
        ivTempAddView.setOnClickListener(null);
        ivTempAddView = null;
        cbHotModeView.setOnClickListener(null);
        cbHotModeView = null;
        cbColdModeView.setOnClickListener(null);
        cbColdModeView = null;
        cbWindModeView.setOnClickListener(null);
        cbWindModeView = null;
        cbDryModeView.setOnClickListener(null);
        cbDryModeView = null;
        tvWindSpeedView.setOnClickListener(null);
        tvWindSpeedView = null;
        cbLrWindView.setOnClickListener(null);
        cbLrWindView = null;
        cbTbWindView.setOnClickListener(null);
        cbTbWindView = null;
    }
}
