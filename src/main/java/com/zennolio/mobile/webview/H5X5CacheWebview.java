/*
 * The game's web view over X5 (com.tencent.smtt.sdk.WebView), used when X5 reports its core loaded:
 * static files come through WebViewCacheUtils, and a finished game page is reported to the callback.
 */
package com.zennolio.mobile.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zennolio.mobile.webview.inter.IWebview;
import com.zennolio.mobile.webview.inter.WebViewLoadProcess;

import java.io.InputStream;

/**
 * Mirrors H5CacheWebview on X5's view class, so both can be used through IWebview.
 */
public class H5X5CacheWebview extends WebView implements IWebview {

    private WebViewLoadProcess mCallback;

    /**
     * Enables JavaScript and DOM storage, then installs X5's own client type, because a plain
     * android.webkit client does not fit this view.
     */
    public H5X5CacheWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            // Uses H5CacheWebview.BLANK, so both views skip finish reports for the same blank
            // page.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mCallback != null && !H5CacheWebview.BLANK.equals(url)) {
                    mCallback.onLoadFinish();
                }
            }

            // Returns X5's WebResourceResponse type, not the android.webkit one.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                InputStream cache = WebViewCacheUtils.getCache(url);
                // Null lets X5 load the request itself; otherwise the cached file is served with a
                // guessed MIME type and UTF-8.
                return cache == null ? null : new WebResourceResponse(WebViewCacheUtils.getMimeType(url), "UTF-8", cache);
            }
        });
    }

    @Override
    public void setCallback(WebViewLoadProcess callback) {
        mCallback = callback;
    }

    @Override
    public void loadwebUrl(String url) {
        loadUrl(url);
    }

    @Override
    public void loadBlank() {
        loadUrl(H5CacheWebview.BLANK);
    }

    @Override
    public void onWebPause() {
        onPause();
    }

    @Override
    public void onWebResume() {
        onResume();
    }

    @Override
    public void onDestroy() {
        destroy();
    }
}
