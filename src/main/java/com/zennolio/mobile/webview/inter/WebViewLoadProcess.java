/*
 * Told when the game page has finished loading.
 */
package com.zennolio.mobile.webview.inter;

public interface WebViewLoadProcess {

    void onLoadFinish();
}
