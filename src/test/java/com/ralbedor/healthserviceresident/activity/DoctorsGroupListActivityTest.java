/*
 * Drives the doctors-group list in its two modes, browsing (isSigned false) and signing (true),
 * each time starting it through its own startActivity helper from a host activity. The open helper
 * waits for the first server reply, names reads each row's team name, and openedGroup checks the
 * launch of the sign-contact screen with its mode flag and group. The tests cover the street
 * header and full list, the filtered signing list with its scan button, and the empty view. They
 * also cover search by characters, initials and pinyin, opening a group from either list, and
 * scanning a doctor's code.
 */
package com.ralbedor.healthserviceresident.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.google.zxing.encode.QRCodeEncoder;
import com.google.zxing.view.ZXingView;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.activity.doctorsign.FamilyDoctorSignContactActivity;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.vo.SignInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoctorsGroupListActivityTest extends AppTest {

    /** Opens the list as the home tiles do and waits until the groups (or the empty view) are shown. */
    static DoctorsGroupListActivity open(boolean isSigned) {
        // startedBy captures the intent that the helper builds, so the extras are the ones real
        // callers send. open then launches that intent.
        DoctorsGroupListActivity a = open(startedBy(home -> DoctorsGroupListActivity.startActivity(home, isSigned)));
        RecyclerView list = a.findViewById(R.id.recyclerview_doctors_team);
        // Either outcome ends the wait: a filled list or a visible empty view. Without the second
        // check, a resident with no groups would run into the 30 s timeout.
        waitUntil(() -> list.getAdapter().getItemCount() > 0 || a.findViewById(R.id.empty_view_linear).getVisibility() == View.VISIBLE);
        return a;
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // row lays the list out before each lookup, so every position has a bound view holder
            // even when it was off screen before.
            names.add(text(row(list, i), R.id.tv_team_name));
        }
        return names;
    }

    private static SignInfo openedGroup(Activity a, boolean isSigned) {
        Intent next = awaitStarted(a);
        assertEquals(FamilyDoctorSignContactActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so in browse mode the extra must be present and false. In signing
        // mode a missing extra would also pass.
        assertEquals(isSigned, next.getBooleanExtra("account", true));
        return (SignInfo) next.getSerializableExtra("data");
    }

    @Test
    public void showsAllGroupsWithTheResidentsStreet() {
        signIn(RESIDENT);
        DoctorsGroupListActivity a = open(false);
        assertEquals(a.getString(R.string.doctorsteam_list), text(a, R.id.toolbar_title));
        assertEquals("您所属重庆市渝中区解放碑街道", text(a, R.id.tv_street));
        assertEquals(View.GONE, a.findViewById(R.id.iv_right).getVisibility());
        RecyclerView list = a.findViewById(R.id.recyclerview_doctors_team);
        assertEquals(Arrays.asList("解放碑家庭医生一队", "七星岗家庭医生团队", "观音桥家庭医生团队"), names(list));
        String area = text(row(list, 0), R.id.tv_team_area);
        // The pattern allows any whitespace or line breaks around the signed count. \d+ accepts
        // whatever number of sign-ups the server holds.
        assertTrue(area, area.matches("渝中区解放碑社区卫生服务中心\\s*已签约 \\d+ 人\\s*"));
    }

    @Test
    public void signingModeShowsTheGroupsOfTheResidentsStreetAndTheScanButton() {
        signIn(RESIDENT);
        DoctorsGroupListActivity a = open(true);
        assertEquals(a.getString(R.string.doctorsteam_scan), text(a, R.id.toolbar_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_right).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_street).getVisibility());
        // Signing mode keeps only the groups of the resident's own street, here one of the three
        // shown in browse mode.
        assertEquals(Arrays.asList("解放碑家庭医生一队"), names(a.findViewById(R.id.recyclerview_doctors_team)));
    }

    @Test
    public void aResidentWithoutStreetOrUserInfoSeesTheEmptyView() {
        signIn("13900000102");
        DoctorsGroupListActivity a = open(true);
        // No toast means the missing street is reported only through the empty view, not as an
        // error message.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(a.getString(R.string.empty_doctor_group), text(a, R.id.empty_view));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.recyclerview_doctors_team).getVisibility());

        // Clearing the session's user info after sign-in tests the second path, a fresh screen
        // with no user at all, which must also end in the empty view.
        UserSession.getInstance().setUserInfo(null);
        assertEquals(a.getString(R.string.empty_doctor_group), text(open(true), R.id.empty_view));
    }

    @Test
    public void searchesByNameInitialsAndPinyinUntilCancelled() {
        signIn(RESIDENT);
        DoctorsGroupListActivity a = open(false);
        TextView box = a.findViewById(R.id.et_searchText);
        RecyclerView found = a.findViewById(R.id.recyclerview_doctors_search);
        // Each pair is a query and the single group it must match: plain characters, upper-case
        // initials of 观音桥, and lower-case pinyin of 七星.
        String[][] cases = {{"七星", "七星岗家庭医生团队"}, {"GYQ", "观音桥家庭医生团队"}, {"qixing", "七星岗家庭医生团队"}};
        for (String[] c : cases) {
            box.setText(c[0]);
            assertEquals(c[0], Arrays.asList(c[1]), names(found));
        }
        // 团队 appears in two of the three names, so the search list shows two rows.
        box.setText("团队");
        assertEquals(2, found.getAdapter().getItemCount());
        // Emptying the box keeps search mode: the search list stays visible and the main list
        // stays hidden until cancel.
        box.setText("");
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview_doctors_team).getVisibility());

        // Cancel leaves search mode, hides itself and empties the search results.
        click(a, R.id.tv_cancel);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recyclerview_doctors_team).getVisibility());
        assertEquals(View.GONE, found.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(0, found.getAdapter().getItemCount());
    }

    @Test
    public void opensTheChosenGroupFromTheListOrTheSearch() {
        signIn(RESIDENT);
        DoctorsGroupListActivity a = open(false);
        // Row 1 of the browse list is the second group in server order, 七星岗家庭医生团队.
        row(a.findViewById(R.id.recyclerview_doctors_team), 1).performClick();
        assertEquals("七星岗家庭医生团队", openedGroup(a, false).getServiceGroup().getName());

        ((TextView) a.findViewById(R.id.et_searchText)).setText("观音");
        row(a.findViewById(R.id.recyclerview_doctors_search), 0).performClick();
        assertEquals("观音桥家庭医生团队", openedGroup(a, false).getServiceGroup().getName());
    }

    @Test
    public void scansADoctorsCodeToOpenTheDoctorsGroup() {
        signIn(RESIDENT);
        DoctorsGroupListActivity a = open(true);
        click(a, R.id.iv_right);
        // The scanner is started for a result. The test builds it by hand from that intent and
        // passes its result back with receiveResult, as the framework would on return.
        Intent scan = shadowOf(a).getNextStartedActivity();
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        // Encodes a doctor id into a 300-pixel QR bitmap and hands it to the scanner view, as if
        // the camera had read it.
        Bitmap doctorsCode = QRCodeEncoder.syncEncodeQRCode("doc-0005", 300, null);
        ((ZXingView) scanner.findViewById(R.id.zxingview)).decodeQRCode(doctorsCode);
        shadowOf(a).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        SignInfo group = openedGroup(a, true);
        assertEquals("观音桥家庭医生团队", group.getServiceGroup().getName());

        // An unknown doctor id gives the toast, and the list stays open for another try.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "doc-9999"));
        assertEquals("未找到该医生所在的团队", awaitToast());
        assertFalse(a.isFinishing());
    }
}
