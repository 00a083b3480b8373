/*
 * A full-screen activity that loads the "url" intent extra in a WebView with JavaScript turned on.
 */
package com.zennolio.gamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolio.gamesdk.net.status.XxBaseInfo;

/**
 * 显示extra "url"的网页，屏幕方向跟随setScreenOrientation的设置
 */
public class XxCommonWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is read from XxBaseInfo at creation, so it must be set before this
        // activity starts.
        setRequestedOrientation(XxBaseInfo.screenOrientation);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this view instead of passing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
