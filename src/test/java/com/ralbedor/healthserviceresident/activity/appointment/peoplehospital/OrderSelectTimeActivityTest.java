/*
 * Checks the time-slot screen reached after choosing a doctor. It shows the chosen day and
 * half-day, the fees, and a list of periods with their remaining counts. Picking a period starts
 * the order screen and fills OrderUserInfo with the time, the ISO date and a ticket note.
 * Switching to a day without a plan shows the empty view and hides the info block.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.view.View;
import android.widget.ListView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.OrderUserInfo;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderSelectTimeActivityTest extends Screens {
    @Test
    public void showsTheDoctorsPeriodsAndAPickedOneOpensTheOrder() {
        signIn("13911210001");
        OrderSelectTimeActivity a = openTimes();
        // The header shows the day label with its double space collapsed to one, so the expected
        // text applies the same replacement.
        assertEquals(label(weekday()).replace("  ", " "), text(a, R.id.tv_orderTime));
        assertEquals("上午", text(a, R.id.tv_orderAmPm));
        assertEquals("挂号费：30元  诊疗费：10元", text(a, R.id.tv_appointmentInfo));
        // Rows read as start-end, two spaces, then the remaining count; index 3 is the fourth
        // period.
        assertEquals("11:00-12:00  剩余3", ((ListView) a.findViewById(R.id.lv_time)).getItemAtPosition(3));
        pickTime(a, 1);
        assertEquals(OrderInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        OrderUserInfo order = OrderUserInfo.getInstance();
        assertEquals("09:00-10:00", order.getOrderTime());
        // The date parameter is LocalDate.toString of the same day, in yyyy-MM-dd form.
        assertEquals(weekday().toString(), order.getOrderDateParams());
        // The ticket note starts with the ISO date and the period's start time.
        assertTrue(order.getTicketDetial().startsWith("请于" + weekday() + " 09:00前到重庆市人民医院"));
    }

    @Test
    public void anotherDayWithoutHisPlanShowsTheEmptyNote() {
        signIn("13911210002");
        OrderSelectTimeActivity a = openTimes();
        LocalDate weekend = days(6, 7).get(0);
        click(a, R.id.tv_selectTime);
        clickPopup(label(weekend), "下午");
        // The plan for the new day arrives after the click, so the check waits on the empty view.
        waitUntil(() -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(label(weekend).replace("  ", " "), text(a, R.id.tv_orderTime));
        assertEquals("下午", text(a, R.id.tv_orderAmPm));
        assertEquals(View.GONE, a.findViewById(R.id.layout_info).getVisibility());
    }
}
