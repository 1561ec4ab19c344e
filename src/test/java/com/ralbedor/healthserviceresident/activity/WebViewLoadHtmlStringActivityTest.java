/*
 * Opens WebViewLoadHtmlStringActivity through its start method with an HTML snippet and checks the
 * title and the data the WebView received.
 */
package com.ralbedor.healthserviceresident.activity;

import android.webkit.WebView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebViewLoadHtmlStringActivityTest extends AppTest {

    @Test
    public void showsTheAgreementText() {
        String html = "<h3>家庭医生签约服务协议</h3><p>甲方：张三</p>";
        WebViewLoadHtmlStringActivity a = open(startedBy(from -> WebViewLoadHtmlStringActivity.start(from, html)));
        // The toolbar shows a fixed agreement title, not text from the HTML.
        assertEquals("签约协议", text(a, R.id.toolbar_title));
        // The snippet reaches loadDataWithBaseURL unchanged.
        assertEquals(html, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }
}
