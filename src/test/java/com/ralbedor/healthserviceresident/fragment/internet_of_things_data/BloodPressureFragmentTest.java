/*
 * Tests the blood pressure page of the health data screen. A reading entered from the page's own
 * button comes back through the start-for-result path and shows with a rank colour for each value.
 * Asking a doctor saves a screenshot of the page before sending, and the look-more button passes
 * the shown member to the full list. Start-for-result intents are captured and their results
 * handed back by hand, since under Robolectric no result flows between screens on its own.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.fragment.Screens;
import com.ralbedor.healthserviceresident.activity.ContactsAcitivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.HealthDataManageActivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.InputBloodPressureActivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.LoadMoreDataActivity;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.widget.ruler.Ruler;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BloodPressureFragmentTest extends Screens {

    @Test
    public void entersAReadingFromThePageAndSeesItsRanks() {
        freshAccount();
        HealthDataManageActivity activity = open(0);
        View root = page(activity, BloodPressureFragment.class).getView();
        // A fresh account has no readings, so the empty panel shows first.
        waitUntil(() -> root.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);

        // item_title_two starts the input screen for a result, while item_title on the same layout
        // starts contacts.
        text(root, R.id.askdoctor_layout, R.id.item_title_two).performClick();
        ShadowActivity.IntentForResult input = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InputBloodPressureActivity.class.getName(), input.intent.getComponent().getClassName());
        InputBloodPressureActivity in = start(InputBloodPressureActivity.class, input.intent);
        // This shows the heart rate ruler, which is then set to mark 1100, that is 110 bpm at ten
        // marks per unit. Systolic and diastolic stay at their rulers' starting values, 120/80.
        click(in, R.id.ll_addOrDelete);
        ((Ruler) in.findViewById(R.id.rulerHeartRate)).scrollTo("1100");
        click(in, R.id.tv_save);
        waitUntil(in::isFinishing);
        // Hands the input screen's result code and intent back to the page, whose result handling
        // refreshes the newest reading.
        shadowOf(activity).receiveResult(input.intent, shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());

        waitUntil(() -> shown(root, R.id.tv_my_archives3).contains("110"));
        assertEquals("收缩压\n120\nmmHg", shown(root, R.id.tv_my_archives1));
        assertEquals("舒张压\n80\nmmHg", shown(root, R.id.tv_my_archives2));
        // The heart rate is ranked on its own: 110 bpm is high while 120/80 is normal.
        assertEquals(0x111111, color(text(root, R.id.newest_data_layout, R.id.tv_my_archives1)));
        assertEquals(0x111111, color(text(root, R.id.newest_data_layout, R.id.tv_my_archives2)));
        assertEquals(0xff2524, color(text(root, R.id.newest_data_layout, R.id.tv_my_archives3)));
        // The measure-type label marks a reading keyed in by hand.
        assertEquals("测量时间—手动", text(root, R.id.measure_type_layout, R.id.item_type).getText().toString());
    }

    @Test
    public void asksADoctorWithAScreenshotOfThePage() {
        signIn(RESIDENT);
        HealthDataManageActivity activity = open(0);
        View root = page(activity, BloodPressureFragment.class).getView();
        text(root, R.id.askdoctor_layout, R.id.item_title).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ContactsAcitivity.class.getName(), ask.intent.getComponent().getClassName());

        ContactsAcitivity contacts = start(ContactsAcitivity.class, ask.intent);
        RecyclerView list = (RecyclerView) contacts.findViewById(R.id.recyclerview);
        // Waits for at least two rows, and the one at child index 1 is picked.
        waitUntil(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        assertTrue(contacts.isFinishing());
        // Handing back the contacts result is what triggers the screenshot and the send.
        shadowOf(activity).receiveResult(ask.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        // Exactly one file named screenshot_* must sit in the cache directory after the pick.
        String[] shots = activity.getCacheDir().list((dir, name) -> name.startsWith("screenshot_"));
        assertEquals(1, shots.length);
        // The IM SDK is not initialised on this host (NIMClient.init finds no app key), so the send fails.
        assertEquals("发送失败，请稍后重试", awaitToast());
    }

    @Test
    public void opensTheFullListOfTheShownMember() {
        signIn(RESIDENT);
        HealthDataManageActivity activity = open(0);
        View root = page(activity, BloodPressureFragment.class).getView();
        // The date label fills once the page has loaded, so the chart pages exist before the
        // click.
        waitUntil(() -> !text(root, R.id.choose_date_layout, R.id.item_date).getText().toString().isEmpty());
        // Chart page 1 is the week chart.
        chartPage(page(activity, BloodPressureFragment.class), 1).findViewById(R.id.btn_look_more).performClick();
        // The click is debounced until the main looper runs again.
        shadowOf(Looper.getMainLooper()).idle();
        Intent more = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoadMoreDataActivity.class.getName(), more.getComponent().getClassName());
        // The blood pressure page sends 1000 as dataType, and the member name is the signed-in
        // resident's own.
        assertEquals(1000, more.getIntExtra("dataType", 0));
        assertEquals("", more.getStringExtra("u_id"));
        assertEquals(UserSession.getInstance().getUserInfo().getName(), more.getStringExtra("memberName"));
    }
}
