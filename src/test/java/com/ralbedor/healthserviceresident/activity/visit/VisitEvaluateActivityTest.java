/*
 * Drives the follow-up rating screen as a notification opens it. Three star bars are set by real
 * touch events, a comment is committed, and a reopened screen must then show the saved rating
 * read-only. A second screen, opened before the commit, shows that the server refuses to rate the
 * same follow-up twice. An unknown id surfaces the server's own message as a toast.
 */
package com.ralbedor.healthserviceresident.activity.visit;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;
import com.ralbedor.healthserviceresident.widget.StarBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.*;

public class VisitEvaluateActivityTest extends Screens {

    /** Opened as the follow-up notification opens it. */
    private static VisitEvaluateActivity openFromNotification(String id) {
        // The follow-up id goes under the screen's own key, while the notification id is a long
        // under a literal key.
        return open(new Intent(RuntimeEnvironment.getApplication(), VisitEvaluateActivity.class)
                .putExtra(VisitEvaluateActivity.EXTRA_KEY_ID, id).putExtra("extra_key_my_notification_id", 7L));
    }

    /** Taps the middle of the n-th star (stars are 24dp with 6dp gaps). */
    private static float tap(VisitEvaluateActivity a, int barId, int n) {
        StarBar bar = (StarBar) a.findViewById(barId);
        float dp = a.getResources().getDisplayMetrics().density;
        // The x is the centre of star n: (n - 1) strides of 30dp plus half a 24dp star. So n = 3
        // lands at 72dp, scaled by density to pixels.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (n - 1) * 30 * dp + 12 * dp, 5, 0));
        return bar.getStarMark();
    }

    @Test
    public void ratesAFollowUpFromItsNotificationThenShowsTheRatingReadOnly() {
        signIn(RESIDENT);
        // Both screens are opened before any rating exists, so second still offers commit after
        // first has rated fv1.
        VisitEvaluateActivity first = openFromNotification("fv1"), second = openFromNotification("fv1");
        EditText info = (EditText) first.findViewById(R.id.et_evaluate_info);
        waitUntil(() -> info.getHint() != null && ((EditText) second.findViewById(R.id.et_evaluate_info)).getHint() != null);
        assertEquals("家庭医生王建国于" + LocalDate.now().minusDays(6) + "对您进行了随访，请您对此随访信息进行确认。如果5天内您没有操作，系统默认确认随访。",
                info.getHint().toString());
        assertEquals(5f, tap(first, R.id.starBar_quality, 5), 0);
        assertEquals(4f, tap(first, R.id.starBar_manner, 4), 0);
        assertEquals(3f, tap(first, R.id.starBar_efficiency, 3), 0);
        info.setText("很耐心");
        click(first, R.id.btn_commit);
        assertEquals("随访评价成功", awaitToast());
        assertTrue(first.isFinishing());

        VisitEvaluateActivity rated = openFromNotification("fv1");
        waitUntil(() -> rated.findViewById(R.id.rlty_visit_title).getVisibility() == View.VISIBLE);
        assertEquals("家庭医生 王建国 的随访", text(rated, R.id.tv_visit_title));
        assertEquals(View.GONE, rated.findViewById(R.id.btn_commit).getVisibility());
        assertEquals("很耐心", text(rated, R.id.et_evaluate_info));
        // The rated bar ignores touches: tapping the first star leaves the mark at 5.
        assertEquals(5f, tap(rated, R.id.starBar_quality, 1), 0);

        // Clears earlier toasts so the next one seen comes from this commit.
        ShadowToast.reset();
        click(second, R.id.btn_commit);
        assertEquals("该随访已评价", awaitToast());
        assertFalse(second.isFinishing());
    }

    @Test
    public void anUnknownFollowUpShowsTheServersMessage() {
        signIn(RESIDENT);
        openFromNotification("fv404");
        assertEquals("随访记录不存在", awaitToast());
    }
}
