/*
 * Draws a two-slice pie on a white background and labels each slice with its raw value followed by
 * a percent sign. setPartValue stores the two values and invalidates. onMeasure records the
 * measured size in the width and height fields, and onDraw uses them as the bounds for both the
 * background and the pie, so a non-square view gives an oval. Each label sits halfway between the
 * centre and the edge, along its slice's middle angle.
 */
package com.monitor.oascore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.monitor.oascore.R;

public class CustomPieChart extends View {

    private int firstPart = 0;
    private int secondPart = 0;
    private int width = 0;
    private int height = 0;

    public CustomPieChart(Context context) {
        super(context);
    }

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomPieChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setPartValue(int firstPart, int secondPart) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRect(rectF, paint);
        paint.setStyle(Paint.Style.FILL);
        // firstPart is cast before dividing so the ratio is fractional: parts 1 and 3 give 0.25
        // and angle1 90. With both parts 0 the division is 0f/0, which yields NaN rather than
        // throwing.
        float angle1 = 360 * ((float) firstPart / (firstPart + secondPart));
        float angle2 = 360 - angle1;
        paint.setColor(getResources().getColor(R.color.blue_28));
        canvas.drawArc(rectF, -90, angle1, true, paint);
        paint.setColor(getResources().getColor(R.color.green_06));
        canvas.drawArc(rectF, -90 + angle1, angle2, true, paint);

        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        float radius = rectF.width() / 2;

        // Calculate text positions
        float angle1InRadians = (float) Math.toRadians(-90 + angle1 / 2);
        float angle2InRadians = (float) Math.toRadians(-90 + angle1 + angle2 / 2);
        // The label point is half the radius out along the slice's middle angle, and the radius
        // comes from the width alone. Angle1 90 gives -45 degrees, which puts the first label up
        // and to the right of the centre.
        float textX1 = centerX + (float) (radius * 0.5f * Math.cos(angle1InRadians));
        float textY1 = centerY + (float) (radius * 0.5f * Math.sin(angle1InRadians));
        float textX2 = centerX + (float) (radius * 0.5f * Math.cos(angle2InRadians));
        float textY2 = centerY + (float) (radius * 0.5f * Math.sin(angle2InRadians));

        // Draw text with percentages
        String percentage1 = firstPart + "%";
        String percentage2 = secondPart + "%";
        paint.setColor(getResources().getColor(R.color.white));
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        // Shifts from the target centre to a baseline so the glyphs are vertically centred on the
        // label point.
        float baseline1 = textY1 + fontHeight / 2 - fontMetrics.descent;
        float baseline2 = textY2 + fontHeight / 2 - fontMetrics.descent;

        canvas.drawText(percentage1, textX1, baseline1, paint);
        canvas.drawText(percentage2, textX2, baseline2, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super runs first, then its result is replaced by the spec sizes, which also stores them
        // for onDraw.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }


    /**
     * 测量宽度
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
            width = specSize;

        } else if (specMode == MeasureSpec.EXACTLY) {
            width = specSize;

        } else {
            // All three modes take the spec size, so the width field always equals the offered
            // width, even when the mode is UNSPECIFIED.
            width = specSize;
        }
        return width;
    }

    /**
     * 测量高度
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST) {
            height = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            height = specSize;
        } else {
            height = specSize;
        }

        return height;
    }
}
