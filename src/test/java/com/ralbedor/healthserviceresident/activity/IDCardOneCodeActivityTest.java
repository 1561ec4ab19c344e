/*
 * Checks the health card screen. For the seeded resident it shows name and sex, plus a QR code
 * whose text is the Base64 of the ID number, sized to a third of the card background's height. A
 * resident without an ID number gets no QR image.
 */
package com.ralbedor.healthserviceresident.activity;

import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class IDCardOneCodeActivityTest extends AppTest {

    @Test
    public void showsTheResidentsCardWithTheIdNumberAsQrCode() throws Exception {
        signIn(RESIDENT);
        IDCardOneCodeActivity a = Robolectric.buildActivity(IDCardOneCodeActivity.class).setup().get();
        assertEquals(a.getString(R.string.health_card), text(a, R.id.toolbar_title));
        assertEquals("张三", text(a, R.id.tv_idcard_name));
        assertEquals("男", text(a, R.id.tv_idcard_sex));

        ImageView qr = a.findViewById(R.id.iv_QRcode);
        // qrText reads the code back from the bitmap. The payload is the ID number in Base64, so
        // the test decodes it and reads the bytes as UTF-8.
        assertEquals("500103195001011234", new String(Base64.decode(qrText(qr), Base64.DEFAULT), "UTF-8"));
        int w = ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth();
        // Integer division is used here. For example, a background height of 900 requires a width
        // of exactly 300, and heights of 901 or 902 pass with 300 too.
        assertEquals(w, a.findViewById(R.id.ll_linearBG).getLayoutParams().height / 3);
    }

    @Test
    public void aResidentWithoutIdNumberGetsNoCode() {
        signIn("13900000101");
        IDCardOneCodeActivity a = Robolectric.buildActivity(IDCardOneCodeActivity.class).setup().get();
        assertNull(((ImageView) a.findViewById(R.id.iv_QRcode)).getDrawable());
    }
}
