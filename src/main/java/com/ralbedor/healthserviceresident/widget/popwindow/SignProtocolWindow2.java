/*
 * Builds a title, a WebView and a submit button in a window three quarters of the screen high;
 * loadData fills the WebView and setSubmitListener gives the button its action.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred window showing the agreement HTML above a submit button.
 */
public class SignProtocolWindow2 extends BasePopWindow {
    private final WebView webView;
    private final TextView submit;

    public SignProtocolWindow2(Activity activity) {
        super(activity);
        LinearLayout layout = box(LinearLayout.VERTICAL);
        webView = new WebView(activity);
        layout.addView(text("签约协议", 18, Color.BLACK));
        // Zero height with weight 1 lets the WebView take whatever height the title and button
        // leave.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        submit = button("同意并签约", null);
        layout.addView(submit);
        setDialogContent(layout);
        setHeight(activity.getResources().getDisplayMetrics().heightPixels * 3 / 4);
    }

    public void loadData(String html) {
        // With no base URL, relative links in the HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setSubmitListener(View.OnClickListener listener) {
        submit.setOnClickListener(listener);
    }
}
