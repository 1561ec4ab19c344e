/*
 * Drives the first hospital's booking form, reached from its schedule list. openInfo opens the
 * clinic schedule, taps one half-day and waits for the loading dialog to close. Each test then
 * works the period picker, the card area and the submit button. Cards are put in place beforehand
 * with saveCard under the signed-in user, and the tests sign in with different numbers. A
 * successful booking ends on OrderSuccessActivity and a refused one in a toast.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.content.Intent;
import android.widget.EditText;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.po.tmcard.TmCard;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentInfoActivityTest extends Screens {
    /** The booking of the clinic's morning two days ahead, opened from the schedule list. */
    static AppointmentInfoActivity openInfo() {
        AppointmentScheduleListActivity list = openSchedule(HOSPITAL, "", "", null);
        // The all-days list has two rows per day, morning then afternoon, starting tomorrow, so 14
        // rows cover seven days and row 2 is the morning of inTwoDays().
        waitUntil(() -> rows(list, R.id.recyclerview_schedule_all) == 14);
        clickRow(list, R.id.recyclerview_schedule_all, 2);
        AppointmentInfoActivity info = open(shadowOf(list).getNextStartedActivity());
        awaitLoaded();
        return info;
    }

    @Test
    public void booksThePickedPeriodWithTheDefaultCardAndShowsTheSuccess() {
        signIn("13911150001");
        // Two cards are saved and the second is marked default, so the form shows the default
        // card's number, not the number of the card saved first.
        saveCard("1", "ZF001", false);
        saveCard("2", "ZF002", true);
        AppointmentInfoActivity info = openInfo();
        assertEquals(inTwoDays() + " " + week(inTwoDays()) + "(上午)", text(info, R.id.tv_date));
        assertEquals("张三  ZF002", text(info, R.id.tv_card));
        click(info, R.id.tv_sub_period);
        // The period dialog lists time ranges with their remaining count; item 1 is the second
        // range.
        assertEquals("09:00-10:00  剩余10", pickItem(1));
        click(info, R.id.btn_submit);

        OrderSuccessActivity success = open(awaitStarted(info));
        assertEquals(HOSPITAL + "  心血管内科  ", text(success, R.id.tv_successInfo));
        // The booking number starts with GH followed by the visit date without dashes, so only
        // that prefix is checked.
        assertTrue(text(success, R.id.tv_appointmentNumber).startsWith("GH" + inTwoDays().toString().replace("-", "")));
        assertEquals("09:00-10:00", text(success, R.id.tv_orderTime));
        assertEquals("ZF002", text(success, R.id.tv_treatmentCard));
    }

    @Test
    public void asksForAPeriodFirstThenForACard() {
        signIn("13911150002");
        AppointmentInfoActivity info = openInfo();
        assertEquals("请选择就诊卡", text(info, R.id.tv_card));
        click(info, R.id.btn_submit);
        assertEquals("请选择就诊时段", awaitToast());
        click(info, R.id.tv_sub_period);
        pickItem(0);
        // Clears the first toast so that the next awaitToast reads the message from the second
        // submit.
        ShadowToast.reset();
        click(info, R.id.btn_submit);
        assertEquals("请先添加就诊卡", awaitToast());
    }

    @Test
    public void aCardAddedOnTheCardScreenIsTakenAndCanBeEdited() {
        signIn(RESIDENT);
        AppointmentInfoActivity info = openInfo();
        click(info, R.id.tv_add_card);
        Intent add = shadowOf(info).getNextStartedActivity();
        assertEquals(HOSPITAL, add.getStringExtra("account"));
        EditTreatmentCardActivity edit = open(add);
        ((EditText) edit.findViewById(R.id.et_treat_card)).setText("YB001");
        click(edit, R.id.tv_save);
        // Delivers the edit screen's result code and intent to the form the way a finished
        // activity's result arrives, after which the form shows the new card.
        shadowOf(info).receiveResult(add, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("张三  YB001", text(info, R.id.tv_card));
        click(info, R.id.tv_edit_card);
        assertEquals("YB001", ((TmCard) shadowOf(info).getNextStartedActivity().getSerializableExtra("data")).getTreatmentCard());
    }

    @Test
    public void aPatientWithoutACardBooksButNotTheSameSlotTwice() {
        signIn("13911150003");
        // A null number saves a card of type 2, which the form shows with the no-card label in
        // place of a number.
        saveCard("1", null, true);
        // Both screens open the same slot. The first booking takes it, so the server refuses the
        // second submit and nothing is started.
        AppointmentInfoActivity first = openInfo(), second = openInfo();
        assertEquals("张三  无就诊卡", text(first, R.id.tv_card));
        for (AppointmentInfoActivity info : new AppointmentInfoActivity[]{first, second}) {
            click(info, R.id.tv_sub_period);
            pickItem(0);
        }
        click(first, R.id.btn_submit);
        assertEquals(OrderSuccessActivity.class.getName(), awaitStarted(first).getComponent().getClassName());
        click(second, R.id.btn_submit);
        // Reads the latest toast directly, because the toasts from earlier in this test are never
        // reset.
        waitUntil(() -> "您已预约过该号源，请勿重复预约".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
