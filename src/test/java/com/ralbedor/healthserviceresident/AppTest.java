package com.ralbedor.healthserviceresident;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.utils.CommonRequestUtil;
import com.ralbedor.healthserviceresident.utils.LoginManager;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the server stand-in runs once per JVM, and the helpers below sign in through the app's
 * own LoginManager, wait for the server's replies while idling the main looper, and read what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The server's seeded resident: identity confirmed, with a street, readings and follow-ups. */
    public static final String RESIDENT = "13800000001";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** Idles the main looper until the condition holds (server replies arrive there), at most 10 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in as the mobile with the SMS code the server issues, as the sign-in screen does. */
    public static void signIn(String mobile) {
        UserSession.getInstance().setToken(null);
        UserSession.getInstance().setUserInfo(null);
        String before = TestServer.lastCode(mobile);
        CommonRequestUtil.RequestCaptchaForLoginOrRegister(mobile);
        waitUntil(() -> TestServer.lastCode(mobile) != null && !TestServer.lastCode(mobile).equals(before));
        final int[] result = {Integer.MIN_VALUE};
        LoginManager.getInstance().login("", mobile, TestServer.lastCode(mobile), (code, data) -> result[0] = code);
        waitUntil(() -> result[0] != Integer.MIN_VALUE);
        assertTrue("sign-in failed", result[0] == 0);
    }

    /** Waits for the next toast and returns its text. */
    public static String awaitToast() {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity starts another one and returns its intent. */
    public static Intent awaitStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
