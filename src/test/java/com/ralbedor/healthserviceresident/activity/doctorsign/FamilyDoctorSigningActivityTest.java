/*
 * Follows one application from the sign service screen to its detail. application() applies under
 * flow A, keeps the shown period and the history screen, and opens the history's first row.
 * detail() opens that row and waits for its service list. The cases check the shown application
 * and agreement, and a confirmed cancel that returns the row position so the history marks the row
 * cancelled. They also check that a second screen on a cancelled application gets the server's
 * refusal.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.WebViewLoadHtmlStringActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FamilyDoctorSigningActivityTest extends SignCase {

    /**
     * Period text from the sign screen, with ~ between start and end; assertions reformat it to
     * match other screens.
     */
    private static String period;
    /**
     * History screen the row was opened from; it later receives the cancel result.
     */
    private static SignApplyhistoryActivity list;

    /** A new application of flow A for the mobile, opened from its history's first row. */
    private static Intent application(String mobile) {
        SignServiceActivity s = applyA(mobile);
        // Read before leaving the screen, because the detail and agreement show this period in
        // other formats.
        period = text(s, R.id.tv_selectDate);
        list = history();
        return openRow(list, 0);
    }

    private static FamilyDoctorSigningActivity detail(Intent row) {
        FamilyDoctorSigningActivity a = open(row);
        // The service list gets its adapter only after the detail loads, so assertions wait for
        // it.
        waitUntil(() -> ((ListView) a.findViewById(R.id.lv_signservice)).getAdapter() != null);
        return a;
    }

    private static void cancel(FamilyDoctorSigningActivity a) {
        click(a, R.id.btn_cancel_sign);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要撤销本次签约申请吗?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Clearing toasts here means a toast read after the click can only come from this cancel.
        ShadowToast.reset();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsTheApplicationWithItsChosenItemsAndItsAgreement() {
        FamilyDoctorSigningActivity a = detail(application("13900002101"));
        assertEquals("解放碑家庭医生一队", text(a, R.id.tv_family_doctor));
        assertEquals("解放碑社区卫生服务中心", text(a, R.id.tv_family));
        assertEquals(LocalDate.now().toString(), text(a, R.id.tv_date));
        // The detail joins the dates with - where the sign screen used ~.
        assertEquals(period.replace("~", "-"), text(a, R.id.tv_sign_date));
        assertEquals("请求", text(a, R.id.tv_state));
        ListView lv = a.findViewById(R.id.lv_signservice);
        layout(lv);
        // Each section header is followed by its items and their prices; the basic services show
        // ¥0.0.
        assertEquals(Arrays.asList("基础服务", "基本公共卫生服务", "￥0.0", "￥0.0", "个性化服务", "慢病随访管理"), texts(lv).subList(0, 6));
        // The checkboxes are hidden because the detail only displays the chosen items.
        assertEquals(View.GONE, lv.getChildAt(0).findViewById(R.id.cb_service_item).getVisibility());

        click(a, R.id.tv_look_sign);
        Intent next = awaitStarted(a);
        assertEquals(WebViewLoadHtmlStringActivity.class.getName(), next.getComponent().getClassName());
        // The agreement shows the same period with 至 between the dates.
        assertTrue(next.getStringExtra("data").contains("服务期限：" + period.replace("~", " 至 ")));
    }

    @Test
    public void cancelsAfterConfirmingAndTheHistoryMarksTheRowCancelled() {
        Intent row = application("13900002102");
        FamilyDoctorSigningActivity a = detail(row);
        cancel(a);
        assertEquals("撤销成功", awaitToast());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result carries the row position, 0 here, so the history knows which row to update.
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("position", -1));
        // Hands the result to the history as the framework would on return.
        shadowOf(list).receiveResult(row, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        ListView rows = list.findViewById(R.id.lv_signhistory);
        layout(rows);
        assertEquals("撤销", text(rows.getChildAt(0), R.id.tv_state));

        // A fresh history loaded from the server also shows the row cancelled, and its detail
        // hides the cancel button.
        FamilyDoctorSigningActivity again = detail(openRow(history(), 0));
        assertEquals("撤销", text(again, R.id.tv_state));
        assertEquals(View.GONE, again.findViewById(R.id.btn_cancel_sign).getVisibility());
    }

    @Test
    public void aStaleScreenShowsTheServersRefusalToCancel() {
        Intent row = application("13900002103");
        // Two screens open on one row; after the first cancels, the second still shows its button
        // but the server refuses.
        FamilyDoctorSigningActivity first = detail(row), stale = detail(row);
        cancel(first);
        // Consumes the first cancel's toast, so the next read belongs to the stale screen.
        awaitToast();
        cancel(stale);
        assertEquals("该申请当前状态不能撤销", awaitToast());
        assertFalse(stale.isFinishing());
    }
}
