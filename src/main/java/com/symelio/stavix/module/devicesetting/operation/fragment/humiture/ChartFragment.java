/*
 * Shows one unit's readings as a styled line chart, with the chart type taken from its arguments.
 * newInstance stores the type under "chartType". initView reads it back and calls initChart, which
 * turns off touch and sets the left axis range and unit suffix to match that type. The host then
 * calls humiture with a list of points. The first call builds the styled data set. Later calls
 * swap the values of that same data set and redraw.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.humiture;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.devicesetting.operation.MyPoint;

import java.util.ArrayList;
import java.util.List;

public class ChartFragment extends BaseFragment {
    /**
     * Public and non-final; the host passes these as the chart type and also uses them as fragment
     * tags.
     */
    public static String TEMPERATURE = "temperature";
    public static String HUMIDITY = "humidity";
    /**
     * Starts empty and is replaced by reference on every humiture call, so it always holds the
     * caller's latest list.
     */
    private List<MyPoint> entries = new ArrayList<>();

    @BindView(R.id.view_line_chart)
    LineChart lineChartView;
    private String mType;


    /**
     * The type travels in the arguments Bundle under the key "chartType", so it outlives fragment
     * recreation; initView reads it with the same key.
     */
    public static ChartFragment newInstance(String chartType) {
        Bundle args = new Bundle();
        args.putString("chartType", chartType);
        ChartFragment fragment = new ChartFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_humiture_chart;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        // Without arguments the chart is never configured and mType stays null.
        if (getArguments() == null) {
            return;
        }
        mType = getArguments().getString("chartType");
        initChart();
    }

    private void initChart() {
        lineChartView.setBackgroundColor(Color.TRANSPARENT);
        // 禁止描述
        lineChartView.getDescription().setEnabled(false);
        // 禁止触目
        lineChartView.setTouchEnabled(false);

        lineChartView.setDrawGridBackground(false);
        lineChartView.setDragEnabled(false);
        lineChartView.setScaleEnabled(false);
        lineChartView.setPinchZoom(false);

        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // X轴标签
        xAxis.setDrawLabels(false);
        YAxis leftAxis = lineChartView.getAxisLeft();

        YAxis rightAxis = lineChartView.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(true);
        // Asks for six labels without forcing them, so the library may round the step between
        // labels.
        leftAxis.setLabelCount(6, false);
        // "SHWG" and "SHSG" get the same fixed ranges as temperature and humidity; "SHLI" only
        // gets the lx suffix, so its range scales to the data; any other type keeps the default
        // formatter.
        if (TEMPERATURE.equals(mType) || "SHWG".equals(mType)) {
            leftAxis.setAxisMaximum(40f);
            leftAxis.setAxisMinimum(-10f);
            leftAxis.setValueFormatter(new UnitAxisValueFormatter(UnitAxisValueFormatter.UNIT.TEMP));
        } else if (HUMIDITY.equals(mType) || "SHSG".equals(mType)) {
            leftAxis.setAxisMaximum(100f);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setValueFormatter(new UnitAxisValueFormatter(UnitAxisValueFormatter.UNIT.HUMID));
        } else if ("SHLI".equals(mType)) {
            leftAxis.setValueFormatter(new UnitAxisValueFormatter(UnitAxisValueFormatter.UNIT.ILL));
        }
        // The 1000 ms sweep is started during setup.
        lineChartView.animateX(1000);

        Legend legend = lineChartView.getLegend();
        legend.setEnabled(false);
    }

    /**
     * The list must not be null, because setData calls size() on it right away.
     */
    public void humiture(List<MyPoint> entries) {
        this.entries = entries;
        setData();
    }

    private void setData() {
        ArrayList<Entry> values = new ArrayList<>();

        // The x value is the list position, not any x of the point; y values 21.5, 22 and 22.4
        // become entries (0,21.5), (1,22) and (2,22.4).
        for (int i = 0; i < entries.size(); i++) {
            float val = entries.get(i).getY();
            values.add(new Entry(i, val, null));
        }


        // Reuse path: after the values are swapped in place, the set, the data and the chart are
        // each notified so min, max and axis ranges are recomputed; invalidate then forces the
        // redraw.
        if (lineChartView.getData() != null &&
                lineChartView.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChartView.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            lineChartView.getData().notifyDataChanged();
            lineChartView.notifyDataSetChanged();
            lineChartView.invalidate();
        } else {
            // First call only, so the styling below is applied once and kept by later updates.
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setColor(ResourcesCompat.getColor(getResources(), R.color.chartLine, null));
            set1.setDrawCircles(false);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setDrawValues(false);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            // The fill reaches down to the left axis minimum, so on the temperature axis the area
            // is shaded to -10 rather than to zero.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChartView.getAxisLeft().getAxisMinimum();
                }
            });
            // API 18 and above fill with the gradient drawable; older devices fall back to a solid
            // black fill.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.fade_shadow);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);
            lineChartView.setData(data);
        }
    }
}
