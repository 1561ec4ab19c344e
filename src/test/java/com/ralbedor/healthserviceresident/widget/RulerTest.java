/*
 * Checks the Ruler widget through a handler that records every mark text and error in order.
 * Scrolling or dragging reports each mark the ruler passes, and input that is not a whole number,
 * or is out of range, is reported as an error.
 */
package com.ralbedor.healthserviceresident.widget;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ralbedor.healthserviceresident.widget.ruler.Ruler;
import com.ralbedor.healthserviceresident.widget.ruler.RulerError;
import com.ralbedor.healthserviceresident.widget.ruler.RulerHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RulerTest {
    private Ruler ruler;
    /**
     * Mark texts received by the handler, in the order they arrived.
     */
    private final List<String> marks = new ArrayList<>();
    /**
     * Errors received by the handler, in the order they arrived.
     */
    private final List<RulerError> errors = new ArrayList<>();

    @Before
    public void setUp() {
        ruler = new Ruler(RuntimeEnvironment.getApplication(), null);
        // The ruler is given a parent layout before touches are dispatched to it.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(ruler);
        ruler.setRulerHandler(new RulerHandler() {
            @Override
            public void error(RulerError re) {
                errors.add(re);
            }

            @Override
            public void markText(String text) {
                marks.add(text);
            }
        });
    }

    @Test
    public void reportsTheMarkItScrollsOrIsDraggedTo() {
        // Marks are given as whole tenths, so "56" stands for 5.6.
        ruler.scrollTo("56");
        // One mark gap is 8 dp converted to pixels. Dragging left by ten gaps moves the ruler ten
        // marks, from 56 to 66.
        float gap = 8 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        touch(MotionEvent.ACTION_DOWN, 500);
        touch(MotionEvent.ACTION_MOVE, 500 - 10 * gap);
        touch(MotionEvent.ACTION_UP, 500 - 10 * gap);
        // The handler hears the start mark 60 (6.0), then 56 (5.6), then each mark of the drag.
        assertEquals("60", marks.get(0));
        assertEquals("56", marks.get(1));
        assertEquals("66", marks.get(marks.size() - 1));
    }

    @Test
    public void refusesMarksThatAreNoNumberOrOutOfRange() {
        // Text with a decimal point is refused as not a number, and 3001 as out of range. The -1
        // makes the third error, whose kind is not checked.
        ruler.scrollTo("5.6");
        ruler.scrollTo("3001");
        ruler.scrollTo("-1");
        assertEquals(3, errors.size());
        assertEquals(RulerError.NOT_A_NUMBER, errors.get(0));
        assertEquals(RulerError.OUT_OF_RANGE, errors.get(1));
        // Only the start mark reaches the handler, because none of the three calls moves the
        // ruler.
        assertEquals(1, marks.size());
    }

    private void touch(int action, float x) {
        long t = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes the down time, event time, action, x, y and meta state. Each
        // event is built fresh and recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, 10, 0);
        ruler.dispatchTouchEvent(e);
        e.recycle();
    }
}
