/*
 * Exercises the sign-in screen end to end against the test server. The tests cover requesting an
 * SMS code, entering it, and landing on the main screen with user info stored. They also cover a
 * wrong code showing the server's message, and a bad mobile number rejected before any code is
 * checked. The last test checks fields prefilled from intent extras or, when the mobile extra is
 * empty, from the values last saved in TinyDB.
 */
package com.ralbedor.healthserviceresident.activity;

import android.content.Intent;
import android.widget.EditText;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nim.demo.main.activity.MainActivity;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.TestServer;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.utils.TinyDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class LoginActivityTest extends AppTest {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void signsInWithTheSmsCodeAndOpensTheMainScreen() {
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_login_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(RESIDENT);
        // Remembers the code issued earlier for this mobile, so the wait below ends only on a new
        // code and not on one left by an earlier test.
        String before = TestServer.lastCode(RESIDENT);
        click(activity, R.id.btn_getcode);
        waitUntil(() -> TestServer.lastCode(RESIDENT) != null && !TestServer.lastCode(RESIDENT).equals(before));
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(TestServer.lastCode(RESIDENT));
        click(activity, R.id.btn_login);

        Intent next = awaitStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(UserSession.getInstance().getUserInfo());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText("13900000009");
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText("000000");
        click(activity, R.id.btn_login);
        assertEquals("验证码错误", awaitToast());
    }

    @Test
    public void checksTheMobileBeforeTheCode() {
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText("1234");
        click(activity, R.id.btn_login);
        assertEquals("请正确填写手机号", awaitToast());
    }

    @Test
    public void opensWithTheGivenOrLastUsedNameAndMobile() {
        Intent given = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("userName", "李四").putExtra("mobile", "8613900000301");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, given).setup().get();
        assertEquals("李四", ((EditText) activity.findViewById(R.id.et_login_name)).getText().toString());
        assertEquals("13900000301", ((EditText) activity.findViewById(R.id.et_login_phone)).getText().toString());

        new TinyDB(activity).putString("userName", "王五");
        new TinyDB(activity).putString("mobile", "13900000302");
        // An empty mobile extra makes the screen use the saved name and mobile, even though the
        // name extra 李四 is still present.
        activity = Robolectric.buildActivity(LoginActivity.class, given.putExtra("mobile", "")).setup().get();
        assertEquals("王五", ((EditText) activity.findViewById(R.id.et_login_name)).getText().toString());
        assertEquals("13900000302", ((EditText) activity.findViewById(R.id.et_login_phone)).getText().toString());
    }
}
