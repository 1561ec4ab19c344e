/*
 * Tests the service-bag detail screen. It lists a bag's name, whole-bag price and discount, and
 * intro. It then lists its items with single prices, and its sub-bags, each with a link to its own
 * detail. It is reached from the sign information list or started directly with a bag parsed from
 * JSON. Tapping a sub-bag's link opens the same screen for that sub-bag.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Intent;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.google.gson.Gson;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ServiceBagBean;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ServiceBagIntroActivityTest extends SignCase {

    /**
     * Lays out the scrolling page so its texts can be read, then returns it.
     */
    private static View page(ServiceBagIntroActivity a) {
        View v = a.findViewById(R.id.nestedScrollView);
        layout(v);
        return v;
    }

    @Test
    public void aSubBagsDetailFromTheSignInformationShowsItsPriceAndItems() {
        SignInformationActivity info = signInformation(RESIDENT);
        View bags = info.findViewById(R.id.recyclerview_sign_info);
        clickRow(info.findViewById(R.id.recyclerview_sign_info), 1);
        // Lays out again on each check because the row's details appear some time after the click.
        waitUntil(() -> {
            layout(bags);
            return texts(bags).contains("查看详情");
        });
        clickText(bags, "查看详情");
        ServiceBagIntroActivity a = open(awaitStarted(info));
        assertEquals("中医调理子包", text(a, R.id.toolbar_title));
        assertEquals(Arrays.asList("中医调理子包", "整包价格：40元  已优惠：5元", "中医体质辨识与调理指导",
                "中医体质辨识", "价格：30元(单独服务项没有优惠)", "每年一次中医体质辨识"), texts(page(a)));
    }

    @Test
    public void aBagsSubBagOpensItsOwnDetail() {
        // Gson parses leniently here, so unquoted keys and single-quoted values are accepted.
        ServiceBagBean bag = new Gson().fromJson("{ID:'b1',Name:'老年人健康服务包',TotalPrice:'120',DiscountAmount:'20',Intro:'适合65岁以上老年人',"
                + "Items:[{Item:{ID:'i1',Name:'血压测量',Price:'10',Intro:'每月一次血压测量'}}],"
                + "SubBags:[{ID:'b3',Name:'中医调理子包',TotalPrice:'40',DiscountAmount:'5',Intro:'中医体质辨识与调理指导',Items:[],SubBags:[]}]}", ServiceBagBean.class);
        ServiceBagIntroActivity a = open(startedBy(h -> ServiceBagIntroActivity.startActivity(h, bag)));
        // Items show their price with a note that single items get no discount; a sub-bag's block
        // shows its name and then its detail link.
        assertEquals(Arrays.asList("老年人健康服务包", "整包价格：120元  已优惠：20元", "适合65岁以上老年人",
                "血压测量", "价格：10元(单独服务项没有优惠)", "每月一次血压测量",
                "中医调理子包", "查看详情", "整包价格：40元  已优惠：5元", "中医体质辨识与调理指导"), texts(page(a)));
        clickText(page(a), "查看详情");
        Intent next = awaitStarted(a);
        assertEquals(ServiceBagIntroActivity.class.getName(), next.getComponent().getClassName());
        // The next screen receives the sub-bag itself, b3, not the parent bag.
        assertEquals("b3", ((ServiceBagBean) next.getSerializableExtra("data")).getID());
    }
}
