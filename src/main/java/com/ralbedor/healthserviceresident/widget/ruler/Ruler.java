/*
 * Keeps two values: mark, the whole mark under the centre line that is labelled and reported, and
 * position, a fractional mark that dragging moves smoothly. onTouchEvent turns finger movement
 * into position, rounds it into mark and reports each change, and onDraw lays out the ticks around
 * position. When the finger lifts, position snaps back to mark. scrollTo sets both from text and
 * reports bad input through RulerHandler.error.
 */
package com.ralbedor.healthserviceresident.widget.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;

/**
 * Horizontal ruler dragged under a centre line. Its marks are the value x10, from 0 (0.0) to
 * 3000 (300.0), with a long tick and a label at each whole value; it starts at mark 60 (6.0).
 * Each mark reached is reported to the RulerHandler as markText ("56" for 5.6).
 */
public class Ruler extends View {
    private static final int MIN = 0, MAX = 3000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap, density;
    private int mark = 60;
    private float position = mark;
    private float lastX;
    private boolean resultVisible = true, showInt;
    private RulerHandler handler;

    public Ruler(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // 8dp of screen per mark, e.g. 24px at density 3.
        gap = 8 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setResultVisible(boolean resultVisible) {
        this.resultVisible = resultVisible;
        invalidate();
    }

    /** true shows values as whole numbers ("6"), false with one decimal ("6.0"). */
    public void setShowInt(boolean showInt) {
        this.showInt = showInt;
        invalidate();
    }

    /** The handler is told the current mark at once. */
    public void setRulerHandler(RulerHandler handler) {
        this.handler = handler;
        // The handler must not be null, since it is called at once.
        handler.markText(String.valueOf(mark));
    }

    public void scrollTo(String markText) {
        int m;
        try {
            // Text with a decimal point, e.g. "5.6", fails here and is reported as NOT_A_NUMBER; a
            // null text fails on trim() and is reported the same way.
            m = Integer.parseInt(markText.trim());
        } catch (Exception e) {
            error(RulerError.NOT_A_NUMBER);
            return;
        }
        if (m < MIN || m > MAX) {
            error(RulerError.OUT_OF_RANGE);
            return;
        }
        position = m;
        setMark(m);
    }

    private void error(RulerError re) {
        if (handler != null) {
            handler.error(re);
        }
    }

    private void setMark(int m) {
        // The handler hears only changes, but the view always redraws so the ruler follows
        // position.
        if (m != mark) {
            mark = m;
            if (handler != null) {
                handler.markText(String.valueOf(m));
            }
        }
        invalidate();
    }

    private String value(int m) {
        // Whole numbers truncate, e.g. mark 56 gives "5"; the decimal form uses the default
        // locale's separator.
        return showInt ? String.valueOf(m / 10) : String.format("%.1f", m / 10f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (80 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the value, e.g. 16dp to the left adds 2 marks; the
                // result stays inside 0 to 3000.
                position = Math.max(MIN, Math.min(MAX, position + (lastX - event.getX()) / gap));
                setMark(Math.round(position));
                break;
            default:
                position = mark;
                invalidate();
        }
        // Updated on every event, DOWN included, so the first move is measured from where the
        // finger went down.
        lastX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, h = getHeight();
        // This is the number of marks that fit in half the width, plus one, and the loop draws one
        // more on each side so edge ticks appear while position is fractional. E.g. 720px wide at
        // 24px per mark gives 16, drawing mark-17 to mark+17.
        int half = (int) (cx / gap) + 1;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(density);
        for (int m = Math.max(MIN, mark - half - 1); m <= Math.min(MAX, mark + half + 1); m++) {
            float x = cx + (m - position) * gap;
            float len = m % 10 == 0 ? h * 0.4f : m % 5 == 0 ? h * 0.3f : h * 0.2f;
            canvas.drawLine(x, h, x, h - len, paint);
            if (m % 10 == 0) {
                canvas.drawText(value(m), x, h * 0.5f, paint);
            }
        }
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(cx, h, cx, h * 0.45f, paint);
        if (resultVisible) {
            canvas.drawText(value(mark), cx, h * 0.25f, paint);
        }
    }
}
