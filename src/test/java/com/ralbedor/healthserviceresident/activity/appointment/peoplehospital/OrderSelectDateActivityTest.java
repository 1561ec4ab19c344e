/*
 * Drives the date-selection screen of the hospital appointment flow. A signed-in resident opens it
 * from a clinic type, and the screen loads the clinics or doctors for one day and half-day.
 * Tapping a row starts the next screen with that row's parameters as JSON. It also records the
 * chosen date and half-day in the shared OrderUserInfo singleton. The first case uses the default
 * day and half-day; the second picks both from the popup.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;
import com.google.gson.JsonObject;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.ArrangeDepartment;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.OrderUserInfo;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalTime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderSelectDateActivityTest extends Screens {
    private static final int LIST = R.id.recyclerview_doctor;

    @Test
    public void showsTomorrowsClinicsOfThisHalfDayAndAPickedClinicOpensItsTimes() {
        // awayFromEdges(12) is called before the hour is read, because the expected half-day below
        // flips at 12.
        awayFromEdges(12);
        signIn("13911200001");
        OrderSelectDateActivity a = openDates(R.id.llty_normal);
        // Hours 0 to 11 expect the morning label and 12 to 23 the afternoon one; at 11:59 the
        // screen should read 上午.
        String half = LocalTime.now().getHour() < 12 ? "上午" : "下午";
        assertEquals("内科—普通号", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        // The default is tomorrow at the current half-day, joined to the day label by one space.
        assertEquals(label(LocalDate.now().plusDays(1)) + " " + half, text(a, R.id.tv_date));
        // The list fills after the screen opens, so rows are read only once it holds one.
        waitUntil(() -> rows(a, LIST) == 1);
        assertEquals("内科普通门诊", rowText(a, LIST, 0, R.id.tv_doctor_name));
        clickRow(a, LIST, 0);
        // The clinic row passes its parameters as a serialized JSON extra named data.
        JsonObject params = json(shadowOf(a).getNextStartedActivity().getSerializableExtra("data"));
        assertEquals("C01", params.get("ClinicDeptId").getAsString());
        // Later screens read the half-day from the singleton, so it must match the label shown
        // here.
        assertEquals(half, OrderUserInfo.getInstance().getOrderAMOrPM());
    }

    @Test
    public void aChosenHalfDayShowsItsDoctorsAndAPickedDoctorOpensHisTimes() {
        signIn("13911200002");
        OrderSelectDateActivity a = openDates(R.id.llty_expert);
        LocalDate day = days(1, 2, 3, 4, 5).get(0);
        click(a, R.id.tv_selectDate);
        assertEquals("取消", text(a, R.id.tv_selectDate));
        // Opening the popup turns the select button into a cancel label until a choice is made.
        clickPopup(label(day), "下午");
        assertEquals(label(day) + " 下午", text(a, R.id.tv_date));
        assertEquals("选择时间", text(a, R.id.tv_selectDate));
        waitUntil(() -> rows(a, LIST) == 1);
        assertEquals("张伟", rowText(a, LIST, 0, R.id.tv_doctor_name));
        clickRow(a, LIST, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderSelectTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("X01", json(next.getSerializableExtra("data")).get("DoctId").getAsString());
        // The department travels as a second extra, data2, beside the doctor's JSON.
        assertEquals("P01", ((ArrangeDepartment) next.getSerializableExtra("data2")).getId());
        OrderUserInfo order = OrderUserInfo.getInstance();
        // OrderUserInfo keeps date and weekday apart; joined with two spaces they must rebuild the
        // popup label.
        assertEquals(label(day), order.getOrderDate() + "  " + order.getOrderWeek());
        assertEquals("下午", order.getOrderAMOrPM());
    }
}
