/*
 * Tests the screen that confirms a TV sign-in from a scanned code. Codes are built by code(),
 * which puts the generation time in milliseconds into the sixth caret-separated field between $$
 * markers. Every screen is opened through the class's own startActivity, so it reads the extras
 * that method sets. The tests cover a valid code confirmed once and then refused, an expired code
 * that sends the user back to the scanner, malformed codes, and the two ways out.
 */
package com.ralbedor.healthserviceresident.activity;

import android.content.Intent;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanQRCodeLoginActivityTest extends AppTest {

    /**
     * The timestamp decides whether the screen treats the code as fresh or expired.
     */
    private static String code(long generatedAt) {
        return "$$Ttv^tv01^a^b^c^" + generatedAt + "^f$$";
    }

    /** Starts the screen through its start method, as the scanner's caller does. */
    private static ScanQRCodeLoginActivity open(String barcode) {
        return open(startedBy(from -> ScanQRCodeLoginActivity.startActivity(from, barcode)));
    }

    @Test
    public void confirmsTheTvLogin() throws Exception {
        signIn(RESIDENT);
        String code = code(System.currentTimeMillis());
        ScanQRCodeLoginActivity a = open(code);
        assertEquals(a.getString(R.string.scan_code_login_normal_mag), text(a, R.id.tv_login_msg));
        assertEquals(a.getString(R.string.login), text(a, R.id.tv_login));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cancel_login).getVisibility());
        click(a, R.id.tv_login);
        waitUntil(a::isFinishing);
        // The server took the code: it refuses it a second time.
        AssertionError again = assertThrows(AssertionError.class, () -> post("/api/TV/TVCommitLogin", "{BarCode:'" + code + "'}"));
        assertEquals("二维码已使用", again.getMessage());
        // Confirmed again on the phone, the refusal is shown and the screen stays.
        ScanQRCodeLoginActivity b = open(code);
        ShadowToast.reset();
        click(b, R.id.tv_login);
        assertEquals("二维码已使用", awaitToast());
        assertFalse(b.isFinishing());
    }

    @Test
    public void anExpiredCodeAsksToScanAgain() {
        // The code is 181 000 ms, just over three minutes, old, which the screen shows as expired:
        // the button becomes rescan and cancel is hidden.
        ScanQRCodeLoginActivity a = open(code(System.currentTimeMillis() - 181000));
        assertEquals(a.getString(R.string.scan_code_login_overdue_msg), text(a, R.id.tv_login_msg));
        assertEquals(a.getString(R.string.re_scanning), text(a, R.id.tv_login));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_cancel_login).getVisibility());

        click(a, R.id.tv_login);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        // The scanner returns a fresh code as its result; once it is fed back, the screen switches
        // to the normal login state.
        scanner.onScanQRCodeSuccess(code(System.currentTimeMillis()));
        shadowOf(a).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(a.getString(R.string.login), text(a, R.id.tv_login));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cancel_login).getVisibility());
    }

    @Test
    public void aMalformedCodeIsRefused() {
        // The bad codes are: empty, a wrong letter after the opening $$, no closing $$, and a
        // non-numeric time field; each one toasts the code error.
        for (String bad : new String[]{"", "$$Xtv^a^b^c^d^1^f$$", "$$Ttv^a^b^c^d^1^f", "$$Ttv^a^b^c^d^noon^f$$"}) {
            ShadowToast.reset();
            open(bad);
            assertEquals(bad, "二维码错误", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // Five fields with the time last passes the check on opening without a toast, yet tapping
        // login leaves the screen open.
        ScanQRCodeLoginActivity a = open("$$Ttv^a^b^c^" + System.currentTimeMillis() + "$$");
        assertNull(ShadowToast.getLatestToast());
        click(a, R.id.tv_login);
        assertFalse(a.isFinishing());
    }

    @Test
    public void cancelAndCloseLeaveTheScreen() {
        // Cancel and close each finish a freshly opened screen holding a valid code.
        for (int id : new int[]{R.id.tv_cancel_login, R.id.tv_close}) {
            ScanQRCodeLoginActivity a = open(code(System.currentTimeMillis()));
            click(a, id);
            assertTrue(a.isFinishing());
        }
    }
}
