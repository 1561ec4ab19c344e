/*
 * Tests the confirmation screen shown before signing a family-doctor contract. It lists the team,
 * start date, number of service bags, and the current and original price. Its commit button
 * fetches the agreement and starts the signing screen with it. confirmation(...) builds the
 * opening intent. A replaced token makes the server refuse, and the screen must then stay open.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.vo.HtmlAndXybhBean;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConfirmSignInfoActivityTest extends SignCase {

    /**
     * Collects a summary row's texts, label first and value second.
     */
    private static List<String> row(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    @Test
    public void showsTheSummaryAndOpensTheAgreementToSign() {
        ConfirmSignInfoActivity a = open(confirmation(RESIDENT));
        // The screen proposes a start two days after today.
        String from = LocalDate.now().plusDays(2).toString();
        assertEquals(Arrays.asList("医生团队", "解放碑家庭医生一队"), row(a, R.id.doctor_group_layout));
        assertEquals(Arrays.asList("签约日期", from), row(a, R.id.sign_date_layout));
        assertEquals(Arrays.asList("签约服务包", "2"), row(a, R.id.service_bag_layout));
        // The separate service-item row is hidden for this confirmation.
        assertEquals(View.GONE, a.findViewById(R.id.service_item_layout).getVisibility());
        assertEquals(Arrays.asList("现价", "150.00"), row(a, R.id.discountamount_layout));
        assertEquals(Arrays.asList("原价", "180.00"), row(a, R.id.actual_paymount_layout));

        click(a, R.id.btn_commit);
        Intent next = awaitStarted(a);
        assertEquals(SignContractActivity.class.getName(), next.getComponent().getClassName());
        HtmlAndXybhBean agreement = (HtmlAndXybhBean) next.getSerializableExtra("data");
        // The term ends one day before the same date a year later; a start on 3 March ends on 2
        // March of the next year.
        String to = LocalDate.now().plusDays(2).plusYears(1).minusDays(1).toString();
        assertTrue(agreement.getHtmlContent(), agreement.getHtmlContent().contains("服务期限：" + from + " 至 " + to));
        assertTrue(agreement.getHtmlContent().contains("服务费用：150.00元"));
        // The agreement number is XY followed by the start date without dashes.
        assertTrue(agreement.getXybh().startsWith("XY" + from.replace("-", "")));
        // A second extra, data2, is passed with the agreement.
        assertTrue(next.hasExtra("data2"));
    }

    @Test
    public void aServerRefusalShowsItsMessageAndStays() {
        ConfirmSignInfoActivity a = open(confirmation(RESIDENT));
        // The token is replaced after the screen has loaded, so only the commit request is
        // refused.
        UserSession.getInstance().setToken("expired");
        click(a, R.id.btn_commit);
        assertEquals("登录已失效，请重新登录", awaitToast());
        assertFalse(a.isFinishing());
    }
}
