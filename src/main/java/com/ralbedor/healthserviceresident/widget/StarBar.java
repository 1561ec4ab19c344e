/*
 * The star outline is built once as a path of one star's size, then drawn five times by
 * translating the canvas. Each star is drawn grey, then drawn gold clipped to its filled fraction.
 * Touches map the x position to a mark through setStarMark, which rounds up when integer marks are
 * on and clamps the mark to 0..5.
 */
package com.ralbedor.healthserviceresident.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five rating stars filled up to the mark (0 to 5); a touch sets the mark at the touched point,
 * rounded up to whole stars when setIntegerMark(true).
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int size, gap;
    private float mark;
    private boolean integerMark;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * density);
        gap = (int) (6 * density);
        float r = size / 2f;
        // Ten points alternate between the outer radius r and the inner radius 0.4 r in 36° steps,
        // starting straight up at -90°.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = r + len * (float) Math.cos(angle);
            float y = r + len * (float) Math.sin(angle);
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    public void setStarMark(float mark) {
        if (integerMark) {
            mark = (float) Math.ceil(mark);
        }
        // Clamps after rounding, so 5.2 becomes 6 and then 5.
        this.mark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return mark;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(COUNT * size + (COUNT - 1) * gap, widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(i * (size + gap), 0);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // Fraction of star i to fill: with mark 2.5, star 2 gets 0.5 and star 3 gets 0.
            float fill = Math.max(0, Math.min(1, mark - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int index = (int) (x / (size + gap));
        // A touch in the gap after a star gives a fraction over 1, which is capped, so the mark is
        // the next whole number. E.g. with size 72, gap 18 and x 100: index 1, (100 - 90) / 72 ≈
        // 0.14, so the mark is ≈ 1.14.
        setStarMark(index + Math.min(1f, (x - index * (size + gap)) / size));
        return true;
    }
}
