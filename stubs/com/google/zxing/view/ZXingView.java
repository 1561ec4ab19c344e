// Stand-in for the zxing scanner view (see QRCodeView).
package com.google.zxing.view;

import android.content.Context;
import android.util.AttributeSet;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
