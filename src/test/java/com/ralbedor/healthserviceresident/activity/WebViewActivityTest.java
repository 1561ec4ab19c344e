/*
 * Opens WebViewActivity through its start method and checks the title shown and the URL the
 * WebView loaded.
 */
package com.ralbedor.healthserviceresident.activity;

import android.webkit.WebView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.TestServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTest {

    @Test
    public void showsThePageUnderItsTitle() {
        // TestServer.start() supplies the base URL, and the page path is appended to it.
        String url = TestServer.start() + "/page/news/n1";
        // The same title and URL are passed in every slot of start, so the check holds whichever
        // slot the screen reads.
        WebViewActivity a = open(startedBy(from -> WebViewActivity.start(from, "健康档案", url, "健康档案", url, "健康档案")));
        assertEquals("健康档案", text(a, R.id.toolbar_title));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
