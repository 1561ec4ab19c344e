/*
 * Exercises the code-request helpers against TestServer. A family code request must change the
 * last code the server holds for the resident, and mobile numbers are checked before any request,
 * with the result reported in a toast. A request made without a token shows the message the server
 * sends back.
 */
package com.ralbedor.healthserviceresident.utils;

import android.app.Activity;

import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.TestServer;
import com.ralbedor.healthserviceresident.comm.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class CommonRequestUtilTest extends AppTest {

    @Test
    public void aFamilyMemberIsSentACode() {
        signIn(RESIDENT);
        // The previous code is kept so the wait below passes only once the server has issued a new
        // one.
        String before = TestServer.lastCode(RESIDENT);
        CommonRequestUtil.RequestCaptchaFromFamily(UserSession.getInstance().getUserInfo().getUserId());
        waitUntil(() -> !TestServer.lastCode(RESIDENT).equals(before));
    }

    @Test
    public void theCodeRequestChecksTheMobileFirst() {
        // Each pair is an input and its expected toast: an empty number, then a seven-digit
        // number.
        String[][] cases = {{"", "手机号不能为空"}, {"1380000", "手机号码格式不正确"}};
        for (String[] c : cases) {
            CommonRequestUtil.RequestCaptchaForLoginOrRegister(c[0]);
            // The toast is read right after the call with no waiting, so the mobile check runs
            // before any request is sent.
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aRequestWithoutSignInShowsTheServersMessage() {
        // Clearing the token makes the request unsigned, and the login-expired text comes from the
        // server's reply.
        UserSession.getInstance().setToken(null);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CommonRequestUtil.makeHealthDocmentRquest(home);
        assertEquals("登录已失效，请重新登录", awaitToast());
    }
}
