/*
 * Follows the second hospital's expert flow down to the order form, using openTimes and pickTime,
 * then submits orders. A success starts OrderSuccessHospitalActivity and remembers the card number
 * in LocalCacheManager for that hospital, and a second submit for the same period is refused. The
 * card lookup screen can also fill the form through its result.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;
import com.ralbedor.healthserviceresident.utils.LocalCacheManager;
import com.ralbedor.healthserviceresident.vo.appointment.MedicalCard;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderInfoActivityTest extends Screens {

    /** The order of Dr Zhang Wei's 09:00-10:00 on weekday(), reached through the time screen. */
    private static OrderInfoActivity openOrder() {
        OrderSelectTimeActivity times = openTimes();
        // Item 1 of the four periods is 09:00-10:00, which the success screen's ticket text relies
        // on.
        pickTime(times, 1);
        return open(shadowOf(times).getNextStartedActivity());
    }

    @Test
    public void submitsTheOrderAndShowsTheSuccess() {
        signIn("13911220001");
        OrderInfoActivity a = openOrder();
        assertEquals("张伟  主任医师", text(a, R.id.tv_expert));
        // label() puts two spaces before the weekday, so the first part of the split is the date
        // alone.
        assertEquals(label(weekday()).split(" ")[0], text(a, R.id.tv_date));
        assertEquals("10", text(a, R.id.tv_clinicFee));
        type(a, R.id.et_person, "张三");
        type(a, R.id.et_orderCardNo, "1000002");
        click(a, R.id.tv_submit);

        OrderSuccessHospitalActivity success = open(awaitStarted(a));
        assertEquals("你已成功预约\n重庆市人民医院  心内科  张伟的号", text(success, R.id.tv_successInfo));
        // Only the shape of the appointment number is checked: all digits.
        assertTrue(text(success, R.id.tv_appointmentNumber).matches("\\d+"));
        assertEquals(label(weekday()), text(success, R.id.tv_orderDate));
        assertEquals("1000002", text(success, R.id.tv_treatmentCard));
        assertTrue(text(success, R.id.tv_ticketDetial).startsWith("请于" + weekday() + " 09:00前"));
        List<MedicalCard> remembered = LocalCacheManager.getInstance().initLocalCache("重庆市人民医院");
        // The new card number is appended at the end of the hospital's remembered cards.
        assertEquals("1000002", remembered.get(remembered.size() - 1).getCardNo());
    }

    @Test
    public void needsACardNumberAndCannotBookTheSamePeriodTwice() {
        signIn("13911220002");
        OrderInfoActivity a = openOrder();
        click(a, R.id.tv_submit);
        assertEquals("请输入就诊卡号", awaitToast());
        type(a, R.id.et_orderCardNo, "1000003");
        click(a, R.id.tv_submit);
        // Waits for the success screen so that the booking exists before the same form is
        // submitted again.
        awaitStarted(a);
        ShadowToast.reset();
        click(a, R.id.tv_submit);
        assertEquals("您已预约过该号源，请勿重复预约", awaitToast());
    }

    @Test
    public void theLookedUpCardFillsTheForm() {
        signIn(RESIDENT);
        OrderInfoActivity a = openOrder();
        click(a, R.id.btn_getCardNo);
        IntentForResult lookup = shadowOf(a).getNextStartedActivityForResult();
        // The lookup is started for result with OrderInfoActivity.GET_MEDICAL_CARD, the request
        // code that receiveResult below hands back.
        assertEquals(OrderInfoActivity.GET_MEDICAL_CARD, lookup.requestCode);
        GetMedicalCardActivity cards = open(lookup.intent);
        assertEquals("张三", text(cards, R.id.et_Name));
        assertEquals("500103195001011234", text(cards, R.id.et_idcard));
        click(cards, R.id.btn_get_medicalCard);
        waitUntil(cards::isFinishing);
        // Delivers the lookup's result to the form, which then fills the person and the card
        // number from the returned card.
        shadowOf(a).receiveResult(lookup.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("张三", text(a, R.id.et_person));
        // The looked-up card number is checked only for its shape: ten digits.
        assertTrue(text(a, R.id.et_orderCardNo).matches("\\d{10}"));
    }
}
