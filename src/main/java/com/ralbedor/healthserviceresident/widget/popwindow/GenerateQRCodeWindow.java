/*
 * Lays out a title, a 200dp square image and a hint; the image stays empty until GenerateQRcode
 * encodes a URL into it.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.encode.QRCodeEncoder;

/**
 * Centred window with a title, the QR code of a URL and a hint below it.
 */
public class GenerateQRCodeWindow extends BasePopWindow {
    private final ImageView image;

    public GenerateQRCodeWindow(Activity activity, String title, String hint) {
        super(activity);
        LinearLayout layout = box(LinearLayout.VERTICAL);
        image = new ImageView(activity);
        layout.addView(text(title, 18, Color.BLACK));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(200), dp(200));
        lp.gravity = Gravity.CENTER;
        layout.addView(image, lp);
        layout.addView(text(hint, 14, Color.GRAY));
        setDialogContent(layout);
    }

    public void GenerateQRcode(String url) {
        // The bitmap is encoded at dp(200) pixels, the same size as the image's box. Calling this
        // again replaces the previous code.
        image.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(url, dp(200), null));
    }
}
