/*
 * Activity for showing an agreement page: open packs the url and title into Intent extras, and
 * onCreate reads them back, sets the window title and loads the url in a WebView that is the whole
 * content view.
 */
package com.zalvetia.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 内置协议页：open 启动本页，页内 WebView 打开协议地址，标题为协议名
 */
public class PrivacyWebLauncher extends Activity {

    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, PrivacyWebLauncher.class).putExtra("url", url).putExtra("title", title);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps links the page follows inside this WebView rather than
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
