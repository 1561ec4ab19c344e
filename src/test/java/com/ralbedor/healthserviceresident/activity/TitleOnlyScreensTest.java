/*
 * Opens each screen that needs no setup and checks its toolbar title.
 */
package com.ralbedor.healthserviceresident.activity;

import android.app.Activity;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.activity.familygroup.FamilyGroupListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class TitleOnlyScreensTest extends AppTest {

    @Test
    public void eachOpensWithItsTitle() {
        // Each pair is an activity class and its expected title, so covering another screen means
        // adding another pair.
        Object[][] screens = {{CertificationActivity.class, "实名认证"}, {CommonLanguageActivity.class, "常用语"},
                {HealthEducationActivity.class, "健康教育"}, {HealthNewsListActivity.class, "惠民活动"},
                {HospitalListActivity.class, "医院信息"}, {PersonalInfoActivity.class, "个人信息"},
                {PersonalSetActivity.class, "设置"}, {SuggestActivity.class, "帮助与反馈"}, {FamilyGroupListActivity.class, "家庭组"}};
        for (Object[] s : screens) {
            // The cast is unchecked because the table holds plain Objects.
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
            assertEquals(s[1], text(a, R.id.toolbar_title));
        }
    }
}
