/*
 * Wraps one LineChart and forwards the series data, the description text and the y-axis range to
 * it, asking the chart to update after each change.
 */
package com.monitor.oascore.view;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

/**
 * 折线图设置
 */
public class LineChartManager {

    private LineChart lineChart;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    /*单条折线：x轴标签、y轴数据、图例名称、线条颜色、填充背景*/
    public void showLineChart(List<String> xAxisValues, List<Integer> yAxisValues, String label, int color, Drawable drawable) {
        // After the data is replaced, the chart is told its data changed so it recomputes from the
        // new values.
        lineChart.setData(xAxisValues, yAxisValues, label, color, drawable);
        lineChart.notifyDataSetChanged();
    }

    public void setDescription(String str) {
        lineChart.getDescription().setText(str);
        lineChart.invalidate();
    }

    /*y轴最大值、最小值、标签个数*/
    public void setYAxis(float max, float min, int labelCount) {
        // max comes before min, the same order setYAxisRange receives them; invalidate redraws
        // with the new range.
        lineChart.setYAxisRange(max, min, labelCount);
        lineChart.invalidate();
    }
}
