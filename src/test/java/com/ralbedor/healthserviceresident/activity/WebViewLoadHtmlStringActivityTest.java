package com.ralbedor.healthserviceresident.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebViewLoadHtmlStringActivityTest extends AppTest {

    @Test
    public void showsTheAgreementText() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String html = "<h3>家庭医生签约服务协议</h3><p>甲方：张三</p>";
        WebViewLoadHtmlStringActivity.start(from, html);
        Intent intent = shadowOf(from).getNextStartedActivity();
        WebViewLoadHtmlStringActivity a = Robolectric.buildActivity(WebViewLoadHtmlStringActivity.class, intent).setup().get();
        assertEquals("签约协议", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(html, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }
}
