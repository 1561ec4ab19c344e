/*
 * Runs MyCountTimer on a bare TextView and advances the main looper's clock instead of waiting. At
 * 30 seconds the view is disabled and shows a countdown text. By 61 seconds it is enabled again
 * with its original text.
 */
package com.ralbedor.healthserviceresident.widget;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// A plain application: the app's one starts the IM SDK, whose service callbacks fail under a long idle.
@Config(application = Application.class)
public class MyCountTimerTest {

    @Test
    public void buttonIsDisabledWhileCountingThenEnabledWithItsText() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        new MyCountTimer(button, -1, -1).start();

        // idleFor moves the looper's clock forward and runs every message that falls due, so the
        // ticks happen without real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));

        // The view is checked again 61 seconds after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
