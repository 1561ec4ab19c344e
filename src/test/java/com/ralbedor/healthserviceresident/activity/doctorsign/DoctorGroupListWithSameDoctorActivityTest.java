/*
 * Reaches the team choice for a doctor in several teams by scanning that doctor's code in the
 * scanner. It then checks the listed teams and that a tapped team opens its introduction.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cq.mandala.healthserviceresident.R;
import com.google.zxing.encode.QRCodeEncoder;
import com.google.zxing.view.ZXingView;
import com.ralbedor.healthserviceresident.vo.SignInfo;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DoctorGroupListWithSameDoctorActivityTest extends SignCase {

    @Test
    public void listsTheScannedDoctorsTeamsAndOpensTheChosenOne() {
        signIn(RESIDENT);
        GetDoctorGroupByScanActivity scan = open(startedBy(GetDoctorGroupByScanActivity::startActivity));
        ((ZXingView) scan.findViewById(R.id.zxingview)).decodeQRCode(QRCodeEncoder.syncEncodeQRCode("doc-0001", 240, null));
        DoctorGroupListWithSameDoctorActivity a = open(awaitStarted(scan));
        RecyclerView rv = a.findViewById(R.id.recyclerview_doctors_team);
        layout(rv);
        // Each team view holds a name and a lead line, so the names sit at indexes 0 and 2 and the
        // second lead line at 3.
        assertEquals(Arrays.asList("解放碑家庭医生一队", "七星岗家庭医生团队"),
                Arrays.asList(texts(rv).get(0), texts(rv).get(2)));
        assertTrue(texts(rv).get(3), texts(rv).get(3).startsWith("负责人：陈志强\n已签约"));

        // Each child view is one team, so child 1 is the second team, g2.
        rv.getChildAt(1).performClick();
        Intent next = awaitStarted(a);
        assertEquals(FamilyDoctorSignContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g2", ((SignInfo) next.getSerializableExtra("data")).getServiceGroup().getId());
    }
}
