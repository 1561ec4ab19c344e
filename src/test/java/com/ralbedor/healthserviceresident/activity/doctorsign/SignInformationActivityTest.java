/*
 * Tests the first screen of flow B for team g1. It covers the bag list and its expanded detail
 * rows, the date chooser, how select-all and the bag rows follow each other, and the priced choice
 * handed to the confirmation screen. Each test starts through signInformation, which waits until
 * the bag list has rows. The list is laid out again before each read, so its texts and children
 * match the adapter's current items.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.cq.mandala.healthserviceresident.R;
import com.google.gson.Gson;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ConfirmSignParam;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignInformationActivityTest extends SignCase {

    /**
     * Lays the list out before returning it, because texts and clickRow read child views, which
     * exist only after layout.
     */
    private static RecyclerView bags(SignInformationActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview_sign_info);
        layout(rv);
        return rv;
    }

    @Test
    public void listsTheTeamsServiceBagsAndExpandsOne() {
        SignInformationActivity a = signInformation(RESIDENT);
        assertEquals("解放碑家庭医生一队", text(a, R.id.tv_doctor_group));
        // Two bags of five texts each: the name, how many of its items are chosen, the prices, a
        // description and the expand label.
        assertEquals(Arrays.asList("老年人健康服务包", "已选1/3项", "整包价格：120元  已优惠：20元", "适合65岁以上老年人", "展开详情",
                "儿童健康服务包", "已选1/3项", "整包价格：60元  已优惠：10元", "适合0-6岁儿童", "展开详情"), texts(bags(a)));
        // Tapping row 1 expands a bag. Its detail rows, a sub-bag and a single item, load into the
        // list, so the test waits for them.
        clickRow(bags(a), 1);
        waitUntil(() -> texts(bags(a)).contains("查看详情"));
        assertEquals(Arrays.asList("中医调理子包", "查看详情", "价格已包含在父服务包中", "中医体质辨识与调理指导",
                "血压测量", "价格：10元 (单独服务项没有优惠)", "每月一次血压测量"), texts(bags(a)).subList(4, 11));
        // Eight adapter items after the expansion.
        assertEquals(8, bags(a).getAdapter().getItemCount());
        // Tapping row 5 leaves the first bag first, with its expand label back as the fifth text.
        clickRow(bags(a), 5);
        assertEquals("老年人健康服务包", texts(bags(a)).get(0));
        assertEquals("展开详情", texts(bags(a)).get(4));
    }

    @Test
    public void picksADateTheServerAllows() {
        SignInformationActivity a = signInformation(RESIDENT);
        // Index 3 is three days from today, so the offered dates begin with today.
        pickDate(a, 3);
        assertEquals(LocalDate.now().plusDays(3).toString(), text(a, R.id.tv_date));
    }

    @Test
    public void selectAllAndTheBagRowsKeepEachOtherInStep() {
        SignInformationActivity a = signInformation(RESIDENT);
        CheckBox all = a.findViewById(R.id.cb_selectAll);
        // One bag chosen out of two leaves select-all off. After the second tap every bag is
        // chosen and select-all turns on.
        clickRow(bags(a), 0);
        assertEquals(false, all.isChecked());
        clickRow(bags(a), 2);
        assertTrue(all.isChecked());
        // Clicking select-all while it is on clears every bag. So even with a date picked, the
        // price step refuses an empty choice.
        click(a, R.id.cb_selectAll);
        pickDate(a, 0);
        click(a, R.id.tv_sure);
        assertEquals("请先选择服务包或服务项", awaitToast());
    }

    @Test
    public void asksForADateBeforeThePrice() {
        SignInformationActivity a = signInformation(RESIDENT);
        // Bags are chosen but no date is set, and the date is checked first.
        click(a, R.id.cb_selectAll);
        click(a, R.id.tv_sure);
        assertEquals("请选择签约日期", awaitToast());
    }

    @Test
    public void pricesTheChosenBagsAndOpensTheConfirmation() {
        Intent next = confirmation(RESIDENT);
        assertEquals(ConfirmSignInfoActivity.class.getName(), next.getComponent().getClassName());
        ConfirmSignParam c = (ConfirmSignParam) next.getSerializableExtra("data");
        // Two whole bags and no single items. The original total is 120 + 60 = 180.00, and taking
        // off the discounts of 20 and 10 leaves 150.00.
        assertEquals(Arrays.asList("解放碑家庭医生一队", LocalDate.now().plusDays(2).toString(), "2", "0", "180.00", "150.00"),
                Arrays.asList(c.getGroupName(), c.getSignDate(), c.getSignBagCount(), c.getSignItemCount(), c.getOriginalPrice(), c.getCurrentPrice()));
        // data2 is the request body. It holds the team and leader from the group, the chosen date,
        // both bag ids and the signed-in resident's identity fields, in the key order that Gson
        // writes.
        assertEquals("{\"QYTDBH\":\"g1\",\"QYTDMC\":\"解放碑家庭医生一队\",\"QYYSBM\":\"doc-0001\",\"QYYSXM\":\"王建国\",\"XYYXRQ\":\""
                + c.getSignDate() + "\",\"ServiceBagIds\":[\"b1\",\"b2\"],\"ServiceItems\":[],\"ZJHM\":\"500103195001011234\",\"XM\":\"张三\"}",
                new Gson().toJson(next.getSerializableExtra("data2")));
    }

    @Test
    public void theItemsOfAnUncheckedBagArePricedOneByOne() {
        SignInformationActivity a = signInformation(RESIDENT);
        pickDate(a, 0);
        // Row 3 expands the second bag while it stays unchecked. Row 4 then chooses one of its
        // items alone, which counts as one item at 20.00 with no discount.
        clickRow(bags(a), 3);
        waitUntil(() -> texts(bags(a)).contains("儿童生长发育评估"));
        clickRow(bags(a), 4);
        click(a, R.id.tv_sure);
        ConfirmSignParam c = (ConfirmSignParam) awaitStarted(a).getSerializableExtra("data");
        assertEquals(Arrays.asList("0", "1", "20.00", "20.00"),
                Arrays.asList(c.getSignBagCount(), c.getSignItemCount(), c.getOriginalPrice(), c.getCurrentPrice()));
    }
}
