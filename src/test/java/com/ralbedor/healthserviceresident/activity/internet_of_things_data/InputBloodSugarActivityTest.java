/*
 * Tests the blood sugar entry screen. It covers the defaults, how choosing a time span moves the
 * value, and saving a value whatever the decimal separator. It also covers pulling a later time
 * back to now when today is picked, and a refused upload. Each test signs in the resident and
 * starts the screen in open, and the saved reading returns as the result's input_data extra.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import android.app.Activity;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.fragment.Screens;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.vo.BSData;
import com.ralbedor.healthserviceresident.widget.ruler.Ruler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InputBloodSugarActivityTest extends Screens {
    private InputBloodSugarActivity activity;

    @Before
    public void open() {
        signIn(RESIDENT);
        activity = start(InputBloodSugarActivity.class, null);
    }

    private String text(int id) {
        return text(activity, id);
    }

    @Test
    public void savesTheReadingAndReturnsIt() {
        assertEquals("录入血糖", text(R.id.toolbar_title));
        assertEquals("随机", text(R.id.tv_timeInterval));
        assertEquals("6.0", text(R.id.tv_sugarvalue));
        click(activity, R.id.tv_timeInterval);
        // Index 1 of the span chooser is 空腹.
        pick(1);
        // 空腹 moves the ruler to 4.0.
        assertEquals("空腹", text(R.id.tv_timeInterval));
        assertEquals("4.0", text(R.id.tv_sugarvalue));

        click(activity, R.id.tv_save);
        assertEquals("上传成功。", awaitToast());
        // On success the screen finishes with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BSData sent = (BSData) shadowOf(activity).getResultIntent().getSerializableExtra("input_data");
        assertEquals(4.0, sent.getBs(), 0);
        assertEquals("空腹", sent.getTestSpan());
        assertEquals("自测", sent.getSource());
        // The test time is today's date, the shown time and zero seconds.
        assertEquals(DateUtil.getNowDateYYYYMMDDString() + " " + text(R.id.tv_time) + ":00", sent.getTestTime());
    }

    @Test
    public void savesTheValueShownWhereDecimalsTakeAComma() {
        Locale before = Locale.getDefault();
        // In German formatting the ruler's 56 is shown as 5,6. The value sent must still be 5.6.
        Locale.setDefault(Locale.GERMANY);
        try {
            ((Ruler) activity.findViewById(R.id.rulerSugar)).scrollTo("56");
            assertEquals("5,6", text(R.id.tv_sugarvalue));
            click(activity, R.id.tv_save);
            assertEquals("上传成功。", awaitToast());
            assertEquals(5.6, ((BSData) shadowOf(activity).getResultIntent().getSerializableExtra("input_data")).getBs(), 0);
        } finally {
            // Restored in finally, even when an assertion fails, so other tests keep the previous
            // default locale.
            Locale.setDefault(before);
        }
    }

    @Test
    public void pickingTodayBringsALaterTimeBackToNow() {
        click(activity, R.id.tv_date);
        // Yesterday comes first so that 23:59 is allowed. Picking today afterwards must pull that
        // later time back to the current minute.
        pickDate(daysFromToday(-1));
        assertEquals(DateUtil.DateToStrFormat(daysFromToday(-1).getTime(), "yyyy年MM月dd日"), text(R.id.tv_date));
        click(activity, R.id.tv_time);
        pick(23, 59);
        assertEquals("23:59", text(R.id.tv_time));

        // Taken before the pick, so the check below also accepts the case where the minute turns
        // during the pick.
        String before = DateUtil.getNowDateHHmmString();
        click(activity, R.id.tv_date);
        pickDate(daysFromToday(0));
        assertEquals(DateUtil.getNowStrDate("yyyy年MM月dd日"), text(R.id.tv_date));
        // The time the pick took: the minute it began, or the next one if the clock turned meanwhile.
        String now = text(R.id.tv_time);
        assertTrue(now, now.equals(before) || now.equals(DateUtil.getNowDateHHmmString()));
    }

    @Test
    public void aRefusedUploadShowsTheServersMessageAndStays() {
        click(activity, R.id.tv_date);
        // Tomorrow puts the test time after now, and the server refuses the upload with its
        // message.
        pickDate(daysFromToday(1));
        click(activity, R.id.tv_save);
        assertEquals("测量时间不能晚于当前时间", awaitToast());
        assertFalse(activity.isFinishing());
        // No dialog is left showing after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
