/*
 * Checks that decoding an image with no QR code through the scanner view leaves ScanActivity open.
 */
package com.ralbedor.healthserviceresident.activity;

import android.graphics.Bitmap;

import com.cq.mandala.healthserviceresident.R;
import com.google.zxing.view.ZXingView;
import com.ralbedor.healthserviceresident.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;

public class ScanActivityTest extends AppTest {

    @Test
    public void aPictureWithoutCodeKeepsScanning() {
        ScanActivity a = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A 200 × 200 bitmap filled with opaque white holds nothing that could decode.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        ((ZXingView) a.findViewById(R.id.zxingview)).decodeQRCode(blank);
        assertFalse(a.isFinishing());
    }
}
