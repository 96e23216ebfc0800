/*
 * Draws a slide-to-verify puzzle: a picture band holding a target outline and a movable piece, and
 * below it a rounded bar with a knob and hint text. init decodes the bitmaps and derives every
 * vertical position from their sizes and fixed dp insets, while onMeasure and onLayout supply the
 * width. Dragging inside the bar moves the knob and the piece together. Releasing with the piece's
 * left edge within 10px of viewWidth - topSlideRawOff - topSlideWidth sets reDraw, which switches
 * onDraw to the success look and calls the listener.
 */
package com.monitor.oascore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.monitor.oascore.R;
import com.monitor.oascore.listener.OnViewVerifyListener;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Utility;

public class SliderView extends View {

    private Bitmap bgBitmap;
    private Bitmap topBitmapSlide;
    private Bitmap topBitmapSlide1;

    private Bitmap icon_slide_bar2;
    private int viewWidth;
    private int viewHeight;
    private int topBgHeight;
    private float topSlideWidth;
    private int topSlideHeight;
    private int bottomBgStartHeight;
    private int bottomBgHeight;
    private int bottomSlideWidth;
    private int bottomSlideHeight;
    private float spToPx;
    private float textWidth;
    private float textHeight;
    private float textWidth2;
    private float textHeight2;
    /**
     * Becomes true on a successful release. Nothing in this class sets it back, so the success
     * state persists and new drags are ignored.
     */
    private boolean reDraw;
    private int bottomSlideY;
    private float topSlideX;
    /**
     * The knob's left edge in px, starting at bottomSlideOffset. It and topSlideX change by the
     * same amounts while dragging.
     */
    private float slideX1 = Utility.dp2Px(3);
    private final int bottomSlideOffset = Utility.dp2Px(3);
    private final int bottomToTopOff = Utility.dp2Px(21);
    private int bottomBgWidth;
    private final int bottomRawBgHeight = Utility.dp2Px(40);
    /**
     * This inset sets the piece's start x and the outline's distance from the right edge. It is
     * also the extra space added below the bar in the initial height.
     */
    private final int topSlideRawOff = Utility.dp2Px(34);

    private int slideHeight1;

    private final String text1 = "请按住滑块，完成拼图", text2 = "验证成功";
    private OnViewVerifyListener onViewVerifyListener;

    public SliderView(Context context) {
        super(context);
        init();
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // 12sp converted to px plus 0.5. It stays a float, so with scaledDensity 3 the text size
        // is 36.5.
        spToPx = 12 * getResources().getDisplayMetrics().scaledDensity + 0.5f;
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_slide_bg);
        topBgHeight = bgBitmap.getHeight();
        topBitmapSlide = BitmapFactory.decodeResource(getResources(), R.drawable.icon_slide_bar);
        topBitmapSlide1 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_slide_raw_bar);
        topSlideWidth = topBitmapSlide.getWidth();

        icon_slide_bar2 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_slide_bar2);
        bottomSlideWidth = icon_slide_bar2.getWidth();
        bottomSlideHeight = icon_slide_bar2.getHeight();

        // The bar's top sits bottomToTopOff below the picture band, and bottomBgHeight is the
        // bar's bottom edge, not its height.
        bottomBgStartHeight = topBgHeight + bottomToTopOff;
        bottomBgHeight = bottomBgStartHeight + bottomRawBgHeight;

        topSlideX = topSlideRawOff;
        // Centres the knob in the bar: a 120px bar with a 60px knob puts it 30px below the bar's
        // top. Integer division drops odd halves.
        bottomSlideY = bottomBgStartHeight + (bottomRawBgHeight / 2 - bottomSlideHeight / 2);

        Logger.e("viewWidth:" + viewWidth);
        Logger.e("topBgHeight:" + topBgHeight);
        Logger.e("topSlideWidth:" + topSlideWidth);
        Logger.e("bottomRawBgHeight:" + bottomRawBgHeight);
        Logger.e("Utility.dp2Px(34):" + Utility.dp2Px(34));
        Logger.e("bottomSlideWidth:" + bottomSlideWidth);
        Logger.e("bottomSlideHeight:" + bottomSlideHeight);
        Logger.e("bottomBgHeight:" + bottomBgHeight);
        Logger.e("bottomBgStartHeight:" + bottomBgStartHeight);
        Logger.e("bottomSlideY:" + bottomSlideY);
        // Initial height used by onMeasure; onLayout later replaces it with the measured height.
        viewHeight = bottomBgHeight + topSlideRawOff;
    }

    public void setOnViewVerifyListener(OnViewVerifyListener onViewVerifyListener) {
        this.onViewVerifyListener = onViewVerifyListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        //上方背景图案
        Rect srcRect = new Rect(0, 0, bgBitmap.getWidth(), topBgHeight);
        // The picture is stretched horizontally to the view width but keeps its own height.
        Rect dstRect = new Rect(0, 0, viewWidth, topBgHeight);

        //未验证：绘制滑块与提示
        if (!reDraw) {
            canvas.drawBitmap(bgBitmap, srcRect, dstRect, paint);
            // The outline is placed topSlideRawOff from the right edge, and both bitmaps are
            // centred vertically using the piece's height.
            canvas.drawBitmap(topBitmapSlide1, viewWidth - topSlideRawOff - topBitmapSlide1.getWidth(), (topBgHeight / 2 - topBitmapSlide.getHeight() / 2), paint);
            canvas.drawBitmap(topBitmapSlide, topSlideX, (topBgHeight / 2 - topBitmapSlide.getHeight() / 2), paint);
            paint.setColor(Color.parseColor("#EAEAEA"));
            canvas.drawRoundRect(0, bottomBgStartHeight, viewWidth, bottomBgHeight, 60, 60, paint);
            paint.setColor(Color.parseColor("#8F99A9"));
            paint.setTextSize(spToPx);
            // Zero means not yet measured, so the hint text is measured only on the first
            // unverified draw.
            if (textWidth == 0) {
                textWidth = paint.measureText(text1);
                Rect bounds = new Rect();
                // 获取文字的边界框
                paint.getTextBounds(text1, 0, text1.length(), bounds);
                // 获取字体的高度信息
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // 固定文字高度加上底部下沉值
                textHeight = bounds.height() + fontMetrics.descent;
                Logger.e("textWidth:" + textWidth);
                Logger.e("textHeight:" + textHeight);
            }
            // Centred horizontally, with the baseline textHeight above the bar's bottom edge.
            canvas.drawText(text1, 0, text1.length(), viewWidth / 2 - textWidth / 2, bottomBgStartHeight + bottomRawBgHeight - textHeight, paint);
            canvas.drawBitmap(icon_slide_bar2, slideX1, (bottomSlideY), paint);
        }
        //验证成功后重新绘制
        else {
            canvas.drawBitmap(bgBitmap, srcRect, dstRect, paint);
            paint.setColor(Color.parseColor("#0DBEA2"));
            canvas.drawRoundRect(0, bottomBgStartHeight, viewWidth, bottomBgHeight, 60, 60, paint);
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setTextSize(spToPx);
            // Unlike the hint, the success text is measured on every draw.
            textWidth2 = paint.measureText(text2);
            Rect bounds = new Rect();
            // 获取文字的边界框
            paint.getTextBounds(text2, 0, text2.length(), bounds);
            // 获取字体的高度信息
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // 固定文字高度加上底部下沉值
            textHeight2 = bounds.height() + fontMetrics.descent;
            Logger.e("textWidth:" + textWidth2);
            Logger.e("textHeight:" + textHeight2);
            canvas.drawText(text2, 0, text2.length(), viewWidth / 2 - textWidth2 / 2, bottomBgStartHeight + bottomRawBgHeight - textHeight2, paint);
            // The knob is pinned to the bar's right end, bottomSlideOffset from the edge.
            canvas.drawBitmap(icon_slide_bar2, viewWidth - bottomSlideWidth - bottomSlideOffset, bottomSlideY, paint);
        }
    }


    /**
     * Last x and y of the active press. Positive values mean a press that started in the bar, 0 a
     * press elsewhere and -1 a press after success.
     */
    float downX = 0;
    float downY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.e("onTouchEvent:" + downX + "|event.getY():" + event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!reDraw) {
                // Only presses inside the bar's vertical span start a drag.
                if (event.getY() >= topBgHeight + bottomToTopOff && event.getY() < bottomBgHeight) {
                    downX = event.getX();
                    downY = event.getY();
                    Logger.e("downX:" + downX);
                    Logger.e("downY:" + downY);
                } else {
                    downX = 0;
                    downY = 0;
                }
            } else {
                downX = -1f;
                downY = -1f;
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (downX > 0 && downY > 0) {
                Logger.e("moveX:" + event.getX());
                if (event.getX() >= 0 && event.getX() <= viewWidth) {
                    // Both pieces shift by the step since the last recorded x, so the piece tracks
                    // the knob one-to-one. Storing the current x makes each move add only its new
                    // step. Positions update even when the check below skips invalidate.
                    slideX1 = event.getX() - downX + slideX1;
                    topSlideX = event.getX() - downX + topSlideX;
                    downX = event.getX();

                    // A redraw happens only while the knob stays bottomSlideOffset inside the bar
                    // ends and the piece stays inside the band.
                    if (slideX1 > bottomSlideOffset && slideX1 < (viewWidth - bottomSlideWidth - bottomSlideOffset)) {
                        Logger.e("slideX1:" + slideX1);
                        if (topSlideX <= viewWidth - topSlideWidth) {
                            Logger.e("topSlideX:" + topSlideX);
                            invalidate();
                        }
                    }
                }

            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Success window for the piece's left edge. For example, viewWidth 1000,
            // topSlideRawOff 102 and topSlideWidth 150 accept values above 738 and up to 758. A
            // release outside it leaves both pieces where they are.
            if ((topSlideX > (viewWidth - topSlideRawOff - 10 - topSlideWidth)) && topSlideX <= (viewWidth - topSlideRawOff + 10 - topSlideWidth)) {
                // Set before invalidate so the next draw shows the success state. The listener is
                // told after that, and only if one is set.
                reDraw = true;
                invalidate();
                if (onViewVerifyListener != null) {
                    onViewVerifyListener.viewVerify();
                }
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);

        // With a bounded width the view takes the offered width and its own computed height. An
        // UNSPECIFIED width falls back to super's measurement.
        if (widthSpecMode != MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(widthSpecSize, viewHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // viewWidth stays 0 until this first layout, so drawing and the touch limits depend on
        // layout having run.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        Logger.e("viewWidth:" + viewWidth);
        Logger.e("viewHeight:" + viewHeight);
    }
}
