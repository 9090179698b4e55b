/*
 * Draws a horizontal ruler under a fixed centre line and keeps a pixel scroll offset that maps
 * linearly onto values from start to end. Major tick i sits at centre + i*interval - offset, so
 * offset 0 puts start under the line and dividerNumber*interval puts end there. Dragging moves and
 * clamps the offset and reports a fractional position; lifting snaps to the nearest major tick and
 * reports its index. Setters redraw but never reset the offset.
 */
package com.mibelix.missyou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * 横向刻度尺：start 到 end 分成 dividerNumber 格，每格一个大刻度（mark，带数值）和中间一个小刻度（normal），
 * 相邻大刻度间隔 interval 像素。拖动时回调 onScroll(格位置, 数值)，松手后对齐到最近的大刻度并回调
 * onSelect(格序号, 数值)。中线所指即当前值。
 */
public class RulerView extends View {

    private int dividerNumber = 10;
    private double start = 0;
    private double end = 100;
    /**
     * Pixels between major ticks. At 0, no scroll positions are reported and every release selects
     * index 0.
     */
    private int interval = 60;
    private int markColor = 0xFFFF5A3C;
    private int markWidth = 2;
    private int normalColor = 0xFF999999;
    private int normalWidth = 1;
    /**
     * Height of minor ticks; major ticks are drawn twice as tall, with their labels below.
     */
    private int normalLenght = 20;
    private int textColor = 0xFF999999;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset;//当前滚动的像素
    /**
     * X position of the previous touch event, so each move adds only the change since the last
     * one.
     */
    private float lastX;
    private OnScrollListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gives labels a 12sp size before the first draw.
        setTextSize(12);
    }

    public void setDividerNumber(int dividerNumber) {
        this.dividerNumber = dividerNumber;
        invalidate();
    }

    public void setStart(double start) {
        this.start = start;
        invalidate();
    }

    public void setEnd(double end) {
        this.end = end;
        invalidate();
    }

    public void setInterval(int interval) {
        this.interval = interval;
        invalidate();
    }

    public void setMarkColor(int markColor) {
        this.markColor = markColor;
        invalidate();
    }

    public void setMarkWidth(int markWidth) {
        this.markWidth = markWidth;
        invalidate();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    public void setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
        invalidate();
    }

    public void setNormalLenght(int normalLenght) {
        this.normalLenght = normalLenght;
        invalidate();
    }

    /**
     * 文字大小（sp）
     */
    public void setTextSize(int textSize) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Value covered by one major step. For example, start 0, end 100 and 10 divisions give 10;
     * zero divisions return 0 instead of dividing by zero.
     */
    private double unit() {
        return dividerNumber > 0 ? (end - start) / dividerNumber : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        float bottom = getHeight();
        // "0.##" drops trailing zeros, so 10.0 prints "10" and 12.5 prints "12.5".
        DecimalFormat format = new DecimalFormat("0.##");
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= dividerNumber; i++) {
            // With width 400, interval 60 and offset 120, tick 2 lands at 200, under the centre
            // line, and tick 0 lands at 80.
            float x = center + i * interval - offset;
            // 大刻度
            paint.setColor(markColor);
            paint.setStrokeWidth(markWidth);
            canvas.drawLine(x, 0, x, normalLenght * 2, paint);
            // The label baseline sits one and a half text heights below the bottom of the major
            // tick.
            canvas.drawText(format.format(start + i * unit()), x, normalLenght * 2 + textPaint.getTextSize() * 1.5f, textPaint);
            // 两个大刻度中间的小刻度
            if (i < dividerNumber) {
                paint.setColor(normalColor);
                paint.setStrokeWidth(normalWidth);
                // Minor tick at the midpoint, half as tall as a major tick; there is none after
                // the last major tick.
                canvas.drawLine(x + interval / 2f, 0, x + interval / 2f, normalLenght, paint);
            }
        }
        // 中间指示线
        paint.setColor(markColor);
        // The centre line is drawn last, at twice the major width and full height, so it covers
        // the ticks.
        paint.setStrokeWidth(markWidth * 2);
        canvas.drawLine(center, 0, center, bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops a parent such as a scroll view from taking over the drag once it has
                // started.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left increases the offset, bringing higher values under the
                // centre line.
                offset += lastX - event.getX();
                lastX = event.getX();
                // 不超出两端
                offset = Math.max(0, Math.min(offset, dividerNumber * interval));
                invalidate();
                if (listener != null && interval > 0) {
                    // The position is fractional. Offset 150 with interval 60 gives 2.5, which is
                    // 25 for 0 to 100 in 10 steps.
                    double mark = offset / interval;
                    listener.onScroll(mark, start + mark * unit());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds half up, so 150 / 60 = 2.5 selects 3 and the offset snaps to 180.
                int select = interval > 0 ? Math.round(offset / interval) : 0;
                offset = select * interval;
                invalidate();
                if (listener != null) {
                    listener.onSelect(select, start + select * unit());
                }
                break;
        }
        // Consuming every event, including DOWN, makes MOVE and UP arrive here.
        return true;
    }

    public interface OnScrollListener {
        void onScroll(double mark, double fract);

        void onSelect(int select, double fract);
    }
}
