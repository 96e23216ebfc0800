// Stand-in for MPAndroidChart's LineChart (not served): a plain chart view that keeps the x labels, the values, the
// line colour, fill, description and y-axis range it is given (through view/LineChartManager) and draws one line;
// drag, description and legend keep only the switches the screens set.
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
    private String label = "";
    private int lineColor = Color.BLACK;
    private Drawable fillDrawable;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean dragEnabled;
    private float yMax;
    private float yMin;
    private int yLabelCount;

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
        this.label = label;
        this.lineColor = lineColor;
        this.fillDrawable = fillDrawable;
    }

    public static class Description {
        private boolean enabled = true;
        private String text = "";

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static class Legend {
        private boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setYAxisRange(float max, float min, int labelCount) {
        this.yMax = max;
        this.yMin = min;
        this.yLabelCount = labelCount;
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

    public String getLabel() {
        return label;
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getYMax() {
        return yMax;
    }

    public float getYMin() {
        return yMin;
    }

    public int getYLabelCount() {
        return yLabelCount;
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
