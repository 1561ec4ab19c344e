/*
 * Checks the applications history screen. It lists the resident's applications newest first with
 * team, state, community and date, and colours the state. A row opens the signing detail with that
 * application. With no applications it shows the empty message and hides the list.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.vo.SignApplyHistory;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class SignApplyhistoryActivityTest extends SignCase {

    @Test
    public void listsOwnApplicationsNewestFirstAndOpensOne() throws Exception {
        applyA("13900002001");
        // The first application is cancelled through the API before a second is made, so the list
        // holds one cancelled and one open application in a known order.
        String first = post("/api/Signed/LoadUserApplicationsNew", "{}").getAsJsonArray().get(0).getAsJsonObject().get("SignId").getAsString();
        post("/api/Signed/CancelApplicationNew", "{app_sid:'" + first + "'}");
        applyA("13900002001");
        SignApplyhistoryActivity a = history();
        ListView lv = a.findViewById(R.id.lv_signhistory);
        layout(lv);
        String today = LocalDate.now().toString();
        // Newest first: the open request made second comes before the cancelled one.
        assertEquals(Arrays.asList("解放碑家庭医生一队", "请求", "解放碑社区卫生服务中心", today,
                "解放碑家庭医生一队", "撤销", "解放碑社区卫生服务中心", today), texts(lv));
        // A row in request state draws its state in the red_item colour.
        assertEquals(a.getResources().getColor(R.color.red_item), ((TextView) lv.getChildAt(0).findViewById(R.id.tv_state)).getCurrentTextColor());

        Intent row = openRow(a, 0);
        assertEquals(FamilyDoctorSigningActivity.class.getName(), row.getComponent().getClassName());
        // The detail receives the row's application under FamilyDoctorSigningActivity.EXTRA_KEY.
        assertEquals("请求", ((SignApplyHistory) row.getSerializableExtra(FamilyDoctorSigningActivity.EXTRA_KEY)).getState());
    }

    @Test
    public void withoutApplicationsShowsTheEmptyMessage() {
        signIn("13900002002");
        SignApplyhistoryActivity a = history();
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view_linear).getVisibility());
        assertEquals("暂无签约申请记录", text(a, R.id.empty_view));
        // When empty, the list is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.lv_signhistory).getVisibility());
    }
}
