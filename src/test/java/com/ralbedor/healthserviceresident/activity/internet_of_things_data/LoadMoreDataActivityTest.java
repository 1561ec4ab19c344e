/*
 * Checks the full list of readings that the blood sugar page's week chart opens. Two readings are
 * entered through the input screen. The start-for-result intent from the page's look-more click is
 * captured, and LoadMoreDataActivity is started with that same intent, so the list sees the extras
 * the page really sent.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.fragment.Screens;
import com.ralbedor.healthserviceresident.fragment.internet_of_things_data.BloodSugarFragment;
import com.ralbedor.healthserviceresident.utils.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoadMoreDataActivityTest extends Screens {

    /**
     * Reads a row's text by adapter position. findViewByPosition gives null for a row that is not
     * laid out, so callers wait for the rows first.
     */
    private static String row(RecyclerView rows, int position, int id) {
        return ((TextView) rows.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryReadingOfThePagesMemberNewestFirst() {
        signIn(freshAccount(), "赵六");
        // Ruler mark 56 gives 5.6 mmol/L dated today, so it is the newest and lands at position 0.
        // The 8.0 reading from yesterday at 12:00 follows it.
        enterSugar("56", null, null);
        enterSugar("80", daysFromToday(-1), "12:00");
        HealthDataManageActivity activity = open(1);
        BloodSugarFragment page = page(activity, BloodSugarFragment.class);
        chartPage(page, 1).findViewById(R.id.btn_look_more).performClick();
        // The look-more click only takes effect once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult more = shadowOf(activity).getNextStartedActivityForResult();

        LoadMoreDataActivity list = start(LoadMoreDataActivity.class, more.intent);
        assertEquals("赵六 血糖记录", text(list, R.id.toolbar_title));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("5.6 mmol/L  随机", row(rows, 0, R.id.tv_value));
        assertEquals("8.0 mmol/L  随机", row(rows, 1, R.id.tv_value));
        assertEquals(DateUtil.DateToStrFormat(daysFromToday(-1).getTime(), "yyyy-MM-dd") + " 12:00:00", row(rows, 1, R.id.tv_time));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }
}
