package com.ralbedor.healthserviceresident.activity.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.activity.appointment.peoplehospital.*;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.po.tmcard.TmCard;
import com.ralbedor.healthserviceresident.utils.TmCardManager;
import com.ralbedor.healthserviceresident.vo.appointment.LoadScheduleParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of area B's screen tests: starts screens as their callers do, taps rows, dialog and popup items, makes server data. */
public abstract class Screens extends AppTest {
    public static final String HOSPITAL = "重庆医科大学附属第一医院", PEOPLE_HOSPITAL = "重庆市人民医院";
    public static final LocalDate IN_TWO_DAYS = LocalDate.now().plusDays(2);
    public static final LocalDate WEEKDAY = days(1, 2, 3, 4, 5).get(0);

    public static String week(LocalDate day) {
        return "星期" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1);
    }

    public static String label(LocalDate day) {
        return day.toString().replaceFirst("-(..)-(..)", "年$1月$2日") + "  " + week(day);
    }

    /** The days from tomorrow to a week ahead that fall on these weekdays (1 = Monday). */
    public static List<LocalDate> days(int... weekdays) {
        List<LocalDate> days = new ArrayList<>();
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
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static JsonObject json(Object o) {
        return new Gson().toJsonTree(o).getAsJsonObject();
    }

    /** The intent a start method builds when it is called from a plain host activity. */
    public static Intent intentOf(Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void awaitLoaded() {
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    public static int rows(Activity a, int listId) {
        RecyclerView.Adapter adapter = ((RecyclerView) a.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public static View row(Activity a, int listId, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(Activity a, int listId, int position, int viewId) {
        return ((TextView) row(a, listId, position).findViewById(viewId)).getText().toString();
    }

    public static void clickRow(Activity a, int listId, int position) {
        row(a, listId, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Picks an item of the list dialog shown last (waiting for it) and returns its label. */
    public static String pick(int position) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return items.getAdapter().getItem(position).toString();
    }

    /** Taps the last text in the popup shown last; earlier texts name the rows to look in. */
    public static void clickPopup(String... texts) {
        View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < texts.length; i++) {
            view = find(i == 0 ? view : (View) view.getParent(), texts[i]);
            assertNotNull(texts[i], view);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Data other screens or people make: posts as the signed-in user and returns RstData. */
    public static JsonElement post(String path, String reqData) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("hsr.host") + path).header("Bear", UserSession.getInstance().getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{ReqData:" + reqData + "}")).build();
        JsonObject o = JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
        assertTrue(o.get("ErrorMsg").getAsString(), o.get("ErrorCode").getAsInt() == 0);
        return o.get("RstData");
    }

    /** The schedule of a doctor of 心血管内科 (its clinic when the doctor is ""). */
    public static AppointmentScheduleListActivity openSchedule(String hospital, String doctor, String name, String day) {
        LoadScheduleParams p = new Gson().fromJson("{HospitalCode:'" + hospital + "',DeptCode:D01,DeptName:'心血管内科',DoctorCode:'"
                + doctor + "',DoctorName:'" + name + "',SC_Date:" + day + "}", LoadScheduleParams.class);
        String type = doctor.isEmpty() ? "普通" : "专家号";
        return open(AppointmentScheduleListActivity.class, intentOf(host -> AppointmentScheduleListActivity.start(host, p, type)));
    }

    public static void saveCard(String id, String no, boolean isDefault) {
        TmCard card = new TmCard();
        card.setTreatmentId(id);
        card.setName("张三");
        card.setType(no == null ? 2 : 0);
        card.setTreatmentCard(no);
        card.setDefualt(isDefault);
        TmCardManager.getInstance().createTmCard(HOSPITAL, card, result -> { });
    }

    public static String bookClinic(LocalDate day) throws Exception {
        return post("/api/HospitalRegisterV1_2/CreateAppiontment",
                "{ScheduleID:'H002|D01||" + day + "|上午',SubPeriod:'08:00-09:00',McardNO:ZF1,Name:张三}").getAsString();
    }

    public static LocalDate bookExpert() throws Exception {
        int w = IN_TWO_DAYS.getDayOfWeek().getValue();
        LocalDate day = w > 5 ? IN_TWO_DAYS.plusDays(8 - w) : IN_TWO_DAYS;
        String plan = "'H001|P01|X01|" + day + "|上午";
        post("/api/Register/AddRegApply", "{PlanId:" + plan + "',PeriodId:" + plan + "#0',MedicalCardNO:1000001,Name:张三}");
        return day;
    }

    public static AppointmentHistoryListActivity openHistory(int rows) {
        AppointmentHistoryListActivity list = Robolectric.buildActivity(AppointmentHistoryListActivity.class).setup().get();
        waitUntil(() -> rows(list, R.id.recyclerview) == rows);
        return list;
    }

    /** The second hospital's departments after a tile (llty_expert or llty_normal) of its first screen. */
    public static MedicalDepartmentListActivity openDepartments(int tile) {
        AppointmentHospitalActivity hospital = open(AppointmentHospitalActivity.class,
                intentOf(host -> AppointmentHospitalActivity.startActivity(host, PEOPLE_HOSPITAL)));
        click(hospital, tile);
        MedicalDepartmentListActivity departments = open(MedicalDepartmentListActivity.class, shadowOf(hospital).getNextStartedActivity());
        waitUntil(() -> rows(departments, R.id.recyclerview_medical_department) == 2);
        return departments;
    }

    public static OrderSelectDateActivity openDates(int tile) {
        MedicalDepartmentListActivity departments = openDepartments(tile);
        clickRow(departments, R.id.recyclerview_medical_department, 0);
        OrderSelectDateActivity dates = open(OrderSelectDateActivity.class, shadowOf(departments).getNextStartedActivity());
        awaitLoaded();
        return dates;
    }

    /** The times of Dr Zhang Wei's morning on WEEKDAY, reached through the date screen. */
    public static OrderSelectTimeActivity openTimes() {
        OrderSelectDateActivity dates = openDates(R.id.llty_expert);
        click(dates, R.id.tv_selectDate);
        clickPopup(label(WEEKDAY), "上午");
        waitUntil(() -> rows(dates, R.id.recyclerview_doctor) == 1);
        clickRow(dates, R.id.recyclerview_doctor, 0);
        OrderSelectTimeActivity a = open(OrderSelectTimeActivity.class, shadowOf(dates).getNextStartedActivity());
        waitUntil(() -> ((ListView) a.findViewById(R.id.lv_time)).getCount() == 4);
        return a;
    }

    public static void pickTime(OrderSelectTimeActivity a, int position) {
        ListView times = (ListView) a.findViewById(R.id.lv_time);
        times.performItemClick(times.getAdapter().getView(position, null, times), position, position);
    }
}
