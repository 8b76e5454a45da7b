/*
 * Finds the required LineChart by its view id in the given root view and stores it in the
 * fragment's field. unbind clears that field and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.humiture;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.symelio.stavix.R;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  @UiThread
  public ChartFragment_ViewBinding(ChartFragment target, View source) {
    this.target = target;

    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.view_line_chart, "field 'lineChartView'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartView = null;
  }
}
