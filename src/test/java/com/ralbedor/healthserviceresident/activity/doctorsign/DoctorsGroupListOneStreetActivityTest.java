/*
 * Checks the team list limited to the resident's own street. It loads after opening, filters
 * search text within that street, and restores on cancel. A tapped team opens its introduction. A
 * resident whose record has no street gets the empty view with its message and no toast.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.vo.SignInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DoctorsGroupListOneStreetActivityTest extends SignCase {

    /**
     * Signs in with the given mobile, so each case can choose a resident with or without a street.
     */
    private static DoctorsGroupListOneStreetActivity open(String mobile) {
        signIn(mobile);
        return open(startedBy(DoctorsGroupListOneStreetActivity::startActivity));
    }

    @Test
    public void listsTheTeamsOfTheResidentsStreetAndOpensOne() {
        DoctorsGroupListOneStreetActivity a = open(RESIDENT);
        waitUntil(() -> teams(a).size() > 0);
        assertEquals("解放碑家庭医生一队", teams(a).get(0));
        assertEquals(2, teams(a).size());
        ((RecyclerView) a.findViewById(R.id.recyclerview_doctors_team)).getChildAt(0).performClick();
        Intent next = awaitStarted(a);
        assertEquals(FamilyDoctorSignContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", ((SignInfo) next.getSerializableExtra("data")).getServiceGroup().getId());
    }

    @Test
    public void searchesTheStreetsTeamsThenCancels() {
        DoctorsGroupListOneStreetActivity a = open(RESIDENT);
        waitUntil(() -> teams(a).size() > 0);
        // Upper-case initials still match the team.
        search(a, "JFB");
        assertEquals("解放碑家庭医生一队", teams(a).get(0));
        // A team from another street gives no rows here, although the all-teams list finds it.
        search(a, "七星");
        assertEquals(0, teams(a).size());
        click(a, R.id.tv_cancel);
        assertEquals(2, teams(a).size());
        // Cancel clears the search box as well as restoring both teams.
        assertEquals("", text(a, R.id.et_searchText));
    }

    @Test
    public void aResidentWithoutAStreetSeesTheEmptyView() {
        DoctorsGroupListOneStreetActivity a = open("13900003001");
        waitUntil(() -> a.findViewById(R.id.empty_view_linear).getVisibility() == View.VISIBLE);
        // A missing street is not reported as an error, so no toast appears.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("暂无家庭医生团队", text(a, R.id.empty_view));
        assertEquals(Arrays.asList(), teams(a));
    }
}
