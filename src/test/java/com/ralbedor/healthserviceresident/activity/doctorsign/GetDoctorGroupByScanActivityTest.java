/*
 * Tests how a scanned doctor code decides the next screen. A doctor in several teams opens the
 * list of his teams, passed as a serializable list. A doctor in one team opens that team's
 * introduction, and in both cases the scanner finishes. An unknown code starts nothing, shows no
 * toast and leaves the scanner open until its back button closes it.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Intent;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.google.zxing.encode.QRCodeEncoder;
import com.google.zxing.view.ZXingView;
import com.ralbedor.healthserviceresident.vo.SignInfo;
import com.ralbedor.healthserviceresident.vo.yuanyousign.SignServiceGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GetDoctorGroupByScanActivityTest extends SignCase {

    /**
     * Signs in, opens the scanner and decodes a 240-pixel QR image made from the code, so the scan
     * runs without a camera.
     */
    private static GetDoctorGroupByScanActivity scan(String code) {
        signIn(RESIDENT);
        GetDoctorGroupByScanActivity a = open(startedBy(GetDoctorGroupByScanActivity::startActivity));
        ((ZXingView) a.findViewById(R.id.zxingview)).decodeQRCode(QRCodeEncoder.syncEncodeQRCode(code, 240, null));
        return a;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDoctorInSeveralTeamsOpensTheChoiceOfHisTeams() {
        GetDoctorGroupByScanActivity a = scan("doc-0001");
        Intent next = awaitStarted(a);
        assertEquals(DoctorGroupListWithSameDoctorActivity.class.getName(), next.getComponent().getClassName());
        // The extra is unchecked-cast to a list of teams, hence the suppressed warning on this
        // case.
        List<SignServiceGroup> teams = (List<SignServiceGroup>) next.getSerializableExtra("data");
        assertEquals("g1", teams.get(0).getId());
        assertEquals("g2", teams.get(1).getId());
        // Exactly two teams, in the order g1 then g2.
        assertEquals(2, teams.size());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aDoctorInOneTeamOpensThatTeam() {
        GetDoctorGroupByScanActivity a = scan("doc-0005");
        Intent next = awaitStarted(a);
        assertEquals(FamilyDoctorSignContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g3", ((SignInfo) next.getSerializableExtra("data")).getServiceGroup().getId());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anUnknownCodeKeepsTheScannerOpenAndBackCloses() {
        GetDoctorGroupByScanActivity a = scan("doc-9999");
        // Waits until the scanner view is visible before asserting that nothing started.
        waitUntil(() -> a.findViewById(R.id.zxingview).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(a.isFinishing());
        click(a, R.id.capture_imageview_back);
        assertTrue(a.isFinishing());
    }
}
