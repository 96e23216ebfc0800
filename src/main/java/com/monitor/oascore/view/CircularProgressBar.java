/*
 * Draws a ring progress indicator: a grey full circle with a dark arc on top that starts at the
 * top and sweeps clockwise in proportion to progress. onSizeChanged stores the width, and
 * setProgress stores the fraction and invalidates. onDraw builds both centre coordinates and the
 * radius from that width alone, so the ring is sized to the view's width.
 */
package com.monitor.oascore.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.monitor.oascore.R;
import com.monitor.oascore.utils.Logger;

public class CircularProgressBar extends View {
    private float progress = 0f; // 进度，取值 0 到 1
    private Paint progressPaint;
    private int width;

    public CircularProgressBar(Context context) {
        super(context);
        init();
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_main_play);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3f);
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.e("init-getWidth-onDraw:" + getWidth());
        float centerX = width / 2;
        float centerY = width / 2;
        // Half the width less 2px keeps the 3px stroke, which straddles the path, inside the view:
        // width 100 gives radius 48, with ink reaching out to 49.5.
        float radius = width / 2f - 2f;

        // 绘制背景圆环
        progressPaint.setColor(Color.parseColor("#C6C9D0"));
        canvas.drawCircle(centerX, centerY, radius, progressPaint);

        // 绘制进度圆环
        progressPaint.setColor(Color.parseColor("#3D465A"));
        // Progress 0.25 sweeps 90 degrees, from the top to the right. Progress is not clamped, and
        // zero or less skips the arc entirely.
        if (progress > 0) {
            float startAngle = -90f; // 起始角度
            float sweepAngle = progress * 360f; // 扫过的角度
            RectF rect = new RectF(width / 2 - radius, width / 2 - radius, width / 2 + radius, width / 2 + radius);
            canvas.drawArc(rect, startAngle, sweepAngle, false, progressPaint);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
