/*
 * Shows a URL from the launching intent in a full-screen WebView with no title bar, reading the
 * request id, pid and payload from the same intent. After configuring the WebView it loads the URL
 * and attaches a WebViewClient that counts page loads. When loading settles, that client sends one
 * open-ad event, but only if both the request id and the pid were present. Back presses walk the
 * web history before closing the activity.
 */
package com.tp.adx.sdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.adx.sdk.util.ResourceUtils;
import com.tradplus.ads.base.util.PrivacyDataInfo;

import java.lang.reflect.Method;

public class InnerWebViewActivity extends Activity {

    public boolean pageFinished = false;
    public TPPayloadInfo payloadInfo;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResourceUtils.getLayoutIdByName(this, "tp_activity_inner_web_view"));
        Intent intent = getIntent();
        String url = null;
        String requestId = null;
        String pid = null;
        // Reading the extras is wrapped so that a failed cast or an unreadable serialized payload
        // leaves the values null instead of crashing onCreate.
        try {
            if (intent != null) {
                url = intent.getStringExtra("inner_adx_url");
                requestId = intent.getStringExtra("inner_adx_request_id");
                pid = intent.getStringExtra("inner_adx_pid");
                payloadInfo = (TPPayloadInfo) intent.getSerializableExtra("inner_adx_tp");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        InnerLog.v("onCreate url:" + url + " requestId:" + requestId + " pid:" + pid);
        if (url == null) {
            this.finish();
        }
        WebView webView = (WebView) findViewById(ResourceUtils.getViewIdByName(this, "tp_inner_activity_webview"));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.requestFocus();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // App cache settings are applied only below OS version 33, where those WebSettings methods
        // still exist; the cap of 1024*1024 bytes is 1 MiB, kept in the app cache directory.
        if (PrivacyDataInfo.getInstance().getOSVersion() < 33) {
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCacheMaxSize(1024 * 1024);
            webSettings.setAppCachePath(this.getCacheDir().getAbsolutePath());
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setSavePassword(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Removes interfaces that older system WebViews add on their own, so page script cannot
        // call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Lets media in the page start playing without a user tap.
        if (PrivacyDataInfo.getInstance().getOSVersion() >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // Pages loaded from file URLs get no access to other files or origins; a Throwable is
        // caught so setup carries on if either call fails.
        try {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        } catch (Throwable tx) {
            tx.printStackTrace();
        }
        try {
            // From version 21, an HTTPS page may not load HTTP subresources.
            if (PrivacyDataInfo.getInstance().getOSVersion() >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the on-screen zoom buttons through reflection; any exception is ignored so the
        // page still loads.
        if (PrivacyDataInfo.getInstance().getOSVersion() >= 11) {
            try {
                @SuppressLint("SoonBlockedPrivateApi") Method enableDisplay = WebSettings.class.getDeclaredMethod("setDisplayZoomControls", boolean.class);
                enableDisplay.setAccessible(true);
                enableDisplay.invoke(webSettings, false);
            } catch (Exception ignored) {
            }
        }

        webView.loadUrl(url);
        // These are effectively final copies, so the anonymous WebViewClient can read them.
        String finalRequestId = requestId;
        String finalPid = pid;

        // Each redirect through shouldOverrideUrlLoading raises the count and each finished page
        // lowers it; the page a redirect led to ends the count when it finishes, as a server
        // redirect gets no finish of its own. The open event is sent only when the count reaches
        // exactly 0, and pageFinished keeps it to once per activity.
        webView.setWebViewClient(new WebViewClient() {
            // Number of page loads still in progress
            public int loadCount = 0;
            // Where the last redirect led
            public String redirectUrl;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A start raises the count to at least 1 but does not stack, so a plain load of A
                // goes start 1, finish 0, and the event is sent.
                loadCount = Math.max(loadCount, 1);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Counts the new navigation and remembers its target; the default handling returns
                // false, so the WebView loads the target itself.
                loadCount += 1;
                redirectUrl = url;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A finish for the last redirect target resets the count outright: load A (1),
                // redirect to B (2), B finishes and equals redirectUrl, so 0. Any other finish
                // just subtracts one.
                loadCount = url != null && url.equals(redirectUrl) ? 0 : loadCount - 1;
                if (loadCount != 0) {
                    return;
                }

                if (pageFinished) {
                    return;
                }
                setPageFinished(InnerWebViewActivity.this, true);
                // The event needs both ids; if either is missing, the page is still marked
                // finished but nothing is sent.
                if (finalRequestId != null && finalPid != null) {
                    InnerSendEventMessage.sendOpenAd(getApplicationContext(), finalRequestId, finalPid, 1, payloadInfo);
                }
            }
        });
    }

    /**
     * Sets the flag on the given activity and returns the value passed in.
     */
    public static boolean setPageFinished(InnerWebViewActivity activity, boolean finished) {
        activity.pageFinished = finished;
        return finished;
    }

    /**
     * Goes back one page while the WebView has history, and closes the activity only from the
     * first page.
     */
    @Override
    public void onBackPressed() {
        InnerLog.v("onBackPressed");
        WebView webView = (WebView) findViewById(ResourceUtils.getViewIdByName(this, "tp_inner_activity_webview"));
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

}
