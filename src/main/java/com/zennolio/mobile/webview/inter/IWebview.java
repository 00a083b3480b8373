/*
 * What the game screen needs of its web view, so the X5 and the plain cache web views can stand in
 * for each other.
 */
package com.zennolio.mobile.webview.inter;

public interface IWebview {

    void setCallback(WebViewLoadProcess callback);

    void loadwebUrl(String url);

    void loadBlank();

    void onWebPause();

    void onWebResume();

    void onDestroy();

    void setVisibility(int visibility);

    void setBackgroundResource(int resid);
}
