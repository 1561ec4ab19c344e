package com.ralbedor.healthserviceresident.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralbedor.healthserviceresident.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class IDCardOneCodeActivityTest extends AppTest {

    private static String text(IDCardOneCodeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheResidentsCardWithTheIdNumberAsQrCode() throws Exception {
        signIn(RESIDENT);
        IDCardOneCodeActivity a = Robolectric.buildActivity(IDCardOneCodeActivity.class).setup().get();
        assertEquals(a.getString(R.string.health_card), text(a, R.id.toolbar_title));
        assertEquals("张三", text(a, R.id.tv_idcard_name));
        assertEquals("男", text(a, R.id.tv_idcard_sex));

        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_QRcode)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("500103195001011234", new String(Base64.decode(content, Base64.DEFAULT), "UTF-8"));
        assertEquals(w, a.findViewById(R.id.ll_linearBG).getLayoutParams().height / 3);
    }

    @Test
    public void aResidentWithoutIdNumberGetsNoCode() {
        signIn("13900000101");
        IDCardOneCodeActivity a = Robolectric.buildActivity(IDCardOneCodeActivity.class).setup().get();
        assertNull(((ImageView) a.findViewById(R.id.iv_QRcode)).getDrawable());
    }
}
