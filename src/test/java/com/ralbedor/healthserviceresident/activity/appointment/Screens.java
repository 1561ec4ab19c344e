/*
 * Shared helpers for the appointment screen tests, built on AppTest. They start screens with the
 * arguments their callers pass, wait for lists, dialogs and popups to appear, and tap rows and
 * items. They also create data through the shared card store and through server posts. The openX
 * helpers chain: each reuses the one before it and taps through to the next screen, from the
 * second hospital's tiles down to the time list, so a test starts deep in a flow the way a user
 * reaches it. Dates are worked out from today, so the expected values follow the current day of
 * the week.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.activity.appointment.peoplehospital.*;
import com.ralbedor.healthserviceresident.po.tmcard.TmCard;
import com.ralbedor.healthserviceresident.utils.TmCardManager;
import com.ralbedor.healthserviceresident.vo.appointment.LoadScheduleParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of area B's screen tests: starts screens as their callers do, taps rows, dialog and popup items, makes server data. */
public abstract class Screens extends AppTest {
    /**
     * HOSPITAL is the first flow's hospital and the key for stored cards; PEOPLE_HOSPITAL is the
     * second flow's hospital, passed by name to its screens.
     */
    public static final String HOSPITAL = "重庆医科大学附属第一医院", PEOPLE_HOSPITAL = "重庆市人民医院";

    public static LocalDate inTwoDays() {
        return LocalDate.now().plusDays(2);
    }

    /** The first weekday from tomorrow on. */
    public static LocalDate weekday() {
        // days() covers seven consecutive days, so it always holds five weekdays and get(0)
        // exists; if tomorrow is Saturday, this returns the Monday after.
        return days(1, 2, 3, 4, 5).get(0);
    }

    public static String week(LocalDate day) {
        // getValue runs from 1 for Monday to 7 for Sunday, so subtracting 1 indexes the seven
        // characters; a Wednesday gives index 2.
        return "星期" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1);
    }

    public static String label(LocalDate day) {
        // Rewrites the ISO yyyy-MM-dd form as yyyy年MM月dd日, then adds two spaces and the weekday; a
        // caller that splits on a space gets the date part first.
        return day.toString().replaceFirst("-(..)-(..)", "年$1月$2日") + "  " + week(day);
    }

    /** The days from tomorrow to a week ahead that fall on these weekdays (1 = Monday). */
    public static List<LocalDate> days(int... weekdays) {
        List<LocalDate> days = new ArrayList<>();
        // Runs from tomorrow up to but not including eight days ahead, so each weekday falls once.
        // Results come in date order, not argument order: if tomorrow is Thursday, days(1, 3, 5)
        // gives Friday, Monday, Wednesday. A weekday repeated in the arguments is added twice.
        for (LocalDate d = LocalDate.now().plusDays(1); d.isBefore(LocalDate.now().plusDays(8)); d = d.plusDays(1)) {
            for (int w : weekdays) {
                if (d.getDayOfWeek().getValue() == w) {
                    days.add(d);
                }
            }
        }
        return days;
    }

    public static void installBaiduMap() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.baidu.BaiduMap";
        // Registers the package with Robolectric's package manager so that the app finds this map
        // app installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static JsonObject json(Object o) {
        // Serializes through Gson and reads the tree as an object, so fields are read by their
        // serialized names; a value that does not serialize to a JSON object throws.
        return new Gson().toJsonTree(o).getAsJsonObject();
    }

    public static void awaitLoaded() {
        // Also true before any dialog has been shown, so it only waits when a dialog, such as a
        // loading one, is still up.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    public static int rows(Activity a, int listId) {
        RecyclerView.Adapter adapter = ((RecyclerView) a.findViewById(listId)).getAdapter();
        // An adapter that is not yet set counts as zero rows, so waitUntil can poll a list before
        // it is filled.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public static View row(Activity a, int listId, int position) {
        return row((RecyclerView) a.findViewById(listId), position);
    }

    public static String rowText(Activity a, int listId, int position, int viewId) {
        return text(row(a, listId, position), viewId);
    }

    public static void clickRow(Activity a, int listId, int position) {
        // Idles the main looper so that work posted by the click runs before the caller inspects
        // the next started activity.
        row(a, listId, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Picks an item of the list dialog shown last (waiting for it) and returns its label. */
    public static String pickItem(int position) {
        // The dialog can appear after a load, so this waits for an AlertDialog in particular, not
        // just any dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view is passed as null, and the position doubles as the id.
        items.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter item's text is the label shown in the dialog, returned for the caller to
        // check.
        return items.getAdapter().getItem(position).toString();
    }

    /** Taps the last text in the popup shown last; earlier texts name the rows to look in. */
    public static void clickPopup(String... texts) {
        View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < texts.length; i++) {
            // The first text is searched in the popup content and each later one in the parent of
            // the previous match, the row holding it, so a text that repeats is found in the named
            // row. With no texts, the content view itself is tapped.
            view = find(i == 0 ? view : (View) view.getParent(), texts[i]);
            // A missing text fails with that text as the message.
            assertNotNull(texts[i], view);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The schedule of a doctor of 心血管内科 (its clinic when the doctor is ""). */
    public static AppointmentScheduleListActivity openSchedule(String hospital, String doctor, String name, String day) {
        // Gson's fromJson accepts the unquoted and single-quoted values. The day is inserted as
        // given, so a caller passes it already quoted, and a null day becomes the JSON literal
        // null.
        LoadScheduleParams p = new Gson().fromJson("{HospitalCode:'" + hospital + "',DeptCode:D01,DeptName:'心血管内科',DoctorCode:'"
                + doctor + "',DoctorName:'" + name + "',SC_Date:" + day + "}", LoadScheduleParams.class);
        // An empty doctor code opens the clinic schedule with the ordinary type; any other code
        // opens an expert schedule.
        String type = doctor.isEmpty() ? "普通" : "专家号";
        return open(startedBy(host -> AppointmentScheduleListActivity.start(host, p, type)));
    }

    public static void saveCard(String id, String no, boolean isDefault) {
        TmCard card = new TmCard();
        card.setTreatmentId(id);
        card.setName("张三");
        // A null number saves type 2, the no-card entry; any number saves type 0.
        card.setType(no == null ? 2 : 0);
        card.setTreatmentCard(no);
        card.setDefualt(isDefault);
        // The callback result is ignored, and cards are stored under HOSPITAL.
        TmCardManager.getInstance().createTmCard(HOSPITAL, card, result -> { });
    }

    public static String bookClinic(LocalDate day) throws Exception {
        // Books the 08:00-09:00 period of that day's clinic morning slot and returns the server's
        // reply as text.
        return post("/api/HospitalRegisterV1_2/CreateAppiontment",
                "{ScheduleID:'H002|D01||" + day + "|上午',SubPeriod:'08:00-09:00',McardNO:ZF1,Name:张三}").getAsString();
    }

    public static LocalDate bookExpert() throws Exception {
        int w = inTwoDays().getDayOfWeek().getValue();
        // A Saturday (6) moves two days and a Sunday (7) one day, both landing on the next Monday,
        // so the expert plan always falls on a weekday.
        LocalDate day = w > 5 ? inTwoDays().plusDays(8 - w) : inTwoDays();
        // The opening quote of plan is closed after each use, so PeriodId is the plan id followed
        // by #0.
        String plan = "'H001|P01|X01|" + day + "|上午";
        post("/api/Register/AddRegApply", "{PlanId:" + plan + "',PeriodId:" + plan + "#0',MedicalCardNO:1000001,Name:张三}");
        return day;
    }

    public static AppointmentHistoryListActivity openHistory(int rows) {
        AppointmentHistoryListActivity list = Robolectric.buildActivity(AppointmentHistoryListActivity.class).setup().get();
        // Waits for the exact row count, because the history loads after setup.
        waitUntil(() -> rows(list, R.id.recyclerview) == rows);
        return list;
    }

    /** The second hospital's departments after a tile (llty_expert or llty_normal) of its first screen. */
    public static MedicalDepartmentListActivity openDepartments(int tile) {
        // Starts the hospital screen with the hospital name, as the hospital list does; the tile
        // clicked next picks the kind of number.
        AppointmentHospitalActivity hospital = open(startedBy(host -> AppointmentHospitalActivity.startActivity(host, PEOPLE_HOSPITAL)));
        click(hospital, tile);
        MedicalDepartmentListActivity departments = open(shadowOf(hospital).getNextStartedActivity());
        // The second hospital is expected to list two departments, and callers use rows 0 and 1.
        waitUntil(() -> rows(departments, R.id.recyclerview_medical_department) == 2);
        return departments;
    }

    public static OrderSelectDateActivity openDates(int tile) {
        MedicalDepartmentListActivity departments = openDepartments(tile);
        // Taps the first department; the date screen then loads, so awaitLoaded waits for its
        // loading dialog.
        clickRow(departments, R.id.recyclerview_medical_department, 0);
        OrderSelectDateActivity dates = open(shadowOf(departments).getNextStartedActivity());
        awaitLoaded();
        return dates;
    }

    /** The times of Dr Zhang Wei's morning on weekday(), reached through the date screen. */
    public static OrderSelectTimeActivity openTimes() {
        OrderSelectDateActivity dates = openDates(R.id.llty_expert);
        click(dates, R.id.tv_selectDate);
        // Taps the morning entry inside the popup row labelled with weekday()'s date.
        clickPopup(label(weekday()), "上午");
        waitUntil(() -> rows(dates, R.id.recyclerview_doctor) == 1);
        clickRow(dates, R.id.recyclerview_doctor, 0);
        OrderSelectTimeActivity a = open(shadowOf(dates).getNextStartedActivity());
        // Four time periods are expected for that morning, and pickTime indexes into them.
        waitUntil(() -> ((ListView) a.findViewById(R.id.lv_time)).getCount() == 4);
        return a;
    }

    public static void pickTime(OrderSelectTimeActivity a, int position) {
        ListView times = (ListView) a.findViewById(R.id.lv_time);
        // Builds the item view through the adapter so that the listener receives a real view for
        // that position, where pickItem passes null; the main looper is not idled here.
        times.performItemClick(times.getAdapter().getView(position, null, times), position, position);
    }
}
