/*
 * Tests the team introduction screen opened through CommonRequestUtil.getDocGroupInfoWithGroupId.
 * It shows the team's service content, community, signed count and member doctors. It offers a
 * sign button, which stays hidden when the caller passes signing as false. Tapping that button
 * starts the sign service screen with the area id, group id, team name and area name as extras.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.utils.CommonRequestUtil;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class FamilyDoctorSignContactActivityTest extends SignCase {

    /**
     * Signs in and opens the screen as a host would through the request helper; signing decides
     * whether the sign button is shown.
     */
    private static FamilyDoctorSignContactActivity team(String groupId, boolean signing) {
        signIn(RESIDENT);
        return open(startedBy(host -> CommonRequestUtil.getDocGroupInfoWithGroupId(host, groupId, signing)));
    }

    /**
     * Reads the value text of one labelled detail row.
     */
    private static String detail(Activity a, int row) {
        return text(a.findViewById(row), R.id.item_detail);
    }

    @Test
    public void showsTheTeamsIntroductionCommunityCountAndDoctors() throws Exception {
        FamilyDoctorSignContactActivity a = team("g3", true);
        // Other tests may sign to the team, so the count is the one the server holds now.
        int signed = post("/api/Signed/ListDoctorsAndGroupInfoByGroupId?groupId=g3", "null").getAsJsonObject()
                .getAsJsonObject("ServiceGroup").get("SignedCount").getAsInt();
        assertEquals("观音桥家庭医生团队介绍", text(a, R.id.toolbar_title));
        assertEquals("心脑血管疾病预防、康复指导和家庭护理。", text(a, R.id.tv_serviceContent));
        assertEquals("观音桥社区卫生服务中心", detail(a, R.id.community_layout));
        // The count is followed by 人, so 12 signed residents show as 12人.
        assertEquals(signed + "人", detail(a, R.id.signed_num_layout));
        View doctors = a.findViewById(R.id.recyclerview_doctors_member);
        layout(doctors);
        // Each member contributes a name, a title and a specialty, in that order.
        assertEquals(Arrays.asList("赵敏", "全科副主任医师", "擅长心脑血管疾病的预防与康复",
                "李秀英", "社区护士", "擅长：老年人健康随访与家庭护理"), texts(doctors));
    }

    @Test
    public void theSignButtonOpensSignServiceForTheTeamWhenTheCallerAllowsSigning() {
        // Opened with signing false, the sign button is gone.
        assertEquals(View.GONE, team("g2", false).findViewById(R.id.btn_sign).getVisibility());
        FamilyDoctorSignContactActivity a = team("g3", true);
        click(a, R.id.btn_sign);
        Intent next = awaitStarted(a);
        assertEquals(SignServiceActivity.class.getName(), next.getComponent().getClassName());
        // The service area id a3 comes from the team's record, not from the caller.
        assertEquals("a3", next.getStringExtra(SignServiceActivity.EXTRA_KEY_SERVICEAREAID));
        assertEquals("g3", next.getStringExtra(SignServiceActivity.EXTRA_KEY_GROUPID));
        assertEquals("观音桥家庭医生团队", next.getStringExtra(SignServiceActivity.EXTRA_KEY_TEAMNAME));
        assertEquals("观音桥社区卫生服务中心", next.getStringExtra(SignServiceActivity.EXTRA_KEY_AREANAME));
    }
}
