/*
 * Tests the sign service screen of flow A. It covers the list of price items, the totals and count
 * kept by select-all and the rows, the service periods derived from the server's date with the
 * half-year price rule, the checks before submitting, and the agreement popup that sends the
 * application. Each test signs in and opens the screen through signService, which waits for the
 * item list.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cq.mandala.healthserviceresident.R;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignServiceActivityTest extends SignCase {

    /**
     * Joins the current total, the original total and the confirm button's label with spaces, for
     * example "60.0 原价：80.0 确定(1)".
     */
    private static String totals(SignServiceActivity a) {
        return text(a, R.id.tv_new_price) + " " + text(a, R.id.tv_old_price) + " " + text(a, R.id.tv_sure);
    }

    @Test
    public void listsThePriceItemsAndTotalsTheChosenOnes() {
        signIn(RESIDENT);
        SignServiceActivity a = signService();
        ListView lv = a.findViewById(R.id.lv_signservice);
        layout(lv);
        // Section headers and items alternate, and each item shows its current price and its
        // original price.
        assertEquals(Arrays.asList("基础服务", "基本公共卫生服务", "￥0.0", "￥0.0", "个性化服务", "慢病随访管理", "￥60.0", "￥80.0"),
                texts(lv).subList(0, 8));
        clickRow(lv, 1);
        // Choosing one row gives 60.0 against an original 80.0 and a count of one.
        assertEquals("60.0 原价：80.0 确定(1)", totals(a));
        click(a, R.id.cb_selectAll);
        // Select-all picks four items, 120.0 against 160.0. The box then reads 反选, and a second
        // click clears everything back to zero.
        assertEquals("120.0 原价：160.0 确定(4)", totals(a));
        assertEquals("反选", text(a, R.id.cb_selectAll));
        assertTrue(((CheckBox) a.findViewById(R.id.cb_selectAll)).isChecked());
        click(a, R.id.cb_selectAll);
        assertEquals("0.0 原价：0.0 确定(0)", totals(a));
        assertFalse(((CheckBox) a.findViewById(R.id.cb_selectAll)).isChecked());
    }

    @Test
    public void offersPeriodsByTheServersDateAndHalvesTheHalfYearsPrice() {
        signIn(RESIDENT);
        SignServiceActivity a = signService();
        click(a, R.id.cb_selectAll);
        int y = LocalDate.now().getYear();
        // After June 30 the first period runs from July 1 to the end of the year and its prices
        // are halved. Before that, it covers the whole year.
        boolean half = LocalDate.now().isAfter(LocalDate.of(y, 6, 30));
        String first = (half ? y + "-07-01" : y + "-01-01") + "~" + y + "-12-31";
        View choices = popupOf(a, R.id.rlty_selectDate);
        assertEquals(Arrays.asList(first, (y + 1) + "-01-01~" + (y + 1) + "-12-31"), texts(choices));
        clickText(choices, first);
        assertEquals(first, text(a, R.id.tv_selectDate));
        // Halved totals have two decimals: 120 / 2 = 60.00 and 160 / 2 = 80.00. Unhalved totals
        // keep one decimal.
        assertEquals(half ? "60.00 原价：80.00 确定(4)" : "120.0 原价：160.0 确定(4)", totals(a));
        clickRow(a.findViewById(R.id.lv_signservice), 1);
        // Dropping the 60/80 row leaves 60/80 for the whole year, and halved that is 30.00/40.00.
        assertEquals(half ? "30.00 原价：40.00 确定(3)" : "60.0 原价：80.0 确定(3)", totals(a));
        choices = popupOf(a, R.id.rlty_selectDate);
        clickText(choices, texts(choices).get(1));
        // Next year's full period brings back the unhalved totals of the three remaining items.
        assertEquals("60.0 原价：80.0 确定(3)", totals(a));
    }

    @Test
    public void asksForAPeriodThenForAnItemBeforeSubmitting() {
        signIn(RESIDENT);
        SignServiceActivity a = signService();
        // The period is checked before the items, so with neither chosen the date message comes
        // first.
        click(a, R.id.tv_sure);
        assertEquals("请选择签约日期", awaitToast());
        View choices = popupOf(a, R.id.rlty_selectDate);
        clickText(choices, texts(choices).get(1));
        click(a, R.id.tv_sure);
        assertEquals("至少要选择一个服务项进行签约", awaitToast());
    }

    @Test
    public void submitsTheChosenItemsOnceTheAgreementIsAccepted() {
        // Each submitting test uses its own account, so an open application left by another test
        // cannot refuse this one.
        signIn("13900001001");
        SignServiceActivity a = signService();
        click(a, R.id.cb_selectAll);
        View choices = popupOf(a, R.id.rlty_selectDate);
        String period = texts(choices).get(1);
        clickText(choices, period);
        View agreement = popupOf(a, R.id.tv_sure);
        // The agreement's HTML sits in the popup's second child. The chosen period appears there
        // with its ~ written as 至.
        String html = shadowOf((WebView) ((ViewGroup) agreement).getChildAt(1)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("服务期限：" + period.replace("~", " 至 ")));
        assertTrue(html, html.contains("服务内容：基本公共卫生服务、慢病随访管理、上门健康评估、优先预约转诊"));
        clickText(agreement, "同意并签约");
        assertEquals("签约已提交，正在等待医生审核。", awaitToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSecondOpenApplicationIsRefusedWithTheServersMessage() {
        // Both applications use one account. The first stays open on the server, so the second is
        // refused and its screen stays open.
        applyA("13900001002");
        SignServiceActivity again = applyA("13900001002");
        assertEquals("您已有未完成的签约申请，请勿重复申请", awaitToast());
        assertFalse(again.isFinishing());
    }
}
