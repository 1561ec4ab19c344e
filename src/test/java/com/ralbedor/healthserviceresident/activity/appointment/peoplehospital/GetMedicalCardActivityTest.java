/*
 * Tests the medical card lookup screen, which is opened for result with a name and a request code.
 * lookUp fills the name and id number, taps the lookup button and expects the given toast; a null
 * toast means no check. A found card finishes the screen with the card in its "data" extra. The
 * last test picks a card from the locally remembered list instead.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.app.Activity;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.utils.LocalCacheManager;
import com.ralbedor.healthserviceresident.vo.appointment.MedicalCard;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GetMedicalCardActivityTest extends Screens {

    private static GetMedicalCardActivity openLookup(String name) {
        return open(startedBy(host -> GetMedicalCardActivity.startForResult(host, name, 0x101)));
    }

    private static MedicalCard returned(Activity a) {
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return (MedicalCard) shadowOf(a).getResultIntent().getSerializableExtra("data");
    }

    private static void lookUp(GetMedicalCardActivity a, String name, String id, String toast) {
        type(a, R.id.et_Name, name);
        type(a, R.id.et_idcard, id);
        ShadowToast.reset();
        click(a, R.id.btn_get_medicalCard);
        // A null toast skips the wait, since assertEquals(null, null) passes, so a lookup meant to
        // succeed is checked by its caller.
        assertEquals(toast, toast == null ? null : awaitToast());
    }

    @Test
    public void checksNameAndIdNumberBeforeAsking() {
        UserSession.getInstance().setUserInfo(null);
        GetMedicalCardActivity a = openLookup("");
        lookUp(a, "", "", "请输入姓名");
        // Thirteen characters are too long; the twelve on the next line pass the name check and
        // reach the id check.
        lookUp(a, "一二三四五六七八九十一二三", "", "姓名长度不能超过12字。");
        lookUp(a, "一二三四五六七八九十一二", "", "身份证号不能为空");
        // The last digit is the check digit: 8 fails here, while the same number ending in 7 is
        // accepted in the next test.
        lookUp(a, "王五", "110101199003074478", "身份证格式不正确");
        a.onBackPressed();
        // Back finishes with RESULT_OK but with no card in the data extra.
        assertNull(returned(a));
    }

    @Test
    public void anIdNumberOfSomeoneElseShowsTheServersMessage() {
        signIn("13911230001");
        // The first lookup succeeds with this id and finishes. The second sends the same id under
        // another name, gets the server's mismatch message and stays open.
        GetMedicalCardActivity first = openLookup(""), second = openLookup("");
        lookUp(first, "王五", "110101199003074477", null);
        waitUntil(first::isFinishing);
        lookUp(second, "赵六", "110101199003074477", "姓名与身份证号不符");
        assertFalse(second.isFinishing());
    }

    @Test
    public void myDetailsRefillTheFormAndARememberedCardIsReturned() {
        signIn(RESIDENT);
        LocalCacheManager.getInstance().addMedicalCard2LocalCache("李四", "1000011", PEOPLE_HOSPITAL);
        LocalCacheManager.getInstance().addMedicalCard2LocalCache("王五", "1000012", PEOPLE_HOSPITAL);
        GetMedicalCardActivity a = openLookup("李四");
        // The id number starts empty; the personal-info button then fills both name and id from
        // the signed-in user.
        assertEquals("", text(a, R.id.et_idcard));
        click(a, R.id.btn_personalInfo);
        assertEquals("张三", text(a, R.id.et_Name));
        assertEquals("500103195001011234", text(a, R.id.et_idcard));
        // Row 0 holds the card cached last, so the card cached first is row 1, and its number is
        // returned.
        assertEquals("王五", rowText(a, R.id.recyclerview, 0, R.id.tv_name));
        clickRow(a, R.id.recyclerview, 1);
        assertEquals("1000011", returned(a).getCardNo());
    }
}
