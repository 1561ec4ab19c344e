/*
 * Tests the booking history list: two bookings are listed newest first, and a cancel made on the
 * detail screen reaches the list through the detail's result; with no bookings the empty note
 * appears.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.content.Intent;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentHistoryListActivityTest extends Screens {
    private static final int LIST = R.id.recyclerview;

    @Test
    public void listsTheBookingsNewestFirstAndShowsACancelMadeOnTheDetail() throws Exception {
        signIn("13911170001");
        bookClinic(inTwoDays());
        bookExpert();
        AppointmentHistoryListActivity list = openHistory(2);
        // The expert booking was made second, so it is row 0 and the clinic booking is row 1.
        assertEquals("心内科  张伟", rowText(list, LIST, 0, R.id.tv_department));
        assertEquals("已预约", rowText(list, LIST, 1, R.id.tv_state));

        clickRow(list, LIST, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        AppointmentHistoryDetailActivity record = open(detail);
        click(record, R.id.btn_cancel_appointment);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        waitUntil(record::isFinishing);
        // The detail's result goes back under the intent that opened it; the list then reloads,
        // and the test waits for row 1 to show the cancelled state.
        shadowOf(list).receiveResult(detail, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        waitUntil(() -> rowText(list, LIST, 1, R.id.tv_state).equals("已取消"));
    }

    @Test
    public void noBookingsShowTheEmptyNote() {
        signIn("13911170002");
        AppointmentHistoryListActivity list = openHistory(0);
        // With no bookings, the empty view becomes visible.
        waitUntil(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }
}
