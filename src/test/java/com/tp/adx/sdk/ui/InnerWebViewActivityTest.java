/*
 * Builds the landing-page web activity and feeds its WebViewClient callbacks by hand to check
 * three things: when a load counts as finished, that the open event reaches the ad host exactly
 * once with the request id, and that back walks the history before finishing. Only the load test
 * starts a backend, and it stops the backend in finally.
 */
package com.tp.adx.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.stream.Collectors;

import backend.AdHost;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class InnerWebViewActivityTest {

    /**
     * Uses the ad host from InnerActivityTest, so the open event goes to the backend the load test
     * starts on 8090.
     */
    static final String URL = InnerActivityTest.HOST + "/land";

    InnerWebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(InnerWebViewActivity.class, intent).setup().get();
    }

    Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), InnerWebViewActivity.class).putExtra("inner_adx_url", URL);
    }

    @Test
    public void withoutUrlItFinishes() {
        // A bare intent carries no inner_adx_url, so the activity finishes as soon as it is set
        // up.
        assertTrue(open(new Intent()).isFinishing());
    }

    @Test
    public void loadsTheUrlAndSendsTheOpenEventOnceWhenTheLastLoadFinishes() throws Exception {
        Backend backend = Backend.start(8090);
        try {
            AdHost host = AdHost.register(backend);
            InnerWebViewActivity activity = open(intent().putExtra("inner_adx_request_id", "req9").putExtra("inner_adx_pid", "pid9"));
            WebView webView = activity.findViewById(com.elsaria.guopan.R.id.tp_inner_activity_webview);
            ShadowWebView shadow = shadowOf(webView);
            assertEquals(URL, shadow.getLastLoadedUrl());
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
            WebViewClient client = shadow.getWebViewClient();
            // A redirect inside a load: the first URL finishing does not end the load, the
            // redirected page finishing does; a later start and finish reach pageFinished as well.
            client.onPageStarted(webView, URL, null);
            client.shouldOverrideUrlLoading(webView, URL + "/next");
            client.onPageFinished(webView, URL);
            // Still false, because the override to /next has not finished yet.
            assertFalse(activity.pageFinished);
            client.onPageFinished(webView, URL + "/next");
            client.onPageStarted(webView, URL + "/other", null);
            client.onPageFinished(webView, URL + "/other");
            assertTrue(activity.pageFinished);
            // Waits for one request, then sleeps 300 ms so that a second open event, if one were
            // sent, is recorded before counting.
            host.await(1, 5000);
            Thread.sleep(300);
            List<String> opens = host.received.stream().filter(line -> line.contains("\"event\":\"open\"")).collect(Collectors.toList());
            assertEquals(1, opens.size());
            assertTrue(opens.get(0), opens.get(0).contains("\"request_id\":\"req9\""));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aServerRedirectEndsTheLoadWhenItsPageFinishes() {
        InnerWebViewActivity activity = open(intent());
        WebView webView = activity.findViewById(com.elsaria.guopan.R.id.tp_inner_activity_webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, URL, null);
        // The load ends on the redirected page's finish even though no finish came for the first
        // URL.
        client.shouldOverrideUrlLoading(webView, URL + "/next");
        client.onPageFinished(webView, URL + "/next");
        assertTrue(activity.pageFinished);
    }

    @Test
    public void backWalksTheHistoryFirst() {
        InnerWebViewActivity activity = open(intent());
        ShadowWebView shadow = shadowOf((WebView) activity.findViewById(com.elsaria.guopan.R.id.tp_inner_activity_webview));
        // With history, back calls goBack once and stays open; without history, it finishes.
        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
