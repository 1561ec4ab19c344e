package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.google.zxing.encode.QRCodeEncoder;
import com.google.zxing.view.ZXingView;
import com.ralbedor.healthserviceresident.activity.ScanActivity;
import com.ralbedor.healthserviceresident.utils.CommonRequestUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FamilyDoctorSignContactActivityTest extends SignCase {

    private static FamilyDoctorSignContactActivity team(String groupId, boolean signing) {
        signIn(RESIDENT);
        return open(startedBy(host -> CommonRequestUtil.getDocGroupInfoWithGroupId(host, groupId, signing)));
    }

    private static String detail(Activity a, int row) {
        return ((TextView) a.findViewById(row).findViewById(R.id.item_detail)).getText().toString();
    }

    @Test
    public void showsTheTeamsIntroductionCommunityCountAndDoctors() {
        FamilyDoctorSignContactActivity a = team("g3", true);
        assertEquals("观音桥家庭医生团队介绍", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("心脑血管疾病预防、康复指导和家庭护理。", ((TextView) a.findViewById(R.id.tv_serviceContent)).getText().toString());
        assertEquals("观音桥社区卫生服务中心", detail(a, R.id.community_layout));
        assertEquals("57人", detail(a, R.id.signed_num_layout));
        View doctors = a.findViewById(R.id.recyclerview_doctors_member);
        layout(doctors);
        assertEquals(Arrays.asList("赵敏", "全科副主任医师", "擅长心脑血管疾病的预防与康复",
                "李秀英", "社区护士", "擅长：老年人健康随访与家庭护理"), texts(doctors));
    }

    @Test
    public void theSignButtonOpensSignServiceForTheTeamWhenTheCallerAllowsSigning() {
        assertEquals(View.GONE, team("g2", false).findViewById(R.id.btn_sign).getVisibility());
        FamilyDoctorSignContactActivity a = team("g3", true);
        click(a, R.id.btn_sign);
        Intent next = awaitStarted(a);
        assertEquals(SignServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a3", next.getStringExtra(SignServiceActivity.EXTRA_KEY_SERVICEAREAID));
        assertEquals("g3", next.getStringExtra(SignServiceActivity.EXTRA_KEY_GROUPID));
        assertEquals("观音桥家庭医生团队", next.getStringExtra(SignServiceActivity.EXTRA_KEY_TEAMNAME));
        assertEquals("观音桥社区卫生服务中心", next.getStringExtra(SignServiceActivity.EXTRA_KEY_AREANAME));
    }

    @Test
    public void aScannedDoctorsCodeOpensHisTeam() {
        signIn(RESIDENT);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScanActivity.startActivityForResult(home, 1);
        ScanActivity scan = open(awaitStarted(home));
        ((ZXingView) scan.findViewById(R.id.zxingview)).decodeQRCode(QRCodeEncoder.syncEncodeQRCode("doc-0003", 240, null));
        String code = shadowOf(scan).getResultIntent().getStringExtra("codedContent");
        CommonRequestUtil.getDocGroupInfoWithDocId(home, code);
        FamilyDoctorSignContactActivity a = open(awaitStarted(home));
        assertEquals("七星岗家庭医生团队介绍", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_sign).getVisibility());
    }
}
