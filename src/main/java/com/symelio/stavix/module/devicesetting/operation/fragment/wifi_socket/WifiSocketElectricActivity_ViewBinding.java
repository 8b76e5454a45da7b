/*
 * Connects the layout to WifiSocketElectricActivity: the constructor looks up each required view
 * by id and assigns it to the activity's fields, then attaches debouncing click listeners to the
 * last and next buttons that forward to onViewClicked. unbind clears those fields and listeners,
 * and a second call throws.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class WifiSocketElectricActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private WifiSocketElectricActivity target;

    private View measureLastView;
    private View measureNextView;

    public WifiSocketElectricActivity_ViewBinding(WifiSocketElectricActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public WifiSocketElectricActivity_ViewBinding(final WifiSocketElectricActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with an error naming the field if the view is missing or has the wrong
        // type.
        target.nowTimePower = Utils.findRequiredViewAsType(source, R.id.activity_wifi_socket_electric_now_time_power, "field 'nowTimePower'", TextView.class);
        target.totalElectric = Utils.findRequiredViewAsType(source, R.id.activity_wifi_socket_electric_total_electric, "field 'totalElectric'", TextView.class);
        target.electricMeasure = Utils.findRequiredViewAsType(source, R.id.activity_wifi_socket_electric_measure, "field 'electricMeasure'", TextView.class);
        target.electricChart = Utils.findRequiredViewAsType(source, R.id.activity_wifi_socket_electric_chart, "field 'electricChart'", BarChart.class);
        target.buttonWeek = Utils.findRequiredViewAsType(source, R.id.activity_wifi_socket_electric_date_week, "field 'buttonWeek'", Button.class);
        // The month-period id goes to buttonDay and the year-period id goes to buttonMonth,
        // matching the activity's bindings.
        target.buttonDay = Utils.findRequiredViewAsType(source, R.id.activity_wifi_socket_electric_date_month, "field 'buttonDay'", Button.class);
        target.buttonMonth = Utils.findRequiredViewAsType(source, R.id.activity_wifi_socket_electric_date_year, "field 'buttonMonth'", Button.class);

        View view = Utils.findRequiredView(source, R.id.activity_wifi_socket_electric_measure_last, "method 'onViewClicked'");
        measureLastView = view;
        // Butter Knife's debouncing wrapper drops repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_wifi_socket_electric_measure_next, "method 'onViewClicked'");
        measureNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WifiSocketElectricActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nowTimePower = null;
        target.totalElectric = null;
        target.electricMeasure = null;
        target.electricChart = null;
        target.buttonWeek = null;
        target.buttonDay = null;
        target.buttonMonth = null;

        // Removing the listeners drops their references to the activity.
        measureLastView.setOnClickListener(null);
        measureLastView = null;
        measureNextView.setOnClickListener(null);
        measureNextView = null;

        super.unbind();
    }
}
