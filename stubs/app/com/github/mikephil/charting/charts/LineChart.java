// Stand-in for MPAndroidChart's LineChart (not served): a plain chart view that keeps the x labels, the values, the
// line colour, fill and y-axis range it is given (through view/LineChartManager) and draws one line; the drag,
// description and legend calls the screens make are accepted and change nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private final List<String> xLabels = new ArrayList<>();
    private final List<Integer> values = new ArrayList<>();
    private int lineColor = Color.BLACK;
    private Drawable fillDrawable;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private float yMax;
    private float yMin;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(24f);
    }

    public void setData(List<String> xLabels, List<Integer> values, String label, int lineColor, Drawable fillDrawable) {
        this.xLabels.clear();
        this.xLabels.addAll(xLabels);
        this.values.clear();
        this.values.addAll(values);
        this.lineColor = lineColor;
        this.fillDrawable = fillDrawable;
    }

    public static class Description {
        /**
         * Accepts the call and does nothing, unlike MPAndroidChart, where disabling the
         * description stops its text from being drawn.
         */
        public void setEnabled(boolean enabled) {
        }

        public void setText(String text) {
        }
    }

    public static class Legend {
        public void setEnabled(boolean enabled) {
        }
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Ignored here. In MPAndroidChart, setDragEnabled(false) stops touch dragging from panning the
     * chart.
     */
    public void setDragEnabled(boolean dragEnabled) {
    }

    public void setYAxisRange(float max, float min, int labelCount) {
        this.yMax = max;
        this.yMin = min;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public List<Integer> getValues() {
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = values.size();
        if (n == 0) {
            return;
        }
        float top = getPaddingTop() + 10f;
        float bottom = getHeight() - getPaddingBottom() - 40f;
        float left = getPaddingLeft() + 20f;
        float right = getWidth() - getPaddingRight() - 20f;
        float max = yMax > yMin ? yMax : yMin + 1f;
        for (Integer v : values) {
            max = Math.max(max, v);
        }
        float step = n > 1 ? (right - left) / (n - 1) : 0f;
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            float x = left + step * i;
            float y = bottom - (values.get(i) - yMin) / (max - yMin) * (bottom - top);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            if (i < xLabels.size()) {
                canvas.drawText(xLabels.get(i), x - 20f, bottom + 32f, textPaint);
            }
        }
        if (fillDrawable != null) {
            Path fill = new Path(line);
            fill.lineTo(left + step * (n - 1), bottom);
            fill.lineTo(left, bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            fillDrawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
            fillDrawable.draw(canvas);
            canvas.restore();
        }
        linePaint.setColor(lineColor);
        canvas.drawPath(line, linePaint);
    }
}
