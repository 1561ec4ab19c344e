/*
 * Drives the blood sugar page of the health data screen, which is opened at index 1, from account
 * set-up to what the page shows. Each test starts from a fresh account and adds readings through
 * enterSugar or through the input activity. It then waits on each asynchronous load with waitUntil
 * and checks two things: the newest-reading panel, and the day, week and month chart pages reached
 * through the sliding tabs. The input activity's result is handed back to the host activity by
 * hand. Date labels are compared with strings built from DateUtil, so these tests follow its
 * Monday-to-Sunday week and calendar-month rules.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.github.mikephil.charting.charts.LineChart;
import com.ralbedor.healthserviceresident.fragment.Screens;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.HealthDataManageActivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.InputBloodSugarActivity;
import com.ralbedor.healthserviceresident.utils.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BloodSugarFragmentTest extends Screens {

    /**
     * Counts the points on one chart page. It returns 0 whenever the no-data text is visible, and
     * reads the LineChart's entry count only when that text is hidden.
     */
    private static int entries(View chartPage) {
        LineChart chart = (LineChart) chartPage.findViewById(R.id.chart);
        return chartPage.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE ? 0 : chart.getData().getEntryCount();
    }

    @Test
    public void entersAReadingFromThePageAndSeesItAsNewest() {
        freshAccount();
        HealthDataManageActivity activity = open(1);
        View root = page(activity, BloodSugarFragment.class).getView();
        // A fresh account has no readings, so the empty layout must appear first. Waiting for it
        // keeps the later steps from racing the initial load.
        waitUntil(() -> root.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂无血糖数据", text(root, R.id.empty_view));

        text(root, R.id.askdoctor_layout, R.id.item_title_two).performClick();
        // Robolectric records the startActivityForResult call instead of launching anything, so
        // the test starts the input activity itself from the recorded intent.
        ShadowActivity.IntentForResult input = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InputBloodSugarActivity.class.getName(), input.intent.getComponent().getClassName());
        InputBloodSugarActivity in = start(InputBloodSugarActivity.class, input.intent);
        // Saving without touching any input stores the defaults. The asserts below show they are
        // 6.0 mmol/L at the random period, entered manually.
        click(in, R.id.tv_save);
        waitUntil(in::isFinishing);
        // Robolectric does not deliver the result on its own. Without this hand-off the host never
        // hears of the saved reading and the waits below time out.
        shadowOf(activity).receiveResult(input.intent, shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());

        waitUntil(() -> shown(root, R.id.tv_my_archives3).equals("随机"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.llty_data).getVisibility());
        assertEquals("血糖值\n6.0\nmmol/L", shown(root, R.id.tv_my_archives1));
        assertEquals("测量时间—手动", text(root, R.id.measure_type_layout, R.id.item_type).getText().toString());
        // Page 1 of the chart pager is the week page, and the reading just saved falls in the
        // current week.
        waitUntil(() -> entries(chartPage(page(activity, BloodSugarFragment.class), 1)) == 1);
    }

    @Test
    public void aNewTestPeriodIsSavedAndReranksTheNewestReading() {
        freshAccount();
        // enterSugar takes tenths as text: "70" is shown as 7.0, and "56" in the next test as 5.6.
        enterSugar("70", null, null);
        View root = page(open(1), BloodSugarFragment.class).getView();
        waitUntil(() -> shown(root, R.id.tv_my_archives1).contains("7.0"));
        // 7.0 is normal at random times but high when fasting.
        assertEquals(0x111111, color(text(root, R.id.newest_data_layout, R.id.tv_my_archives1)));

        // Tapping the period text opens the picker. pick(1) takes the second item, which the
        // assert below shows is fasting (空腹).
        text(root, R.id.newest_data_layout, R.id.tv_my_archives3).performClick();
        pick(1);
        // After the period change, the same 7.0 is redrawn in the marked colour 0xff2524 instead
        // of 0x111111.
        waitUntil(() -> color(text(root, R.id.newest_data_layout, R.id.tv_my_archives1)) == 0xff2524);
        assertEquals("空腹", shown(root, R.id.tv_my_archives3));
    }

    @Test
    public void dayWeekAndMonthTabsLoadTheirRangesAndLabels() {
        freshAccount();
        enterSugar("56", null, null);
        // A second reading of 8.0, dated seven days back at 12:00. Seven days back always lands in
        // the previous Monday-to-Sunday week.
        enterSugar("80", daysFromToday(-7), "12:00");
        BloodSugarFragment page = page(open(1), BloodSugarFragment.class);
        View root = page.getView();
        Date today = new Date(), weekAgo = daysFromToday(-7).getTime();
        TabLayout tabs = (TabLayout) root.findViewById(R.id.sliding_tabs);
        LineChart week = (LineChart) chartPage(page, 1).findViewById(R.id.chart);

        // The week page starts on the current week, so it holds only today's 5.6, and its top
        // value is 5.6.
        waitUntil(() -> entries(chartPage(page, 1)) == 1);
        assertEquals(5.6f, week.getData().getYMax(), 0.001f);
        assertEquals(weekLabel(today), label(root));
        text(root, R.id.choose_date_layout, R.id.item_date).performClick();
        // The second item of the week picker is last week. The label switches to that week's range
        // at once, before the chart reloads.
        pick(1);
        assertEquals(weekLabel(weekAgo), label(root));
        // A top value of 8.0 shows the chart has reloaded with last week's reading in place of
        // this week's.
        waitUntil(() -> week.getData().getYMax() == 8.0f);
        assertEquals(1, entries(chartPage(page, 1)));

        tabs.getTabAt(0).select();
        waitUntil(() -> entries(chartPage(page, 0)) == 1);
        assertEquals(DateUtil.DateToStrFormat(today, "yyyy年MM月dd日"), label(root));
        text(root, R.id.choose_date_layout, R.id.item_date).performClick();
        // The day page takes a calendar date instead of a week item. Choosing seven days back
        // moves it onto the 8.0 reading.
        pickDate(daysFromToday(-7));
        assertEquals(DateUtil.DateToStrFormat(weekAgo, "yyyy年MM月dd日"), label(root));
        LineChart day = (LineChart) chartPage(page, 0).findViewById(R.id.chart);
        waitUntil(() -> day.getData().getYMax() == 8.0f);
        // The day chart labels its x axis with the time of day, here the 12:00 passed to
        // enterSugar.
        assertEquals("12:00", day.getXAxis().valueFormatter.getFormattedValue(0, day.getXAxis()));

        tabs.getTabAt(2).select();
        // The month page holds both readings only if seven days back is in the current month. For
        // example, on the 5th it falls in the previous month, so the count is 1.
        boolean sameMonth = DateUtil.DateToStrFormat(today, "yyyyMM").equals(DateUtil.DateToStrFormat(weekAgo, "yyyyMM"));
        waitUntil(() -> entries(chartPage(page, 2)) == (sameMonth ? 2 : 1));
        assertEquals(DateUtil.DateToStrFormat(today, "yyyy年MM月"), label(root));
    }

    @Test
    public void reopeningTheScreenStartsEachPageOnTheWeekAgain() {
        freshAccount();
        // The four data pages, in the order of the screen's top tabs. Index i in the second loop
        // relies on that order.
        List<Class<? extends Fragment>> pages = Arrays.asList(BloodPressureFragment.class, BloodSugarFragment.class,
                TemperatureFragment.class, HeartSpectrumFragment.class);
        HealthDataManageActivity first = open(1);
        for (Class<? extends Fragment> type : pages) {
            View root = page(first, type).getView();
            ((TabLayout) root.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
            assertEquals(DateUtil.DateToStrFormat(new Date(), "yyyy年MM月"), label(root));
        }
        // After reopening at index 0, each page must show the current week's label again rather
        // than the month chosen before.
        closeScreens();

        HealthDataManageActivity again = open(0);
        for (int i = 0; i < pages.size(); i++) {
            ((TabLayout) again.findViewById(R.id.tabs_health_data)).getTabAt(i).select();
            View root = page(again, pages.get(i)).getView();
            waitUntil(() -> label(root).equals(weekLabel(new Date())));
        }
    }

    /**
     * Builds the week label as dotted dates joined by one hyphen, e.g. 2017.05.01-2017.05.07. The
     * hyphens are replaced before joining because DateUtil returns dates written with hyphens.
     */
    private static String weekLabel(Date day) {
        return DateUtil.getStartDayOfWeekString(day).replace("-", ".") + "-" + DateUtil.getLastDayOfWeek(day).replace("-", ".");
    }

    private static String label(View root) {
        return text(root, R.id.choose_date_layout, R.id.item_date).getText().toString();
    }
}
