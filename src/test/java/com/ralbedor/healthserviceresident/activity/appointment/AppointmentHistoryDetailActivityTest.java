/*
 * Tests the booking detail screen, always reached by clicking row 0 of the history list that lists
 * one booking. Each test signs in with its own phone number, so bookings made by one test stay out
 * of another's history. The tests cover dismissing and confirming a cancel, a cancel made
 * meanwhile from a second screen, the five o'clock rule for next-day bookings, and navigating with
 * a map app.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.app.Activity;
import android.app.Dialog;

import com.cq.mandala.healthserviceresident.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalTime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentHistoryDetailActivityTest extends Screens {

    /** The detail of the only booking, opened from the history list. */
    private static AppointmentHistoryDetailActivity openOnlyRecord() {
        AppointmentHistoryListActivity list = openHistory(1);
        clickRow(list, R.id.recyclerview, 0);
        // The detail screen is built from the intent that the row click started.
        return open(shadowOf(list).getNextStartedActivity());
    }

    /**
     * When the screen shows no new dialog, this returns the previous latest dialog; tests compare
     * identities to tell whether the cancel prompt opened.
     */
    private static Dialog confirmCancel(AppointmentHistoryDetailActivity a) {
        click(a, R.id.btn_cancel_appointment);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsAClinicBookingAndLeavingWithoutCancellingSaysSo() throws Exception {
        signIn("13911180001");
        bookClinic(inTwoDays());
        AppointmentHistoryDetailActivity a = openOnlyRecord();
        assertEquals("普通号", text(a, R.id.tv_registerType));
        assertEquals("已预约", text(a, R.id.tv_state));
        Dialog dialog = confirmCancel(a);
        assertEquals("您确定取消本次预约挂号吗？", text(dialog, R.id.tv_tip));
        // Dismissing the prompt and going back still sets RESULT_OK, with isCancelOrder false; the
        // default of true would fail if the extra were missing.
        dialog.findViewById(R.id.btn_cancel).performClick();
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("isCancelOrder", true));
    }

    @Test
    public void cancelsAnExpertBookingOfTheSecondHospitalOnce() throws Exception {
        signIn("13911180002");
        bookExpert();
        AppointmentHistoryDetailActivity a = openOnlyRecord();
        assertEquals("专家号：", text(a, R.id.tv_registerType));
        assertEquals("张伟 主任医师", text(a, R.id.tv_expert));
        confirmCancel(a).findViewById(R.id.btn_submit).performClick();
        waitUntil(a::isFinishing);
        // The default here is false, so only an extra set to true passes.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isCancelOrder", false));
        AppointmentHistoryDetailActivity cancelled = openOnlyRecord();
        assertEquals("已取消", text(cancelled, R.id.tv_state));
        Dialog before = ShadowDialog.getLatestDialog();
        // For a cancelled booking the cancel button opens no new prompt, so the latest dialog is
        // unchanged.
        assertSame(before, confirmCancel(cancelled));
    }

    @Test
    public void aBookingCancelledMeanwhileShowsTheServersMessage() throws Exception {
        signIn("13911180003");
        bookClinic(inTwoDays());
        // Two detail screens are opened on the same booking; after the first cancels it,
        // confirming on the second toasts the server's message and leaves that screen open.
        AppointmentHistoryDetailActivity first = openOnlyRecord(), second = openOnlyRecord();
        confirmCancel(first).findViewById(R.id.btn_submit).performClick();
        waitUntil(first::isFinishing);
        confirmCancel(second).findViewById(R.id.btn_submit).performClick();
        assertEquals("该预约已取消", awaitToast());
        assertFalse(second.isFinishing());
    }

    @Test
    public void aBookingForTomorrowCanBeCancelledUntilFiveToday() throws Exception {
        awayFromEdges(17);
        signIn("13911180004");
        bookClinic(LocalDate.now().plusDays(1));
        AppointmentHistoryDetailActivity a = openOnlyRecord();
        Dialog before = ShadowDialog.getLatestDialog();
        // Before 17:00 the cancel prompt opens, so a new dialog appears; from 17:00 on, none does.
        assertEquals(LocalTime.now().getHour() < 17, before != confirmCancel(a));
    }

    @Test
    public void navigatesToTheHospitalWithAMapApp() throws Exception {
        signIn("13911180005");
        bookClinic(inTwoDays());
        AppointmentHistoryDetailActivity a = openOnlyRecord();
        installBaiduMap();
        click(a, R.id.btn_navigation);
        // With the map app installed, it is the first choice in the navigation list, and choosing
        // it starts a direction URI with the hospital's coordinates and name.
        assertEquals("百度地图", pickItem(0));
        String uri = shadowOf(a).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("baidumap://map/direction?destination=latlng:29.5337,106.51|name:重庆医科大学附属第一医院"));
    }
}
