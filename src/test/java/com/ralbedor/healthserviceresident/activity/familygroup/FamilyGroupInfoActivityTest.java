/*
 * Checks the family group info screen's stack of blood pressure cards. The front card is the
 * stack's third child, and a fling on the overlay view must put a different view in that place.
 */
package com.ralbedor.healthserviceresident.activity.familygroup;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class FamilyGroupInfoActivityTest extends Screens {

    @Test
    public void showsTheBloodPressureCardsAndAFlingTurnsTheStack() {
        FamilyGroupInfoActivity a = Robolectric.buildActivity(FamilyGroupInfoActivity.class).setup().get();
        ViewGroup stack = (ViewGroup) a.findViewById(R.id.view);
        View front = stack.getChildAt(2);
        assertEquals("收缩压 128 mmHg", ((TextView) ((ViewGroup) front).getChildAt(1)).getText().toString());
        View overlay = a.findViewById(R.id.id_view);
        // Down, move and up, 10 ms apart at x = 100, 300 and 500 and a fixed y, make a quick
        // 400-pixel swipe to the right.
        int[] fling = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, fling[i], 100 + 200 * i, 300, 0));
        }
        assertNotSame(front, stack.getChildAt(2));
    }
}
