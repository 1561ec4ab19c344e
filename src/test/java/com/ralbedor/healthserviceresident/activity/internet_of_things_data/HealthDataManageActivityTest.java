/*
 * Tests the health data screen and its four pages: pressure, sugar, temperature and heart
 * spectrum, at indices 0 to 3. It checks which page the screen opens on and the loading of a page
 * once it is shown. It also checks switching to a family member's readings through the member
 * chooser, and answers that arrive after the screens are left. open(index) opens the screen on a
 * page and page finds that page's fragment.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.fragment.Screens;
import com.ralbedor.healthserviceresident.fragment.internet_of_things_data.BloodPressureFragment;
import com.ralbedor.healthserviceresident.fragment.internet_of_things_data.BloodSugarFragment;
import com.ralbedor.healthserviceresident.fragment.internet_of_things_data.HeartSpectrumFragment;
import com.ralbedor.healthserviceresident.fragment.internet_of_things_data.TemperatureFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HealthDataManageActivityTest extends Screens {

    /** The member chooser that follows the progress dialog once the families arrive. */
    private static ListView chooser() {
        // Waits past the progress dialog until the newest dialog is the alert that lists the
        // members.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void opensOnTheCallersPageAndLoadsEachPageShown() {
        signIn(RESIDENT);
        // Opening with 3 selects the fourth tab.
        HealthDataManageActivity activity = open(3);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs_health_data);
        assertEquals("健康管理", text(activity, R.id.toolbar_title));
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals("体温", tabs.getTabAt(2).getText().toString());
        assertEquals("张三", text(activity, R.id.tv_member));

        // Selecting the temperature tab loads that page, which then shows the resident's latest
        // temperature.
        tabs.getTabAt(2).select();
        View temperature = page(activity, TemperatureFragment.class).getView();
        waitUntil(() -> shown(temperature, R.id.tv_value).equals("36.9"));
    }

    @Test
    public void showsAFamilyMembersReadingsReadOnlyAndSwitchesBack() throws Exception {
        // The member signs in first and records a sugar reading, so the viewer has something to
        // see. The ruler's 90 is shown later as 9.0.
        String member = freshAccount();
        signIn(member, "王五");
        enterSugar("90", null, null);
        String viewer = freshAccount();
        signIn(viewer, "李四");
        // The viewer creates a family and invites the member, and the member agrees, so both end
        // up in one family.
        String family = post("/api/Family/CreateFamily?f_name=我家", "null").getAsJsonObject().get("F_ID").getAsString();
        String invitation = post("/api/Family/InviteOne?f_id=" + family + "&mobile=" + member + "&name=王五", "null").getAsString();
        signIn(member, "王五");
        post("/api/Family/AgreeInvitations?fi_id=" + invitation, "null");
        signIn(viewer, "李四");

        HealthDataManageActivity activity = open(1);
        View root = page(activity, BloodSugarFragment.class).getView();
        TextView input = text(root, R.id.askdoctor_layout, R.id.item_title_two);
        // The viewer has no sugar readings, so the page first shows the empty layout.
        waitUntil(() -> root.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        click(activity, R.id.tv_member);
        ListView members = chooser();
        waitUntil(() -> members.getCount() == 2);
        // The viewer is listed first and the member second.
        assertEquals("李四", members.getItemAtPosition(0));
        members.performItemClick(members.getChildAt(1), 1, 1);

        // While another member is shown, the input entry and the newest-data item are disabled.
        waitUntil(() -> shown(root, R.id.tv_my_archives1).equals("血糖值\n9.0\nmmol/L"));
        assertEquals("王五", text(activity, R.id.tv_member));
        assertFalse(input.isEnabled());
        assertFalse(text(root, R.id.newest_data_layout, R.id.tv_my_archives3).isEnabled());

        click(activity, R.id.tv_member);
        ListView again = chooser();
        waitUntil(() -> again.getCount() == 2);
        // Choosing the viewer again brings back the empty page and enables input.
        again.performItemClick(again.getChildAt(0), 0, 0);
        waitUntil(() -> root.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertTrue(input.isEnabled());
    }

    /** Opens the page, taps 查看更多, comes back from the list (the page reloads) and leaves before the reloads answer. */
    private static void leaveWhileReloading(int index, Class<? extends Fragment> type) {
        HealthDataManageActivity activity = open(index);
        Fragment page = page(activity, type);
        // Lets the first load's answers in before the page's chart is used.
        letRepliesIn();
        chartPage(page, 1).findViewById(R.id.btn_look_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answers the list that 查看更多 started with RESULT_OK, as if the user came back from it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The screens are left before letRepliesIn, so the reload's answers reach pages that are
        // gone. The test passes as long as nothing throws.
        leaveScreens();
        letRepliesIn();
    }

    @Test
    public void answersArrivingAfterThePageIsLeftAreDropped() {
        // A fresh account with a pressure reading and a sugar reading serves the first two pages.
        // The resident's account serves temperature and heart spectrum.
        freshAccount();
        enterPressure(120, 80, 70);
        enterSugar("56", null, null);
        leaveWhileReloading(0, BloodPressureFragment.class);
        leaveWhileReloading(1, BloodSugarFragment.class);
        signIn(RESIDENT);
        leaveWhileReloading(2, TemperatureFragment.class);
        leaveWhileReloading(3, HeartSpectrumFragment.class);
    }

    @Test
    public void withoutFamilyTheMemberChooserSaysSo() {
        // A fresh account belongs to no family.
        freshAccount();
        HealthDataManageActivity activity = open(0);
        click(activity, R.id.tv_member);
        assertEquals("暂无家庭成员", awaitToast());
    }
}
