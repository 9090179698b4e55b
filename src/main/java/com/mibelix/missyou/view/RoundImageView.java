/*
 * ImageView that clips its drawing to a centred circle whose diameter is the shorter side.
 */
package com.mibelix.missyou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形ImageView：绘制时裁剪成以较短边为直径的圆
 */
public class RoundImageView extends ImageView {

    /**
     * Reused on each draw so onDraw does not allocate a new path.
     */
    private Path path = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 200x100 view gives radius 50 centred at (100, 50), cropping the left and right sides.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Saving and restoring limits the clip to this draw, so later drawing on the same canvas
        // is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
