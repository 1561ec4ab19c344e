package com.ralbedor.healthserviceresident.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTest {

    @Test
    public void showsThePageUnderItsTitle() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = TestServer.start() + "/page/news/n1";
        WebViewActivity.start(from, "健康档案", url, "健康档案", url, "健康档案");
        Intent intent = shadowOf(from).getNextStartedActivity();
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("健康档案", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
