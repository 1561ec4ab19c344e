/*
 * Tests registration against TestServer. The first test opens the form from the sign-in screen's
 * register button, requests a code, types the code the server recorded, registers, and hands the
 * result back so the sign-in fields get filled. The second test checks the local form checks one
 * field at a time and then a refusal from the server for a number that is already registered.
 */
package com.ralbedor.healthserviceresident.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    /**
     * All three fields are written on every call, so each call fully replaces the previous input.
     */
    private static void type(Activity a, String name, String mobile, String code) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
    }

    @Test
    public void registersAndFillsTheSignInScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_fast_register);
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals(r.getString(R.string.title_register), text(r, R.id.toolbar_title));
        type(r, "李四", "13900000201", "");
        click(r, R.id.btn_getcode);
        // The code request completes in the background; the test waits until the server has
        // recorded a code for this number.
        waitUntil(() -> TestServer.lastCode("13900000201") != null);
        type(r, "李四", "13900000201", TestServer.lastCode("13900000201"));
        click(r, R.id.btn_register);
        waitUntil(r::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The result goes back under the intent that started the form, and the sign-in screen
        // copies the name and number from it.
        shadowOf(login).receiveResult(intent, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        assertEquals("李四", text(login, R.id.et_login_name));
        assertEquals("13900000201", text(login, R.id.et_login_phone));
    }

    @Test
    public void checksTheFormAndShowsTheServersRefusal() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row holds name, mobile, code and the expected toast; the fields are checked in that
        // order, and the seven-digit number fails the phone check.
        String[][] cases = {{"", RESIDENT, "123456", "请填写姓名"}, {"张三", "1380000", "123456", "请正确填写手机号"},
                {"张三", RESIDENT, "", "请正确填写验证码"}};
        for (String[] c : cases) {
            type(r, c[0], c[1], c[2]);
            click(r, R.id.btn_register);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Resetting the toasts keeps a leftover validation toast from matching the server's
        // message.
        ShadowToast.reset();
        // RESIDENT is already registered, so the server refuses it and the form stays open.
        type(r, "张三", RESIDENT, "123456");
        click(r, R.id.btn_register);
        assertEquals("该手机号已注册，请直接登录", awaitToast());
        assertFalse(r.isFinishing());
    }
}
