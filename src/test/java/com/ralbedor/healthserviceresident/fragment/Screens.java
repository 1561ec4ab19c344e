package com.ralbedor.healthserviceresident.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nim.demo.main.activity.MainActivity;
import com.hacker.okhttputil.OkHttpUtils;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.HealthDataManageActivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.InputBloodPressureActivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.InputBloodSugarActivity;
import com.ralbedor.healthserviceresident.widget.ruler.Ruler;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the main-screen and health-data tests: shared steps, and every screen a test opens is destroyed after it
 * (once its replies are in), so that its fragments stop following the app-wide callbacks (user info, member, charts).
 */
public abstract class Screens extends AppTest {
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static int next;

    @After
    public void closeScreens() {
        // Replies still on their way are let in first, so that none reaches a later test.
        letRepliesIn();
        leaveScreens();
    }

    /** Waits until no request is running and runs the callbacks their replies posted. */
    public static void letRepliesIn() {
        waitUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves every opened screen at once: replies still on their way arrive after it. */
    public static void leaveScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** Signs in a new account (no readings, not confirmed) and returns its mobile. */
    public static String freshAccount() {
        String mobile = String.format("139%08d", (System.currentTimeMillis() / 10 + next++) % 100000000);
        signIn(mobile);
        return mobile;
    }

    public static void pickDate(Calendar day) {
        pick(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    public static Calendar daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    /** Enters a blood sugar reading (ruler mark = value x10) through the input screen; day null = today. */
    public static void enterSugar(String mark, Calendar day, String time) {
        InputBloodSugarActivity a = start(InputBloodSugarActivity.class, null);
        ((Ruler) a.findViewById(R.id.rulerSugar)).scrollTo(mark);
        if (day != null) {
            click(a, R.id.tv_date);
            pickDate(day);
            click(a, R.id.tv_time);
            String[] hm = time.split(":");
            pick(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
        }
        click(a, R.id.tv_save);
        waitUntil(a::isFinishing);
    }

    /** Enters a blood pressure reading through the input screen, with a heart rate. */
    public static void enterPressure(int high, int low, int heartRate) {
        InputBloodPressureActivity a = start(InputBloodPressureActivity.class, null);
        ((Ruler) a.findViewById(R.id.rulerHigh)).scrollTo(high + "0");
        ((Ruler) a.findViewById(R.id.rulerLow)).scrollTo(low + "0");
        click(a, R.id.ll_addOrDelete);
        ((Ruler) a.findViewById(R.id.rulerHeartRate)).scrollTo(heartRate + "0");
        click(a, R.id.tv_save);
        waitUntil(a::isFinishing);
    }

    /** Opens the main screen as the sign-in screen does. */
    public static MainActivity openMain() {
        return start(MainActivity.class, startedBy(host -> MainActivity.start(host, null)));
    }

    /** Opens the health data screen as the home tab does, on the given page. */
    public static HealthDataManageActivity open(int index) {
        return start(HealthDataManageActivity.class, startedBy(host -> HealthDataManageActivity.startActivity(host, index)));
    }

    /** Scrolls a module list to the row that shows the name and taps it. */
    public static void clickRow(RecyclerView list, String name) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            waitUntil(() -> !list.isLayoutRequested());
            View row = list.getLayoutManager().findViewByPosition(p);
            if (text(row, R.id.tv_module_name).equals(name)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The chart page (0 day, 1 week, 2 month) of a health page. */
    public static View chartPage(Fragment page, int index) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("param2") == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no chart page " + index);
    }

    public static TextView text(View root, int parent, int id) {
        return (TextView) root.findViewById(parent).findViewById(id);
    }

    /** What the page's newest-reading panel shows in the view id. */
    public static String shown(View root, int id) {
        return text(root, R.id.newest_data_layout, id).getText().toString();
    }

    /** The RGB of the first coloured span of a text ("#111111" normal, "#ff2524" abnormal). */
    public static int color(TextView view) {
        ForegroundColorSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), ForegroundColorSpan.class);
        return spans[0].getForegroundColor() & 0xFFFFFF;
    }
}
