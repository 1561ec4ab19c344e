/*
 * Hosts a ZXing scanning view, hands the first non-empty decoded text back to the caller as the
 * activity result, and closes. The activity registers itself as the view's delegate in onCreate.
 * The camera runs from onStart to onStop, and onDestroy releases the view.
 */
package com.ralbedor.healthserviceresident.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.google.zxing.view.QRCodeView;
import com.google.zxing.view.ZXingView;

/**
 * Scans a QR code. A decoded text is returned with RESULT_OK under "codedContent" and, for
 * ScanQRCodeLoginActivity, under "extra_data".
 */
public class ScanActivity extends BaseCompatActivity implements QRCodeView.Delegate {
    private QRCodeView mQRCodeView;

    /**
     * The caller receives the text in its onActivityResult under this requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScanActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_scan);
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        // This is set in onCreate, so the delegate is in place before onStart opens the camera.
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera stops on every onStop and restarts on the next onStart, so it is held only
        // while the screen is visible.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty decode is ignored: no result is set and the screen stays open.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("codedContent", result);
        data.putExtra("extra_data", result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }
}
