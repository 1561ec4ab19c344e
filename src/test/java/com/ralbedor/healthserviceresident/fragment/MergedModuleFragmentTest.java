/*
 * Tests the home tab of the main screen. A new account's newest readings show in tiles coloured by
 * rank, the banner and news load, and each module tile and shortcut starts its screen with the
 * expected extras. The suspended bar appears once the readings panel reaches the top of the
 * scroll. It also covers a discount image, a scanned doctor code leading to that doctor's team,
 * and which tiles still open once user info is cleared from the session.
 */
package com.ralbedor.healthserviceresident.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nim.demo.main.activity.MainActivity;
import com.ralbedor.healthserviceresident.activity.CertificationActivity;
import com.ralbedor.healthserviceresident.activity.DoctorsGroupListActivity;
import com.ralbedor.healthserviceresident.activity.HealthEducationActivity;
import com.ralbedor.healthserviceresident.activity.HealthNewsListActivity;
import com.ralbedor.healthserviceresident.activity.HospitalListActivity;
import com.ralbedor.healthserviceresident.activity.ScanActivity;
import com.ralbedor.healthserviceresident.activity.WebViewActivity;
import com.ralbedor.healthserviceresident.activity.appointment.AppointmentHospitalListActivity;
import com.ralbedor.healthserviceresident.activity.doctorsign.FamilyDoctorSignContactActivity;
import com.ralbedor.healthserviceresident.activity.familygroup.FamilyGroupListActivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.HealthDataManageActivity;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.vo.NewsData;
import com.ralbedor.healthserviceresident.vo.SignInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MergedModuleFragmentTest extends Screens {

    /**
     * Fails unless the next screen started by the main activity is the given class.
     */
    private static void assertOpens(MainActivity main, Class<?> screen) {
        assertEquals(screen.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void showsTheTilesBannerNewsAndNewestReadingsInTheirRankColours() {
        freshAccount();
        // Ruler mark 56 gives 5.6 mmol/L. The pressure is 150/95 with a heart rate of 72.
        enterSugar("56", null, null);
        enterPressure(150, 95, 72);
        View root = page(openMain(), MergedModuleFragment.class).getView();

        // Waiting for the systolic tile makes sure the pressure reading has arrived before the
        // four tiles are read.
        waitUntil(() -> text(root, R.id.tv_my_archives2).contains("150"));
        assertEquals("血糖值\n5.6\nmmol/L", text(root, R.id.tv_my_archives1));
        assertEquals("舒张压\n95\nmmHg", text(root, R.id.tv_my_archives3));
        assertEquals("心率\n72\nbpm", text(root, R.id.tv_my_archives4));
        // One blood pressure rank colours systolic and diastolic; sugar and heart rate are normal.
        assertEquals(0x000000, color((TextView) root.findViewById(R.id.tv_my_archives1)));
        // On this page normal is black and abnormal is pure red, unlike the 0x111111 and 0xff2524
        // asserted on the health data page.
        assertEquals(0xFF0000, color((TextView) root.findViewById(R.id.tv_my_archives2)));
        assertEquals(0xFF0000, color((TextView) root.findViewById(R.id.tv_my_archives3)));
        assertEquals(0x000000, color((TextView) root.findViewById(R.id.tv_my_archives4)));

        waitUntil(() -> root.findViewById(R.id.banner_view).getVisibility() == View.VISIBLE);
        assertEquals(3, ((ViewGroup) root.findViewById(R.id.ad_points)).getChildCount());
        ListView news = (ListView) root.findViewById(R.id.listView);
        // The adapter is null until set, so the list is waited on before its four items are
        // counted.
        waitUntil(() -> news.getAdapter() != null);
        assertEquals(4, news.getAdapter().getCount());
        assertEquals("家庭医生签约服务全面启动", ((NewsData) news.getAdapter().getItem(0)).getTitle());
        RecyclerView tiles = (RecyclerView) root.findViewById(R.id.recyclerview);
        assertEquals(8, tiles.getAdapter().getItemCount());
        // For the new, unconfirmed account the first tile is 实名认证.
        assertEquals("实名认证", text(tiles.getChildAt(0), R.id.tv_module_name));
    }

    @Test
    public void eachTileAndShortcutOpensItsScreen() {
        signIn(RESIDENT);
        MainActivity main = openMain();
        View root = page(main, MergedModuleFragment.class).getView();
        RecyclerView tiles = (RecyclerView) root.findViewById(R.id.recyclerview);
        // All eight tiles must be laid out before clickRow scrolls through them by label.
        waitUntil(() -> tiles.getChildCount() == 8);

        clickRow(tiles, "家医签约");
        Intent signing = awaitStarted(main);
        assertEquals(DoctorsGroupListActivity.class.getName(), signing.getComponent().getClassName());
        // 家医签约 and 家医风采 pass the boolean data extra as true and false. The defaults in these two
        // reads are opposite, so a missing extra fails both.
        assertTrue(signing.getBooleanExtra("data", false));
        clickRow(tiles, "家医风采");
        assertEquals(false, awaitStarted(main).getBooleanExtra("data", true));
        clickRow(tiles, "健康管理");
        Intent health = awaitStarted(main);
        assertEquals(HealthDataManageActivity.class.getName(), health.getComponent().getClassName());
        // 健康管理 opens the health data screen on page 0 through the index extra.
        assertEquals(0, health.getIntExtra("index", -1));
        clickRow(tiles, "预约挂号");
        assertOpens(main, AppointmentHospitalListActivity.class);
        clickRow(tiles, "家庭组");
        assertOpens(main, FamilyGroupListActivity.class);
        clickRow(tiles, "健康教育");
        assertOpens(main, HealthEducationActivity.class);
        clickRow(tiles, "医院信息");
        assertOpens(main, HospitalListActivity.class);
        clickRow(tiles, "健康档案");
        Intent record = awaitStarted(main);
        assertEquals(WebViewActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("健康档案", record.getStringExtra("title"));
        // The record page URL ends with the signed-in user's id from the session.
        assertTrue(record.getStringExtra("url").endsWith("/page/record/" + UserSession.getInstance().getUserInfo().getUserId()));

        // These two shortcuts are looked up on the main activity rather than inside the fragment
        // view.
        click(main, R.id.iv_hospital);
        assertOpens(main, AppointmentHospitalListActivity.class);
        click(main, R.id.iv_edit);
        assertOpens(main, HealthDataManageActivity.class);
        // The news and knowledge section headers each hold their own item_more, so each is looked
        // up inside its header.
        root.findViewById(R.id.huimin_head).findViewById(R.id.item_more).performClick();
        assertOpens(main, HealthNewsListActivity.class);
        root.findViewById(R.id.knowledge_head).findViewById(R.id.item_more).performClick();
        assertOpens(main, HealthEducationActivity.class);
    }

    @Test
    public void theBarIsPinnedOnceTheReadingsReachTheTop() {
        signIn(RESIDENT);
        View root = page(openMain(), MergedModuleFragment.class).getView();
        ScrollView scroll = (ScrollView) root.findViewById(R.id.scrollview);
        View readings = root.findViewById(R.id.ll_healthDatas), bar = root.findViewById(R.id.suspendView);
        waitUntil(() -> root.findViewById(R.id.banner_view).getVisibility() == View.VISIBLE);
        // Idling lets the pending layout pass run, so readings.getTop() has its final value.
        shadowOf(Looper.getMainLooper()).idle();

        // One pixel short of the panel's top keeps the bar hidden. At exactly the top it shows,
        // and back at 0 it hides again.
        scroll.scrollTo(0, readings.getTop() - 1);
        assertEquals(View.GONE, bar.getVisibility());
        scroll.scrollTo(0, readings.getTop());
        assertEquals(View.VISIBLE, bar.getVisibility());
        scroll.scrollTo(0, 0);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aDiscountOpensItsPage() {
        signIn(RESIDENT);
        MainActivity main = openMain();
        View image = page(main, MergedModuleFragment.class).getView().findViewById(R.id.iv_huimin1);
        // The click is made only after a listener is attached, since before that performClick
        // would start nothing.
        waitUntil(image::hasOnClickListeners);
        image.performClick();
        Intent page = awaitStarted(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/page/discount/dc1"));
    }

    @Test
    public void scanningADoctorsCodeOpensHisTeam() {
        signIn(RESIDENT);
        MainActivity main = openMain();
        click(main, R.id.iv_scan);
        Intent scan = awaitStarted(main);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        // Hands the main screen the scan result as ScanActivity would, with the code under
        // codedContent. The app then looks up doc-0001 and starts the team screen.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "doc-0001"));
        Intent team = awaitStarted(main);
        assertEquals(FamilyDoctorSignContactActivity.class.getName(), team.getComponent().getClassName());
        // The SignInfo travels whole as a serializable extra.
        assertEquals("解放碑家庭医生一队", ((SignInfo) team.getSerializableExtra("data")).getServiceGroup().getName());
    }

    @Test
    public void withoutUserInfoTheFirstTileFollowsTheStoredStepAndChecksRefuse() {
        freshAccount();
        // Loading the home page once lets the new account's step be stored before the session is
        // wiped.
        waitUntil(() -> text(page(openMain(), MergedModuleFragment.class).getView(), R.id.tv_my_archives1).length() > 0);
        // Clearing the token and user info leaves the second main screen with no user info to
        // check against.
        UserSession.getInstance().setToken(null);
        UserSession.getInstance().setUserInfo(null);
        MainActivity main = openMain();
        RecyclerView tiles = (RecyclerView) page(main, MergedModuleFragment.class).getView().findViewById(R.id.recyclerview);
        waitUntil(() -> tiles.getChildCount() == 8);

        // The unconfirmed account stored step 1, so the tile still offers certification, which needs no check.
        clickRow(tiles, "实名认证");
        assertOpens(main, CertificationActivity.class);
        clickRow(tiles, "预约挂号");
        // 预约挂号 needs user info, so it only warns and starts nothing.
        assertEquals("正在获取用户信息，请稍后再试", awaitToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Clears the warning before the last tile, which needs no user info.
        ShadowToast.reset();
        clickRow(tiles, "健康教育");
        assertOpens(main, HealthEducationActivity.class);
    }
}
