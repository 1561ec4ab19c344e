/*
 * Drives the last screen of flow B. Each test goes through the confirmation to the contract
 * screen, signs the pad with one drawn stroke and submits. It then checks the toast that the
 * server's answer brings and which signing screens finish. The confirmation screen is kept in a
 * field so that a test can check whether it closed too.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cq.mandala.healthserviceresident.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignContractActivityTest extends SignCase {

    /**
     * Set again on each call to contract, so after a second call it holds the newer confirmation
     * screen.
     */
    private ConfirmSignInfoActivity confirm;

    /**
     * Opens the confirmation, taps its commit button and opens the screen that this click starts.
     * The click must come before awaitStarted, which returns the intent the click launched.
     */
    private SignContractActivity contract(String mobile) {
        confirm = open(confirmation(mobile));
        click(confirm, R.id.btn_commit);
        return open(awaitStarted(confirm));
    }

    /** Signs on the pad with one stroke and submits. */
    private static void signAndSubmit(SignContractActivity a) {
        View box = popupOf(a, R.id.btn_submit);
        layout(box);
        // The pad is the popup's second child. The popup is laid out first so that its children
        // are in place for the touches.
        View pad = ((ViewGroup) box).getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and an x, and y is half of x. So the stroke runs from (20,10)
        // through (120,60) to (200,100), all at one timestamp.
        for (int[] p : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_UP, 200}}) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, p[0], p[1], p[1] / 2f, 0));
        }
        // Cleared so that awaitToast reports the submit's answer rather than an earlier toast.
        ShadowToast.reset();
        clickText(box, "提交");
    }

    @Test
    public void showsTheAgreementTakesTheSignatureAndClosesTheSigningScreens() {
        SignContractActivity a = contract("13900004001");
        String html = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("乙方（团队）：解放碑家庭医生一队，解放碑社区卫生服务中心"));
        // Submitting with an untouched pad is refused, and the screen stays open for the real
        // signature below.
        clickText(popupOf(a, R.id.btn_submit), "提交");
        assertEquals("请先签名", awaitToast());

        signAndSubmit(a);
        assertEquals("签约已提交，正在等待医生审核。", awaitToast());
        // A successful submit closes the contract screen and both earlier screens of flow B. The
        // first screen is reached through its static instance.
        assertTrue(a.isFinishing());
        assertTrue(confirm.isFinishing());
        assertTrue(SignInformationActivity.instance.isFinishing());
    }

    @Test
    public void aSecondOpenApplicationIsRefusedAndTheScreenStays() {
        signAndSubmit(contract("13900004002"));
        // Takes the first application's toast so that the message compared below is the second
        // one's.
        awaitToast();
        SignContractActivity again = contract("13900004002");
        signAndSubmit(again);
        assertEquals("您已有未完成的签约申请，请勿重复申请", awaitToast());
        assertFalse(again.isFinishing());
        // confirm now holds the second run's confirmation screen, which must stay open along with
        // the contract screen.
        assertFalse(confirm.isFinishing());
    }
}
