/*
 * Checks the sugar period picker when the server refuses the change. The callback receives false,
 * the server's message is shown as a toast, and the label keeps its old period.
 */
package com.ralbedor.healthserviceresident.utils;

import android.app.Activity;
import android.widget.TextView;

import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.vo.BSData;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class HealthDataManagerTest extends AppTest {

    @Test
    public void aRejectedChangeKeepsThePeriodAndShowsTheServersMessage() {
        signIn(RESIDENT);
        BSData unknown = new BSData();
        // No stored reading has this submit time, so the server answers that the record does not
        // exist.
        unknown.setSubmitTime("2000-01-01 00:00:00");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TextView span = new TextView(a);
        span.setText("随机");
        // A one-element array lets the lambda store the callback's value, since a lambda cannot
        // assign to a local variable.
        final Boolean[] result = new Boolean[1];
        HealthDataManager.getInstance().showSugarPickerPopWindow(a, span, unknown, ok -> result[0] = ok);
        // Choosing the third item asks the server to change the period; the asserts below run on
        // its refusal.
        pick(2);
        assertEquals("记录不存在", awaitToast());
        assertEquals(false, result[0]);
        assertEquals("随机", span.getText().toString());
    }
}
