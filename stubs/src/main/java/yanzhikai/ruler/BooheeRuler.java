// Small working replacement for the ruler library's BooheeRuler (library not served here): a
// horizontal scale from minScale to maxScale, one tick per whole unit; dragging moves the scale
// under the centre indicator and reports each whole value it reaches through the RulerCallback;
// setCurrentScale always reports.
package yanzhikai.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BooheeRuler extends View {
    private int minScale = 0;
    private int maxScale = 100;
    private float currentScale = 0;
    private int reportedScale = Integer.MIN_VALUE;
    private RulerCallback callback;
    private float lastX;
    private final float density;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BooheeRuler(Context context, AttributeSet attrs) {
        // The library's own XML attributes for range, colours and spacing are not read; only the
        // setters and the fixed values below apply.
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        indicatorPaint.setStrokeWidth(3 * density);
    }

    public void setMinScale(int minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
    }

    /** Puts the current scale back inside the range and redraws. */
    public void refreshRuler() {
        currentScale = clamp(currentScale);
        invalidate();
    }

    public void setCurrentScale(float scale) {
        currentScale = clamp(scale);
        invalidate();
        reportedScale = Integer.MIN_VALUE;
        report();
    }

    public void setCallback(RulerCallback callback) {
        this.callback = callback;
    }

    private float clamp(float scale) {
        return Math.max(minScale, Math.min(Math.max(minScale, maxScale), scale));
    }

    private void report() {
        int whole = Math.round(currentScale);
        if (whole != reportedScale) {
            reportedScale = whole;
            if (callback != null) {
                callback.onScaleChanging(whole);
            }
        }
    }

    private float spacing() {
        return 12 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (300 * density), widthMeasureSpec),
                resolveSize((int) (70 * density), heightMeasureSpec));
    }

    /**
     * No fling: on release the scale stops at the nearest whole value, while the library scrolls
     * on with inertia.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                currentScale = clamp(currentScale + (lastX - event.getX()) / spacing());
                lastX = event.getX();
                invalidate();
                report();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手后停在整刻度上
                currentScale = Math.round(currentScale);
                invalidate();
                report();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float h = getHeight();
        for (int i = minScale; i <= maxScale; i++) {
            float x = cx + (i - currentScale) * spacing();
            if (x < -spacing() || x > getWidth() + spacing()) {
                continue;
            }
            float len = i % 10 == 0 ? h * 0.45f : i % 5 == 0 ? h * 0.32f : h * 0.2f;
            canvas.drawLine(x, 0, x, len, tickPaint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(i), x, h * 0.45f + textPaint.getTextSize() * 1.2f, textPaint);
            }
        }
        canvas.drawLine(cx, 0, cx, h * 0.55f, indicatorPaint);
    }
}
