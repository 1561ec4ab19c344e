/*
 * Displays an HTML string in a WebView under the sign-agreement title. start packs the string
 * under "data", and onCreate reads it back and loads it.
 */
package com.ralbedor.healthserviceresident.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;

/**
 * Shows an HTML string (a sign agreement) in a WebView.
 */
public class WebViewLoadHtmlStringActivity extends BaseCompatActivity {

    public static void start(Context context, String html) {
        Intent intent = new Intent(context, WebViewLoadHtmlStringActivity.class);
        intent.putExtra("data", html);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_sign_agreement);
        WebView webView = (WebView) findViewById(R.id.webView);
        // A null base URL loads the page as about:blank, so relative links have no host to resolve
        // against. The WebView's settings are left at their defaults.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("data"), "text/html", "utf-8", null);
    }
}
