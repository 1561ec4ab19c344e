package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.vo.SignInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DoctorsGroupListOneStreetActivityTest extends SignCase {

    private static DoctorsGroupListOneStreetActivity open(String mobile) {
        signIn(mobile);
        return open(startedBy(DoctorsGroupListOneStreetActivity::startActivity));
    }

    private static List<String> list(DoctorsGroupListOneStreetActivity a) {
        View rv = a.findViewById(R.id.recyclerview_doctors_team);
        layout(rv);
        return texts(rv);
    }

    @Test
    public void listsTheTeamsOfTheResidentsStreetAndOpensOne() {
        DoctorsGroupListOneStreetActivity a = open(RESIDENT);
        waitUntil(() -> list(a).size() > 0);
        assertEquals("解放碑家庭医生一队", list(a).get(0));
        assertEquals(2, list(a).size());
        ((RecyclerView) a.findViewById(R.id.recyclerview_doctors_team)).getChildAt(0).performClick();
        Intent next = awaitStarted(a);
        assertEquals(FamilyDoctorSignContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", ((SignInfo) next.getSerializableExtra("data")).getServiceGroup().getId());
    }

    @Test
    public void searchesTheStreetsTeamsThenCancels() {
        DoctorsGroupListOneStreetActivity a = open(RESIDENT);
        waitUntil(() -> list(a).size() > 0);
        search(a, "JFB");
        assertEquals("解放碑家庭医生一队", list(a).get(0));
        search(a, "七星");
        assertEquals(0, list(a).size());
        click(a, R.id.tv_cancel);
        assertEquals(2, list(a).size());
        assertEquals("", text(a, R.id.et_searchText));
    }

    @Test
    public void aResidentWithoutAStreetSeesTheServersMessageAndTheEmptyView() {
        DoctorsGroupListOneStreetActivity a = open("13900003001");
        assertEquals("缺少参数：streetId", awaitToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view_linear).getVisibility());
        assertEquals("暂无家庭医生团队", text(a, R.id.empty_view));
        assertEquals(Arrays.asList(), list(a));
    }
}
