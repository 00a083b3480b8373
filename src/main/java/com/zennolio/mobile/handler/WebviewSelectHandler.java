/*
 * Chooses the X5 web view only when X5 reports its core loaded; otherwise the plain cache web view.
 */
package com.zennolio.mobile.handler;

import android.content.Context;

import com.zennolio.mobile.webview.X5Handler;

public class WebviewSelectHandler {

    public static boolean isX5andCacheWebview(Context context) {
        return X5Handler.sX5CoreLoaded;
    }
}
