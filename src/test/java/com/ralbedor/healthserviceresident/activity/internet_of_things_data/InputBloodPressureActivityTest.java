/*
 * Tests the blood pressure entry screen. It covers the starting values, the heart rate row that a
 * toggle shows and hides, saving the reading the rulers show, and a reading the server refuses.
 * Each test signs in the resident and starts the screen in open. The saved reading comes back as
 * the result's input_data extra.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import android.app.Activity;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.fragment.Screens;
import com.ralbedor.healthserviceresident.vo.BPData;
import com.ralbedor.healthserviceresident.widget.ruler.Ruler;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class InputBloodPressureActivityTest extends Screens {
    private InputBloodPressureActivity activity;

    @Before
    public void open() {
        signIn(RESIDENT);
        activity = start(InputBloodPressureActivity.class, null);
    }

    private String text(int id) {
        return text(activity, id);
    }

    @Test
    public void savesTheReadingAndLeavesOutAHiddenHeartRate() {
        assertEquals("录入血压", text(R.id.toolbar_title));
        assertEquals("120", text(R.id.tv_highvalue));
        assertEquals("80", text(R.id.tv_lowvalue));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_heartRate).getVisibility());
        // The first tap shows the heart rate row at 75 and flips the label. The second tap hides
        // the row again.
        click(activity, R.id.ll_addOrDelete);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_heartRate).getVisibility());
        assertEquals("删除心率", text(R.id.tv_addOrDelete));
        assertEquals("75", text(R.id.tv_heartRate));
        click(activity, R.id.ll_addOrDelete);
        assertEquals("添加心率", text(R.id.tv_addOrDelete));
        ((Ruler) activity.findViewById(R.id.rulerHigh)).scrollTo("1350");

        // The high ruler was moved to 1350, which is saved as 135. The hidden heart rate is sent
        // as 0.
        click(activity, R.id.tv_save);
        assertEquals("上传成功。", awaitToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BPData sent = (BPData) shadowOf(activity).getResultIntent().getSerializableExtra("input_data");
        assertEquals(135, sent.getHigh());
        assertEquals(80, sent.getLow());
        assertEquals(0, sent.getHeartRate());
        assertEquals("自测", sent.getSource());
    }

    @Test
    public void aRefusedReadingShowsTheServersMessageAndStays() {
        ((Ruler) activity.findViewById(R.id.rulerLow)).scrollTo("1300");
        // With the low ruler moved to 1300, the server refuses the reading and its message is
        // shown. The screen stays open.
        click(activity, R.id.tv_save);
        assertEquals("血压值不正确", awaitToast());
        assertFalse(activity.isFinishing());
    }
}
