/*
 * Tests the 我的 tab of the main screen. It covers the resident's name and address, and checks that
 * the six rows and two shortcuts each start their screen. It also covers the one-time
 * certification prompt for a new unconfirmed account and the share-download QR popup, which is not
 * fetched without a network. Popups are read from the application shadow as the latest one shown.
 */
package com.ralbedor.healthserviceresident.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nim.demo.main.activity.MainActivity;
import com.ralbedor.healthserviceresident.activity.CertificationActivity;
import com.ralbedor.healthserviceresident.activity.CommonLanguageActivity;
import com.ralbedor.healthserviceresident.activity.PersonalInfoActivity;
import com.ralbedor.healthserviceresident.activity.PersonalSetActivity;
import com.ralbedor.healthserviceresident.activity.SuggestActivity;
import com.ralbedor.healthserviceresident.activity.WebViewActivity;
import com.ralbedor.healthserviceresident.activity.appointment.AppointmentHistoryListActivity;
import com.ralbedor.healthserviceresident.activity.doctorsign.SignApplyhistoryActivity;
import com.ralbedor.healthserviceresident.activity.familygroup.FamilyGroupListActivity;
import com.ralbedor.healthserviceresident.utils.LoginManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MergedMeFragmentTest extends Screens {

    private static void selectTab(MainActivity main, int tab) {
        // Relies on the layout: the TabLayout must be the second child of the content root, so a
        // layout change breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ((TabLayout) root.getChildAt(1)).getTabAt(tab).select();
    }

    /** Opens the main screen and goes to its 我的 tab. */
    private static View openMe(MainActivity[] main) {
        main[0] = openMain();
        selectTab(main[0], 1);
        return page(main[0], MergedMeFragment.class).getView();
    }

    private static PopupWindow popup() {
        // Null until some popup has been shown, hence the null checks before isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void showsTheResidentAndOpensEachRowsScreen() {
        signIn(RESIDENT);
        MainActivity[] main = new MainActivity[1];
        View root = openMe(main);
        // The star shows only for the certified resident once user info is in, so name and address
        // are filled by then.
        waitUntil(() -> root.findViewById(R.id.iv_star).getVisibility() == View.VISIBLE);
        assertEquals("张三", text(root, R.id.tv_name));
        assertEquals("重庆市渝中区解放碑街道民族路88号", text(root, R.id.tv_address));

        RecyclerView rows = (RecyclerView) root.findViewById(R.id.recyclerview);
        Object[][] table = {{"常用语", CommonLanguageActivity.class}, {"签约申请", SignApplyhistoryActivity.class},
                {"健康档案", WebViewActivity.class}, {"家庭组", FamilyGroupListActivity.class},
                {"帮助与反馈", SuggestActivity.class}, {"设置", PersonalSetActivity.class}};
        // The row count must match the table, so an added or dropped row fails here rather than
        // going unchecked.
        assertEquals(table.length, rows.getAdapter().getItemCount());
        for (Object[] row : table) {
            clickRow(rows, (String) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), awaitStarted(main[0]).getComponent().getClassName());
        }
        root.findViewById(R.id.iv_head).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), awaitStarted(main[0]).getComponent().getClassName());
        root.findViewById(R.id.tv_my_appointment).performClick();
        assertEquals(AppointmentHistoryListActivity.class.getName(), awaitStarted(main[0]).getComponent().getClassName());
    }

    @Test
    public void anUncertifiedAccountIsAskedOnceToCertify() {
        freshAccount();
        MainActivity[] main = new MainActivity[1];
        View root = openMe(main);
        // For the unconfirmed account the prompt appears on its own once the tab loads.
        waitUntil(() -> popup() != null && popup().isShowing());
        assertEquals("您已注册成功，请去实名认证", text(root, R.id.tv_name));
        assertEquals(View.GONE, root.findViewById(R.id.iv_star).getVisibility());
        PopupWindow ask = popup();
        // The popup's third child holds the buttons, and the second of them is 去认证.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ask.getContentView()).getChildAt(2);
        assertEquals("去认证", ((TextView) buttons.getChildAt(1)).getText().toString());
        buttons.getChildAt(1).performClick();
        assertEquals(CertificationActivity.class.getName(), awaitStarted(main[0]).getComponent().getClassName());
        assertFalse(ask.isShowing());

        // Coming back to the tab loads the user again, but the prompt is not repeated.
        selectTab(main[0], 0);
        selectTab(main[0], 1);
        // A callback owned by the test counts when the reload triggered here completes. It is
        // removed afterwards so it does not outlive the test.
        int[] loaded = {0};
        LoginManager.UserInfoCallback after = (code, info, msg) -> loaded[0]++;
        LoginManager.getInstance().makeUserInfo(after);
        waitUntil(() -> loaded[0] > 0);
        LoginManager.getInstance().removeUserInfoCallback(after);
        // The latest popup is still the first prompt, so no new one was shown.
        assertSame(ask, popup());
    }

    @Test
    public void sharesTheDownloadLinkAsAQrCode() throws Exception {
        signIn(RESIDENT);
        View root = openMe(new MainActivity[1]);
        root.findViewById(R.id.iv_scan).performClick();
        waitUntil(() -> popup() != null && popup().isShowing());
        ViewGroup box = (ViewGroup) popup().getContentView();
        assertEquals("扫描分享下载链接", ((TextView) box.getChildAt(0)).getText().toString());
        // The popup's first child is the caption and the second is the QR image, whose encoded
        // text is read back.
        String url = qrText((ImageView) box.getChildAt(1));
        // The link must start at the loopback host with a port and end in the download page path.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/page/download"));
    }

    @Test
    public void withoutNetworkTheLinkIsNotFetched() {
        signIn(RESIDENT);
        View root = openMe(new MainActivity[1]);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the app's connectivity check fails before any request is
        // made.
        shadowOf(network).setActiveNetworkInfo(null);
        root.findViewById(R.id.iv_scan).performClick();
        assertEquals("网络不可用，请检查网络设置。", awaitToast());
        // Either no popup was ever shown or the last one is closed.
        assertTrue(popup() == null || !popup().isShowing());
    }
}
