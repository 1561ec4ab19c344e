package com.ralbedor.healthserviceresident.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanQRCodeLoginActivityTest extends AppTest {

    private static String code(long generatedAt) {
        return "$$Ttv^tv01^a^b^c^" + generatedAt + "^f$$";
    }

    /** Starts the screen through its start method, as the scanner's caller does. */
    private static ScanQRCodeLoginActivity open(String barcode) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScanQRCodeLoginActivity.startActivity(from, barcode);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ScanQRCodeLoginActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmsTheTvLogin() throws Exception {
        signIn(RESIDENT);
        String code = code(System.currentTimeMillis());
        ScanQRCodeLoginActivity a = open(code);
        assertEquals(a.getString(R.string.scan_code_login_normal_mag), text(a, R.id.tv_login_msg));
        assertEquals(a.getString(R.string.login), text(a, R.id.tv_login));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cancel_login).getVisibility());
        PrintStream out = System.out;
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        System.setOut(new PrintStream(serverLog, true, "UTF-8"));
        try {
            click(a, R.id.tv_login);
            waitUntil(a::isFinishing);
        } finally {
            System.setOut(out);
        }
        assertTrue(serverLog.toString("UTF-8").contains("TV sign-in confirmed by " + RESIDENT + " for " + code));
    }

    @Test
    public void anExpiredCodeAsksToScanAgain() {
        ScanQRCodeLoginActivity a = open(code(System.currentTimeMillis() - 181000));
        assertEquals(a.getString(R.string.scan_code_login_overdue_msg), text(a, R.id.tv_login_msg));
        assertEquals(a.getString(R.string.re_scanning), text(a, R.id.tv_login));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_cancel_login).getVisibility());

        click(a, R.id.tv_login);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        scanner.onScanQRCodeSuccess(code(System.currentTimeMillis()));
        shadowOf(a).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(a.getString(R.string.login), text(a, R.id.tv_login));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cancel_login).getVisibility());
    }

    @Test
    public void aMalformedCodeIsRefused() {
        for (String bad : new String[]{"", "$$Xtv^a^b^c^d^1^f$$", "$$Ttv^a^b^c^d^1^f", "$$Ttv^a^b^c^d^noon^f$$"}) {
            ShadowToast.reset();
            open(bad);
            assertEquals(bad, "二维码错误", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        ScanQRCodeLoginActivity a = open("$$Ttv^a^b^c^" + System.currentTimeMillis() + "$$");
        assertNull(ShadowToast.getLatestToast());
        click(a, R.id.tv_login);
        assertFalse(a.isFinishing());
    }

    @Test
    public void cancelAndCloseLeaveTheScreen() {
        for (int id : new int[]{R.id.tv_cancel_login, R.id.tv_close}) {
            ScanQRCodeLoginActivity a = open(code(System.currentTimeMillis()));
            click(a, id);
            assertTrue(a.isFinishing());
        }
    }
}
