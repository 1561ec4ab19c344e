/*
 * Tests the read-only group list, opened through its startActivity helper from a host activity.
 * For the seeded resident it shows the street header and that street's groups under section
 * headings with their leaders. Without a street, or without user info, it shows every group sorted
 * by section. Search works on the groups already loaded and matches characters, initials and
 * pinyin, and cancel restores the full list. Tapping a group opens the sign-contact screen in
 * non-signing mode.
 */
package com.ralbedor.healthserviceresident.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.activity.doctorsign.FamilyDoctorSignContactActivity;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.vo.SignInfo;

import org.junit.Test;

import java.util.Arrays;

import static com.ralbedor.healthserviceresident.activity.DoctorsGroupListActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DoctorsGroupListForShowActivityTest extends AppTest {

    private static DoctorsGroupListForShowActivity open() {
        DoctorsGroupListForShowActivity a = open(startedBy(DoctorsGroupListForShowActivity::startActivity));
        RecyclerView list = a.findViewById(R.id.recyclerview_doctors_team);
        // This wait has no empty-view exit, so every resident used here must get at least one
        // group or the wait times out.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return a;
    }

    @Test
    public void showsTheGroupsOfTheResidentsStreetUnderItsHeader() {
        signIn(RESIDENT);
        DoctorsGroupListForShowActivity a = open();
        View page = a.getWindow().getDecorView();
        assertEquals(a.getString(R.string.doctorsteam_list), text(page, R.id.toolbar_title));
        assertEquals("您所属重庆市渝中区解放碑街道", text(page, R.id.tv_street));
        View first = row(a.findViewById(R.id.recyclerview_doctors_team), 0);
        assertEquals("解放碑家庭医生一队", text(first, R.id.tv_team_name));
        // The first row of a section shows the section header with the street name above the team.
        assertEquals(View.VISIBLE, first.findViewById(R.id.rlty_group_name).getVisibility());
        assertEquals("渝中区解放碑街道", text(first, R.id.tv_group_name));
        assertTrue(text(first, R.id.tv_team_area).startsWith("负责人：王建国"));
    }

    @Test
    public void withoutStreetOrUserInfoAllGroupsAreSortedBySection() {
        signIn("13900000103");
        DoctorsGroupListForShowActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.tv_street).getVisibility());
        RecyclerView list = a.findViewById(R.id.recyclerview_doctors_team);
        // The order follows the sections: the 江北区观音桥街道 group comes first, then the two 渝中区 groups.
        assertEquals(Arrays.asList("观音桥家庭医生团队", "解放碑家庭医生一队", "七星岗家庭医生团队"), names(list));
        assertEquals("江北区观音桥街道", text(row(list, 0), R.id.tv_group_name));
        // Row 2 also shows a header, so 七星岗's group starts its own section, separate from 解放碑's in
        // row 1.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.rlty_group_name).getVisibility());

        UserSession.getInstance().setUserInfo(null);
        // A fresh screen with no user info at all must list the same groups, in the same order, as
        // this one with user info but no street.
        assertEquals(names(list), names(open().findViewById(R.id.recyclerview_doctors_team)));
    }

    @Test
    public void searchesTheCachedGroupsUntilCancelled() {
        signIn("13900000103");
        DoctorsGroupListForShowActivity a = open();
        TextView box = a.findViewById(R.id.et_searchText);
        RecyclerView list = a.findViewById(R.id.recyclerview_doctors_team);
        // A down and up touch at x=400 inside the box enters search mode. The cancel button
        // appears and the list stays empty until text is typed.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 10, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400, 10, 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
        // Each query must leave only 观音桥's group: plain characters, lower-case initials, and
        // mixed-case full pinyin.
        for (String q : new String[]{"观音", "gyq", "GuanYin"}) {
            box.setText(q);
            assertEquals(q, Arrays.asList("观音桥家庭医生团队"), names(list));
        }
        box.setText("");
        assertEquals(0, list.getAdapter().getItemCount());

        // The count is checked right after the click, with no wait, so all three groups must come
        // back on the main thread from the groups already loaded.
        click(a, R.id.tv_cancel);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void opensTheChosenGroupWithoutSigning() {
        signIn(RESIDENT);
        DoctorsGroupListForShowActivity a = open();
        row(a.findViewById(R.id.recyclerview_doctors_team), 0).performClick();
        Intent next = awaitStarted(a);
        assertEquals(FamilyDoctorSignContactActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so the extra must be present and false for this check to pass.
        assertFalse(next.getBooleanExtra("account", true));
        assertEquals("解放碑家庭医生一队", ((SignInfo) next.getSerializableExtra("data")).getServiceGroup().getName());
    }
}
