/*
 * Tests the application detail for flow B. application() submits a real application to get a
 * serial number, then builds the record the detail reads with that number and the given state. The
 * detail lists the applicant, state, dates and bags with expandable items, and shows the agreement
 * saved with the application. The revoke button shows for an applied record and is hidden for a
 * revoked one. A confirmed revoke returns RESULT_OK with the operation, and a second screen on the
 * same record gets the server's refusal.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cq.mandala.healthserviceresident.R;
import com.google.gson.Gson;
import com.ralbedor.healthserviceresident.activity.WebViewLoadHtmlStringActivity;
import com.ralbedor.healthserviceresident.vo.yuanyousign.SignHistoryInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignApplyHistoryDetailActivityTest extends SignCase {

    /** Applies through flow B's submit call for the mobile and returns the record as the detail reads it. */
    private static SignHistoryInfo application(String mobile, String state) throws Exception {
        signIn(mobile);
        // The submit call returns the new serial number, which ties the built record to a server
        // row so that revoking reaches it.
        String lsh = post("/api/Signed/ApplySignForPerson",
                "{QYTDBH:'g2',XYYXRQ:'2027-01-01',ServiceBagIds:['b2'],SignImg:'x',QYXY:'<p>协议正文</p>'}").getAsString();
        return new Gson().fromJson("{Lsh:'" + lsh + "',Qyzt:'" + state + "',Xm:'李四',Zjlx:'居民身份证',Zjhm:'500103199001011234',"
                + "Xyksrq:'2027-01-01',Xyjsrq:'2027-12-31',Qysj:'" + LocalDate.now() + "',ServiceBags:[{ID:'b2',Name:'儿童健康服务包',"
                + "TotalPrice:'60',DiscountAmount:'10',Intro:'适合0-6岁儿童',Items:[{Item:{ID:'i5',Name:'儿童生长发育评估',Price:'20'}}]}]}",
                SignHistoryInfo.class);
    }

    private static SignApplyHistoryDetailActivity detail(SignHistoryInfo info) {
        // Starts the detail for a result with request code 7, so the result it sets can be read
        // back.
        return open(startedBy(h -> SignApplyHistoryDetailActivity.startForResult(h, info, 7)));
    }

    @Test
    public void showsTheApplicationItsBagsAndItsAgreement() throws Exception {
        SignApplyHistoryDetailActivity a = detail(application("13900005001", "申请"));
        View rv = a.findViewById(R.id.recyclerview);
        layout(rv);
        assertEquals(Arrays.asList("签约人姓名", "李四", "签约人证件类型", "居民身份证", "签约人证件号码", "500103199001011234",
                "签约状态", "申请", "签约日期", "2027-01-01--2027-12-31", "申请日期", LocalDate.now().toString(),
                "儿童健康服务包", "整包价格：60元  已优惠：10元", "适合0-6岁儿童", "展开详情"), texts(rv));
        clickRow((ViewGroup) rv, 3);
        layout(rv);
        // After expanding, the item appears where the expand link was, and the link moves below it
        // as a collapse link.
        assertEquals(Arrays.asList("儿童生长发育评估", "价格：20元 (单独服务项没有优惠)", "收起"), texts(rv).subList(15, 18));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_cancel).getVisibility());

        // tv_save acts as the agreement link, and it passes on the HTML submitted with the
        // application.
        assertEquals("查看协议", text(a, R.id.tv_save));
        click(a, R.id.tv_save);
        Intent next = awaitStarted(a);
        assertEquals(WebViewLoadHtmlStringActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("<p>协议正文</p>", next.getStringExtra("data"));
    }

    @Test
    public void revokesAfterConfirmingAndTellsTheCaller() throws Exception {
        SignHistoryInfo info = application("13900005002", "申请");
        SignApplyHistoryDetailActivity a = detail(info);
        // Revoke asks for confirmation in a popup before calling the server.
        View notice = popupOf(a, R.id.btn_cancel);
        assertTrue(texts(notice).contains("您确定要撤销本次签约申请吗？"));
        clickText(notice, "确定");
        assertEquals("撤销成功", awaitToast());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result names the operation, so the caller can update its row.
        assertEquals("撤销", shadowOf(a).getResultIntent().getStringExtra(SignApplyHistoryDetailActivity.EXTRA_KEY_OPERATION));

        // Opened again from the same record, which the server has already revoked.
        SignApplyHistoryDetailActivity stale = detail(info);
        notice = popupOf(stale, R.id.btn_cancel);
        ShadowToast.reset();
        clickText(notice, "确定");
        assertEquals("该申请当前状态不能撤销", awaitToast());
        assertFalse(stale.isFinishing());
    }

    @Test
    public void anApplicationNoLongerAppliedForCannotBeRevoked() throws Exception {
        SignApplyHistoryDetailActivity a = detail(application("13900005003", "撤销"));
        // The server row is still applied, so the hidden button follows the state held in the
        // record.
        assertEquals(View.GONE, a.findViewById(R.id.btn_cancel).getVisibility());
    }
}
