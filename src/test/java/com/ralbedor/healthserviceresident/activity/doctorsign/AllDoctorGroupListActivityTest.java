/*
 * Exercises the list of every family-doctor team. The list groups teams under region-and-street
 * headers. The search box filters by Chinese text, initials or full pinyin, and cancel restores
 * the full list. A row opens the team's introduction and the scan icon opens the scanner. open()
 * signs in and waits until the adapter has items, so each case starts from a loaded list.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.vo.SignInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AllDoctorGroupListActivityTest extends SignCase {

    private AllDoctorGroupListActivity open() {
        signIn(RESIDENT);
        AllDoctorGroupListActivity a = open(startedBy(AllDoctorGroupListActivity::startActivity));
        // Teams arrive from the server after the activity starts; asserting earlier would see an
        // empty adapter.
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recyclerview_doctors_team)).getAdapter().getItemCount() > 0);
        return a;
    }

    @Test
    public void listsAllTeamsGroupedByRegionAndStreetPinyin() {
        List<String> shown = teams(open());
        // Shown texts interleave a street header, a team name and the team's lead-and-count line,
        // so index 0 is a header and index 1 its first team.
        assertEquals(Arrays.asList("江北区观音桥街道", "观音桥家庭医生团队"), shown.subList(0, 2));
        assertEquals("渝中区解放碑街道", shown.get(3));
        assertEquals("解放碑家庭医生一队", shown.get(4));
        assertTrue(shown.get(5), shown.get(5).startsWith("负责人：王建国\n已签约"));
        assertEquals("渝中区七星岗街道", shown.get(6));
    }

    @Test
    public void searchesByChineseByInitialsAndByPinyinThenCancels() {
        AllDoctorGroupListActivity a = open();
        // The initials match one street, leaving its header, its team and the detail line, hence
        // three texts.
        search(a, "qxg");
        assertEquals(Arrays.asList("渝中区七星岗街道", "七星岗家庭医生团队"), teams(a).subList(0, 2));
        assertEquals(3, teams(a).size());
        search(a, "guanyin");
        assertEquals("观音桥家庭医生团队", teams(a).get(1));
        search(a, "解放");
        assertEquals("解放碑家庭医生一队", teams(a).get(1));
        // An empty query shows no rows rather than the full list; only cancel brings all nine
        // texts back and hides itself.
        search(a, "");
        assertEquals(0, teams(a).size());
        click(a, R.id.tv_cancel);
        assertEquals(9, teams(a).size());
        assertEquals(View.GONE, a.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void aRowOpensTheTeamsIntroductionWithTheSignButton() {
        AllDoctorGroupListActivity a = open();
        RecyclerView rv = a.findViewById(R.id.recyclerview_doctors_team);
        layout(rv);
        // Child 0 is a street header, so child 1 is the first team row, g1.
        rv.getChildAt(1).performClick();
        Intent next = awaitStarted(a);
        assertEquals(FamilyDoctorSignContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", ((SignInfo) next.getSerializableExtra("data")).getServiceGroup().getId());
        // Opening from this list sets the account extra to true.
        assertTrue(next.getBooleanExtra("account", false));
    }

    @Test
    public void theScanIconOpensTheScanner() {
        AllDoctorGroupListActivity a = open();
        click(a, R.id.iv_right);
        assertEquals(GetDoctorGroupByScanActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }

    @Test
    public void aServerRefusalShowsItsMessageAndTheEmptyView() {
        signIn(RESIDENT);
        // Replacing the token after sign-in makes the team request fail, so the server's message
        // appears as a toast and the empty view shows.
        UserSession.getInstance().setToken("expired");
        AllDoctorGroupListActivity a = open(startedBy(AllDoctorGroupListActivity::startActivity));
        assertEquals("登录已失效，请重新登录", awaitToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view_linear).getVisibility());
    }
}
