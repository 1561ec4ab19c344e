/*
 * Opens the schedule list for a doctor, or for the whole clinic, through openSchedule and reads
 * its two lists. PART shows the nearest day's slots. ALL holds every slot in the coming week and
 * stays hidden until tv_loadMore is tapped. A row tap starts AppointmentInfoActivity with the slot
 * as a serializable "data" extra, which is read back here as JSON. An empty schedule and a server
 * error are checked last.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.content.Intent;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentScheduleListActivityTest extends Screens {
    /**
     * PART shows only the first day of the schedule; ALL shows all days and starts hidden.
     */
    private static final int PART = R.id.recyclerview_schedule_part, ALL = R.id.recyclerview_schedule_all;

    /**
     * Row labels read date, weekday, then the half-day in parentheses; unlike Screens.label, this
     * keeps the date in ISO form.
     */
    private static String label(LocalDate day, String noon) {
        return day + " " + week(day) + "(" + noon + ")";
    }

    @Test
    public void showsTheDoctorsNearestDayAndAllHisDaysOnDemand() {
        signIn("13911140001");
        AppointmentScheduleListActivity a = openSchedule(HOSPITAL, "E01", "周明", null);
        assertEquals("心血管内科-周明", text(a, R.id.toolbar_title));
        // Doctor E01's slots fall on Monday, Wednesday and Friday mornings, so days(1, 3, 5)
        // yields his three dates in date order, the same order ALL lists them in.
        waitUntil(() -> rows(a, ALL) == 3);
        List<LocalDate> days = days(1, 3, 5);
        assertEquals(1, rows(a, PART));
        assertEquals(label(days.get(0), "上午"), rowText(a, PART, 0, R.id.tv_date));
        assertEquals("剩余：12", rowText(a, PART, 0, R.id.tv_surplusNumber));
        assertEquals("预约", rowText(a, PART, 0, R.id.tv_orderState));
        assertEquals(label(days.get(2), "上午"), rowText(a, ALL, 2, R.id.tv_date));

        // tv_loadMore toggles both ALL and its own text; a second tap hides the list again.
        assertEquals(View.GONE, a.findViewById(ALL).getVisibility());
        click(a, R.id.tv_loadMore);
        assertEquals("隐藏全部排班", text(a, R.id.tv_loadMore));
        assertEquals(View.VISIBLE, a.findViewById(ALL).getVisibility());
        click(a, R.id.tv_loadMore);
        assertEquals(View.GONE, a.findViewById(ALL).getVisibility());
    }

    @Test
    public void pickingAHalfDayOpensTheBookingOfThatSlot() {
        signIn("13911140002");
        LocalDate day = LocalDate.now().plusDays(2);
        // openSchedule inserts the date into its JSON unescaped, so the date carries its own
        // quotes here; the other tests pass null, which becomes a JSON null.
        AppointmentScheduleListActivity a = openSchedule(HOSPITAL, "", "", "'" + day + " 00:00:00'");
        assertEquals("心血管内科", text(a, R.id.toolbar_title));
        waitUntil(() -> rows(a, ALL) == 14);
        // For a clinic date, PART shows both halves of that day: morning at row 0 and afternoon at
        // row 1.
        assertEquals(2, rows(a, PART));
        clickRow(a, PART, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppointmentInfoActivity.class.getName(), next.getComponent().getClassName());
        JsonObject p = json(next.getSerializableExtra("data"));
        // ScheduleID joins hospital code, department, doctor (empty for a clinic), date and
        // half-day with bars.
        assertEquals("H002|D01||" + day + "|下午", p.get("ScheduleID").getAsString());
        assertEquals(label(day, "下午"), p.get("Date_Week_Noon").getAsString());
        assertEquals("5", p.get("GHF").getAsString());
        assertEquals("普通门诊", p.get("RegisterType").getAsString());
        // Row 13 is the afternoon of the seventh day, the last of the 14 two-per-day rows.
        clickRow(a, ALL, 13);
        p = json(shadowOf(a).getNextStartedActivity().getSerializableExtra("data"));
        assertEquals("H002|D01||" + LocalDate.now().plusDays(7) + "|下午", p.get("ScheduleID").getAsString());
    }

    @Test
    public void noScheduleShowsTheEmptyNoteAndAFailedLoadTheServersMessage() {
        signIn("13911140003");
        AppointmentScheduleListActivity a = openSchedule(HOSPITAL, "E03", "郑华", null);
        waitUntil(() -> a.findViewById(R.id.empty_view_linear).getVisibility() == View.VISIBLE);
        assertEquals("暂无排班信息", text(a, R.id.empty_view));
        assertEquals(View.GONE, a.findViewById(R.id.ll_linear).getVisibility());
        // The returned screen is not used; only the server's toast for the unknown hospital is
        // checked.
        openSchedule("不存在医院", "E01", "周明", null);
        assertEquals("医院不存在：不存在医院", awaitToast());
    }
}
